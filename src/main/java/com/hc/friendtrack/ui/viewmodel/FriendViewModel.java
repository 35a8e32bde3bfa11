/*
 * Runs the friend-related server calls off the main thread and hands each raw response to the UI
 * through its own LiveData. Every public method follows the same path: a task on the AppExecutors
 * network executor gets the HttpApiService, makes one blocking call and posts the result with
 * postValue, which delivers it on the main thread. The methods share no state beyond the LiveData
 * fields, so they can be called in any order. A screen learns of a result only by observing the
 * matching field.
 */
package com.hc.friendtrack.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.hc.friendtrack.APPConfig;
import com.hc.friendtrack.AppExecutors;
import com.hc.friendtrack.base.BaseViewModel;
import com.hc.friendtrack.net.HttpApiService;
import com.hc.friendtrack.net.HttpUtils;
import com.hc.friendtrack.net.data.ApiResponse;
import com.hc.friendtrack.net.data.DataResponse;
import com.hc.friendtrack.net.req.AddFriendReq;
import com.hc.friendtrack.net.res.CheckSendFriendRes;
import com.hc.friendtrack.net.res.FriendLastLocationRes;
import com.hc.friendtrack.net.res.QueryFriendRequestRes;

public class FriendViewModel extends BaseViewModel {


    public FriendViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each field carries the server response unchanged, so observers decide success or failure
     * from it. If two calls finish before the main thread runs, postValue delivers only the later
     * value.
     */
    public final MutableLiveData<ApiResponse>dealFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse>deleteFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<QueryFriendRequestRes>>queryFriendRequestLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<FriendLastLocationRes>>findFriendLocationLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<CheckSendFriendRes>>checkSendFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse>addFriendLiveData = new MutableLiveData<>();


    public void dealFriendRequest(long friendRequestId,boolean agree) {
        AppExecutors.runNetworkIO(() -> {
            HttpApiService service = HttpUtils.getService(HttpApiService.class);
            // If this call throws, the lambda ends before postValue, so observers of
            // dealFriendLiveData receive nothing for that attempt.
            ApiResponse apiResponse = service.dealFriendRequest(friendRequestId,agree);
            dealFriendLiveData.postValue(apiResponse);
        });
    }

    public void deleteFriend(long friendId,long friendRequestId) {
        AppExecutors.runNetworkIO(() -> {
            HttpApiService service = HttpUtils.getService(HttpApiService.class);
            // Both ids are forwarded together as given. Nothing is checked here, so a zero or
            // negative id reaches the service unchanged.
            ApiResponse apiResponse = service.deleteFriend(friendId,friendRequestId);
            deleteFriendLiveData.postValue(apiResponse);
        });
    }
    public void queryFriendRequest(int pageNum,int pageSize) {
        AppExecutors.runNetworkIO(() -> {
            // The user name is read inside the task when it runs, so it reflects what APPConfig
            // holds at that moment rather than when queryFriendRequest was called.
            String username = APPConfig.getUserName();

            HttpApiService service = HttpUtils.getService(HttpApiService.class);
            // pageNum and pageSize are forwarded unchanged, with no range check on this side.
            DataResponse<QueryFriendRequestRes> apiResponse = service.queryFriendRequest(username,pageNum,pageSize);
            queryFriendRequestLiveData.postValue(apiResponse);
        });
    }
    public void findRecentLocationRecord(String username) {
        AppExecutors.runNetworkIO(() -> {
            HttpApiService service = HttpUtils.getService(HttpApiService.class);
            DataResponse<FriendLastLocationRes> dataResponse = service.findRecentLocationRecord(username);
            findFriendLocationLiveData.postValue(dataResponse);
        });
    }
    public void checkSendFriendRequest(String friendUsername) {
        AppExecutors.runNetworkIO(() -> {
            HttpApiService service = HttpUtils.getService(HttpApiService.class);
            DataResponse<CheckSendFriendRes> dataResponse = service.checkSendFriendRequest(friendUsername);
            checkSendFriendLiveData.postValue(dataResponse);
        });
    }

    public void addFriend(String friendUsername) {
        AppExecutors.runNetworkIO(() -> {
            HttpApiService service = HttpUtils.getService(HttpApiService.class);
            // The name is wrapped in an AddFriendReq body, whereas checkSendFriendRequest passes
            // the bare name to the service.
            ApiResponse apiResponse = service.addFriend(new AddFriendReq(friendUsername));
            addFriendLiveData.postValue(apiResponse);
        });
    }
}
