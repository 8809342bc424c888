/*
 * A box whose parse step consumes its whole content by moving the buffer position to its limit,
 * reading nothing.
 */
package com;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BufferSkipper extends AbstractBox {
  public BufferSkipper(String boxName) {
    super(boxName);
  }

  @Override
  public final void parseContent(ByteBuffer buf) {
    ((Buffer) buf).position(buf.position() + buf.remaining());
  }
}
