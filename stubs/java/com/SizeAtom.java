// Stand-in for ExoPlayer internals (as embedded in the Google Mobile Ads SDK).
package com;

public class SizeAtom {
    public ParsableBuffer data;
}
