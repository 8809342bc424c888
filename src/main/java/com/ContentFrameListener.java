/*
 * Base for attach listeners on a ContentFrameLayout that need the CompatDelegate given at
 * construction.
 */
package com;

import androidx.appcompat.widget.ContentFrameLayout;

public abstract class ContentFrameListener implements ContentFrameLayout.OnAttachListener {
    public final CompatDelegate owner;

    public ContentFrameListener(CompatDelegate delegate) {
        this.owner = delegate;
    }
}
