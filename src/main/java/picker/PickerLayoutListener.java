/*
 * Runs sizing work for the picker's bottom sheet once a view has been laid out, so the measured
 * heights it reads are real. Kind 0 configures the sheet's BottomSheetBehavior and sets its peek
 * height from the laid-out view. Kind 1 makes the sheet as tall as the coordinator plus one
 * dimension resource.
 */
package picker;

import databinding.ViewHolderBinder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class PickerLayoutListener implements View.OnLayoutChangeListener {

    public final Object target;
    /**
     * Picks the branch. The target is cast to the type that branch expects, so kind and target
     * must match; for example, kinds 0 and 1 need a PhotoPickerFragment.
     */
    public final int kind;

    public PickerLayoutListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            // Kinds 0 and 1 each remove this listener before doing their work, so they act on the
            // first layout change only and later layout passes do not rerun them.
            case 0:
                /* ── Bottom sheet layout ── */
                view.removeOnLayoutChangeListener(this);
                PhotoPickerFragment fragment = (PhotoPickerFragment) target;
                ViewHolderBinder sheetBinding = fragment.binding;
                Intrinsics.checkNotNull(sheetBinding);
                BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) sheetBinding.bottomSheet);
                // addBottomSheetCallback skips a callback already registered, so sheetState is
                // never added twice.
                behavior.addBottomSheetCallback(fragment.sheetState);
                // Hideable lets a downward swipe reach STATE_HIDDEN, which PickerSheetState turns
                // into dismissing the fragment. Keeping skipCollapsed false keeps the collapsed
                // state as a stop on the way.
                behavior.setHideable(true);
                behavior.setSkipCollapsed(false);
                // fullHeight uses 0.85 or 0.65 of the measured height and otherwise 0.9 or 0.8,
                // chosen by getOrientation() == 2. For example, 2000 px × 0.65 = 1300 px before
                // roundToInt converts it.
                if (fragment.fullHeight) {
                    if (fragment.getOrientation() == 2) {
                        behavior.setPeekHeight(MathKt.roundToInt((double) view.getMeasuredHeight() * 0.85));
                    } else {
                        behavior.setPeekHeight(MathKt.roundToInt((double) view.getMeasuredHeight() * 0.65));
                    }
                } else {
                    if (fragment.getOrientation() == 2) {
                        behavior.setPeekHeight(MathKt.roundToInt((double) view.getMeasuredHeight() * 0.9));
                    } else {
                        behavior.setPeekHeight(MathKt.roundToInt((double) view.getMeasuredHeight() * 0.8));
                    }
                }
                return;
            default:
                /* ── BottomAppBar layout ── */
                ((BottomAppBar.Behavior) target).getClass();
                throw null;
            case 1:
                /* ── Bottom sheet height adjust ── */
                view.removeOnLayoutChangeListener(this);
                PhotoPickerFragment heightFragment = (PhotoPickerFragment) target;
                ViewHolderBinder heightBinding = heightFragment.binding;
                Intrinsics.checkNotNull(heightBinding);
                ViewGroup.LayoutParams layoutParams = ((FrameLayout) heightBinding.bottomSheet).getLayoutParams();
                ViewHolderBinder coordBinding = heightFragment.binding;
                Intrinsics.checkNotNull(coordBinding);
                // The coordinator's measured height is read here, after layout, when it holds the
                // laid-out size.
                int height = ((CoordinatorLayout) coordBinding.coordinator).getMeasuredHeight();
                int actionBarSize = heightFragment.requireContext().getResources()
                        .getDimensionPixelSize(heightFragment.typedValue.resourceId);
                // For example, a 1800 px coordinator and a 168 px dimension give a 1968 px sheet,
                // taller than the coordinator by that dimension. PickerObserver does the same sum
                // directly when the coordinator is already laid out.
                layoutParams.height = height + actionBarSize;
                ViewHolderBinder adjBinding = heightFragment.binding;
                Intrinsics.checkNotNull(adjBinding);
                ((FrameLayout) adjBinding.bottomSheet).setLayoutParams(layoutParams);
                return;
        }
    }
}
