/*
 * Draws a light grey ring and, over it, an arc whose sweep angle follows a progress value.
 * setCurrentProgress turns the value into degrees and starts a ValueAnimator. Each animation step
 * writes the angle into currentProgress and invalidates the view, and onDraw reads that field. The
 * two methods therefore share currentProgress and the single progressAnimator.
 */
package com.sysaza.photovideomixer.circularprogressindicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ProgressCancelListener;

/**
 * A ring with a progress arc that grows clockwise from the top. A new progress value animates
 * the arc from its current angle; an animation still running is cancelled first and its arc jumps
 * to that animation's end.
 */
public class CircularProgressIndicator extends View {
    /** The arc's sweep angle in degrees (0-360). */
    public int currentProgress;
    /**
     * Holds the most recent animation only, so the next call can cancel it before replacing it.
     */
    public ValueAnimator progressAnimator;
    public double maxProgress = 100.0;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Eight density-independent pixels converted to pixels, e.g. 16 px at density 2; both
        // paints use it so the arc covers the ring exactly.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
    }

    public void setMaxProgress(double maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setCurrentProgress(double progress) {
        // Clamps the value to maxProgress, then scales it to degrees: 50 of 100 gives 180, and 150
        // of 100 is clamped to 100 and gives 360.
        double finalAngle = Math.min(progress, maxProgress) / maxProgress * 360;
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // Starts from the arc's current angle, so a new value continues from where the arc is; the
        // int cast truncates, e.g. 33.3 of 100 gives 119.88 and ends at 119.
        progressAnimator = ValueAnimator.ofInt(currentProgress, (int) finalAngle);
        progressAnimator.addUpdateListener(animation -> {
            currentProgress = (int) animation.getAnimatedValue();
            invalidate();
        });
        progressAnimator.addListener(new ProgressCancelListener(this, finalAngle));
        progressAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the arc's path, so insetting by half the width keeps the stroke
        // inside the view; a 16 px stroke gives an 8 px inset.
        float inset = ringPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        // Canvas angles start at three o'clock, so -90 starts the arc at the top, and a positive
        // sweep runs clockwise.
        canvas.drawArc(bounds, -90, currentProgress, false, progressPaint);
    }
}
