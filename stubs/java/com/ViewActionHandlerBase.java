// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public abstract class ViewActionHandlerBase {
    public abstract void setView(WrappedObject view);

    public abstract String getContentId();

    public abstract void primaryAction();

    public abstract void secondaryAction();

    public abstract String getAssetName();
}
