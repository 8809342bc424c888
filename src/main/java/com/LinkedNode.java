/*
 * Node of a singly linked list spanning startTime to startTime plus size; for example, a start of
 * 100 and a size of 16 give an endTime of 116. advance drops the pending payload and returns the
 * next node.
 */
package com;

public final class LinkedNode {
    public LinkedNode next;
    public NodePayload pending;
    public boolean completed;
    public final long startTime;
    public final long endTime;

    public LinkedNode(long start, int size) {
        this.startTime = start;
        this.endTime = this.startTime + size;
    }

    public final LinkedNode advance() {
        pending = null;
        return next;
    }
}
