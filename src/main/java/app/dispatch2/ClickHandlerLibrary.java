/*
 * Runs one click handler picked by the mode fixed at construction, casting target to the type that
 * case expects, so a mode and target built out of step fail with a ClassCastException on the first
 * click. Every case returns or throws, so exactly one handler runs per click. The text-field cases
 * finish by calling q() on the same object after changing the field. The player-settings cases
 * reach a fragment through target, change the parameters of the player it holds only when one is
 * attached, and then close that fragment's dialog.
 */
package app.dispatch2;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import app.solvero.R;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.material.datepicker.k_2;
import com.inmobi.media.i9;
import com.inmobi.media.t4_2;
import com.inmobi.media.u7_2;
import s0.Q_2;
import s0.g;
import w1.n_2;

/**
 * The library cases of ClickHandler, moved here unchanged: InMobi (0 to 2), AppLovin
 * MaxNativeAdView (5), Material date picker (6), Material TextInputLayout end icons (12 to 14)
 * and media3 PlayerControlView settings (15 to 18, default). R8 merged them into the app's click
 * listener; the served libraries hold the real code, so this file stays left out of the build.
 */
final class ClickHandlerLibrary implements View.OnClickListener {
    /**
     * Selects the case in onClick; values 3, 4 and 7 to 11 have no case of their own, so they run
     * the default branch.
     */
    public final int mode;
    /**
     * Receiver of the chosen handler; its runtime type must match the cast in the case for mode.
     */
    public final Object target;

    /**
     * Both values are stored as given with no check, so a mismatch shows up only when onClick
     * runs.
     */
    ClickHandlerLibrary(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Cases 0 to 2 hand the target and the clicked view to a static method of the
                // target's own class.
                i9.a((i9) target, view);
                return;
            case 1:
                t4_2.a((t4_2) target, view);
                return;
            case 2:
                u7_2.a((u7_2) target, view);
                return;
            case 5:
                // Here the static method belongs to MaxNativeAdView while the target is cast to
                // MaxNativeAd.
                MaxNativeAdView.b((MaxNativeAd) target, view);
                return;
            case 6:
                ((k_2) target).x0();
                throw null;
            case 12:
                // Nothing happens unless field i is set; when its Editable is null the clear is
                // skipped but q() still runs.
                s5.d_2 ItemRuleClickListener = (s5.d_2) target;
                if (ItemRuleClickListener.i != null) {
                    Editable text = ItemRuleClickListener.i.getText();
                    if (text != null) text.clear();
                    ItemRuleClickListener.q();
                }
                return;
            case 13:
                ((s5.i_2) target).u();
                return;
            case 14:
                // The toggle is two-way: a field masked by PasswordTransformationMethod becomes
                // plain text, and any other method, including none, becomes masked.
                s5.s_2 InputTextClickListener = (s5.s_2) target;
                if (InputTextClickListener.f != null) {
                    // Changing the transformation method moves the cursor, so the end is saved
                    // first; -1 (no selection) is not restored.
                    int cursorPos = InputTextClickListener.f.getSelectionEnd();
                    // This repeats the null test made just above, so the check on the
                    // transformation method alone decides the branch.
                    if (InputTextClickListener.f != null && InputTextClickListener.f.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        InputTextClickListener.f.setTransformationMethod(null);
                    } else {
                        InputTextClickListener.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (cursorPos >= 0) {
                        InputTextClickListener.f.setSelection(cursorPos);
                    }
                    // q() is called only after the transformation and the restored cursor are both
                    // in place.
                    InputTextClickListener.q();
                }
                return;
            case 15:
                // Case 15 passes only the target, so the clicked view plays no part.
                n_2.a((n_2) target);
                return;
            case 16: {
                // Current player parameters are copied, changed and applied back; the dialog
                // closes only when the check passes.
                n_2 drawFragment = ((w1.e_2) target).l;
                if (drawFragment.j0 != null) {
                    // With no player in j0, or b(29) returning false, the click is ignored and the
                    // dialog stays open.
                    if (((g) drawFragment.j0).b(29)) {
                        K0.j parameters = ((B0.H_2) drawFragment.j0).z();
                        Q_2 player = drawFragment.j0;
                        K0.i_2 builder = new K0.i_2(parameters);
                        builder.a(1);
                        builder.g(1);
                        K0.j newParameters = new K0.j(builder);
                        ((B0.H_2) player).N(newParameters);
                        // Only after the player has the new parameters is slot 1 of the String
                        // array in h.l overwritten with this resource string, and then the dialog
                        // is dismissed.
                        String string = drawFragment.getResources().getString(2131952393);
                        ((String[]) drawFragment.h.l)[1] = string;
                        drawFragment.m.dismiss();
                    }
                }
                return;
            }
            case 17: {
                w1.j colorListener = (w1.j) target;
                // NO_POSITION (-1), seen while unbound, falls through to dismissing the dialog.
                int position = colorListener.getBindingAdapterPosition();
                // The adapter position picks the action: 0 applies field i and 1 applies field k,
                // both together with view B, while any other value, such as 2, only dismisses.
                n_2 drawFragment = colorListener.e;
                View fragment3 = drawFragment.B;
                if (position == 0) {
                    // getClass() throws a NullPointerException when B is null, before it is used.
                    fragment3.getClass();
                    drawFragment.e(drawFragment.i, fragment3);
                } else if (position == 1) {
                    fragment3.getClass();
                    drawFragment.e(drawFragment.k, fragment3);
                } else {
                    drawFragment.m.dismiss();
                }
                return;
            }
            case 18: {
                n_2 fragment2 = ((w1.e_2) target).l;
                if (fragment2.j0 != null) {
                    if (((g) fragment2.j0).b(29)) {
                        K0.j parameters = ((B0.H_2) fragment2.j0).z();
                        Q_2 player = fragment2.j0;
                        K0.i_2 builder = new K0.i_2(parameters);
                        // Same flow as case 16 but with a(3) and field v set to -3 directly, and
                        // the string array is left untouched before dismissing.
                        builder.a(3);
                        builder.v = -3;
                        K0.j newParameters = new K0.j(builder);
                        ((B0.H_2) player).N(newParameters);
                        fragment2.m.dismiss();
                    }
                }
                return;
            }
            default:
                // Every mode without its own case arrives here, so target must then be of the type
                // cast below.
                w1.s_2 playSelectListener = (w1.s_2) target;
                // g() always runs first; ids other than the two buttons only run g().
                playSelectListener.g();
                // The branch is chosen by the clicked view's id, so one listener instance serves
                // both buttons.
                if (view.getId() == R.id.btn_playback) {
                    playSelectListener.q.start();
                } else if (view.getId() == R.id.btn_sound) {
                    playSelectListener.r.start();
                }
                return;
        }
    }
}
