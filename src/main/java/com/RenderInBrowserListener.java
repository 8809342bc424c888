/*
 * Reads the render_in_browser parameter and updates the render state: a value Boolean.parseBoolean
 * accepts as true calls update(1, 2), and any other non-empty value calls update(2, 1).
 */
package com;

import android.text.TextUtils;

import java.util.Map;

public final class RenderInBrowserListener implements ParamsListener {
    public final RenderState renderState;

    public RenderInBrowserListener(RenderState renderState) {
        this.renderState = renderState;
    }

    @Override
    public final void handleRenderInBrowser(Map<String, String> params) {
        String value = params.get("render_in_browser");
        // A missing or empty value leaves the state unchanged.
        if(TextUtils.isEmpty(value)) {
            return;
        }

        try {
            RenderState state = this.renderState;
            if(Boolean.parseBoolean(value)) {
                state.update(1, 2);
                return;
            }

            state.update(2, 1);
        }
        catch(Exception e) {
            // Any exception from update is rethrown as IllegalStateException, and the original
            // cause is dropped.
            throw new IllegalStateException("Invalid render_in_browser state");
        }
    }
}
