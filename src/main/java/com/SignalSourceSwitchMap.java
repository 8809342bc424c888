/*
 * Lookup table from SignalSource entries to switch case numbers, sized to the enum's number of
 * values.
 */
package com;

public final class SignalSourceSwitchMap {
    public static final int[] $SwitchMap$com$SignalSource = new int[SignalSource.values().length];

    static {
        // Each entry is guarded, so a missing enum constant leaves its slot at 0 instead of
        // stopping class initialization.
        try {
            SignalSource source = SignalSource.ENUM_SIGNAL_SOURCE_CALLER_PROVIDED;
            $SwitchMap$com$SignalSource[4] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SignalSource source = SignalSource.ENUM_SIGNAL_SOURCE_GASS;
            $SwitchMap$com$SignalSource[3] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
