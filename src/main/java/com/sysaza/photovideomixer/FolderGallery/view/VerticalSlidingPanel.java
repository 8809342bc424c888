/*
 * Expects exactly two children, the main content at index 0 and the panel at index 1. expand and
 * collapse switch panelState and request a layout, and onMeasure and onLayout read that state to
 * size and place the panel. The drag view's touch listener tells a tap from a swipe by the touch
 * slop, and the panel slide listener is told of every state change.
 */
package com.sysaza.photovideomixer.FolderGallery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A panel that slides up over the main content. It holds two children: the main content and the
 * panel. Collapsed, the panel shows its natural (wrap_content) height at the bottom, for example a
 * header and one row; expanded, it covers the whole height. A tap on the drag view toggles it, a
 * swipe up on it expands and a swipe down collapses it.
 */
public class VerticalSlidingPanel extends ViewGroup {

    /**
     * expand and collapse set only EXPANDED and COLLAPSED.
     */
    public enum PanelState {EXPANDED, COLLAPSED, ANCHORED, HIDDEN}

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelAnchored(View panel);
    }

    public PanelState panelState = PanelState.COLLAPSED;
    public PanelSlideListener panelSlideListener;
    public View dragView;
    public boolean dragViewTouchEvents;
    /** The panel's height when collapsed, from the last measure. */
    public int collapsedHeight;
    /**
     * Raw screen Y of the last ACTION_DOWN on the drag view, compared on ACTION_UP.
     */
    private float downY;

    public VerticalSlidingPanel(Context context) {
        super(context);
    }

    public VerticalSlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableDragViewTouchEvents(boolean enabled) {
        dragViewTouchEvents = enabled;
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        panelSlideListener = listener;
    }

    public void setDragView(View view) {
        dragView = view;
        // Movement up to the system touch slop counts as a tap, not a swipe.
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downY = event.getRawY();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Negative dy means the finger moved up. With a slop of 8 px, a move of 5 px is a
                // tap that toggles, -40 px expands and +40 px collapses.
                float dy = event.getRawY() - downY;
                if (Math.abs(dy) <= slop) {
                    v.performClick();
                } else if (dy < 0) {
                    expand();
                } else {
                    collapse();
                }
            }
            // Consuming every event replaces the view's own click handling, so a tap reaches the
            // click listener only through performClick.
            return true;
        });
        view.setOnClickListener(v -> {
            if (panelState == PanelState.EXPANDED) {
                collapse();
            } else {
                expand();
            }
        });
    }

    public void expand() {
        setState(PanelState.EXPANDED, 1f);
    }

    public void collapse() {
        setState(PanelState.COLLAPSED, 0f);
    }

    private void setState(PanelState state, float offset) {
        // Setting the current state again does nothing, so listeners never get a repeated
        // callback.
        if (panelState == state) {
            return;
        }
        panelState = state;
        // onMeasure and onLayout depend on panelState, so they have to run again.
        requestLayout();
        View panel = getChildAt(1);
        if (panelSlideListener != null) {
            // The offset jumps straight to 0 or 1; no slide between the two is reported.
            panelSlideListener.onPanelSlide(panel, offset);
            if (state == PanelState.EXPANDED) {
                panelSlideListener.onPanelExpanded(panel);
            } else {
                panelSlideListener.onPanelCollapsed(panel);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View panel = getChildAt(1);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // AT_MOST gives the panel's natural height, which is recorded as collapsedHeight even when
        // expanded, so the main child's height stays the same in both states.
        panel.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        collapsedHeight = panel.getMeasuredHeight();
        if (panelState == PanelState.EXPANDED) {
            // When expanded, the panel is measured again to fill the whole height.
            panel.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        getChildAt(0).measure(exactWidth, MeasureSpec.makeMeasureSpec(height - collapsedHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        View main = getChildAt(0);
        main.layout(0, 0, r - l, main.getMeasuredHeight());
        View panel = getChildAt(1);
        // With a height of 1000 and a natural panel height of 300, the collapsed panel's top is
        // 700. Expanded, it sits at 0 and covers the 700-high main content.
        int top = panelState == PanelState.EXPANDED ? 0 : height - collapsedHeight;
        panel.layout(0, top, r - l, top + panel.getMeasuredHeight());
    }
}
