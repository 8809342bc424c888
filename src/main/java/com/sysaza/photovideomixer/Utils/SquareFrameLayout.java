/*
 * A FrameLayout that forces a square size: matchType, read from XML attributes or set in code,
 * picks whether the side equals the width, the height or a fixed pixel length, and onMeasure reads
 * matchType and length on every pass.
 */
package com.sysaza.photovideomixer.Utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sysaza.photovideomixer.R;

/**
 * FrameLayout with forced aspect ratio
 */

public class SquareFrameLayout extends FrameLayout {
    /**
     * 0 = match width, 1 = match height, 2 = fixed length; any other value is measured like 0.
     */
    public int matchType = 0;
    /**
     * Side in pixels, read by onMeasure only when matchType is 2.
     */
    public int length;

    public SquareFrameLayout(Context context) {
        this(context, null);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareLayout);
        try {
            matchType = typedArray.getInt(R.styleable.SquareLayout_matchType, 0);
            length = typedArray.getDimensionPixelSize(R.styleable.SquareLayout_length, 0);
        } finally {
            typedArray.recycle();
        }
    }

    public int getLength() {
        return length;
    }

    public int getMatchType() {
        return matchType;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int finalWidth;
        int finalHeight;

        switch (matchType){
            case 1: // match height
                // Passing the height spec for both axes measures the children in a square; e.g. a
                // height spec of EXACTLY 240 gives 240×240.
                super.onMeasure(heightMeasureSpec,heightMeasureSpec);
                finalWidth = getMeasuredHeight();
                finalHeight = getMeasuredHeight();
                break;
            case 2: // fixed length
                super.onMeasure(MeasureSpec.makeMeasureSpec(length,MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(length,MeasureSpec.EXACTLY));
                // super.onMeasure has already stored length×length from the two EXACTLY specs, so
                // nothing is left to set.
                return;
            case 0:
            default: // match width
                super.onMeasure(widthMeasureSpec,widthMeasureSpec);
                finalWidth = getMeasuredWidth();
                finalHeight = getMeasuredWidth();
                break;
        }

        setMeasuredDimension(finalWidth,finalHeight);
    }

    public void setLength(int length) {
        this.length = length;
        // Only the fixed-length mode reads length, so the other modes need no new layout.
        if (matchType == 2) {
            requestLayout();
        }
    }

    public void setLengthDimenRes(int res){
        // getDimensionPixelOffset truncates while the constructor's getDimensionPixelSize rounds,
        // so 10.6px gives 10 here but 11 from XML.
        this.length = getResources().getDimensionPixelOffset(res);
        if (matchType == 2) {
            requestLayout();
        }
    }
}
