/*
 * Binder interface for rewarded ad callbacks: show failures, opening, closing, video start and
 * completion, and earned rewards.
 */
package app.core;

import android.os.IInterface;

public interface RewardedAdListener extends IInterface {
    void onAdFailedToShow(AdErrorParcel error);

    void onAdOpened();

    void onAdClosed();

    void onVideoStarted();

    void onUserEarnedReward(RewardItemSource item);

    void onVideoCompleted();

    void onAdFailedToShowWithCode(int errorCode);
}
