package com.github.ad.csj

import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig
import com.github.router.ad.AdController

/**
 * The app's consent for mediation; the plugin does not use mediation (useMediation(false)).
 */
class CustomPrivacyConfig(val controller: AdController) : IMediationPrivacyConfig
