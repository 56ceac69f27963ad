/*
 * Shows the integral shop. On creation it asks IntegralShopPresenter for the user's profile,
 * balance, rank and shop items, and success then fills the header and a three-column grid. Tapping
 * an item asks for confirmation and sends an exchange request while a loading dialog is shown.
 * When the exchange succeeds, balance and rank are fetched again through showMyIntegral and a
 * dialog offers the exchange record screen. Every request carries the token from
 * AppConstants.userToken, and a token failure from any request ends in ExitUtil.exit.
 */
package com.belvovio.propro.propro.w_my.integral;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.adapter.IntegralShopAdapter;
import com.belvovio.propro.propro.bean.IntegralShopList;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.w_my.about_us.AboutUsDetailActivity;
import com.belvovio.propro.propro.w_my.integral_rank.IntegralRankActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;

public class IntegralShopActivity extends BaseActivity implements IntegralShopView, View.OnClickListener
{

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_rule_integral)
    TextView mTvRuleIntegral;
    @Bind(R.id.iv_face)
    ImageView mIvFace;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_position)
    TextView mTvPosition;
    @Bind(R.id.tv_integral_num)
    TextView mTvIntegralNum;
    @Bind(R.id.tv_integral_rank)
    TextView mTvIntegralRank;
    @Bind(R.id.llay_integral_detail)
    LinearLayout mLlayIntegralDetail;
    @Bind(R.id.llay_integral_rank)
    LinearLayout mLlayIntegralRank;
    @Bind(R.id.tv_integral_exchange)
    TextView mTvIntegralExchange;
    @Bind(R.id.rclv)
    RecyclerView mRclv;

    /**
     * Created in onCreate with this activity as both context and view, so every response comes
     * back to the callbacks below.
     */
    private IntegralShopPresenter mIntegralShopPresenter;
    /**
     * Shown only while an exchange request is pending; conversionSuccess, conversionFailed and
     * failureToken dismiss it.
     */
    private RequestLoadingDialog requestLoadingDialog;
    /**
     * Name of the item last confirmed for exchange, read by the success dialog; it stays empty
     * until the first confirmation.
     */
    private String chooseShop = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_shop);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvRuleIntegral.setOnClickListener(this);
        mTvIntegralExchange.setOnClickListener(this);
        mLlayIntegralDetail.setOnClickListener(this);
        mLlayIntegralRank.setOnClickListener(this);
        mIntegralShopPresenter = new IntegralShopPresenter(this,this);
        requestLoadingDialog = new RequestLoadingDialog(this);

        // This is the only initial load; the grid stays empty until success arrives, or a failure
        // toast is shown instead.
        mIntegralShopPresenter.showIntegralShop(AppConstants.userToken(this));
    }

    @Override
    public void onClick(View v)
    {
        // Clicks are routed by comparing the view instance with the bound fields; a view not
        // listed here is ignored.
        if(v == mIvBack)
        {
            finish();
        }else if(v == mTvRuleIntegral)
        {
            Intent ruleIntegral = new Intent(this,AboutUsDetailActivity.class);
            ruleIntegral.putExtra("title","积分规则");
            // The token is appended as a query parameter of the url extra passed to
            // AboutUsDetailActivity.
            ruleIntegral.putExtra("url","http://web.example:8083/rule/index.html?token=" + AppConstants.userToken(this));
            startActivity(ruleIntegral);
        }else if(v == mTvIntegralExchange)
        {
            startActivity(new Intent(this,ExchangeRecordActivity.class));
        }else if(v == mLlayIntegralDetail)
        {
            startActivity(new Intent(this,IntegralDetailActivity.class));
        }else if(v == mLlayIntegralRank)
        {
            startActivity(new Intent(this,IntegralRankActivity.class));
        }
    }

    @Override
    public void success(String logo, String staff_name, String dept_name, String integral_balance, String rank,List<IntegralShopList> shopLists)
    {
        Glide.with(this).load(logo).transform(new GlideCircleTransform(this)).into(mIvFace);
        mTvName.setText(staff_name);
        mTvPosition.setText(dept_name);
        mTvIntegralNum.setText(integral_balance);
        mTvIntegralRank.setText(rank);
        final IntegralShopAdapter adapter = new IntegralShopAdapter(this,shopLists);
        // Three columns with vertical scrolling: for example, seven items fill rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRclv.setLayoutManager(gridLayoutManager);
        mRclv.setAdapter(adapter);
        // The click listener is set after the adapter is attached; each call of success builds a
        // new adapter and a new listener.
        adapter.setOnItemClickListener(new IntegralShopAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(RecyclerView parent,View view,final int position, final IntegralShopList shopList)
            {
                AlertDialog.Builder dialog = new AlertDialog.Builder(IntegralShopActivity.this);
                dialog.setTitle("确认兑换");
                dialog.setMessage("确认要兑换" + shopList.getShopName() + "吗？");
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The loading dialog goes up before the request is sent so that it covers
                        // the whole round trip.
                        requestLoadingDialog.show();
                        // Saved before the request because conversionSuccess has no parameters and
                        // reads the item name from this field.
                        chooseShop = shopList.getShopName();
                        mIntegralShopPresenter.conversion(AppConstants.userToken(IntegralShopActivity.this),shopList.getId());
                        dialog.dismiss();
                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Used only by the initial load, which never shows the loading dialog, so nothing is dismissed
     * here.
     */
    @Override
    public void failed(String info)
    {
        ToastUtil.showToast(this,info);
    }

    /**
     * The balance refresh is asynchronous, so the dialog below can appear before refreshNumSuccess
     * updates the numbers.
     */
    @Override
    public void conversionSuccess()
    {
        requestLoadingDialog.dismiss();
        mIntegralShopPresenter.showMyIntegral(AppConstants.userToken(this));
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("兑换成功");
        dialog.setMessage("恭喜获得" + chooseShop + "，您可以在兑换记录中查看已兑换的物品");
        dialog.setPositiveButton("等会去", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        // The negative button is the one that opens the exchange record screen; the positive one
        // only closes the dialog.
        dialog.setNegativeButton("现在就去", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                startActivity(new Intent(IntegralShopActivity.this, ExchangeRecordActivity.class));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void conversionFailed(String info)
    {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this,info);
    }

    /**
     * Only the two text views change; the grid and the rest of the header keep their values from
     * the first load.
     */
    @Override
    public void refreshNumSuccess(String integral_balance,String rank)
    {
        mTvIntegralNum.setText(integral_balance);
        mTvIntegralRank.setText(rank);
    }

    /**
     * The loading dialog was already dismissed in conversionSuccess, so only a toast is needed.
     */
    @Override
    public void refreshNumFailed(String info)
    {
        ToastUtil.showToast(this,info);
    }

    /**
     * Any of the three requests can end here, so the loading dialog is dismissed in case an
     * exchange was pending before the toast and the exit.
     */
    @Override
    public void failureToken(String info)
    {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this,info);
        ExitUtil.exit(this,this);
    }
}
