/*
 * Runs the feedback screen: a text box, a horizontal strip of picked pictures and a submit button,
 * all backed by FeedbackViewModel. Three LiveData events from the view model drive the UI: one
 * refreshes the strip, one opens the system image picker and one shows or hides a loading dialog.
 * The picker's result comes back through onActivityResult, and the view model copies the image in
 * the background. Submit hands the typed text to the view model and shows a toast for the boolean
 * result, closing the screen on success.
 */
package com.hc.friendtrack.ui.activity.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wandersnail.commons.util.ToastUtils;
import cn.wandersnail.commons.util.UiUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hc.friendtrack.base.BaseActivity;
import galbedex.lib.ui.LoadingDialog;

import top.valvanix.friendtrack.R;

/**
 * Registered with ARouter under this path, so navigation can open the screen by path.
 */
@Route(path = "/act/feedback")
public class FeedbackActivity extends BaseActivity<FeedbackViewModel> {

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Links the picker started in setupViews to its result in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 0x0A;

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.submitting));
        // A horizontal layout keeps the picked pictures and the trailing add tile in one row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new FeedbackPictureRecyclerAdapter(viewModel));
        // Replaces the view model's default 720x1280 bound with the real screen size, which
        // compressImage uses when it decodes pictures.
        viewModel.imageSize = UiUtils.getRealScreenResolution(this);
        viewModel.notifyAdapterEvent.observe(this, o -> recyclerView.getAdapter().notifyDataSetChanged());
        // The view model fires this only while it holds fewer than five pictures; the event value
        // is ignored.
        viewModel.pickImageEvent.observe(this, o -> {
            Intent target = new Intent(Intent.ACTION_PICK);
            target.setType("image/*");
            startActivityForResult(target, REQUEST_CODE_PICK_IMAGE);
        });
        viewModel.loadingState.observe(this, show -> {
            if (show) {
                loadingDialog.show();
            } else {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.feedback_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and empty results are ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK_IMAGE && data != null) {
            viewModel.savePickedImage(data);
        }
    }

    @Override
    protected void onDestroy() {
        if (viewModel != null) {
            // Deletes the picture copies and compressed files in the cache directory.
            viewModel.clearTempFiles();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvSubmit:
                // Text shorter than 10 characters is rejected by the view model with a toast, and
                // no callback follows.
                viewModel.submitFeedback(etContent.getText().toString(), result -> {
                    if (result) {
                        ToastUtils.showShort(R.string.submitted_successfully);
                        finish();
                    } else {
                        ToastUtils.showShort(R.string.submitted_failed);
                    }
                });
                break;
        }
    }
}
