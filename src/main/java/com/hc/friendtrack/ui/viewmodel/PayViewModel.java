/*
 * Loads the purchasable products and creates payment orders, each on the network executor, with
 * the server response posted to a LiveData for the screen to observe. createOrder takes a
 * ProductRes.ListBean, the item type of a product query result, and turns its id, name and price
 * into the order request.
 */
package com.hc.friendtrack.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.hc.friendtrack.AppExecutors;
import com.hc.friendtrack.base.BaseViewModel;
import com.hc.friendtrack.net.HttpApiService;
import com.hc.friendtrack.net.HttpUtils;
import com.hc.friendtrack.net.data.ApiResponse;
import com.hc.friendtrack.net.data.DataResponse;
import com.hc.friendtrack.net.req.CreateOrderReq;
import com.hc.friendtrack.net.res.CreateOrderRes;
import com.hc.friendtrack.net.res.ProductRes;

import java.util.Map;

public class PayViewModel extends BaseViewModel {


    public PayViewModel(@NonNull Application application) {
        super(application);
    }

    public final MutableLiveData<DataResponse<ProductRes>>queryProductLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<CreateOrderRes>>createOrderLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse>orderStateLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean>dialogLiveData = new MutableLiveData<>();
    public final MutableLiveData<Map<String, String>>payResultLiveData = new MutableLiveData<>();


    public void queryProduct() {
        AppExecutors.runNetworkIO(() -> {
            HttpApiService service = HttpUtils.getService(HttpApiService.class);
            DataResponse<ProductRes> dataResponse = service.queryProduct();
            queryProductLiveData.postValue(dataResponse);
        });
    }
    public void createOrder(ProductRes.ListBean item,String phone,String payDesc,int payType) {
        AppExecutors.runNetworkIO(() -> {
            // item is read inside the background task. It must be non-null and should stay
            // unchanged until the task runs, because a null item throws here and then nothing is
            // posted.
            String productId = item.getId();
            String productName = item.getProductName();
            double amount = item.getPrice();

            // The amount comes from the item's price as a double, not from any value the caller
            // passes. payType, phone and payDesc are forwarded unchanged.
            CreateOrderReq createOrderReq = new CreateOrderReq(payType,productId,productName,amount,phone,payDesc);
            HttpApiService service = HttpUtils.getService(HttpApiService.class);
            DataResponse<CreateOrderRes> dataResponse =  service.createOrder(createOrderReq);
            createOrderLiveData.postValue(dataResponse);
        });
    }





}
