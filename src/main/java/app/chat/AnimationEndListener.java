/*
 * Hides the owning feed fragment's loading animation once the animator ends; the start, repeat and
 * cancel callbacks do nothing.
 */
package app.chat;

import android.animation.Animator;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public final BaseFeedFragment owner;

    public AnimationEndListener(BaseFeedFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    /**
     * INVISIBLE rather than GONE keeps the animation view's space in the layout, so the
     * surrounding views do not shift.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        ((LottieAnimationView) this.owner.binding.loadingAnimation).setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
