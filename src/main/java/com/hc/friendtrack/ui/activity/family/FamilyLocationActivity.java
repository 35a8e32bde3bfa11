/*
 * Shows one friend's latest recorded position on an AMap satellite map, with buttons to re-centre,
 * open the movement history, share the address or delete the friend. listBean arrives through
 * ARouter injection. initView reads it for the title and sets up the map, initData requests the
 * latest record, and the observer stores address and coordinates before moving the camera. A
 * successful delete posts DeleteFriendEvent, so the friend list reloads, then finishes. The
 * MapView receives the activity's create, resume, pause, save and destroy calls.
 */
package com.hc.friendtrack.ui.activity.family;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wandersnail.commons.util.UiUtils;
import cn.wandersnail.router.BannerAd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.hc.friendtrack.APPConfig;
import com.hc.friendtrack.AdHelper;
import com.hc.friendtrack.R;
import com.hc.friendtrack.base.BaseActivity;
import com.hc.friendtrack.event.DeleteFriendEvent;
import com.hc.friendtrack.net.res.FriendLastLocationRes;
import com.hc.friendtrack.net.res.QueryFriendRes;
import com.hc.friendtrack.ui.viewmodel.FriendViewModel;
import com.hc.friendtrack.utils.BitmapUtils;
import com.hc.friendtrack.utils.JumpUtils;
import com.hc.friendtrack.utils.ToastUtils;
import com.kongzue.dialog.v2.CustomDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

@Route(path = JumpUtils.FAMILYLOCATION)
public class FamilyLocationActivity extends BaseActivity<FriendViewModel> {


    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.titleBar)
    ViewGroup titleBar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.iv_location)
    AppCompatImageView ivLocation;
    @BindView(R.id.iv_finsh)
    AppCompatImageView ivFinsh;
    @BindView(R.id.iv_delete_friend)
    AppCompatImageView ivDeleteFriend;
    @BindView(R.id.iv_share)
    AppCompatImageView ivShare;
    private CustomDialog customDialog;
    private MapView mMapView = null;
    private AMap aMap;
    /**
     * Stays null until a record with both lat and lon arrives. The share button uses this as its
     * guard.
     */
    private String address;
    /**
     * Both coordinates stay 0.0 before the first record, so re-centring before then moves to
     * latitude 0, longitude 0.
     */
    private double longitude;
    private double latitude;
    private BannerAd bannerAd;
    private IWXAPI iwxapi;

    /**
     * Assigned from the intent by the ARouter injector. initView, initData, the history click and
     * delete all read it.
     */
    @Autowired
    QueryFriendRes.PageInfoBean.ListBean listBean;

    @Override
    protected int layoutId() {
        return R.layout.activity_family_location;
    }

    @Override
    protected boolean useFullScreenMode() {
        // Full-screen mode lets content run under the status bar. initView offsets the title bar
        // to compensate.
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this, APPConfig.getWXpayId());

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        tvTitle.setText(listBean.getFriendUsername()+"的位置");
        // Both views get the status bar height. For a 24 px bar, the title bar's top margin
        // becomes 24 and the statusBar spacer becomes 24 tall.
        RelativeLayout.LayoutParams titleBarLp = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        titleBarLp.topMargin = UiUtils.getStatusBarHeight();
        RelativeLayout.LayoutParams statusBarLP = (RelativeLayout.LayoutParams) statusBar.getLayoutParams();
        statusBarLP.height = UiUtils.getStatusBarHeight();
        // The same view as the bound bmapView field. The lifecycle overrides below call through
        // this reference.
        mMapView = findViewById(R.id.bmapView);
        // The MapView must receive onCreate with the saved state before getMap is used.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        aMap.setMyLocationEnabled(true);
        aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        mapConfig();
    }

    @Override
    protected void initData() {
        viewModel.findRecentLocationRecord(listBean.getFriendUsername());
    }

    @Override
    protected void initViewModel() {
        viewModel.deleteFriendLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                // FamilyActivity's onDeleteEvent reloads its list on this event before this screen
                // closes.
                EventBus.getDefault().post(new DeleteFriendEvent());
                finish();
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
        viewModel.findFriendLocationLiveData.observe(this, friendLastLocationResApiResponse -> {
            if (friendLastLocationResApiResponse.isSuccess()) {
                FriendLastLocationRes friendLastLocationRes = friendLastLocationResApiResponse.getData();
                FriendLastLocationRes.LocationRecordBean data = friendLastLocationRes.getLocationRecord();
                // lat and lon arrive as strings. A friend with no recorded position yet leaves the
                // map as it is.
                if (data == null || TextUtils.isEmpty(data.getLat()) || TextUtils.isEmpty(data.getLon())) {
                    return;
                }
                String lat = data.getLat();
                String lon = data.getLon();
                address = data.getAddress();
                // The strings are parsed with Double.valueOf, so they must be plain decimal
                // numbers.
                longitude = Double.valueOf(lon);
                latitude = Double.valueOf(lat);
                currentLocation();
            } else {
                ToastUtils.showToast(friendLastLocationResApiResponse.getMessage());
            }

        });
    }

    private void currentLocation() {
        // Clears any markers and overlays, then centres on the stored point at zoom level 16.
        aMap.clear();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16));
    }


    /**
     * iv_location_his has no bound field and is wired only through this click binding.
     */
    @OnClick({R.id.iv_location, R.id.iv_finsh, R.id.iv_delete_friend, R.id.iv_location_his, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_location:
                currentLocation();
                break;
            case R.id.iv_finsh:
                finish();
                break;
            case R.id.iv_delete_friend:
                showDeleteFriendDialog();
                break;
            case R.id.iv_location_his:
                // Same decision table as FamilyActivity.onItemClick. Here the target is this
                // friend's movement path and the ad key is "view_self_location_records", again
                // with 300000 ms.
                if (APPConfig.isToll()) {
                    if (!APPConfig.isVip()) {
                        if (APPConfig.isShowWxPay()) {
                            if (iwxapi.isWXAppInstalled()) {
                                JumpUtils.goPay();
                            } else {
                                AdHelper.showRewardVideoAd(this, "view_self_location_records", 5 * 60 * 1000L, () -> {
                                    JumpUtils.goMovingPath(listBean.getFriendUsername());
                                });
                            }

                        } else {
                            JumpUtils.goPay();
                        }

                    } else {
                        AdHelper.showRewardVideoAd(this, "view_self_location_records", 5 * 60 * 1000L, () -> {
                            JumpUtils.goMovingPath(listBean.getFriendUsername());
                        });
                    }

                } else {
                    AdHelper.showRewardVideoAd(this, "view_self_location_records", 5 * 60 * 1000L, () -> {
                        JumpUtils.goMovingPath(listBean.getFriendUsername());
                    });
                }

                break;
            case R.id.iv_share:
                // address is only filled by a successful location reply, so sharing needs one
                // first.
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToast("请先进行定位才能分享位置");
                } else {
                    JumpUtils.goLocationShare(address);
                }

                break;
        }
    }

    private void showDeleteFriendDialog() {
        customDialog = CustomDialog.show(this, R.layout.dialog_delete_friend,
                (dialog, rootView) -> {
                    rootView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                        customDialog.doDismiss();
                    });
                    rootView.findViewById(R.id.tv_comfirm).setOnClickListener(v -> {
                        // Both ids are strings that must parse as longs. The dialog stays open
                        // after confirm: success finishes the activity, failure shows a toast.
                        long id = Long.parseLong(listBean.getId());
                        long requestId = Long.parseLong(listBean.getFriendRequestId());
                        viewModel.deleteFriend(id, requestId);
                    });
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        // Called after super.onDestroy, matching the other lifecycle calls forwarded to the map.
        mMapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The map writes its state into outState before the super call saves the rest.
        mMapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        if (bannerAd != null) {
            if (!bannerAd.isShowing()) {
                bannerAd.destroy();
            } else {
                bannerAd.onActivityResume();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        if (bannerAd != null) {
            bannerAd.onActivityPause();
        }
    }

    private void mapConfig() {
        aMap.getUiSettings().setZoomControlsEnabled(false);// 隐藏缩放控件
        String content = aMap.getMapContentApprovalNumber();// 获取审图号的文字内容
        // Shows the map provider line and the approval number from getMapContentApprovalNumber, on
        // separate lines.
        tvNumber.setText("单位：高德软件有限公司" + "\n" + "审图号：" + content);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Decodes the avatar drawable and scales it to a 24 dp square for the my-location icon. At
        // density 3.0 that is 72 x 72 px.
        BitmapDescriptor defaultMarker = BitmapDescriptorFactory.fromBitmap(BitmapUtils.zoomImg(BitmapFactory.decodeResource(getResources(), R.drawable.ic_main_avater), dpToPx(24), dpToPx(24)));
        myLocationStyle.myLocationIcon(defaultMarker);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Multiplies by the display density and rounds to the nearest pixel. For example, 24 dp at
     * 2.75 gives 66 px and 10 dp at 1.5 gives 15 px.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
