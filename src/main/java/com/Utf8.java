package com;

/**
 * Provides UTF-8 helpers: validation and decoding are delegated to a processor chosen once at
 * class load, while length counting and partial-state packing are computed here.
 */
public final class Utf8 {
    public static final Utf8Processor implementation;

    public static boolean isValidUtf8(byte[] bytes, int index, int limit) {
        // A partial state of 0 from the start state 0 means the range ended with no unfinished
        // character.
        return implementation.partialIsValidUtf8(0, bytes, index, limit) == 0;
    }

    /**
     * byte0 is the byte just before index, and limit - index counts the bytes after it, 0 to 2;
     * any other count raises AssertionError.
     */
    public static int partialHash(byte[] bytes, int index, int limit) {
        byte byte0 = bytes[index - 1];
        switch (limit - index) {
            case 0:
                return partialHashOne(byte0);
            case 1:
                return partialHashTwo(byte0, bytes[index]);
            case 2:
                return partialHashThree(byte0, bytes[index], bytes[index + 1]);
            default:
                throw new AssertionError();
        }
    }

    public static int partialHashOne(int byte0) {
        // A single leading byte above -12 yields -1; otherwise the byte itself is the state.
        return byte0 > -12 ? -1 : byte0;
    }

    public static int partialHashTwo(int byte0, int byte1) {
        // Two bytes pass the same checks and are packed with the second byte shifted into bits 8
        // to 15; a failing check yields -1.
        return byte0 <= -12 && byte1 <= -65 ? byte0 ^ byte1 << 8 : -1;
    }

    public static int partialHashThree(int byte0, int byte1, int byte2) {
        // Three bytes are packed as byte0, byte1 shifted 8 and byte2 shifted 16, or -1 if any
        // check fails.
        return byte0 <= -12 && byte1 <= -65 && byte2 <= -65 ? byte0 ^ byte1 << 8 ^ byte2 << 16 : -1;
    }

    public static int encodedLength(CharSequence sequence) {
        int utf16Length = sequence.length();
        // Counting starts at one byte per char and adds extra bytes only for wider chars.
        int utf8Length = utf16Length;

        int i;
        int c;
        // Skips the leading run of chars below 128, which add nothing.
        for (i = 0; i < utf16Length && (c = sequence.charAt(i)) < 128; ++i) {
        }

        while (i < utf16Length) {
            c = sequence.charAt(i);
            int addLength;
            int adjust;
            if (c < 2048) {
                // (127 - c) >>> 31 is 1 for chars above 0x7F, otherwise 0
                adjust = 127 - c;
                // For example, 'é' (233) adds 1, giving 2 bytes; a char below 128 adds 0.
                addLength = adjust >>> 31;
                utf8Length += addLength;
                ++i;
            } else {
                // From the first char of 2048 or more, the rest of the sequence is counted here
                // and the outer loop is left by break.
                int utf16Length2 = sequence.length();

                for (addLength = 0; i < utf16Length2; ++i) {
                    int ch = sequence.charAt(i);
                    if (ch < 2048) {
                        adjust = 127 - ch;
                        addLength += adjust >>> 31;
                    } else {
                        // Chars from 2048 add 2, giving 3 bytes; a valid surrogate pair adds 2 for
                        // each of its two chars' positions once and skips the second char, giving
                        // 4 bytes in total.
                        addLength += 2;
                        if (55296 <= ch && ch <= '\udfff') {
                            int codePoint = Character.codePointAt(sequence, i);
                            if (codePoint < 65536) {
                                // A surrogate that does not form a full pair is reported with its
                                // index and the sequence length.
                                throw new UnpairedSurrogateException(i, utf16Length2);
                            }

                            ++i;
                        }
                    }
                }

                utf8Length += addLength;
                break;
            }
        }

        // A total below the char count can only come from int overflow, and adding 2^32 in the
        // message shows the true count.
        if (utf8Length < utf16Length) {
            StringBuilder sb = new StringBuilder(54);
            sb.append("UTF-8 length does not fit in int: ").append((long) utf8Length + 4294967296L);
            throw new IllegalArgumentException(sb.toString());
        } else {
            return utf8Length;
        }
    }

    public static String decodeUtf8(byte[] bytes, int index, int size) {
        return implementation.decodeUtf8(bytes, index, size);
    }

    static {
        // The unsafe processor is used only when both unsafe access checks pass and the runtime is
        // not Android; every other case uses the safe processor.
        boolean unsafeIsAvailable = UnsafeAccess.hasUnsafeArrayAccess && UnsafeAccess.hasUnsafeMemoryAccess;
        boolean notOnAndroid = !AndroidPlatform.isAndroid();
        if (unsafeIsAvailable && notOnAndroid) {
            implementation = new UnsafeUtf8Processor();
        } else {
            implementation = new SafeUtf8Processor();
        }

    }
}
