/*
 * Mutable parse cursor holding a position, a nesting depth, a count and a depth limit of 32.
 */
package com;

public final class ParseState {
    public int position = 0;
    public int depth = 0;
    public int count = 0;
    public int maxDepth = 32;
}
