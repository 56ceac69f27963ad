/*
 * Shows a points ranking screen with an all-time tab and a monthly tab. The activity holds the
 * bound views and the selected type, and passes each tab choice to IntegralRankPresenter. The
 * presenter requests the user's own figure and the ranked list, then reports back through the
 * IntegralRankView methods here to set the header text, toast errors or exit on an expired token.
 * The presenter must exist before chooseType is first called, because chooseType sends both
 * requests at once.
 */
package com.belvovio.propro.propro.w_my.integral_rank;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

public class IntegralRankActivity extends BaseActivity implements IntegralRankView ,View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_integral)
    TextView mTvIntegral;
    @Bind(R.id.tv_integral_all)
    TextView mTvIntegralAll;
    @Bind(R.id.v_integral_all)
    View mVIntegralAll;
    @Bind(R.id.tv_integral_month)
    TextView mTvIntegralMonth;
    @Bind(R.id.v_integral_month)
    View mVIntegralMonth;
    @Bind(R.id.rclv)
    RecyclerView mRclv;
    @Bind(R.id.llay_integral_all)
    LinearLayout mLlayIntegralAll;
    @Bind(R.id.llay_integral_month)
    LinearLayout mLlayIntegralMonth;
    private IntegralRankPresenter mIntegralRankPresenter;
    /**
     * Selected tab, 1 for all-time and 2 for monthly; the presenter picks its endpoints from this
     * value.
     */
    private int type = 1;//1：所有，2：月

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_rank);
        //注解框架
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mLlayIntegralAll.setOnClickListener(this);
        mLlayIntegralMonth.setOnClickListener(this);

        //实例化IntegralRankPresenter
        mIntegralRankPresenter = new IntegralRankPresenter(this,this);
        //默认积分排行所有
        chooseType(1);
        // 添加分隔符
        mRclv.addItemDecoration(new MyDecoration(this,0,1,R.color.background));
    }

    /**
     * Resets both labels and underlines to the unselected look before highlighting the chosen tab,
     * so only one stays marked. For type 2, the month label and underline turn app_color, the
     * field becomes 2 and both requests go out again. Any other value leaves both tabs unmarked
     * and sends nothing.
     */
    private void chooseType(int type) {
        mTvIntegralAll.setTextColor(getResources().getColor(R.color.title_2));
        mTvIntegralMonth.setTextColor(getResources().getColor(R.color.title_2));
        mVIntegralAll.setBackgroundResource(R.color.transparent);
        mVIntegralMonth.setBackgroundResource(R.color.transparent);
        if(type == 1){//所有
            mTvIntegralAll.setTextColor(getResources().getColor(R.color.app_color));
            mVIntegralAll.setBackgroundResource(R.color.app_color);
            this.type = 1;
            mIntegralRankPresenter.showMyIntegral(AppConstants.userToken(this), this.type);
            mIntegralRankPresenter.showIngetralList(mRclv,AppConstants.userToken(this), this.type);
        }else if (type == 2){//月份
            mTvIntegralMonth.setTextColor(getResources().getColor(R.color.app_color));
            mVIntegralMonth.setBackgroundResource(R.color.app_color);
            this.type = 2;
            mIntegralRankPresenter.showMyIntegral(AppConstants.userToken(this), this.type);
            mIntegralRankPresenter.showIngetralList(mRclv,AppConstants.userToken(this), this.type);
        }
    }


    @Override
    public void success() {

    }

    @Override
    public void onClick(View view) {
        if(view == mIvBack){
            this.finish();
        }else if(view == mLlayIntegralAll){
            chooseType(1);
        }else if(view == mLlayIntegralMonth){
            chooseType(2);
        }
    }

    @Override
    public void showIntegral(String integral) {
        // Receives the rank_index value from the personal request, not a points total.
        mTvIntegral.setText(integral);
    }

    @Override
    public void failed(String msg) {
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(this,msg);
        // Called when the server answers 403; the message is toasted before ExitUtil.exit runs
        // with this activity.
        ExitUtil.exit(this,this);

    }
}
