/*
 * Lets the approver confirm a refusal or an approval of one process step, chosen by the intent
 * extra "type". A refusal submits the typed opinion right away with status "0". An approval first
 * needs a signature image, uploads it, and once the upload succeeds submits the opinion with the
 * returned value and status "1". A "qm_path" notification loads the signature from a fixed file
 * path, and a successful submit notifies the listener "ApproveDetailActivity" and closes the
 * screen.
 */
package com.belvovio.propro.propro.w_office.approve.approve;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.io.File;

public class ApproveResultActivity extends BaseActivity implements View.OnClickListener, ApproveResultView, IDNotifyListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_approve_explain)
    EditText mEtApproveExplain;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    @Bind(R.id.iv_signature)
    ImageView mIvSignature;
    @Bind(R.id.rlay_signature)
    RelativeLayout mRlaySignature;
    @Bind(R.id.tv_line)
    TextView mTvLine;
    /**
     * Decoded signature image; it stays null until a "qm_path" notification arrives, and approving
     * is refused while it is null.
     */
    private Bitmap bm = null;

    private ApproveResultPresenter mApproveResultPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_result);
        ButterKnife.bind(this);

        // Registered under this key so other screens can deliver the "qm_path" notification to
        // getDate.
        AppConstants.setNotifyListener("ApproveResultActivity", this);
        mIvBack.setOnClickListener(this);
        mRlaySignature.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);

        mApproveResultPresenter=new ApproveResultPresenter(this,this);

        // The same extra is read again in onClick; only "refuse" and "agree" change the screen,
        // and any other value leaves the title and button as the layout declares them.
        initView(getIntent().getStringExtra("type"));
    }

    private void initView(String type) {
        if (type.equals("refuse")) {
            mTvTitle.setText("确认拒绝");
            mBtSubmit.setText("确认拒绝");
            // Refusals take no signature, so the signature row and its divider line are hidden.
            mRlaySignature.setVisibility(View.GONE);
            mTvLine.setVisibility(View.GONE);
        } else if (type.equals("agree")) {
            mTvTitle.setText("确认同意");
            mBtSubmit.setText("确认同意");
            mRlaySignature.setVisibility(View.VISIBLE);
            mTvLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // peekDecorView returns null when the window's view hasn't been created, so the keyboard
        // is hidden only when a window exists.
        View view = ApproveResultActivity.this.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            finish();
        } else if (view == mRlaySignature) {
            startActivity(new Intent(ApproveResultActivity.this, ApproveSignatureActivity.class));
        } else if (view == mBtSubmit) {
            // A refusal sends an empty autograph with status "0"; processId and stepId pass
            // through unchanged from the starting intent.
            if (getIntent().getStringExtra("type").equals("refuse")) {
                mApproveResultPresenter.submit(AppConstants.userToken(ApproveResultActivity.this),getIntent().getStringExtra("processId"),getIntent().getStringExtra("stepId"),
                        mEtApproveExplain.getText().toString().trim(),"","0");

            } else if (getIntent().getStringExtra("type").equals("agree")) {
                if (bm == null) {
                    ToastUtil.showToast(this, "签名为必填项");
                } else {
                    // The upload reads the same fixed path that getDate decodes, so the image
                    // shown in the preview is the one sent.
                    File mQmFile = new File("/sdcard/qm.png");
                    mApproveResultPresenter.uploadSignature(AppConstants.userToken(ApproveResultActivity.this),mQmFile);
                }
            }
        }
    }

    @Override
    public void getDate(String type, Object obj) {
        // obj is unused; the file is read again on each notification, so a new signature replaces
        // both bm and the preview.
        if (type.equals("qm_path")) {
            bm = BitmapFactory.decodeFile("/sdcard/qm.png");
            mIvSignature.setImageBitmap(bm);
        }
    }

    @Override
    public void uploadSignatureSuccess(String autograph) {
        mApproveResultPresenter.submit(AppConstants.userToken(ApproveResultActivity.this),getIntent().getStringExtra("processId"),getIntent().getStringExtra("stepId"),
                mEtApproveExplain.getText().toString().trim(),autograph,"1");
    }

    @Override
    public void uploadSignatureFailed(String message) {
        ToastUtil.showToast(ApproveResultActivity.this,message);
    }

    @Override
    public void submitSuccess() {
        // Tells the screen registered as "ApproveDetailActivity" that the step was decided, then
        // closes this screen.
        AppConstants.getNotifyListener("ApproveDetailActivity").getDate("success",null);
        finish();
    }

    @Override
    public void submitFailed(String message) {
        ToastUtil.showToast(ApproveResultActivity.this,message);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(ApproveResultActivity.this,message);
        ExitUtil.exit(ApproveResultActivity.this,ApproveResultActivity.this);
    }
}
