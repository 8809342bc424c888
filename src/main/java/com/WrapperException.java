/*
 * A checked exception that either has no cause or wraps the one given.
 */
package com;

public final class WrapperException extends Exception {
  public WrapperException() {
  }

  public WrapperException(Throwable cause) {
    super(cause);
  }
}
