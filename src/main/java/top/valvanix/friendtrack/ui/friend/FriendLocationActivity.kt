/*
 * Shows one friend's last known position and the user's own on a map, with the distance between
 * them and a way to delete the friend. onCreate parses the friend from a JSON intent extra, then
 * picks either the Tencent map or the AMap view by LocationHelper.isTencentSupported() and stores
 * it in the matching field. Every later map call asks the same question and uses !! on that field.
 * refreshLocationViews toggles the overlay views, fills in the distance and drops markers, and the
 * camera then starts on the friend. Deletion goes through a confirm dialog and DeleteCallback.
 */
package top.valvanix.friendtrack.ui.friend

import galbedex.lib.ui.LoadingDialog

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment
import com.tencent.tencentmap.mapsdk.maps.TencentMap

import java.text.DecimalFormat

import galbedex.lib.MKMP
import galbedex.lib.entity.Friend
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.ui.BaseSimpleBindingActivity

import top.valvanix.friendtrack.AppConstants
import top.valvanix.friendtrack.MyApplication
import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.databinding.FriendLocationActivityBinding
import top.valvanix.friendtrack.utils.DistanceUtils
import top.valvanix.friendtrack.utils.LocationHelper

import com.github.lorsavan.util.ToastUtils
import org.greenrobot.eventbus.EventBus

class FriendLocationActivity : BaseSimpleBindingActivity<FriendLocationActivityBinding>() {

    /**
     * onCreate assigns exactly one of these two maps, chosen by isTencentSupported(); the other
     * stays null.
     */
    private var tencentMap: TencentMap? = null
    private var aMap: AMap? = null

    companion object {
        const val EXTRA_FRIEND = "friend"
    }

    /**
     * Parsed from the EXTRA_FRIEND JSON in onCreate and read by every helper below, so those
     * helpers may run only after that parse.
     */
    private lateinit var friend: Friend
    
    /**
     * Requires aMap to be non-null, which holds only on the AMap branch chosen in onCreate;
     * otherwise the !! throws.
     */
    private fun addAMapMarker(lngLat: LatLng, iconRes: Int) {
        val options = MarkerOptions()
        options.position(lngLat)
        val icon = BitmapDescriptorFactory.fromResource(iconRes)
        options.icon(icon)
        aMap!!.addMarker(options)
    }

    /**
     * Tencent counterpart of addAMapMarker, with the same non-null precondition on tencentMap.
     */
    private fun addTencentMapMarker(lngLat: com.tencent.tencentmap.mapsdk.maps.model.LatLng, iconRes: Int) {
        val options = com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions(lngLat)
        val icon = com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory.fromResource(iconRes)
        options.icon(icon)
        tencentMap!!.addMarker(options)
    }
    
    /**
     * Markers are added and never cleared, so each call puts another pair on the map; onCreate
     * calls it once.
     */
    private fun refreshLocationViews() {
        val friendLocation = friend.location
        // True only when both the friend's and our own location are known. That is what makes the
        // `!!` in the distance call hold.
        var bothLocationsKnown = true
        if (friendLocation == null) {
            binding.tvError.visibility = View.VISIBLE
            binding.ivFriendLocation.visibility = View.GONE
            bothLocationsKnown = false
        } else {
            binding.ivFriendLocation.visibility = View.VISIBLE
            binding.tvError.visibility = View.GONE
        }
        // Our own position is whatever the location service last cached. If either the service or
        // that fix is missing, the self button is hidden and no distance is shown.
        val location = LocationHelper.getLocationService()?.getLastMapLocation()
        if (location != null) {
            binding.ivLocation.visibility = View.VISIBLE
        } else {
            bothLocationsKnown = false
            binding.ivLocation.visibility = View.GONE
        }
        if (bothLocationsKnown) {
            binding.tvDistance.visibility = View.VISIBLE
            val distance = DistanceUtils.calculateDistance(
                friendLocation!!.lng.toDouble(),
                friendLocation.lat.toDouble(),
                location!!.longitude,
                location.latitude
            )
            // The code treats the result as metres. 1500 becomes "1.5" and 2000 becomes "2", since
            // the pattern keeps at most two decimals and drops trailing zeros.
            val distanceKm = DecimalFormat("0.##").format(distance / 1000)
            binding.tvDistance.text = "距离我：$distanceKm km"
        } else {
            binding.tvDistance.visibility = View.GONE
        }
        // Friend markers use ic_more_setting and the own position uses ic_main_avater, and a
        // missing location simply gets no marker. This branch must match the one onCreate took, or
        // the !! in the marker helper fails.
        if (LocationHelper.isTencentSupported()) {
            friendLocation?.let {
                addTencentMapMarker(
                    com.tencent.tencentmap.mapsdk.maps.model.LatLng(
                        it.lat.toDouble(),
                        it.lng.toDouble()
                    ), R.drawable.ic_more_setting
                )
            }
            location?.let {
                addTencentMapMarker(
                    com.tencent.tencentmap.mapsdk.maps.model.LatLng(
                        it.latitude,
                        it.longitude
                    ), R.drawable.ic_main_avater
                )
            }
        } else {
            friendLocation?.let {
                addAMapMarker(LatLng(it.lat.toDouble(), it.lng.toDouble()), R.drawable.ic_more_setting)
            }
            location?.let {
                addAMapMarker(LatLng(it.latitude, it.longitude), R.drawable.ic_main_avater)
            }
        }
    }

    /**
     * Centres the map at zoom 15 on the friend, and does nothing when the friend has no location.
     */
    private fun moveCameraToFriend() {
        if (LocationHelper.isTencentSupported()) {
            friend.location?.let {
                tencentMap!!.moveCamera(com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory.newLatLngZoom(com.tencent.tencentmap.mapsdk.maps.model.LatLng(
                    it.lat.toDouble(), it.lng.toDouble()), 15f))
            }
        } else {
            friend.location?.let {
                aMap!!.moveCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(LatLng(
                    it.lat.toDouble(), it.lng.toDouble()), 15f))
            }
        }
    }
    
    /**
     * Reads the cached location again on every tap, so it may differ from where the marker was
     * placed.
     */
    private fun moveCameraToSelf() {
        if (LocationHelper.isTencentSupported()) {
            LocationHelper.getLocationService()?.getLastMapLocation()?.let {
                tencentMap!!.moveCamera(com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory.newLatLngZoom(
                    com.tencent.tencentmap.mapsdk.maps.model.LatLng(
                        it.latitude, it.longitude
                    ), 15f))
            }
        } else {
            LocationHelper.getLocationService()?.getLastMapLocation()?.let {
                aMap!!.moveCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(LatLng(
                    it.latitude, it.longitude
                ), 15f))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener {
            finish()
        }

        // Runs on both map branches and before the early finish, so the lifecycle calls forwarded
        // below always follow this onCreate.
        binding.aMapView.onCreate(savedInstanceState)
        // Without a friend JSON extra the screen closes, and returning leaves `friend`
        // uninitialised. Nothing below may run in that case, and onDestroy only touches aMapView.
        intent.getStringExtra(EXTRA_FRIEND).let {
            if (it.isNullOrEmpty()) {
                finish()
                return
            }
            // Uses the app's shared Gson instance; a malformed string makes fromJson throw instead
            // of finishing the screen.
            friend = MyApplication.getGson().fromJson(it, Friend::class.java) 
        }
        
        if (LocationHelper.isTencentSupported()) {
            val mapFragment = SupportMapFragment.newInstance(this)
            supportFragmentManager.beginTransaction().replace(R.id.tencentMapView, mapFragment).commit()
            // Kept for all later Tencent calls; the settings below are applied only when the
            // fragment returns a map.
            tencentMap = mapFragment.map
            tencentMap?.let { tMap ->
                tMap.setMapType(1011)
                tMap.uiSettings.setScaleViewEnabled(false)
                tMap.uiSettings.setLogoPosition(1)
            }
            binding.tvNumber.setText(R.string.tencent_map_approval_number)
        } else {
            aMap = binding.aMapView.map
            aMap?.let { map ->
                map.mapType = AMap.MAP_TYPE_SATELLITE
                map.uiSettings.isZoomControlsEnabled = false
                map.uiSettings.logoPosition = 2
            }
            // Shows the provider name and the approval number read from the map, which relies on
            // aMap having been obtained just above.
            binding.tvNumber.text = buildString {
                append("高德软件有限公司")
                append("\n")
                append(aMap!!.mapContentApprovalNumber)
            }
        }

        // One dialog is created per screen and handed to DeleteCallback, which dismisses it
        // whatever the outcome.
        val loadDialog = LoadingDialog(this)
        loadDialog.setMessage("删除中...")
        binding.tvDelete.setOnClickListener {
            // With nickname "Ann" and username "ann01", the prompt names "Ann(ann01)"; a null or
            // empty nickname leaves just "ann01".
            val name = friend.nickname.let {
                if (!it.isNullOrEmpty()) {
                    it + "(" + friend.username + ")"
                } else {
                    friend.username
                }
            }
            AlertDialog.Builder(this)
                .setTitle("警告")
                .setMessage("确定删除“$name”并停止定位TA吗？")
                .setPositiveButton("确定") { _, _ ->
                    loadDialog.show()
                    // The request needs the friend's id, and the loading dialog stays up until the
                    // callback answers.
                    MKMP.getInstance().api().deleteFriend(friend.id!!, DeleteCallback(loadDialog, this@FriendLocationActivity))
                }
                .setNegativeButton("取消", null)
                .show()
        }

        // Views and markers are filled in first, then the buttons are wired, then the camera moves
        // to the friend so the screen opens centred on them.
        refreshLocationViews()
        binding.ivFriendLocation.setOnClickListener { moveCameraToFriend() }
        binding.ivLocation.setOnClickListener { moveCameraToSelf() }
        moveCameraToFriend()
    }

    // Broadcasts the deletion and closes the screen on success, otherwise shows the error message
    class DeleteCallback(private val loadDialog: LoadingDialog, private val activity: FriendLocationActivity): RespCallback {
        override fun onResponse(success: Boolean, code: Int, msg: String) {
            // Dismissed before either branch, so the loading dialog never outlives the request.
            loadDialog.dismiss()
            if (success) {
                // Posts the action constant on the default EventBus, so subscribers for its type
                // learn of the deletion before this screen closes.
                EventBus.getDefault().post(
                    AppConstants.ACTION_ON_FRIEND_DELETE)
                activity.finish()
            } else {
                ToastUtils.show(msg)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The AMap view receives these lifecycle calls on both branches, even when the Tencent
        // fragment is the one showing the map.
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
        // Lets the AMap view write its state into the bundle that onCreate later passes back to
        // it.
        binding.aMapView.onSaveInstanceState(outState)
    }

    override fun getLayoutId(): Int {
        return R.layout.friend_location_activity
    }

    override fun useLightMode(): Boolean {
        return true
    }
}
