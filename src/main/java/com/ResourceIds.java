package com;

/**
 * Holds an integer Android resource id as a compile-time constant.
 */
public final class ResourceIds {
    public static final int common_google_play_services_unknown_issue = 2131820596;
}
