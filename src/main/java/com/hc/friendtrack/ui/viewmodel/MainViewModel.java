/*
 * Backs the main screen by reporting the device location, handling friend requests, paging the
 * friend list, looking up weather and querying the city-free status. Each of these is one server
 * call on the network executor whose response is posted to its own LiveData. queryWeather is the
 * only method with local logic: it translates a city name into a weather code through two parallel
 * string-array resources before calling the server, and it posts nothing when no code is found.
 * The friend methods repeat those in FriendViewModel but feed this instance's fields, so observers
 * must watch this view model's LiveData.
 */
package com.hc.friendtrack.ui.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.hc.friendtrack.APPConfig;
import com.hc.friendtrack.AppExecutors;
import com.hc.friendtrack.R;
import com.hc.friendtrack.base.BaseViewModel;
import com.hc.friendtrack.net.HttpApiService;
import com.hc.friendtrack.net.HttpUtils;
import com.hc.friendtrack.net.data.ApiResponse;
import com.hc.friendtrack.net.data.DataResponse;
import com.hc.friendtrack.net.req.AddFriendReq;
import com.hc.friendtrack.net.req.AddLocationReq;
import com.hc.friendtrack.net.res.AddLocationRes;
import com.hc.friendtrack.net.res.CheckSendFriendRes;
import com.hc.friendtrack.net.res.CityFreeReq;
import com.hc.friendtrack.net.res.CityTimpRes;
import com.hc.friendtrack.net.res.IsCityFreeRes;
import com.hc.friendtrack.net.res.QueryFriendRes;

public class MainViewModel extends BaseViewModel {


    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    public final MutableLiveData<DataResponse<AddLocationRes>> addLocationLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<CheckSendFriendRes>> checkSendFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse>addFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse>dealFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<QueryFriendRes>>queryFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<CityTimpRes>>getweatherLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<IsCityFreeRes>>cityFreeLiveData = new MutableLiveData<>();


    public void addLocation(String lat,String lon,String address) {
        AppExecutors.runNetworkIO(() -> {
            HttpApiService service = HttpUtils.getService(HttpApiService.class);
            // Latitude and longitude travel as the strings given. No parsing or range check
            // happens here.
            DataResponse<AddLocationRes> dataResponse = service.addLocation(new AddLocationReq(lat, lon, address));
            addLocationLiveData.postValue(dataResponse);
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
            ApiResponse apiResponse = service.addFriend(new AddFriendReq(friendUsername));
            addFriendLiveData.postValue(apiResponse);
        });
    }
    public void dealFriendRequest(long friendRequestId,boolean agree) {
        AppExecutors.runNetworkIO(() -> {
            HttpApiService service = HttpUtils.getService(HttpApiService.class);
            ApiResponse apiResponse = service.dealFriendRequest(friendRequestId,agree);
            dealFriendLiveData.postValue(apiResponse);
        });
    }
    public void queryFriend(int pageNum,int pageSize) {
        AppExecutors.runNetworkIO(() -> {
            // The user name is read when the task runs, so a change of user between the call and
            // execution is picked up.
            String username = APPConfig.getUserName();

            HttpApiService service = HttpUtils.getService(HttpApiService.class);
            DataResponse<QueryFriendRes>dataResponse = service.queryFriend(username,pageNum,pageSize);
            queryFriendLiveData.postValue(dataResponse);
        });
    }
    public void queryWeather(Context context,String cityname) {
        AppExecutors.runNetworkIO(() -> {

            // The two arrays are parallel: index i of city_china names the city whose code sits at
            // index i of city_china_weather_code. Both resources must therefore keep the same
            // order and length.
            String[] cityids = context.getResources().getStringArray(R.array.city_china_weather_code);
            String[] citytexts = context.getResources().getStringArray(R.array.city_china);
            String cityid = "";
            // A linear scan in which the first entry contained in cityname wins. For example, if
            // entry 5 trims to "Northtown" and cityname is "Northtown East District", cityids[5]
            // is used and later entries are never checked. An entry that trims to an empty string
            // matches every name.
            for (int i = 0; i < citytexts.length; i++) {
                String text = citytexts[i].trim();
                if (cityname.contains(text)){
                    cityid = cityids[i];
                    break;
                }
            }
            // With no match there is no request and no posted value, so getweatherLiveData keeps
            // its previous value and observers get no signal.
            if (TextUtils.isEmpty(cityid)){
                return;
            }
            HttpApiService service = HttpUtils.getService(HttpApiService.class);
            DataResponse<CityTimpRes> dataResponse = service.getWeatherByCityid(cityid);
            getweatherLiveData.postValue(dataResponse);
        });
    }
    public void isCityFree(String cityname) {
        AppExecutors.runNetworkIO(() -> {
            HttpApiService service = HttpUtils.getService(HttpApiService.class);
            // The raw city name is sent, not the code looked up from the resource arrays in
            // queryWeather.
            CityFreeReq cityFreeReq = new CityFreeReq(cityname);
            DataResponse<IsCityFreeRes> dataResponse = service.isCityFree(cityFreeReq);
            cityFreeLiveData.postValue(dataResponse);
        });
    }




}
