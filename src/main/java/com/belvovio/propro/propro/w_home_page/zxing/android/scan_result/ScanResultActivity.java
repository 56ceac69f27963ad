/*
 * Shows the text decoded by a scan, read from the launching intent, and closes when the back image
 * is tapped.
 */
package com.belvovio.propro.propro.w_home_page.zxing.android.scan_result;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.BaseActivity;

public class ScanResultActivity extends BaseActivity implements View.OnClickListener{
    /**
     * These keys must match the extra names the launching code puts in the intent.
     */
    private static final String DECODED_CONTENT_KEY  = "codedContent";
    private static final String DECODED_BITMAP_KEY   = "codedBitmap";
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_scan_result)
    TextView  mTvScanResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        // Binding must follow setContentView so the ids resolve, and precede any use of mIvBack or
        // mTvScanResult.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        // Get the bundle data.
        Intent intent = getIntent();
        // A missing extra gives null, which the concatenation below renders as the text "null".
        String codeContent = intent.getStringExtra(DECODED_CONTENT_KEY);
        Bitmap bitmap = intent.getParcelableExtra(DECODED_BITMAP_KEY);
        // The prefix reads "the scanned content is:".
        mTvScanResult.setText("扫描到的内容是："+codeContent);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity, so only the bound back image finishes the activity.
        if (v == mIvBack){
            finish();
        }
    }
}
