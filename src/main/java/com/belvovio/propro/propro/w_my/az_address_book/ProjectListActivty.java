/*
 * A project department screen. It sets a common list layout and a translucent status bar; its
 * click handler and start callback have empty bodies.
 */
package com.belvovio.propro.propro.w_my.az_address_book;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.belvovio.propro.R;
import com.belvovio.propro.util.flyn.Eyes;

/**
 * 描  述：项目部
 */
public class ProjectListActivty extends Activity implements View.OnClickListener,
        ProjectListView {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_xrlcv);
        Eyes.translucentStatusBar(this, false);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void start() {

    }
}
