/*
 * Shows one location on a map, taking latitude and longitude from the intent extras.
 * LocationHelper.isTencentSupported() picks the branch: either a Tencent map fragment or the AMap
 * view from the layout. Each branch sets the map type and UI settings, fills tvNumber with an
 * approval text, adds a marker with the avatar drawable, and centres the camera on it at zoom 15.
 * The lifecycle overrides forward only to aMapView, whose onCreate runs on both paths.
 */
package top.valvanix.friendtrack.ui

import android.os.Bundle
import com.amap.api.maps.AMap
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import galbedex.lib.ui.BaseSimpleBindingActivity
import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.databinding.ViewLocationActivityBinding
import top.valvanix.friendtrack.utils.LocationHelper

class ViewLocationActivity: BaseSimpleBindingActivity<ViewLocationActivityBinding>() {
    /**
     * Assigned only in the AMap branch; stays null when the Tencent map is used.
     */
    private var aMap: AMap? = null
    /**
     * Assigned only when the Tencent branch is chosen.
     */
    private var tencentMap: TencentMap? = null
    override fun getLayoutId(): Int = R.layout.view_location_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)



        binding.ivBack.setOnClickListener { finish() }
        // Runs before the branch, so aMapView receives a matching onCreate for the onPause,
        // onResume, onSaveInstanceState and onDestroy calls forwarded below, whichever map is
        // shown.
        binding.aMapView.onCreate(savedInstanceState)
        // If an extra is missing, the default makes that coordinate NaN.
        val latitude = intent.getDoubleExtra("latitude", Double.NaN)
        val longitude = intent.getDoubleExtra("longitude", Double.NaN)
        if(LocationHelper.isTencentSupported()){
            var mapFragment = SupportMapFragment.newInstance(this)
            supportFragmentManager.beginTransaction().replace(R.id.tencentMapView, mapFragment).commit()
            tencentMap = mapFragment.map
            tencentMap?.apply {
                mapType = 1011
                uiSettings.setScaleViewEnabled(false)
                uiSettings.setLogoPosition(1)
            }
            // In this branch the text comes from a string resource; the AMap branch builds it from
            // the SDK's own mapContentApprovalNumber.
            binding.tvNumber.setText(R.string.tencent_map_approval_number)
            val latLng = LatLng(latitude, longitude)
            val markerOptions = MarkerOptions(latLng)
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_main_avater))
            tencentMap!!.addMarker(markerOptions)
            tencentMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
        }else {
            aMap = binding.aMapView.map
            aMap?.apply {
                mapType = AMap.MAP_TYPE_SATELLITE
                uiSettings.isZoomControlsEnabled = false
                uiSettings.logoPosition = 2
            }
            // Two lines: a fixed label, then the number that the AMap instance reports.
            binding.tvNumber.text = buildString {
                append("高德软件有限公司\n")
                append(aMap!!.mapContentApprovalNumber)
            }
            // 显示地图
            val markerOptions = com.amap.api.maps.model.MarkerOptions()
            // AMap model types are written fully qualified because the Tencent classes with the
            // same simple names are the ones imported.
            val latLng = com.amap.api.maps.model.LatLng(latitude, longitude)
            markerOptions.position(latLng)
            markerOptions.icon(com.amap.api.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_main_avater))
            aMap!!.addMarker(markerOptions)
            aMap!!.moveCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(latLng, 15f))
        }
    }

    /**
     * aMapView is destroyed even when the Tencent fragment was shown, since onCreate was forwarded
     * to it unconditionally.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.aMapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.aMapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.aMapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the map view's state into the same bundle that onCreate later passes back to
        // aMapView.onCreate.
        binding.aMapView.onSaveInstanceState(outState)
    }
}
