/*
 * Builds an int table once, at class initialization, that turns each ProtoFieldType into a case
 * number from 1 to 18. The table has one slot per enum constant, and each slot index is a fixed
 * number written in the code. Any slot left unassigned keeps 0, which matches none of the case
 * numbers.
 */
package com;

// Maps field type constants to the case labels of a switch over ProtoFieldType.
public final class WireTypeMapping {
    /**
     * Sized by the current count of ProtoFieldType constants. Slots up to index 17 are written
     * below, so fewer than 18 constants would throw ArrayIndexOutOfBoundsException during
     * initialization, and the catches do not handle that.
     */
    public static final int[] $SwitchMap$com$ProtoFieldType = new int[ProtoFieldType.values().length];

    static {
        // Reading the constant is what throws NoSuchFieldError if the enum lacks it. Catching that
        // error leaves the slot at 0 and lets the remaining entries load.
        try {
            ProtoFieldType fieldType = ProtoFieldType.DOUBLE;
            $SwitchMap$com$ProtoFieldType[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ProtoFieldType fieldType = ProtoFieldType.FLOAT;
            $SwitchMap$com$ProtoFieldType[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ProtoFieldType fieldType = ProtoFieldType.INT64;
            $SwitchMap$com$ProtoFieldType[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ProtoFieldType fieldType = ProtoFieldType.UINT64;
            $SwitchMap$com$ProtoFieldType[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ProtoFieldType fieldType = ProtoFieldType.INT32;
            $SwitchMap$com$ProtoFieldType[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ProtoFieldType fieldType = ProtoFieldType.FIXED64;
            $SwitchMap$com$ProtoFieldType[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ProtoFieldType fieldType = ProtoFieldType.FIXED32;
            $SwitchMap$com$ProtoFieldType[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ProtoFieldType fieldType = ProtoFieldType.BOOL;
            $SwitchMap$com$ProtoFieldType[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ProtoFieldType fieldType = ProtoFieldType.BYTES;
            // Slot numbers and case numbers follow different orders: BYTES sits in slot 11 but
            // gets case 9, and STRING sits in slot 8 but gets case 15. A lookup must therefore use
            // exactly the slot numbering written here.
            $SwitchMap$com$ProtoFieldType[11] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ProtoFieldType fieldType = ProtoFieldType.UINT32;
            $SwitchMap$com$ProtoFieldType[12] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ProtoFieldType fieldType = ProtoFieldType.SFIXED32;
            $SwitchMap$com$ProtoFieldType[14] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ProtoFieldType fieldType = ProtoFieldType.SFIXED64;
            $SwitchMap$com$ProtoFieldType[15] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ProtoFieldType fieldType = ProtoFieldType.SINT32;
            $SwitchMap$com$ProtoFieldType[16] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ProtoFieldType fieldType = ProtoFieldType.SINT64;
            $SwitchMap$com$ProtoFieldType[17] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ProtoFieldType fieldType = ProtoFieldType.STRING;
            $SwitchMap$com$ProtoFieldType[8] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            ProtoFieldType fieldType = ProtoFieldType.GROUP;
            $SwitchMap$com$ProtoFieldType[9] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            ProtoFieldType fieldType = ProtoFieldType.MESSAGE;
            $SwitchMap$com$ProtoFieldType[10] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            ProtoFieldType fieldType = ProtoFieldType.ENUM;
            $SwitchMap$com$ProtoFieldType[13] = 18;
        } catch (NoSuchFieldError e) {}
    }
}
