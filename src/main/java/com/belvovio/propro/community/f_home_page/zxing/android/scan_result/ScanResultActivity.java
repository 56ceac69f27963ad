/*
 * Shows the decoded scan text passed in the starting intent and closes when the back button is
 * pressed.
 */
package com.belvovio.propro.community.f_home_page.zxing.android.scan_result;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.util.flyn.Eyes;

public class ScanResultActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_scan_result)
    TextView mTvScanResult;

    /**
     * These extra keys must match the ones the launching code uses, or getStringExtra returns null
     * and "null" is shown.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        Eyes.translucentStatusBar(this, false);

        // Binding must follow setContentView so the views exist, and must precede
        // setOnClickListener so mIvBack is not null.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);

        String codedContent = getIntent().getStringExtra(DECODED_CONTENT_KEY);
        Bitmap codedBitmap = getIntent().getParcelableExtra(DECODED_BITMAP_KEY);
        mTvScanResult.setText("你扫描到的内容是：" + codedContent);
    }

    @Override
    public void onClick(View view) {
        // Views are compared by reference, so clicks from any other view are ignored.
        if (view == mIvBack) {
            finish();
        }
    }
}
