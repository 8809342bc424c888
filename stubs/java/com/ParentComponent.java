// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class ParentComponent {
    public Object config;
}
