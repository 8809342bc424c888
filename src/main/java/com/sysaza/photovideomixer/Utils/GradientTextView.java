/*
 * A TextView whose text is painted with a diagonal linear gradient between the grid_start and
 * grid_end colour resources, rebuilt whenever the view's bounds change.
 */
package com.sysaza.photovideomixer.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sysaza.photovideomixer.R;
import androidx.core.content.ContextCompat;

@SuppressLint("AppCompatCustomView")
public class GradientTextView extends TextView {

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (changed) {
            // The gradient runs from the top-left to the bottom-right corner of the current size,
            // e.g. (0,0) to (200,50) for a 200×50 view, and CLAMP extends the end colours past
            // that line; it is rebuilt only when changed is true because the coordinates depend on
            // the size.
            Shader textShader = new LinearGradient(0, 0, getWidth(), getHeight(),
                    ContextCompat.getColor(getContext(), R.color.grid_start),
                    ContextCompat.getColor(getContext(), R.color.grid_end), Shader.TileMode.CLAMP);
            getPaint().setShader(textShader);
        }
    }
}
