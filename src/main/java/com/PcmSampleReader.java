/*
 * Reads a size table with a fixed field width. It seeks to offset 12 and reads the width and then
 * the sample count. Each readNextSize call then reads on from the buffer, so calls must follow
 * sample order. Any width other than 8 or 16 is treated as 4.
 */
package com;

/**
 * Reads sample sizes stored with a field size of 4, 8 or 16 bits.
 */
public final class PcmSampleReader implements SampleSizeSource {
    public final int fieldSize;
    public final int sampleCount;
    public final ParsableBuffer data;
    public int sampleIndex;
    public int currentByte;

    public PcmSampleReader(SizeAtom atom) {
        this.data = atom.data;

        this.data.setPosition(12);
        // Only the low 8 bits of this int hold the width; for example, 0x00000010 gives 16.
        this.fieldSize = this.data.readInt() & 0xff;

        this.sampleCount = this.data.readInt();
    }
    @Override
    public final int getSampleCount() {
        return sampleCount;
    }

    @Override
    public final boolean isFixedSize() {
        return false;
    }

    @Override
    public final int readNextSize() {
        int fieldSize = this.fieldSize;
        if (fieldSize == 8) {
            return this.data.readUnsignedByte();
        } else if (fieldSize == 16) {
            return this.data.readUnsignedShort();
        } else {
            // Two 4-bit sizes share one byte: high nibble first, then low nibble.
            int i = this.sampleIndex;
            this.sampleIndex = i + 1;
            // Even indices read a new byte and odd ones reuse it. For example, byte 0xA7 gives 10
            // for sample 0 and 7 for sample 1.
            if (i % 2 == 0) {
                int value = this.data.readUnsignedByte();
                this.currentByte = value;
                return (value & 240) >> 4;
            }
            return this.currentByte & 15;
        }
    }

}
