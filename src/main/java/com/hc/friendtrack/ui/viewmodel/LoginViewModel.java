/*
 * Drives sign-in, registration, verification-code requests and config loading against the server,
 * each on the network executor, with its result posted to a dedicated LiveData. Only login touches
 * local state. On a successful response it writes the credentials, the serialized login data and
 * the token into SPUtils before posting, so an observer reacting to loginLiveData can already read
 * them. Both registration paths share registeredLiveData, so an observer cannot tell from the
 * field alone which one produced a value.
 */
package com.hc.friendtrack.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.hc.friendtrack.AppExecutors;
import com.hc.friendtrack.base.BaseViewModel;
import com.hc.friendtrack.net.BaseReq;
import com.hc.friendtrack.net.HttpApiService;
import com.hc.friendtrack.net.HttpUtils;
import com.hc.friendtrack.net.data.DataResponse;
import com.hc.friendtrack.net.req.LoginReq;
import com.hc.friendtrack.net.req.RegisterReq;
import com.hc.friendtrack.net.req.VerificationReq;
import com.hc.friendtrack.net.res.ConfigRes;
import com.hc.friendtrack.net.res.LoginRes;
import com.hc.friendtrack.net.res.RegisterRes;
import com.hc.friendtrack.net.res.VerificationRes;
import com.hc.friendtrack.utils.SPUtils;

public class LoginViewModel extends BaseViewModel {


    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    public final MutableLiveData<DataResponse<LoginRes>>loginLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<RegisterRes>>registeredLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<VerificationRes>>verificationLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<ConfigRes>>configLiveData = new MutableLiveData<>();
    public void login(String username,String password) {
        AppExecutors.runNetworkIO(() -> {
            HttpApiService apiService = HttpUtils.getService(HttpApiService.class);
            DataResponse<LoginRes> response = apiService.login(new LoginReq(username, password));
            // Failed responses skip every SPUtils write and leave any earlier saved values in
            // place. They are still posted below, so observers see failures too.
            if (response.isSuccess()){
                LoginRes data = response.getData();
                // The whole LoginRes is stored as one JSON string under its own key. The token is
                // also pulled out and stored separately below.
                String loginInfo = new Gson().toJson(data);
                // The stored name is the one passed in by the caller, not a value taken from the
                // response.
                SPUtils.setParam("username",username);
                SPUtils.setParam("userpassword",password);
                SPUtils.setParam("logininfo",loginInfo);
                // This requires a successful response to carry non-null data with a non-null user
                // object. Otherwise this line throws and loginLiveData gets no value.
                SPUtils.setParam("token",data.getUserVo().getToken());
            }
            loginLiveData.postValue(response);
        });
    }
    public void registered(String username,String password) {
        AppExecutors.runNetworkIO(() -> {
            RegisterReq registerReq = new RegisterReq();
            registerReq.setUsername(username);
            registerReq.setPassword(password);
            HttpApiService apiService = HttpUtils.getService(HttpApiService.class);
            DataResponse<RegisterRes> response = apiService.register(registerReq);
            registeredLiveData.postValue(response);
        });
    }
    /**
     * Builds the same request as registered, plus the verification flag and the code the user
     * entered. The result lands in the same registeredLiveData.
     */
    public void registeredByVerification(String username,String password,String verifyCode) {
        AppExecutors.runNetworkIO(() -> {
            RegisterReq registerReq = new RegisterReq();
            registerReq.setUsername(username);
            registerReq.setPassword(password);
            registerReq.setIsVerification("1");
            registerReq.setVerifyCode(verifyCode);

            HttpApiService apiService = HttpUtils.getService(HttpApiService.class);
            DataResponse<RegisterRes> response = apiService.register(registerReq);
            registeredLiveData.postValue(response);
        });
    }

    public void getVerification(String username) {
        AppExecutors.runNetworkIO(() -> {
            VerificationReq req = new VerificationReq(username);
            HttpApiService apiService = HttpUtils.getService(HttpApiService.class);
            DataResponse<VerificationRes> response = apiService.getVerification(req);
            verificationLiveData.postValue(response);
        });
    }

    public void findConfig() {
        AppExecutors.runNetworkIO(() -> {
            // A freshly constructed BaseReq, with no fields set here, is sent as the request body.
            BaseReq req = new BaseReq();
            HttpApiService apiService = HttpUtils.getService(HttpApiService.class);
            DataResponse<ConfigRes> response = apiService.findConfig(req);
            configLiveData.postValue(response);
        });
    }
}
