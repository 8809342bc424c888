// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public abstract class StringResolver {
    public abstract String pickFirstNonNull(String first, String second);
}
