// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class ObjectUnwrapper {
    public static Object unwrap(WrappedObject wrapped) {
        return null;
    }
}
