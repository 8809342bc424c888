// Stand-in for mp4parser internals.
package com;

import java.nio.ByteBuffer;

public abstract class AbstractBox {
    /**
     * Ignores the type here, unlike mp4parser, which stores it.
     */
    protected AbstractBox(String type) {
    }

    public abstract void parseContent(ByteBuffer content);
}
