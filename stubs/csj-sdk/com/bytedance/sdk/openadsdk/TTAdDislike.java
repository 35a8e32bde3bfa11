// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk). Called members only.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        default void onShow() {
        }
        void onSelected(int position, String value, boolean enforce);
        void onCancel();
    }
}
