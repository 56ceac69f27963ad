/*
 * Shows a bundled text document chosen by the launching intent. onCreate inflates the layout,
 * binds the views, sets up the status bar and back button, then calls initData. initData reads the
 * type extra, sets a matching title, and fills the text view from a raw resource: privacy or
 * regagreement. getString turns the resource stream into text line by line.
 */
package com.belvovio.propro.community.f_my.about_us;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.util.flyn.Eyes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class ShowTextActivity extends Activity implements View.OnClickListener {


    @Bind(R.id.tv_agreement)
    TextView mTvAgreement;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.actvity_show_text);
        ButterKnife.bind(this);

        // The status bar is set up after binding and before the content is filled.
        Eyes.translucentStatusBar(this, false);


        mIvBack.setOnClickListener(this);

        initData();

    }

    private void initData() {

        Intent data = getIntent();


        // The launching intent must carry a type extra. Without it, getStringExtra returns null
        // and equals throws. Any other value leaves the title and text as the layout defines them.
        if (data.getStringExtra("type").equals("privacy")) {

            mTvTitle.setText("示例应用个人信息保护政策");


            // openRawResource reads the file packaged under res/raw, so the text needs no network
            // access.
            InputStream inputStream = getResources().openRawResource(R.raw.privacy);
            mTvAgreement.setText(getString(inputStream));
        } else if (data.getStringExtra("type").equals("agreement")) {

            mTvTitle.setText("示例应用服务使用协议");


            InputStream inputStream = getResources().openRawResource(R.raw.regagreement);
            mTvAgreement.setText(getString(inputStream));


        }

    }

    // Reads the whole stream as UTF-8 text, ending each line with "\n".
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // BufferedReader lets the loop read one line at a time.
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            // readLine strips line terminators, so each one is added back as "\n". A last line
            // without a terminator also gets one, so a file holding "a" yields "a\n".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the reader also closes the wrapped InputStream.
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // On an IOException, whatever was read before the failure is still returned. An empty
        // stream gives "".
        return sb.toString();
    }

    @Override
    public void onClick(View view) {


        // Only the bound back button closes the activity.
        if (view == mIvBack) {
            finish();
        }
    }


}
