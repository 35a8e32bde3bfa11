/*
 * Shows one user's recorded track for a single day on an AMap map. The user name arrives as an
 * intent extra, and the day defaults to today but can be changed through a date picker. Each
 * change goes through loadData, which updates the date label, shows a loading dialog and asks the
 * view model for that day's points. The points LiveData then dismisses the dialog, and
 * renderPoints redraws the track as a polyline with start and end markers and fits the camera
 * around them. This activity's onResume, onPause, onSaveInstanceState and onDestroy drive the map
 * view's lifecycle.
 */
package com.hc.friendtrack.ui.activity.path;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wandersnail.commons.util.UiUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.hc.friendtrack.R;
import com.hc.friendtrack.base.BaseActivity;
import com.hc.friendtrack.ui.customerview.mypicker.DatePickerDialog;
import com.hc.friendtrack.ui.customerview.mypicker.DateUtil;
import com.hc.friendtrack.utils.JumpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import galbedex.lib.ui.LoadingDialog;
import top.valvanix.friendtrack.data.entity.LatlngPoint;

/**
 * 运动轨迹
 */
@Route(path = JumpUtils.MOVING_PATH)
public class MovingPathActivity extends BaseActivity<MovingPathViewModel> {
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.ivCalender)
    AppCompatImageView ivCalender;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvDate)
    AppCompatTextView tvDate;
    @BindView(R.id.titleBar)
    ViewGroup titleBar;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    /**
     * Filled from the "username" intent extra by the router's injection step; it appears in the
     * title and is the key for loading points.
     */
    @Autowired
    String username;
    /**
     * Selected day; month is stored 1-based, and all three are sent as-is by loadData and shown in
     * the date label.
     */
    private int year;
    private int month;
    private int date;
    /**
     * Track overlays from the last render, kept so the next render can remove them before it
     * draws.
     */
    private Marker startMarker;
    private Marker endMarker;
    private Dialog dateDialog;
    private LoadingDialog loadDialog;
    /**
     * The same map view as bmapView, looked up again in initView; every map lifecycle call goes
     * through this reference.
     */
    private MapView mMapView = null;
    private AMap aMap;
    private Polyline mPolyline;

    @Override
    protected boolean useFullScreenMode() {
        return true;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_moving_path;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // username is read here, so the injected extra must already be in place before initView
        // runs.
        tvTitle.setText(username + " 的运动轨迹");
        // Reserves the status bar's height: the title bar is pushed down by it and the statusBar
        // view is sized to match it.
        int statusBarHeight = UiUtils.getStatusBarHeight();
        ((RelativeLayout.LayoutParams) titleBar.getLayoutParams()).topMargin = statusBarHeight;
        ((RelativeLayout.LayoutParams) statusBar.getLayoutParams()).height = statusBarHeight;
        mMapView = findViewById(R.id.bmapView);
        // The map view gets onCreate with the saved state before getMap is called on it.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        mapConfig();
        loadDialog = new LoadingDialog(this);
        loadDialog.setCancelable(true);
        viewModel.points.observe(this, points -> {
            loadDialog.dismiss();
            renderPoints(points);
        });
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (0 for January), so one is added and January is stored as
        // 1.
        month = calendar.get(Calendar.MONTH) + 1;
        date = calendar.get(Calendar.DATE);
        // The first load is deferred until the map reports that it has finished loading.
        aMap.setOnMapLoadedListener(this::loadData);
    }

    @Override
    protected void initViewModel() {
    }

    private void updateTitle() {
        // Zero-padded, so month 3 and day 5 become "03" and "05"; the date picker is seeded with
        // the same format.
        tvDate.setText(String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, date));
    }

    private void mapConfig() {
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Shows the map's content approval number after a fixed label.
        tvNumber.setText("单位：高德软件有限公司\n" + "审图号：" + aMap.getMapContentApprovalNumber());
    }

    /**
     * Clears the previous track first, so a null or empty result leaves the map with no track
     * overlays.
     */
    private void renderPoints(List<LatlngPoint> infos) {
        if (mPolyline != null) {
            mPolyline.remove();
        }
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        if (infos == null || infos.isEmpty()) {
            return;
        }
        // Reverses the list in place, so the point that arrived last becomes the start marker and
        // the first becomes the end marker; the caller's list changes as well.
        Collections.reverse(infos);
        List<LatLng> points = new ArrayList<>();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatlngPoint info : infos) {
            LatLng point = new LatLng(info.getLat(), info.getLng());
            builder.include(point);
            points.add(point);
        }

        // A line is drawn only for two or more points; with a single point, only the two markers
        // are placed, both at that point.
        if (points.size() >= 2) {
            // ARGB value: alpha 0xAA (about two thirds opaque) over full red.
            int color = 0xAAFF0000;
            PolylineOptions options = new PolylineOptions().width(13).color(color).addAll(points);
            mPolyline = aMap.addPolyline(options);
            mPolyline.setZIndex(3);
        }

        BitmapDescriptor start = BitmapDescriptorFactory.fromResource(R.drawable.ic_start_point);
        BitmapDescriptor end = BitmapDescriptorFactory.fromResource(R.drawable.ic_end_point);
        MarkerOptions startOptions = new MarkerOptions();
        startOptions.position(points.get(0));
        startOptions.icon(start);
        startOptions.zIndex(1f);
        startMarker = aMap.addMarker(startOptions);
        // The end marker's z-index of 2 puts it above the start marker when both sit on the same
        // spot, as with a single point.
        MarkerOptions endOptions = new MarkerOptions().position(points.get(points.size() - 1)).icon(end).zIndex(2f);
        endMarker = aMap.addMarker(endOptions);
        // 缩放地图，使所有Point都在显示范围内
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), UiUtils.dp2px(40f)));
    }


    @OnClick({R.id.ivCalender, R.id.iv_finsh})
    public void onViewClicked(View view) {
        // The picker is seeded from the current selection, formatted the same way as the date
        // label.
        switch (view.getId()) {
            case R.id.ivCalender:
                String selectedDate = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, date);
                List<Integer> dates = DateUtil.getDateForString(selectedDate);
                showDateDialog(dates);
                break;
            case R.id.iv_finsh:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The map writes its state into outState before the superclass handles the bundle.
        mMapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

    /**
     * Reads year, month and day from dates and subtracts one from month and day before passing
     * them to the builder; the values returned on selection are stored into year, month and date
     * unchanged, and then the track is reloaded.
     */
    private void showDateDialog(List<Integer> dates) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this)
                .setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int[] selectDate) {
                        year = selectDate[0];
                        month = selectDate[1];
                        date = selectDate[2];
                        loadData();
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .setSelectYear(dates.get(0))
                .setSelectMonth(dates.get(1) - 1)
                .setSelectDay(dates.get(2) - 1);

        // The maximum year, month and day all come from today, so the picker's upper limit is the
        // current day.
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));

        dateDialog = builder.create();
        dateDialog.show();
    }

    /**
     * Shared by the map-loaded callback and by date selection; the points observer in initView
     * dismisses the loading dialog shown here.
     */
    public  void loadData(){
        updateTitle();
        loadDialog.show();
        viewModel.getPointsByDate(username, year, month, date);
    }
}
