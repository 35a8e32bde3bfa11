// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk). Called members only.
package com.bytedance.sdk.openadsdk.mediation.init;

/** The privacy settings handed to mediation; the stand-in has no mediation. */
public interface IMediationPrivacyConfig {
}
