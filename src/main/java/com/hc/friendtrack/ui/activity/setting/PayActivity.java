/*
 * Shows a horizontally paged list of products, creates an order for the selected one, and passes
 * its payment data to either the Alipay SDK or the WeChat SDK, chosen once from
 * APPConfig.isShowWxPay(). Each step reports back through the view model's LiveData. queryProduct
 * fills the list, and createOrder returns the order whose id is kept in orderNo. An Alipay result
 * map or a PaySuccessEvent then starts getOrderStatus, which polls the server on a background
 * thread. When the order is paid it logs in again with the stored credentials, saves the fresh
 * login info and token, and closes the screen.
 */
package com.hc.friendtrack.ui.activity.setting;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.hc.friendtrack.APPConfig;
import com.hc.friendtrack.AppExecutors;
import com.hc.friendtrack.R;
import com.hc.friendtrack.base.BaseActivity;
import com.hc.friendtrack.bean.WxPayAppOrderResult;
import com.hc.friendtrack.event.PaySuccessEvent;
import com.hc.friendtrack.net.HttpApiService;
import com.hc.friendtrack.net.HttpUtils;
import com.hc.friendtrack.net.data.ApiResponse;
import com.hc.friendtrack.net.data.DataResponse;
import com.hc.friendtrack.net.req.LoginReq;
import com.hc.friendtrack.net.res.CreateOrderRes;
import com.hc.friendtrack.net.res.LoginRes;
import com.hc.friendtrack.net.res.OrderStatus;
import com.hc.friendtrack.net.res.ProductRes;
import com.hc.friendtrack.ui.adapter.PayAdapter;
import com.hc.friendtrack.ui.customerview.recyclerviewpager.RecyclerViewPager;
import com.hc.friendtrack.ui.viewmodel.PayViewModel;
import com.hc.friendtrack.utils.AppInfoUtils;
import com.hc.friendtrack.utils.JumpUtils;
import com.hc.friendtrack.utils.LogUtils;
import com.hc.friendtrack.utils.PayResult;
import com.hc.friendtrack.utils.SPUtils;
import com.hc.friendtrack.utils.StatusBarUtil;
import com.hc.friendtrack.utils.ToastUtils;
import com.kongzue.dialog.v2.WaitDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened through ARouter at JumpUtils.PAY; the viewModel field used throughout is inherited from
 * BaseActivity.
 */
@Route(path = JumpUtils.PAY)
public class PayActivity extends BaseActivity<PayViewModel> {
    /**
     * The three bound views are filled by PayActivity_ViewBinding from activity_pay and set back
     * to null on unbind.
     */
    @BindView(R.id.recyclerview)
    RecyclerViewPager recyclerview;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.tvDesc)
    TextView tvDesc;


    private PayAdapter adapter;
    /**
     * Payment-type codes passed to createOrder; which one is sent depends only on isWxPay.
     */
    private static final int TYPE_ALIPAY = 0;
    private static final int TYPE_WXPAY = 1;
    /**
     * The same instance is shared with the adapter and read by index selectProduct; it is only
     * ever appended to.
     */
    private List<ProductRes.ListBean> list;
    /**
     * Index of the centred page, updated by the page-change listener; it starts at 0, the first
     * product.
     */
    private int selectProduct;
    /**
     * Id of the most recently created order, set by the createOrder observer and read by both
     * payment-completion paths.
     */
    private String orderNo;
    /**
     * Loop flag for the polling thread: set true before each poll and cleared once the order
     * reaches a final state or the wait runs out.
     */
    AtomicBoolean shouldLoading = new AtomicBoolean(true);
    /**
     * Number of one-second waits in the current poll; above 10 the poll gives up.
     */
    private int orderStatusPolls = 0;
    private boolean isWxPay;

    @Override
    protected int layoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read once here, so order creation and the success handler both follow the same payment
        // route for the life of the screen.
        isWxPay = APPConfig.isShowWxPay();
        list = new ArrayList<ProductRes.ListBean>();
        // Because the adapter holds the same list, the product observer can addAll into it and
        // then call setNewData to refresh the pages.
        adapter = new PayAdapter(list, this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLongClickable(true);
        // Scales each visible card between 0.9 and 1 by its distance from the centre slot, so the
        // centred product is full size and its neighbours shrink.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                //界面一共显示多少个item
                int childCount = recyclerview.getChildCount();
                // Every item is taken to have the first child's width; padding is the empty margin
                // on each side of a centred item.
                int itemWidth = recyclerview.getChildAt(0).getWidth();
                //两侧空出来的宽度是 （RecyclerView的宽度 - 一个item的宽度）/2
                int padding = (recyclerview.getWidth() - itemWidth) / 2;
                for (int j = 0; j < childCount; j++) {
                    View v = recyclerView.getChildAt(j);
                    // Cards at or left of the slot shrink as they move left. With padding 100 and
                    // width 200, left 0 gives rate 0.5 and scale 0.95, and left -100 gives rate 1
                    // and scale 0.9.
                    if (v.getLeft() <= padding) {
                        float rate;
                        if (v.getLeft() >= padding - v.getWidth()) {
                            //缩放率
                            rate = (padding - v.getLeft()) * 1f / v.getWidth();
                        } else {
                            // Further left than one item width, rate is clamped to 1 so the scale
                            // never drops below 0.9.
                            rate = 1;
                        }
                        //缩小范围只能是 1-0.9
                        float scaleRate = 1 - rate * 0.1f;
                        v.setScaleY(scaleRate);
                        v.setScaleX(scaleRate);
                    } else {
                        float rate;
                        // Cards to the right grow as they enter the slot. With a RecyclerView
                        // width of 400, padding 100 and item width 200, left 200 gives
                        // (400-100-200)/200 = 0.5 and scale 0.95.
                        if (v.getLeft() <= recyclerView.getWidth() - padding) {
                            rate = (recyclerView.getWidth() - padding - v.getLeft()) * 1f / v.getWidth();
                        } else {
                            // Past the right edge of the slot, rate stays 0 and the card keeps
                            // scale 0.9.
                            rate = 0;
                        }
                        //缩放
                        float scaleRate = 0.9f + rate * 0.1f;
                        v.setScaleY(scaleRate);
                        v.setScaleX(scaleRate);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }
        });

        recyclerview.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                // Keeps the index used by the confirm button and wxPay in step with the
                // highlighted card.
                selectProduct = newPosition;
                adapter.setSelect(newPosition);
            }
        });

        //布局变化时把两侧的item缩小
        recyclerview.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Shrinks neighbours right after layout, without waiting for a scroll. With fewer
                // than three children, the neighbour is child 1 on the first page and child 0
                // otherwise. With three or more, children 0 and 2 flank the centre card.
                if (recyclerview.getChildCount() < 3) {
                    if (recyclerview.getChildAt(1) != null) {
                        if (recyclerview.getCurrentPosition() == 0) {
                            View v1 = recyclerview.getChildAt(1);
                            v1.setScaleY(0.9f);
                            v1.setScaleX(0.9f);
                        } else {
                            View v1 = recyclerview.getChildAt(0);
                            v1.setScaleY(0.9f);
                            v1.setScaleX(0.9f);
                        }
                    }
                } else {
                    if (recyclerview.getChildAt(0) != null) {
                        View v1 = recyclerview.getChildAt(0);
                        v1.setScaleY(0.9f);
                        v1.setScaleX(0.9f);
                    }
                    if (recyclerview.getChildAt(2) != null) {
                        View v1 = recyclerview.getChildAt(2);
                        v1.setScaleY(0.9f);
                        v1.setScaleX(0.9f);
                    }
                }
            }
        });

        Calendar ca = Calendar.getInstance();
        int hh = ca.get(Calendar.HOUR_OF_DAY);    //24小时
        int mm = ca.get(Calendar.MINUTE);
        float f = Float.parseFloat(hh + "." + mm);
        String channel = AppInfoUtils.metadata("UMENG_CHANNEL");

        if (!APPConfig.isToll() && "vivo".equals(channel)) {
            int compare = f < 22 ? -1 : f == 22 ? 0 : 1;
        }


    }

    @Override
    protected void initData() {
        // Starts the product request; the queryProductLiveData observer handles the result.
        viewModel.queryProduct();
    }

    @Override
    protected void initViewModel() {
        viewModel.queryProductLiveData.observe(this, liveResource -> {
            if (liveResource.isSuccess()) {
                List<ProductRes.ListBean> resList = liveResource.getData().getList();
                // Appends to the shared list, then hands that same instance back to the adapter.
                list.addAll(resList);
                adapter.setNewData(list);
            } else {
                ToastUtils.showToast(liveResource.getMessage());
            }
        });
        viewModel.createOrderLiveData.observe(this, liveResource -> {
            if (liveResource.isSuccess()) {
                CreateOrderRes.OrderVoBean orderVo = liveResource.getData().getOrderVo();
                // The order id is stored before payment starts, so the later status check can find
                // it.
                orderNo = orderVo.getId();
                if (isWxPay) {
                    wxPay(orderVo);
                } else {
                    aliPay(orderVo);
                }
            } else {
                ToastUtils.showToast(liveResource.getMessage());
            }
        });

        // Only aliPay posts to this LiveData. Each listed status code shows its own failure toast;
        // any other status, success included, starts the order-status poll.
        viewModel.payResultLiveData.observe(this, result -> {

            PayResult payResult = new PayResult(result);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            if (TextUtils.equals(resultStatus, "4000")) {
                //失败
                ToastUtils.showToast("订单支付失败");
            } else if (TextUtils.equals(resultStatus, "5000")) {
                //请求重复
                ToastUtils.showToast("重复请求");
            } else if (TextUtils.equals(resultStatus, "6001")) {
                //取消
                ToastUtils.showToast("用户取消");
            } else if (TextUtils.equals(resultStatus, "6002")) {
                //网络连接错误
                ToastUtils.showToast("网络错误");
            } else if (TextUtils.equals(resultStatus, "其它")) {
                //其它支付错误
                ToastUtils.showToast("其它支付错误");
            } else {
                getOrderStatus(orderNo);
            }
        });

        // Success is posted only after payment and re-login both succeed, and it closes the
        // screen. A refund, a closed order or a failed login arrives here as a failure message.
        viewModel.orderStateLiveData.observe(this, resource -> {
            if (resource.isSuccess()) {
                finish();
            } else {
                ToastUtils.showToast(resource.getMessage());
            }
        });

        // The polling thread posts true and false to this LiveData to show and hide the waiting
        // dialog on the main thread.
        viewModel.dialogLiveData.observe(this, resource -> {
            if (resource) {
                WaitDialog.show(PayActivity.this, "获取支付结果...");
            } else {
                WaitDialog.dismiss();
            }
        });

    }

    /**
     * WeChat payments come back as this event rather than as a return value; it is handled on the
     * main thread and starts the same poll as the Alipay path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PaySuccessEvent event) {
        getOrderStatus(orderNo);
    }

    /**
     * payV2 runs on the network executor, and the map it returns is posted to payResultLiveData so
     * the observer handles it on the main thread.
     */
    private void aliPay(CreateOrderRes.OrderVoBean orderVoBean) {
        AppExecutors.runNetworkIO(() -> {
            String orderInfo = orderVoBean.getPaymentData();
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            viewModel.payResultLiveData.postValue(result);
        });

    }

    /**
     * Parses the server's paymentData JSON into the fields of a PayReq and hands it to the WeChat
     * API created with APPConfig's app id. The boolean from sendReq only says whether the request
     * was launched, so it is just logged.
     */
    private void wxPay(CreateOrderRes.OrderVoBean orderVoBean) {
        AppExecutors.runNetworkIO(() -> {
            // Reads the selected product on the worker thread, using the index current at that
            // moment.
            ProductRes.ListBean listBean = list.get(selectProduct);
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, APPConfig.getWXpayId());
            Gson gson = new Gson();
            WxPayAppOrderResult appOrderResult = gson.fromJson(orderVoBean.getPaymentData(), WxPayAppOrderResult.class);

            PayReq request = new PayReq();
            //微信appId
            request.appId = appOrderResult.getAppid();
            //微信支付分配的商户号
            request.partnerId = appOrderResult.getPartnerid();
            //微信返回的支付交易会话ID
            request.prepayId = appOrderResult.getPrepayid();
            //扩展字段
            request.packageValue = appOrderResult.getPackageValue();
            //随机字符串
            request.nonceStr = appOrderResult.getNoncestr();
            //时间戳
            request.timeStamp = appOrderResult.getTimestamp();
            //签名
            request.sign = appOrderResult.getSign();
            // Concatenates name, price and description with no separator; for example "VIP", 30
            // and "year" give "VIP30year".
            request.extData = listBean.getProductName() + listBean.getPrice() + listBean.getProductDesc();
            boolean flag = msgApi.sendReq(request);
            if (flag) {
                LogUtils.d("支付调起");
            } else {
                LogUtils.d("支付没调起");
            }
        });


    }

    /**
     * Polls queryOrderStatus while shouldLoading is true. Status 1 sleeps one second and counts
     * the wait; after the eleventh wait it stops and hides the dialog. Statuses 2, 3 and 4 end the
     * loop and post a result to orderStateLiveData. Any other status, or a failed response,
     * queries again at once.
     */
    private void getOrderStatus(String orderNo) {
        // Both reset on the calling thread before polling starts; only the worker thread increments the count.
        orderStatusPolls = 0;
        shouldLoading.set(true);
        // The service is obtained on the calling thread and then used inside the worker.
        HttpApiService service = HttpUtils.getService(HttpApiService.class);
        AppExecutors.runNetworkIO(() -> {
            viewModel.dialogLiveData.postValue(true);
            while (shouldLoading.get()) {
                // orderNo must be a decimal number string, or Long.valueOf throws
                // NumberFormatException.
                DataResponse<OrderStatus> response = service.queryOrderStatus(Long.valueOf(orderNo));
                if (response.isSuccess()) {
                    OrderStatus data = response.getData();
                    int stateCode = data.getOrder().getStatus();
                    //2 支付成功 3 已退款 4 交易关闭，其余状态继续查询
                    switch (stateCode) {
                        case 1:
                            try {
                                Thread.sleep(1000);
                                // The count only rises when the sleep completes; an interrupted
                                // sleep is logged and does not count.
                                orderStatusPolls++;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (orderStatusPolls > 10) {
                                //10s支付超时
                                viewModel.dialogLiveData.postValue(false);
                                shouldLoading.set(false);
                            }
                            break;
                        case 2:
                            // The flag is cleared first, so this pass is the last one however long
                            // the login below takes.
                            shouldLoading.set(false);
                            //重新获取token等
                            String phoneNumber = APPConfig.getUserName();
                            String pwd = APPConfig.getUserPassword();
                            DataResponse<LoginRes> loginRes = service.login(new LoginReq(phoneNumber, pwd));
                            if (loginRes.isSuccess()) {
                                LoginRes res = loginRes.getData();
                                String logininfo = new Gson().toJson(res);
                                SPUtils.setParam("logininfo", logininfo);
                                SPUtils.setParam("token", res.getUserVo().getToken());
                                viewModel.orderStateLiveData.postValue(ApiResponse.success());
                            } else {
                                // Payment went through but the login failed, so the login error
                                // message is passed on as the failure.
                                viewModel.orderStateLiveData.postValue(ApiResponse.fail(loginRes.getMessage()));
                            }
                            // The dialog is hidden only after the result has been posted.
                            viewModel.dialogLiveData.postValue(false);
                            break;
                        case 3:
                            shouldLoading.set(false);
                            viewModel.dialogLiveData.postValue(false);
                            viewModel.orderStateLiveData.postValue(ApiResponse.fail("交易已退款"));
                            break;
                        case 4:
                            shouldLoading.set(false);
                            viewModel.dialogLiveData.postValue(false);
                            viewModel.orderStateLiveData.postValue(ApiResponse.fail("交易已关闭"));
                            break;
                    }
                }

            }
        });
    }


    /**
     * Back closes the screen. Confirm creates an order for the selected product, sending the
     * installed-wallet note and the type code that matches isWxPay.
     */
    @OnClick({R.id.iv_back, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        ProductRes.ListBean listBean;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comfirm:
                // Needs the product list loaded: on an empty list, or an index past its end, get
                // throws IndexOutOfBoundsException.
                listBean = list.get(selectProduct);
                if (isWxPay) {//微信支付
                    viewModel.createOrder(listBean, "", getPaydesc(), TYPE_WXPAY);
                } else {//支付宝支付
                    viewModel.createOrder(listBean, "", getPaydesc(), TYPE_ALIPAY);
                }
                break;
        }
    }


    /**
     * Checks for the Alipay client package; getPaydesc runs the same check inline.
     */
    public boolean hasAliPay() {
        String alipay = "com.eg.android.AlipayGphone"; //支付宝
        return checkApkExist(alipay);
    }

    // 判断是否存在微信客户端
    public boolean hasWeixin() {
        String weixin = "com.tencent.mm"; //微信
        return checkApkExist(weixin);
    }

    /**
     * Builds a note saying whether each wallet app is installed; with both present it gives
     * "有支付宝,有微信。", and with neither "无支付宝.无微信。".
     */
    private String getPaydesc() {
        StringBuffer paydesc = new StringBuffer();
        if (checkApkExist("com.eg.android.AlipayGphone")) {
            paydesc.append("有支付宝,");
        } else {
            paydesc.append("无支付宝.");
        }
        if (checkApkExist("com.tencent.mm")) {
            paydesc.append("有微信。");
        } else {
            paydesc.append("无微信。");
        }

        return paydesc.toString();
    }

    /**
     * 检查手机上是否安装了指定的软件
     */
    public boolean checkApkExist(String packageName) {
        // A null or empty name counts as not installed, without asking PackageManager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // The flag widens the lookup to packages uninstalled with their data kept; only
            // NameNotFoundException is read as absent.
            getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
