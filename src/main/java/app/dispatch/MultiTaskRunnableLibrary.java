/*
 * Runs one deferred call that delivers an int value to a target, with kind choosing the call. Most
 * kinds cast target and hand it, with value, to one static method. Kind 1 turns an audio focus
 * change into focus-state and player updates, and the default path passes value to the side
 * sheet's z along with its view. Because every case returns, only kind 0 reaches the call placed
 * after the switch. The three fields are final, so each runnable always makes the same call with
 * the same value.
 */
package app.dispatch;

import android.view.View;
import callbacks.IntCallback;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.inmobi.ads.controllers.c_2;
import com.inmobi.media.d6_2;
import com.inmobi.media.g6_2;
import com.inmobi.media.j1;
import player.AudioFocusHandler;
import player.FocusChangeListener;
import player.PageWrapper;
import player.PlayerController;
import strings.IdBuilder;

/**
 * The library cases of MultiTaskRunnable, moved here unchanged: Material SideSheetBehavior
 * (default), media3 AudioFocusManager (1), InMobi (0, 2, 3, 4), AppLovin (6, 7, 8) and an int
 * callback of unclear origin (5). R8 merged them into the app's runnable; the served libraries
 * hold the real code, so this file stays left out of the build.
 */
final class MultiTaskRunnableLibrary implements Runnable {
    /**
     * Picks the branch in run(); the shown constructor always sets it to 4.
     */
    public final int kind;
    /**
     * Handed to whichever call kind selects; for kind 1 it is an AudioManager focus-change code.
     */
    public final int value;
    /**
     * Its runtime type must match the cast in the selected case, or that cast throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * This constructor always uses kind 4, which passes the value and task to m_2.b.
     */
    public MultiTaskRunnableLibrary(int value, j1 task) {
        this.kind = 4;
        this.value = value;
        this.target = task;
    }

    @Override
    public final void run() {
        // Kind 0 falls out of the switch to c_2.A. Any kind outside 1 to 9 takes the side sheet
        // path in default.
        switch (this.kind) {
            default: {
                SideSheetBehavior behavior = (SideSheetBehavior)this.target;
                // Nothing is done when get() returns null, so the value is then dropped.
                View view = (View)behavior.r.get();
                if (view != null) {
                    behavior.z(view, this.value, false);
                }
                return;
            }
            case 8: {
                // Kinds 2, 3, 4, 6, 7 and 8 only cast target and pass it with value to one static
                // method; kind 5 instead calls onValue on an IntCallback.
                MaxAdPlacer.a((MaxAdPlacer)this.target, this.value);
                return;
            }
            case 7: {
                com.applovin.impl.sdk.f_2.b((com.applovin.impl.sdk.f_2.a_2)this.target, this.value);
                return;
            }
            case 6: {
                com.applovin.impl.adview.a_2.r((com.applovin.impl.adview.a_2)this.target, this.value);
                return;
            }
            case 5: {
                ((IntCallback)this.target).onValue(this.value);
                return;
            }
            case 4: {
                // The argument order is reversed here: the value comes first, then the task.
                com.inmobi.media.m_2.b(this.value, (j1)this.target);
                return;
            }
            case 3: {
                g6_2.a((g6_2)this.target, this.value);
                return;
            }
            case 2: {
                d6_2.a((d6_2)this.target, this.value);
                return;
            }
            case 1: {
                AudioFocusHandler handler = (AudioFocusHandler)((FocusChangeListener)this.target).handler;
                int focusChange = this.value;
                // The values are the AudioManager focus codes. -3 (transient loss, may duck) only
                // sets state 3 and leaves playback alone. -2 (transient loss) notifies the player,
                // then sets state 2. -1 (loss) notifies the player, then abandons focus. 1 (gain)
                // sets state 1, then notifies the player. Any other value changes no state.
                if (focusChange != -3 && focusChange != -2) {
                    if (focusChange != -1) {
                        if (focusChange != 1) {
                            // For any other code only this string is built; the focus state stays
                            // as it was and the player is not notified.
                            IdBuilder.concat("Unknown focus change type: ", focusChange);
                        } else {
                            handler.setFocusState(1);
                            PageWrapper listener = handler.listener;
                            if (listener != null) {
                                PlayerController player = listener.controller;
                                // Gain always passes 1 and 1, with the current play request as the
                                // third argument.
                                player.updatePlayState(1, 1, player.isPlayRequested());
                            }
                        }
                    } else {
                        PageWrapper listener = handler.listener;
                        if (listener != null) {
                            PlayerController player = listener.controller;
                            // With play requested, loss passes (-1, 2, true); without it, (-1, 1,
                            // false).
                            boolean playRequested = player.isPlayRequested();
                            player.updatePlayState(-1, playRequested ? 2 : 1, playRequested);
                        }
                        // Focus is abandoned even when no listener is attached.
                        handler.abandonFocus();
                    }
                } else if (focusChange != -2) {
                    handler.setFocusState(3);
                } else {
                    PageWrapper listener = handler.listener;
                    if (listener != null) {
                        PlayerController player = listener.controller;
                        boolean playRequested = player.isPlayRequested();
                        // The transient case mirrors loss with 0 first: (0, 2, true) or (0, 1,
                        // false).
                        player.updatePlayState(0, playRequested ? 2 : 1, playRequested);
                    }
                    handler.setFocusState(2);
                }
                return;
            }
            case 0: 
        }
        // Every case above returns, so only kind 0 arrives here, and its target must be a c_2.
        c_2.A((c_2)this.target, this.value);
    }
}
