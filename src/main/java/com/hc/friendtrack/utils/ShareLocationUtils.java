/*
 * Builds one plain-text ACTION_SEND intent carrying the address and aims it at WeChat's or QQ's
 * share screen by explicit component, but only after checking that the package is installed. When
 * it is not installed, ToastUtils.showToast gets a message saying so and nothing is started.
 * shareUrl names no target app, so it makes no install check and hands the text straight to
 * ShareUtils.shareText.
 */
package com.hc.friendtrack.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.github.lorsavan.util.ShareUtils;
import com.github.lorsavan.util.SystemUtils;

/** Shares a location's address as text: to WeChat, to QQ, or through the system's chooser. */
public class ShareLocationUtils {
    private static final String WECHAT = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";

    public static void shareWechat(Context context, String address) {
        if (SystemUtils.isAppInstalled(context, WECHAT)) {
            // WeChat gets the address twice: once as EXTRA_TEXT from send() and again in the
            // "Kdescription" extra.
            context.startActivity(send(address).setComponent(new ComponentName(WECHAT, "com.tencent.mm.ui.tools.ShareImgUI"))
                    .putExtra("Kdescription", address));
        } else {
            ToastUtils.showToast("手机未安装微信");
        }
    }

    public static void shareQQ(Context context, String address) {
        if (SystemUtils.isAppInstalled(context, QQ)) {
            context.startActivity(send(address).setComponent(new ComponentName(QQ, "com.tencent.mobileqq.activity.JumpActivity")));
        } else {
            ToastUtils.showToast("手机未安装QQ");
        }
    }

    public static void shareUrl(Context context, String address) {
        ShareUtils.shareText(context, "位置分享", address);
    }

    private static Intent send(String text) {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from any Context, such as an Application,
        // and not only from an Activity.
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
