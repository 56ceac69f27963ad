/*
 * Presents a menu screen with a back button and four rows, all routed to one onClick. The back
 * button finishes the activity. The company row opens AboutCompanyActivity. The product, privacy
 * and agreement rows each open AboutUsDetailActivity with a title and a page address passed as
 * extras. No network work happens on this screen itself.
 */
package com.belvovio.propro.community.f_my.about_us;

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
import com.belvovio.propro.propro.w_my.about_us.AboutUsDetailActivity;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rlay_about_product)
    RelativeLayout mRlayAboutProduct;
    @Bind(R.id.rlay_about_company)
    RelativeLayout mRlayAboutCompany;
    @Bind(R.id.rlay_about_privacy)
    RelativeLayout mRlayAboutPrivacy;
    @Bind(R.id.rlay_about_agreement)
    RelativeLayout mRlayAboutAgreement;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_about_us_community);
        // Bind must run after setContentView; until then every bound field is null and the
        // listener calls below would throw.
        ButterKnife.bind(this);


        // The activity is the single listener for all five views, so onClick tells them apart by
        // identity.
        mIvBack.setOnClickListener(this);
        mRlayAboutCompany.setOnClickListener(this);
        mRlayAboutProduct.setOnClickListener(this);
        mRlayAboutPrivacy.setOnClickListener(this);
        mRlayAboutAgreement.setOnClickListener(this);


    }


    @Override
    public void onClick(View view) {


        if (view == mIvBack) {
            finish();
        } else if (view == mRlayAboutCompany) {
            // This row opens its screen with no extras, because AboutCompanyActivity fetches its
            // own content.
            startActivity(new Intent(this, AboutCompanyActivity.class));
        } else if (view == mRlayAboutProduct) {
            // The extras use the keys title and url. The three detail rows differ only in these
            // two values.
            Intent intent = new Intent(AboutUsActivity.this, AboutUsDetailActivity.class);
            intent.putExtra("title","关于我们");
            intent.putExtra("url","http://web.app.example:8083/app/aboutus.html");
            startActivity(intent);
        } else if (view == mRlayAboutPrivacy) {
            Intent intent = new Intent(AboutUsActivity.this, AboutUsDetailActivity.class);
            intent.putExtra("title","服务协议");
            intent.putExtra("url","http://web.app.example:8083/app/regagreement.html");
            startActivity(intent);
        } else if (view == mRlayAboutAgreement) {
            Intent intent = new Intent(AboutUsActivity.this, AboutUsDetailActivity.class);
            intent.putExtra("title","隐私条款");
            intent.putExtra("url","http://web.app.example:8083/app/privacy.html");
            startActivity(intent);
        }
    }


}
