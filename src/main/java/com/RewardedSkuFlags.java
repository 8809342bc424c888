/*
 * Defines two boolean flags; only the enabled flag, default true, is kept in a field.
 */
package com;

public final class RewardedSkuFlags {
    public static Flag<Boolean> rewardedSkuEnabled = Flag.define("gads:rewarded_sku:enabled", true);

    static {
        Flag.define("gads:rewarded_sku:override_test:enabled", false);
    }
}
