package com.github.router.ad;

public interface AdStateListener {
    default void onLoad() {
    }

    void onShow();

    void onClicked();

    void onDismiss();

    void onLoadFail();
}
