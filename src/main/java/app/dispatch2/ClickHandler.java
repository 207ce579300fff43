package app.dispatch2;

import G.e_2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.solvero.ChatEditActivity;
import app.solvero.FirstLaunchActivity;
import app.solvero.HideContentActivity;
import app.solvero.LoginActivity;
import app.solvero.R;
import app.solvero.about.AboutFragment;
import app.solvero.adapters.ItemAdapter;
import app.solvero.callbacks.ChatEditListener;
import app.solvero.callbacks.DeferredActionRunnable;
import app.solvero.callbacks.OptionsDialogFragment;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.k_2;
import com.inmobi.media.i9;
import com.inmobi.media.t4_2;
import com.inmobi.media.u7_2;

import s0.Q_2;
import s0.g;

import w1.n_2;

/**
 * One listener serves many views; mode fixes both the action and the type target must have, and a
 * mismatch throws ClassCastException on click.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ClickHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                i9.a((i9) target, view);
                return;
            case 1:
                t4_2.a((t4_2) target, view);
                return;
            case 2:
                u7_2.a((u7_2) target, view);
                return;
            case 3:
                ((AboutFragment) target).onButtonClicked(view);
                return;
            case 4:
                Context context = ((Context) target);
                context.startActivity(new Intent(context, LoginActivity.class));
                return;
            case 5:
                MaxNativeAdView.b((MaxNativeAd) target, view);
                return;
            case 6:
                ((k_2) target).x0();
                throw null;
            case 7:
                ChatEditActivity chatEditUserActivity = (ChatEditActivity) target;
                // Ignores taps while a pick is pending, so only one chooser is launched at a time.
                if (!chatEditUserActivity.imagePickRunning.get()) {
                    Intent imagePIntent = new Intent();
                    imagePIntent.setType("image/*");
                    imagePIntent.setAction(Intent.ACTION_GET_CONTENT);
                    imagePIntent = Intent.createChooser(imagePIntent, "Select Picture");
                    ChatEditListener listener = new ChatEditListener(chatEditUserActivity, 0);
                    chatEditUserActivity.resultLauncher.launch(imagePIntent, listener, null);
                }
                return;
            case 8:
                OptionsDialogFragment optionsDialogFragment = (OptionsDialogFragment) target;
                optionsDialogFragment.t0(false, false);
                m0.H_2 fragmentManager = optionsDialogFragment.l0().J();
                fragmentManager.x(new m0.F_2(fragmentManager, null, -1, 0), false);
                return;
            case 9:
                ((FirstLaunchActivity) target).onButtonClicked(view);
                return;
            case 10:
                HideContentActivity hideActivity = (HideContentActivity) target;
                ((MaterialButton) hideActivity.binding.revealButton).setVisibility(View.GONE);
                ((LinearLayout) hideActivity.binding.contentLayout).setVisibility(View.VISIBLE);
                return;
            case 11:
                final ItemAdapter adapter = (ItemAdapter) target;
                Context activity = adapter.activity;
                // If granted, the action is posted to run later on the list's thread; 33 and above
                // asks at runtime; 26 to 32 opens the notification settings; below 26 nothing
                // happens.
                if (e_2.a(activity, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                    ((RecyclerView) adapter.clickListener.binding.recyclerView).post(new DeferredActionRunnable(adapter, 3));
                } else if (android.os.Build.VERSION.SDK_INT >= 33) {
                    adapter.callback.a("android.permission.POST_NOTIFICATIONS", null);
                } else if (android.os.Build.VERSION.SDK_INT <= 33 && android.os.Build.VERSION.SDK_INT >= 26) {
                    // NEW_TASK is set because the Context held here need not be an Activity.
                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                    activity.startActivity(intent);
                }
                return;
            case 12:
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
                s5.s_2 InputTextClickListener = (s5.s_2) target;
                if (InputTextClickListener.f != null) {
                    // Changing the transformation method moves the cursor, so the end is saved
                    // first; -1 (no selection) is not restored.
                    int cursorPos = InputTextClickListener.f.getSelectionEnd();
                    if (InputTextClickListener.f != null && InputTextClickListener.f.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        InputTextClickListener.f.setTransformationMethod(null);
                    } else {
                        InputTextClickListener.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (cursorPos >= 0) {
                        InputTextClickListener.f.setSelection(cursorPos);
                    }
                    InputTextClickListener.q();
                }
                return;
            case 15:
                n_2.a((n_2) target);
                return;
            case 16: {
                // Current player parameters are copied, changed and applied back; the dialog
                // closes only when the check passes.
                n_2 drawFragment = ((w1.e_2) target).l;
                if (drawFragment.j0 != null) {
                    if (((g) drawFragment.j0).b(29)) {
                        K0.j parameters = ((B0.H_2) drawFragment.j0).z();
                        Q_2 player = drawFragment.j0;
                        K0.i_2 builder = new K0.i_2(parameters);
                        builder.a(1);
                        builder.g(1);
                        K0.j newParameters = new K0.j(builder);
                        ((B0.H_2) player).N(newParameters);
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
                w1.s_2 playSelectListener = (w1.s_2) target;
                // g() always runs first; ids other than the two buttons only run g().
                playSelectListener.g();
                if (view.getId() == R.id.btn_playback) {
                    playSelectListener.q.start();
                } else if (view.getId() == R.id.btn_sound) {
                    playSelectListener.r.start();
                }
                return;
        }
    }
}
