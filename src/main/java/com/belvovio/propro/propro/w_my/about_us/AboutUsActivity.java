/*
 * Shows a screen with a back icon and three rows. Each row opens AboutUsDetailActivity with a
 * "title" extra and a "url" extra that differ per row, and the back icon closes the screen. Views
 * are bound by ButterKnife in onCreate after the layout is set. The activity itself is the one
 * click listener for all four views, and it tells them apart in onClick by comparing references.
 */
package com.belvovio.propro.propro.w_my.about_us;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.BaseActivity;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rlay_company_info)
    RelativeLayout mRlayCompanyInfo;
    @Bind(R.id.rlay_intimity)
    RelativeLayout mRlayIntimity;
    @Bind(R.id.rlay_service)
    RelativeLayout mRlayService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding must come after setContentView so the ids resolve in the inflated layout; the
        // listener calls below would fail on null fields otherwise.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mRlayCompanyInfo.setOnClickListener(this);
        mRlayIntimity.setOnClickListener(this);
        mRlayService.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity, so a click from any view not listed here falls through
        // every branch and does nothing.
        if (view == mIvBack){
            finish();
        }else if (view == mRlayCompanyInfo){
            // The three row branches differ only in the title and url extras; adding a row means
            // another branch with its own pair.
            Intent intent = new Intent(AboutUsActivity.this,AboutUsDetailActivity.class);
            intent.putExtra("title","公司介绍");
            intent.putExtra("url","http://service.example:8083/app/aboutus.html");
            startActivity(intent);
        }else if(view == mRlayService){
            Intent intent = new Intent(AboutUsActivity.this,AboutUsDetailActivity.class);
            intent.putExtra("title","服务协议");
            intent.putExtra("url","http://service.example:8083/app/regagreement.html");
            startActivity(intent);
        }else if(view == mRlayIntimity){
            Intent intent = new Intent(AboutUsActivity.this,AboutUsDetailActivity.class);
            intent.putExtra("title","隐私条款");
            intent.putExtra("url","http://service.example:8083/app/privacy.html");
            startActivity(intent);
        }
    }
}
