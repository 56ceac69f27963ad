/*
 * Lets the user draw a signature on a LinePathView and save it as an image. onCreate inflates the
 * layout, binds the views and sends the clear icon and both buttons to the one onClick handler,
 * which tells them apart by identity. Save writes the drawing to a fixed path on external storage,
 * sets result code 100, notifies the listener registered under "ApproveResultActivity" and closes
 * the screen. An untouched pad or a failed write shows a toast instead and keeps the screen open.
 */
package com.belvovio.propro.propro.w_office.approve.approve;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.view.LinePathView;

import java.io.IOException;

public class ApproveSignatureActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.lpv)
    LinePathView mPathView;
    @Bind(R.id.iv_view_clear)
    ImageView mIvViewClear;
    @Bind(R.id.bt_cancel)
    Button mBtCancel;
    @Bind(R.id.bt_save)
    Button mBtSave;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_signature);
        ButterKnife.bind(this);
        mIvViewClear.setOnClickListener(this);
        mBtCancel.setOnClickListener(this);
        mBtSave.setOnClickListener(this);
        initView();
    }

    private void initView() {
        mPathView.setBackColor(Color.WHITE);//设置背景颜色
        mPathView.setPaintWidth(20);//设置画笔宽度
        mPathView.setPenColor(Color.BLACK);//设置画笔颜色
    }

    @Override
    public void onClick(View v) {
        if (v == mIvViewClear) {
            // After clearing, the same background, pen width and pen colour as initView are set
            // again.
            mPathView.clear();
            mPathView.setBackColor(Color.WHITE);
            mPathView.setPaintWidth(20);
            mPathView.setPenColor(Color.BLACK);
        } else if (v == mBtCancel) {
            finish();
        } else if (v == mBtSave) {
            // Only a pad that has been drawn on is saved; otherwise the "signature empty" toast is
            // shown and nothing is written.
            if (mPathView.getTouched()) {
                try {
                    mPathView.save("/sdcard/qm.png", true, 10);
                    setResult(100);
                    // The listener receives the key "qm_path" with a null value, not the saved
                    // file path itself.
                    AppConstants.getNotifyListener("ApproveResultActivity").getDate("qm_path", null);
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "签名保存失败~", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "签名为空~", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
