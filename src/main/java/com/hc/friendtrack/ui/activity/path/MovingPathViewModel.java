/*
 * Loads one day of a user's positions and publishes them as map points. getPointsByDate formats
 * the day, fetches the records on the network executor through the synchronous call adapter, turns
 * each record's text coordinates into doubles, and posts the list to points. When the request
 * completes, observers get a list, empty when the server refuses or sends no data.
 */
package com.hc.friendtrack.ui.activity.path;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.hc.friendtrack.AppExecutors;
import com.hc.friendtrack.base.BaseViewModel;
import com.hc.friendtrack.net.HttpApiService;
import com.hc.friendtrack.net.HttpUtils;
import com.hc.friendtrack.net.data.DataResponse;
import com.hc.friendtrack.net.res.FriendLastLocationRes;
import com.hc.friendtrack.net.res.LocationRecord;
import com.hc.friendtrack.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import top.valvanix.friendtrack.data.entity.LatlngPoint;

/** One day's track of a user, from the old server's location records. */
public class MovingPathViewModel extends BaseViewModel {
    /**
     * Set with postValue from a background thread, so observers receive it on the main thread.
     */
    public final MutableLiveData<List<LatlngPoint>> points = new MutableLiveData<>();

    public MovingPathViewModel(@NonNull Application application) {
        super(application);
    }

    /** The user's points of that day (month 1-12), newest first; none when the server refuses. */
    public void getPointsByDate(String username, int year, int month, int day) {
        // Locale.ENGLISH keeps ASCII digits, and zero padding turns month 3 and day 7 into 03 and
        // 07.
        String date = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, day);
        AppExecutors.runNetworkIO(() -> {
            HttpApiService service = HttpUtils.getService(HttpApiService.class);
            // This call blocks; it runs on the network executor because the adapter executes the
            // request on the calling thread.
            DataResponse<LocationRecord> response = service.queryFriendLocationRecord(username, date + " 00:00:00", date + " 23:59:59");
            List<LatlngPoint> list = new ArrayList<>();
            if (response.isSuccess() && response.getData() != null && response.getData().getList() != null) {
                for (FriendLastLocationRes.LocationRecordBean record : response.getData().getList()) {
                    LatlngPoint point = new LatlngPoint();
                    // Coordinates arrive as text, e.g. "39.9" becomes 39.9.
                    point.setLat(Double.parseDouble(record.getLat()));
                    point.setLng(Double.parseDouble(record.getLon()));
                    list.add(point);
                }
            } else if (!response.isSuccess()) {
                // The toast is posted to the main looper because this code runs on a network
                // thread.
                new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showToast(response.getMessage()));
            }
            points.postValue(list);
        });
    }
}
