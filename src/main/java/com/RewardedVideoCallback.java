/*
 * Callbacks for the events of a rewarded video ad, from loading through opening, reward and
 * closing.
 */
package com;

public interface RewardedVideoCallback {
    void onAdClosed();

    void onAdLeftApplication();

    void onAdLoaded();

    void onAdOpened();

    void onRewarded(RewardInfo rewardInfo, String str, String str2);

    void onRewardedVideoCompleted();
}
