package com;

/**
 * Mutable holder; flags default to false, timestamp to 0 and title and owner to null.
 */
public final class SessionState {
    public String title;
    public boolean visible = false;
    public boolean enabled = false;
    public long timestamp = 0L;
    public SessionOwner owner = null;
}
