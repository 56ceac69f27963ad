/*
 * Finishes a work order. The user enters a remark, optionally picks up to three photos, and taps
 * submit. With no photos, the order is submitted at once with an empty image list. With photos,
 * FinishPresenter first uploads the files, and uploadSuccess then submits the order with the
 * returned strings as a JSON array. Every result callback shown here dismisses the loading dialog.
 * An expired token also hands off to ExitUtil.exit.
 */
package com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import org.json.JSONArray;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Finishes a work order from RepairScheduleDetailActivity (extra "id"): a remark and up to three
 * site photos, uploaded before the order is closed.
 */
public class FinishActivity extends BaseActivity implements View.OnClickListener, FinishView {

    /**
     * Request code for the image picker; it is checked again in onActivityResult.
     */
    private static final int RESULT_LOAD_IMAGE = 1;
    private ImageView mIvBack;
    private EditText mEtScheduleMsg;
    private TextView mTvAddImg;
    private Button mBtSubmit;
    private RequestLoadingDialog dialog;
    private FinishPresenter mFinishPresenter;
    /**
     * This list starts empty, so submitting without picking sends "[]". Each picker result
     * replaces it and does not add to it.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_operation_finish);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mEtScheduleMsg = (EditText) findViewById(R.id.et_schedule_msg);
        mTvAddImg = (TextView) findViewById(R.id.tv_add_img);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mIvBack.setOnClickListener(this);
        mTvAddImg.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        dialog = new RequestLoadingDialog(this);
        mFinishPresenter = new FinishPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mTvAddImg) {
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", true);
            // The picker offers the camera and allows at most three images.
            intent.putExtra("max_select_count", 3);
            intent.putExtra("select_count_mode", 1);
            startActivityForResult(intent, RESULT_LOAD_IMAGE);
        } else if (v == mBtSubmit) {
            // The remark is trimmed first, so a remark of only spaces counts as empty and nothing
            // is sent.
            if (mEtScheduleMsg.getText().toString().trim().equals("")) {
                ToastUtil.showToast(this, "请输入备注内容");
            } else if (mSelectPath.isEmpty()) {
                // An empty JSON array keeps the images field in the same format as the uploaded
                // case.
                mFinishPresenter.submit(AppConstants.userToken(this), getIntent().getStringExtra("id"), mEtScheduleMsg.getText().toString().trim(), "[]");
            } else {
                List<File> files = new ArrayList<>();
                for (String path : mSelectPath) {
                    files.add(new File(path));
                }
                // Uploading comes first. The order is submitted only from uploadSuccess, once the
                // files are stored.
                mFinishPresenter.upload(AppConstants.userToken(this), files);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns RESULT_CANCELED or no data, and the earlier selection is kept.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && data != null) {
            mSelectPath = data.getStringArrayListExtra("select_result");
            // For example, picking two images sets the label to "已选2张".
            mTvAddImg.setText("已选" + mSelectPath.size() + "张");
        }
    }

    @Override
    public void start() {
        dialog.show();
    }

    @Override
    public void uploadSuccess(List<String> urlImages) {
        // The remark is read again here, so text edited during the upload is what gets sent. For
        // example, ["a","b"] becomes the text ["a","b"] in JSON form.
        mFinishPresenter.submit(AppConstants.userToken(this), getIntent().getStringExtra("id"), mEtScheduleMsg.getText().toString().trim(), new JSONArray(urlImages).toString());
    }

    @Override
    public void uploadFailed(String message) {
        // The dialog is dismissed on every failure, so the user can change the input and submit
        // again.
        dialog.dismiss();
        ToastUtil.showToast(this, message);
    }

    @Override
    public void success() {
        dialog.dismiss();
        ToastUtil.showToast(this, "操作成功");
        // The activity closes only after a confirmed success. Failures keep it open with the input
        // intact.
        finish();
    }

    @Override
    public void failed(String message) {
        dialog.dismiss();
        ToastUtil.showToast(this, message);
    }

    @Override
    public void failureToken(String message) {
        dialog.dismiss();
        ToastUtil.showToast(this, message);
        // The user is told why before ExitUtil.exit runs with this activity.
        ExitUtil.exit(this, this);
    }
}
