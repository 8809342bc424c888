package com;

/**
 * A listener to execute a certain action.
 */
 public interface ActionCallback {
    /**
     * Runs the action this callback stands for.
     */
    void execute();
}
