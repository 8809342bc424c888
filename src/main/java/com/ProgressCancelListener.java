package com;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.sysaza.photovideomixer.circularprogressindicator.CircularProgressIndicator;

/**
 * Listens to a CircularProgressIndicator's progress animation and, if it is cancelled, sets the
 * indicator straight to the target value.
 */
public class ProgressCancelListener extends AnimatorListenerAdapter {
    public final CircularProgressIndicator indicator;
    public final double targetProgress;

    public ProgressCancelListener(CircularProgressIndicator indicator, double targetProgress) {
        this.indicator = indicator;
        this.targetProgress = targetProgress;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // The double target is truncated toward zero, so 42.9 is stored as 42.
        this.indicator.currentProgress = (int)this.targetProgress;
        this.indicator.invalidate();
        // Clearing the reference leaves the indicator without the cancelled animator.
        this.indicator.progressAnimator = null;
    }
}
