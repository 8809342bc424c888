/*
 * Groups two empty nested interfaces, Listener and Handler, which declare no methods.
 */
package com;

public interface Callbacks {

    interface Listener {
    }

    interface Handler {
    }

}
