/*
 * RewardVideoAd dismisses it when a load fails, before its callbacks run.
 */
package com.github.router.ad;

/**
 * The dialog shown while a reward video loads.
 */
public interface ILoadingDialog {
    void show();

    void dismiss();
}
