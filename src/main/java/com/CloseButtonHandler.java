/*
 * Turns custom close on for the web view only when custom_close equals "1"; any other value, or no
 * value, turns it off.
 */
package com;

import java.util.Map;

public final class CloseButtonHandler implements MessageHandler {
    @Override
    public final void handleMessage(Object owner, Map map) {
        ((AdWebView) owner).setCustomClose("1".equals(map.get("custom_close")));
    }
}
