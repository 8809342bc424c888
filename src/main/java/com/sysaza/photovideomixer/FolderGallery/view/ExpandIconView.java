package com.sysaza.photovideomixer.FolderGallery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An arrow that points up at fraction 0 (panel collapsed, can open) and down at fraction 1
 * (panel expanded, can close); between the two it is drawn flat in proportion.
 */
public class ExpandIconView extends View {
    /** 0 to 1; set it, then call updateArrow to redraw. */
    public float fraction;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ExpandIconView(Context context) {
        this(context, null);
    }

    public ExpandIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // A 4 dp stroke, scaled to the screen density.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    /** Redraws the arrow for the current fraction; this small view has no animation. */
    public void updateArrow(boolean animate) {
        // animate is ignored; the next draw simply uses the current fraction.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // At fraction 0 the tip is at 30% of the height and the ends at 70%, pointing up. At 1
        // these swap. At 0.5 both are at 50%, a flat line.
        float tip = h * (0.3f + 0.4f * fraction);
        float ends = h * (0.7f - 0.4f * fraction);
        canvas.drawLine(w * 0.2f, ends, w * 0.5f, tip, paint);
        canvas.drawLine(w * 0.5f, tip, w * 0.8f, ends, paint);
    }
}
