/*
 * A single-method callback for anything that can be cancelled.
 */
package com;

public interface Cancellable
{
    void cancel();
}
