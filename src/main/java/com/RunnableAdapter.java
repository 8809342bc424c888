/*
 * Lets a DeferredTask run wherever a Runnable is accepted, by calling its execute method.
 */
package com;

public final class RunnableAdapter implements Runnable {
  public final DeferredTask task;

  public RunnableAdapter(DeferredTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    this.task.execute();
  }
}
