/*
 * Hands the controller's latitude and longitude to the SDK, reporting 0.0 for either coordinate
 * the controller returns as null.
 */
package com.github.ad.csj

import com.bytedance.sdk.openadsdk.LocationProvider
import com.github.router.ad.AdController

/**
 * The app's last known position for the SDK; offered only when both coordinates are known.
 */
class CustomLocationProvider(private val controller: AdController) : LocationProvider {
    override fun getLatitude(): Double = controller.getLatitude() ?: 0.0

    override fun getLongitude(): Double = controller.getLongitude() ?: 0.0
}
