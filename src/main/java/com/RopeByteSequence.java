/*
 * Represents a byte sequence as a binary tree of two child sequences, so concatenation can avoid
 * copying large inputs. concat chooses between returning one side, copying both into a
 * LiteralByteSequence when short, merging into the left rope's right child, building a plain node,
 * or rebuilding through RopeBalancer when the result would be too deep for its length. Reads such
 * as getByte, copyToInternal, substring and the partial hash methods route by leftLength into the
 * left or right child, splitting any range that crosses the boundary. equals walks both sequences
 * leaf by leaf with PieceIterator, so the two tree shapes need not match.
 */
package com;

import java.nio.charset.Charset;
import java.util.Iterator;

public final class RopeByteSequence extends ByteSequence {
   // Minimum total length a balanced rope of a given depth must have
   public static final int[] FIBONACCI_SIZES = new int[]{1, 1, 2, 3, 5, 8, 13, 21, 34, 55, 89, 144, 233, 377, 610, 987, 1597, 2584, 4181, 6765, 10946, 17711, 28657, 46368, 75025, 121393, 196418, 317811, 514229, 832040, 1346269, 2178309, 3524578, 5702887, 9227465, 14930352, 24157817, 39088169, 63245986, 102334155, 165580141, 267914296, 433494437, 701408733, 1134903170, 1836311903, Integer.MAX_VALUE};
   /**
    * Sum of both children's sizes, fixed at construction.
    */
   public final int totalLength;
   public final ByteSequence right;
   public final ByteSequence left;
   /**
    * One more than the deeper child, so a rope over two leaves of depth 0 has depth 1.
    */
   public final int depth;
   /**
    * Cached left.size(); every index or range is split against this value.
    */
   public final int leftLength;

   /**
    * Empty sides are returned unchanged, so concat never builds a node with an empty child.
    */
   public static ByteSequence concat(ByteSequence left, ByteSequence right) {
      if (right.size() == 0) {
         return left;
      } else if (left.size() == 0) {
         return right;
      } else {
         int leftSize = left.size();
         int rightSize = right.size();
         int len = leftSize + rightSize;
         // Short results are copied into one flat sequence; for example, 100 bytes plus 20 bytes
         // gives 120, under 128, so a single 120-byte literal is returned.
         if (len < 128) {
            return flatten(left, right);
         } else if (left instanceof RopeByteSequence) {
            RopeByteSequence leftRope = (RopeByteSequence)left;
            // If the left rope's right child plus the new bytes is short, only those are
            // flattened; for example, a right child of 50 and a new 60 become one 110-byte literal
            // under the unchanged left.left.
            if (leftRope.right.size() + rightSize < 128) {
               ByteSequence newRight = flatten(leftRope.right, right);
               return new RopeByteSequence(leftRope.left, newRight);
            } else if (leftRope.left.getDepth() > leftRope.right.getDepth() && leftRope.depth > right.getDepth()) {
               RopeByteSequence newRight = new RopeByteSequence(leftRope.right, right);
               return new RopeByteSequence(leftRope.left, newRight);
            } else if (len >= minLengthForDepth(Math.max(left.getDepth(), right.getDepth()) + 1)) {
               return new RopeByteSequence(left, right);
            } else {
               // Otherwise both sides are pushed through RopeBalancer, and the stack is rebuilt by
               // popping: the first pop is the rightmost piece and each later pop becomes the left
               // child of a new node, preserving byte order.
               RopeBalancer stack = new RopeBalancer(null);
               stack.balance(left);
               stack.balance(right);

               ByteSequence result;
               ByteSequence piece;
               for(result = stack.stack.pop(); !stack.stack.isEmpty(); result = new RopeByteSequence(piece, result)) {
                  piece = stack.stack.pop();
               }

               return result;
            }
         } else if (len >= minLengthForDepth(Math.max(left.getDepth(), right.getDepth()) + 1)) {
            return new RopeByteSequence(left, right);
         } else {
            RopeBalancer stack = new RopeBalancer(null);
            stack.balance(left);
            stack.balance(right);

            ByteSequence result;
            ByteSequence piece;
            for(result = stack.stack.pop(); !stack.stack.isEmpty(); result = new RopeByteSequence(piece, result)) {
               piece = stack.stack.pop();
            }

            return result;
         }
      }
   }

   /**
    * Copies both sides into one new array, left first, so the result has no tree structure.
    */
   public static ByteSequence flatten(ByteSequence left, ByteSequence right) {
      int leftSize = left.size();
      int rightSize = right.size();
      byte[] bytes = new byte[leftSize + rightSize];
      left.copyTo(bytes, 0, 0, leftSize);
      right.copyTo(bytes, 0, leftSize, rightSize);
      return new LiteralByteSequence(bytes);
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof ByteSequence)) {
         return false;
      } else {
         ByteSequence otherRope = (ByteSequence)other;
         if (this.totalLength != otherRope.size()) {
            return false;
         } else if (this.totalLength == 0) {
            return true;
         } else {
            // A zero hash is not compared, so only two nonzero, differing hashes end the
            // comparison early.
            int thisHash = this.hash;
            int thatHash = otherRope.hash;
            if (thisHash != 0 && thatHash != 0 && thisHash != thatHash) {
               return false;
            } else {
               // The iterators return leaves in byte order, so both sides are compared as flat
               // streams regardless of how each tree is split.
               PieceIterator thisIter = new PieceIterator(this, null);
               LeafByteSequence thisChunk = (LeafByteSequence)thisIter.next();
               int thisOffset = 0;
               PieceIterator thatIter = new PieceIterator(otherRope, null);
               LeafByteSequence thatChunk = (LeafByteSequence)thatIter.next();
               int thatOffset = 0;

               int pos = 0;
               while (true) {
                  int thisRemaining = thisChunk.size() - thisOffset;
                  int thatRemaining = thatChunk.size() - thatOffset;
                  int bytesToCompare = Math.min(thisRemaining, thatRemaining);
                  boolean equalsFragment;
                  // After each step at least one chunk is fully used and its offset reset to 0, so
                  // at most one offset is ever nonzero; the chunk at offset 0 is the receiver and
                  // the other supplies its offset.
                  if (thisOffset == 0) {
                     equalsFragment = thisChunk.equalsRange(thatChunk, thatOffset, bytesToCompare);
                  } else {
                     equalsFragment = thatChunk.equalsRange(thisChunk, thisOffset, bytesToCompare);
                  }

                  if (!equalsFragment) {
                     return false;
                  }

                  pos += bytesToCompare;
                  // Reaching the end exactly means all bytes matched; passing it would mean chunk
                  // sizes disagree with totalLength.
                  if (pos >= this.totalLength) {
                     if (pos != this.totalLength) {
                        throw new IllegalStateException();
                     }

                     return true;
                  }

                  // A chunk whose remaining bytes were all compared is replaced by the next leaf;
                  // otherwise its offset advances by the bytes just compared.
                  if (bytesToCompare == thisRemaining) {
                     thisChunk = (LeafByteSequence)thisIter.next();
                     thisOffset = 0;
                  } else {
                     thisOffset += bytesToCompare;
                  }

                  if (bytesToCompare == thatRemaining) {
                     thatChunk = (LeafByteSequence)thatIter.next();
                     thatOffset = 0;
                  } else {
                     thatOffset += bytesToCompare;
                  }
               }
            }
         }
      }
   }

   /**
    * The constructor does no balancing or copying; callers that need balance go through concat.
    */
   public RopeByteSequence(ByteSequence left, ByteSequence right) {
      this.left = left;
      this.right = right;
      this.leftLength = left.size();
      this.totalLength = right.size() + this.leftLength;
      this.depth = Math.max(left.getDepth(), right.getDepth()) + 1;
   }

   /**
    * Depths past the end of the table map to Integer.MAX_VALUE, so isBalanced is false for them.
    */
   public static int minLengthForDepth(int depth) {
      return depth >= FIBONACCI_SIZES.length ? Integer.MAX_VALUE : FIBONACCI_SIZES[depth];
   }

   @Override
   public final byte byteAt(int index) {
      // Bounds are checked once here; getByte then descends without further checks.
      checkIndex(index, this.totalLength);
      return this.getByte(index);
   }

   @Override
   public final int getDepth() {
      return this.depth;
   }

   /**
    * Balanced means the length is at least the table entry for this depth; for example, depth 4
    * needs at least 5 bytes.
    */
   @Override
   public final boolean isBalanced() {
      return this.totalLength >= minLengthForDepth(this.depth);
   }

   @Override
   public final int partialHashCode(int h, int s, int t) {
      // A range crossing the boundary is processed in two parts, feeding the left result into the
      // right as its starting state; with leftLength 10, s 8 and t 5, the left covers 2 bytes and
      // the right the first 3.
      return s + t <= this.leftLength ? this.left.partialHashCode(h, s, t) : (s >= this.leftLength ? this.right.partialHashCode(h, s - this.leftLength, t) : this.right.partialHashCode(this.left.partialHashCode(h, s, this.leftLength - s), 0, t - (this.leftLength - s)));
   }

   @Override
   public final CodedInput newInput() {
      // Input is read through a stream over the rope rather than a flattened array.
      RopeInputStream source = new RopeInputStream(this);
      return new StreamCodedInput(source);
   }

   @Override
   public final int size() {
      return this.totalLength;
   }

   @Override
   public final ByteSequence substring(int beginIndex, int endIndex) {
      int length = checkRange(beginIndex, endIndex, this.totalLength);
      // Empty and full ranges return shared or existing sequences without building new nodes.
      if (length == 0) {
         return ByteSequence.EMPTY;
      } else if (length == this.totalLength) {
         return this;
      } else {
         ByteSequence newLeft;
         if (endIndex <= this.leftLength) {
            newLeft = this.left.substring(beginIndex, endIndex);
         } else if (beginIndex >= this.leftLength) {
            newLeft = this.right.substring(beginIndex - this.leftLength, endIndex - this.leftLength);
         } else {
            // A range spanning both children takes the left's tail and the right's head; with
            // leftLength 10, substring(8, 15) joins left[8,10) and right[0,5) in a new node.
            newLeft = this.left.substring(beginIndex, this.left.size());
            ByteSequence newRight = this.right.substring(0, endIndex - this.leftLength);
            newLeft = new RopeByteSequence(newLeft, newRight);
         }

         return newLeft;
      }
   }

   @Override
   public final byte getByte(int index) {
      return index < this.leftLength ? this.left.getByte(index) : this.right.getByte(index - this.leftLength);
   }

   @Override
   public final void copyToInternal(byte[] target, int sourceOffset, int targetOffset, int numberToCopy) {
      if (sourceOffset + numberToCopy <= this.leftLength) {
         this.left.copyToInternal(target, sourceOffset, targetOffset, numberToCopy);
      } else if (sourceOffset >= this.leftLength) {
         this.right.copyToInternal(target, sourceOffset - this.leftLength, targetOffset, numberToCopy);
      } else {
         // The left part copies leftLength minus sourceOffset bytes, and the right part starts at
         // its index 0 and continues in the target just after them.
         int leftLength = this.leftLength - sourceOffset;
         this.left.copyToInternal(target, sourceOffset, targetOffset, leftLength);
         this.right.copyToInternal(target, 0, targetOffset + leftLength, numberToCopy - leftLength);
      }
   }

   @Override
   public final void writeTo(ByteOutput output) {
      // Writing left before right keeps the output in byte order without flattening.
      this.left.writeTo(output);
      this.right.writeTo(output);
   }

   @Override
   public final ByteIterator newByteIterator() {
      return new RopeByteIterator(this);
   }

   @Override
   public final String toString(Charset charset) {
      // The whole rope is first copied into one array before decoding with the charset.
      return new String(this.toByteArray(), charset);
   }

   @Override
   public final boolean isValidUtf8() {
      // The state from scanning the left child seeds the scan of the right, so a character split
      // across the boundary is still checked; a final state of 0 means valid.
      int state = this.left.partialHashCode(0, 0, this.leftLength);
      return this.right.partialHashCode(state, 0, this.right.size()) == 0;
   }

   @Override
   public final int partialHashCodeAt(int h, int s, int t) {
      return s + t <= this.leftLength ? this.left.partialHashCodeAt(h, s, t) : (s >= this.leftLength ? this.right.partialHashCodeAt(h, s - this.leftLength, t) : this.right.partialHashCodeAt(this.left.partialHashCodeAt(h, s, this.leftLength - s), 0, t - (this.leftLength - s)));
   }

   @Override
   public final Iterator iterator() {
      return this.newByteIterator();
   }
}
