/*
 * Shows the friend list and gates two actions, opening a friend's location and adding a friend,
 * behind config flags, a payment screen or a reward ad. initData wires the adapter to the shared
 * `list` and requests page 0 of size 30. The queryFriendLiveData observer refills `list` in
 * reverse order. An item click runs a blocking share-status lookup on the network executor, then
 * on the UI thread either shows a stopped-sharing notice or calls onItemClick. Adding a friend
 * runs dialog, checkSendFriendRequest, checkSendFriendLiveData, addFriend, addFriendLiveData and
 * then a result dialog, with addFriendName carrying the name between steps.
 */
package com.hc.friendtrack.ui.activity.family;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.zalrefen.dialog.DefaultAlertDialog;

import com.hc.friendtrack.APPConfig;
import com.hc.friendtrack.AdHelper;
import com.hc.friendtrack.AppExecutors;
import com.hc.friendtrack.R;
import com.hc.friendtrack.base.BaseActivity;
import com.hc.friendtrack.event.DeleteFriendEvent;
import com.hc.friendtrack.net.HttpApiService;
import com.hc.friendtrack.net.HttpUtils;
import com.hc.friendtrack.net.data.DataResponse;
import com.hc.friendtrack.net.req.QueryOtherShareLocationReq;
import com.hc.friendtrack.net.res.QueryFriendRes;
import com.hc.friendtrack.net.res.QueryShareLocationRes;
import com.hc.friendtrack.ui.adapter.FamilyAdapter;
import com.hc.friendtrack.ui.viewmodel.MainViewModel;
import com.hc.friendtrack.utils.JumpUtils;
import com.hc.friendtrack.utils.ToastUtils;
import com.kongzue.dialog.v2.CustomDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = JumpUtils.FAMILY)
public class FamilyActivity extends BaseActivity<MainViewModel> {

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_add_friend)
    TextView tvAddFriend;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;

    /**
     * Built over `list` in initData. Refreshes fill that same instance, so adapter positions index
     * straight into `list`.
     */
    private FamilyAdapter adapter;
    /**
     * Holds the most recently shown dialog. Dismiss buttons close whatever this field points to at
     * click time.
     */
    private CustomDialog customDialog;
    private List<QueryFriendRes.PageInfoBean.ListBean> list;
    /**
     * Set on every submit in the add-friend dialog, even when the name is then rejected. Read
     * later by the check reply observer.
     */
    private String addFriendName;
    /**
     * WeChat SDK handle built with the pay id. It is only asked isWXAppInstalled(), which chooses
     * between the payment screen and a reward ad.
     */
    private IWXAPI iwxapi;

    @Override
    protected int layoutId() {
        return R.layout.activity_family;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this, APPConfig.getWXpayId());


    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        title.setTextColor(ContextCompat.getColor(this,R.color.color303030));
        toolbar.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
       // With isToll the add button is shown with the locate-friend label. Otherwise it is hidden,
       // so the add-friend path can only start in the isToll case.
       if(APPConfig.isToll()){
           tvAddFriend.setText("去定位好友");
           tvAddFriend.setVisibility(View.VISIBLE);
       }else {
           tvAddFriend.setText("添加好友");
           tvAddFriend.setVisibility(View.GONE);
       }
    }

    @Override
    protected void initData() {
        // The list must exist before the adapter is built, because the adapter keeps this
        // reference.
        list = new ArrayList<>();
        adapter = new FamilyAdapter(list, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(layoutManager);
        // Check whether the friend still shares the location before opening it
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // findUser returns its DataResponse synchronously, so it runs off the UI thread. Every
            // view change is then posted back through runOnUiThread.
            AppExecutors.runNetworkIO(()->{
                 try {
                     QueryFriendRes.PageInfoBean.ListBean listBean = list.get(position);
                     QueryOtherShareLocationReq queryOtherShareLocationReq=new QueryOtherShareLocationReq(listBean.getFriendUsername());
                     DataResponse<QueryShareLocationRes> dataAppResponse = HttpUtils.getService(HttpApiService.class).findUser(queryOtherShareLocationReq);
                    // A null response ends the click with no visible result, and so does an
                    // exception caught below.
                    if(dataAppResponse!=null){
                        runOnUiThread(()->{
                            QueryShareLocationRes res = dataAppResponse.getData();
                            // A failed call or null data falls through to onItemClick, so the
                            // share check only blocks when the server confirms a nonzero isShare.
                            if(dataAppResponse.isSuccess()&&res!=null){

                                // isShare 0 proceeds to the location. Any other value shows the
                                // stopped-sharing notice.
                                if(res.getIsShare()==0){
                                    onItemClick(position);
                                }else {
                                    DefaultAlertDialog defaultAlertDialog=new DefaultAlertDialog(FamilyActivity.this)
                                            .setMessage("该用户已停止分享位置")
                                            .setPositiveButton("知道了",null ) .setCancelable(false);
                                    defaultAlertDialog.show();
                                }


                            }else {
                                onItemClick(position);
                            }
                        });
                    }

                } catch (Exception e) {
                }
                    }
            );

            })
        ;
        // Requests page index 0 with up to 30 entries. onDeleteEvent repeats the same request.
        viewModel.queryFriend(0,30);
    }

    /**
     * Decision table for opening a location. Not isToll: reward ad, then location. isToll and VIP:
     * reward ad, then location. isToll, not VIP, no WeChat pay: payment screen. isToll, not VIP,
     * WeChat pay shown and WeChat installed: payment screen. If WeChat is not installed: reward
     * ad, then location. The third ad argument is 5 * 60 * 1000 = 300000 ms.
     */
    private void onItemClick( int position){
        if(APPConfig.isToll()){
            if(!APPConfig.isVip()){
                if(APPConfig.isShowWxPay()) {
                    if ( iwxapi.isWXAppInstalled()) {
                        JumpUtils.goPay();
                    } else {
                        AdHelper.showRewardVideoAd(this, "view_firend_location", 5*60*1000L, () -> {
                            JumpUtils.goFamilyLocation(list.get(position));
                        });
                    }

                }else {
                    JumpUtils.goPay();
                }

            }else {
                AdHelper.showRewardVideoAd(this, "view_firend_location", 5*60*1000L, () -> {
                    JumpUtils.goFamilyLocation(list.get(position));
                });
            }

        }else {
            AdHelper.showRewardVideoAd(this, "view_firend_location", 5*60*1000L, () -> {
                JumpUtils.goFamilyLocation(list.get(position));
            });
        }
    }

    @Override
    protected void initViewModel() {
        // On success with entries, the response list is reversed in place and then copied into
        // `list`. For example, server order A, B, C displays as C, B, A. An empty page swaps the
        // recycler for the empty-state layout but leaves `list` untouched.
        viewModel.queryFriendLiveData.observe(this, queryFriendResApiResponse -> {
            if (queryFriendResApiResponse.isSuccess()) {
                QueryFriendRes queryFriendRes = queryFriendResApiResponse.getData();
                List<QueryFriendRes.PageInfoBean.ListBean> friends = queryFriendRes.getPageInfo().getList();
                if (friends.size() != 0) {
                    llEmptyData.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                    this.list.clear();
                    Collections.reverse(friends);
                    this.list.addAll(friends);
                    // Passes the same `list` the adapter was built with.
                    adapter.setNewData(this.list);
                    title.setText("家人们");
                } else {
                    recyclerview.setVisibility(View.GONE);
                    llEmptyData.setVisibility(View.VISIBLE);
                    title.setText("家人们");
                }
            } else {
                ToastUtils.showToast(queryFriendResApiResponse.getMessage());
            }

        });
        viewModel.checkSendFriendLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                // A check of 0 or 1 shows the matching failure text. A check of 2 sends addFriend
                // for the name kept in addFriendName. Any other value does nothing.
                int check = response.getData().getCheck();
                if (check == 0) {
                    showAddFriendResultDialog(0);
                } else if (check == 1) {
                    showAddFriendResultDialog(1);
                } else if (check == 2) {
                    // addFriendName holds the last submitted name, so it must not change between
                    // the check request and this reply.
                    viewModel.addFriend(addFriendName);
                }
            } else {
                ToastUtils.showToast(response.getMessage());
            }

        });
        // Type 2 selects the success text, which is the only type shown without the failure icon.
        viewModel.addFriendLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                showAddFriendResultDialog(2);
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
    }

    /**
     * Delivered on the main thread. Any non-null event reloads the first page, which is how a
     * deletion in FamilyLocationActivity reaches this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(DeleteFriendEvent deleteFriendEvent) {
        if (deleteFriendEvent != null) {
            viewModel.queryFriend(0, 30);
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_add_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_friend:
                // Same decision table as onItemClick. Here the target is showAddFriendDialog, the
                // ad key is "add_friend" and the third argument is 0.
                if(APPConfig.isToll()){
                    if(!APPConfig.isVip()){
                        if(APPConfig.isShowWxPay()){
                           if(iwxapi.isWXAppInstalled()){
                               JumpUtils.goPay();
                           }else {
                               AdHelper.showRewardVideoAd(this, "add_friend", 0, () -> {
                                   showAddFriendDialog();
                               });
                           }

                        }else {
                            JumpUtils.goPay();
                        }

                    }else {
                        AdHelper.showRewardVideoAd(this, "add_friend", 0, () -> {
                            showAddFriendDialog();
                        });
                    }

                }else {
                    AdHelper.showRewardVideoAd(this, "add_friend", 0, () -> {
                        showAddFriendDialog();
                    });
                }

                break;
            default:
                break;
        }
    }

    /**
     * The title text follows isToll. On submit, an empty name or the user's own name only shows a
     * toast and keeps the dialog open. Any other name starts the check request and closes the
     * dialog.
     */
    private void showAddFriendDialog() {
        customDialog = CustomDialog.show(this, R.layout.dialog_add_friend,
                (dialog, rootView) -> {
                    TextView tv_title = rootView.findViewById(R.id.tv_title);
                    TextView addFriend = rootView.findViewById(R.id.tv_add_friend);
                    if(APPConfig.isToll()){
                        tv_title.setText("定位好友");
                    }else {
                        tv_title.setText("添加好友");
                    }
                    EditText etName = rootView.findViewById(R.id.et_name);
                    addFriend.setOnClickListener(v -> {
                        addFriendName = etName.getText().toString();
                        String username = APPConfig.getUserName();
                        if (!TextUtils.isEmpty(addFriendName)) {
                            if(addFriendName.equals(username)){
                                ToastUtils.showToast("不能添加自己好友");
                            }else {
                                viewModel.checkSendFriendRequest(addFriendName);
                                customDialog.doDismiss();
                            }

                        } else {
                            ToastUtils.showToast("请输入用户名");
                        }
                    });

                });
    }

    /**
     * `type` indexes the add_friend_result string array. 0 and 1 come from the check reply, 2 from
     * a successful add. Index 0 or 1 also gets the failure icon on the left.
     */
    private void showAddFriendResultDialog(int type) {
        customDialog = CustomDialog.show(this, R.layout.dialog_add_friend_reuslt,
                (dialog, rootView) -> {
                    TextView tvAddFriendResult = rootView.findViewById(R.id.tv_add_friend_result);
                    String[] array = getResources().getStringArray(R.array.add_friend_result);
                    if (type != 2) {
                        Drawable drawable = getResources().getDrawable(
                                R.drawable.ic_dialog_failure);
                        // setCompoundDrawables draws using the drawable's own bounds, so they are
                        // set to its minimum size first. Without them the icon would not show.
                        drawable.setBounds(0, 0,
                                drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        tvAddFriendResult.setCompoundDrawables(drawable, null, null, null);
                    }
                    tvAddFriendResult.setText(array[type]);
                    TextView addFriend = rootView.findViewById(R.id.tv_add_friend);
                    addFriend.setOnClickListener(v -> {
                        customDialog.doDismiss();
                    });
                });
    }
}
