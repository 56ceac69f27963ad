/*
 * Rates a food order on five star bars and submits the scores, or shows scores already given,
 * depending on the string extra "evaluate". In mode "1" the bars snap to whole stars, each change
 * stores the bar's leading digit in a String field, and the submit button is shown. In mode "2"
 * the submit button is hidden, the bars are filled from int extras, and any touch is reset to
 * those values. Submit refuses while any score is still "0"; otherwise it passes the scores, the
 * user token and the "id" extra to OrderEvaluatePresenter, which answers through success, failed
 * or failureToken.
 */
package com.belvovio.propro.leader.l_service.order_food;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.view.StarBar;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

public class OrderEvaluateActivity extends BaseActivity implements View.OnClickListener, OrderEvaluateView {

    private OrderEvaluatePresenter mOrderEvaluatePresenter;

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.sb_star_overall)
    StarBar mSbStarOverall;
    @Bind(R.id.sb_star_flavor)
    StarBar mSbStarFlavor;
    @Bind(R.id.sb_star_pack)
    StarBar mSbStarPack;
    @Bind(R.id.sb_star_attitude)
    StarBar mSbStarAttitude;
    @Bind(R.id.sb_star_speed)
    StarBar mSbStarSpeed;
    @Bind(R.id.tv_evaluate_submit)
    TextView mTvEvaluateSubmit;
    @Bind(R.id.tv_order_food_evaluate)
    TextView mTvOrderFoodEvaluate;

    /**
     * The overall score starts at "5" to match setStarMark(5) in initData, so an untouched overall
     * bar already counts as rated; the other four start at "0" and block submit until touched.
     */
    private String mEvaluateOverall = "5";
    private String mEvaluateFlavor = "0";
    private String mEvaluatePack = "0";
    private String mEvaluateAttitude = "0";
    private String mEvaluateSpeed = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_food_evaluate);
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);
        mTvEvaluateSubmit.setOnClickListener(this);

        // The activity is passed twice, as the Context for the request queue and as the view that
        // receives the result callbacks.
        mOrderEvaluatePresenter = new OrderEvaluatePresenter(this, this);

        // The "evaluate" extra must be present, because equals is called on it directly and a
        // missing extra throws NullPointerException; a value other than "1" or "2" runs neither
        // setup, so the bars get no listeners.
        if (getIntent().getStringExtra("evaluate").equals("1")) {
            mTvEvaluateSubmit.setVisibility(View.VISIBLE);
            initData();
        } else if (getIntent().getStringExtra("evaluate").equals("2")) {
            mTvEvaluateSubmit.setVisibility(View.GONE);
            initData2();
        }
    }

    /**
     * Read-only display. Each bar takes its int extra, and a missing extra shows 0 stars.
     */
    private void initData2() {

        mSbStarOverall.setStarMarkNum(getIntent().getIntExtra("evaluateOverall", 0));
        mSbStarFlavor.setStarMarkNum(getIntent().getIntExtra("evaluateFlavor", 0));
        mSbStarPack.setStarMarkNum(getIntent().getIntExtra("evaluatePack", 0));
        mSbStarAttitude.setStarMarkNum(getIntent().getIntExtra("evaluateAttitude", 0));
        mSbStarSpeed.setStarMarkNum(getIntent().getIntExtra("evaluateSpeed", 0));

        mSbStarOverall.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // Writes the stored value back over whatever the user touched, so the bar cannot
                // be changed; the reported mark is ignored.
                mSbStarOverall.setStarMarkNum(getIntent().getIntExtra("evaluateOverall", 0));

                // The caption comes from the stored overall score, not the touched mark. For
                // example, an extra of 4 becomes "4" and selects the fourth caption. A score
                // outside 1 to 5 matches no case, and the caption keeps its current text.
                switch (String.valueOf(getIntent().getIntExtra("evaluateOverall", 0))) {
                    case "1":
                        mTvOrderFoodEvaluate.setText("“非常差”");
                        break;
                    case "2":
                        mTvOrderFoodEvaluate.setText("“差”");
                        break;
                    case "3":
                        mTvOrderFoodEvaluate.setText("“一般”");
                        break;
                    case "4":
                        mTvOrderFoodEvaluate.setText("“满意”");
                        break;
                    case "5":
                        mTvOrderFoodEvaluate.setText("“非常满意”");
                        break;
                }
            }
        });
        mSbStarFlavor.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                mSbStarFlavor.setStarMarkNum(getIntent().getIntExtra("evaluateFlavor", 0));
            }
        });
        mSbStarPack.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                mSbStarPack.setStarMarkNum(getIntent().getIntExtra("evaluatePack", 0));
            }
        });
        mSbStarAttitude.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                mSbStarAttitude.setStarMarkNum(getIntent().getIntExtra("evaluateAttitude", 0));
            }
        });
        mSbStarSpeed.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                mSbStarSpeed.setStarMarkNum(getIntent().getIntExtra("evaluateSpeed", 0));
            }
        });

    }


    /**
     * Editable mode. The listeners write into the String fields that onClick later checks and
     * sends.
     */
    private void initData() {

        // Whole-star steps make each float mark end in ".0", which the leading-digit extraction in
        // the listeners relies on.
        mSbStarOverall.setIntegerMark(true);
        mSbStarFlavor.setIntegerMark(true);
        mSbStarPack.setIntegerMark(true);
        mSbStarAttitude.setIntegerMark(true);
        mSbStarSpeed.setIntegerMark(true);

        mSbStarOverall.setStarMark(5);
        mSbStarOverall.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // Takes the first character of the float's text. For example, 3.0f becomes "3.0"
                // and then "3"; a mark of 0 becomes "0", which submit treats as not rated. The
                // captions run from very poor for "1" to very satisfied for "5".
                mEvaluateOverall = String.valueOf(mark).substring(0, 1);
                switch (mEvaluateOverall) {
                    case "1":
                        mTvOrderFoodEvaluate.setText("“非常差”");
                        break;
                    case "2":
                        mTvOrderFoodEvaluate.setText("“差”");
                        break;
                    case "3":
                        mTvOrderFoodEvaluate.setText("“一般”");
                        break;
                    case "4":
                        mTvOrderFoodEvaluate.setText("“满意”");
                        break;
                    case "5":
                        mTvOrderFoodEvaluate.setText("“非常满意”");
                        break;
                }
            }
        });
        mSbStarFlavor.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                mEvaluateFlavor = String.valueOf(mark).substring(0, 1);
            }
        });
        mSbStarPack.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                mEvaluatePack = String.valueOf(mark).substring(0, 1);
            }
        });
        mSbStarAttitude.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                mEvaluateAttitude = String.valueOf(mark).substring(0, 1);
            }
        });
        mSbStarSpeed.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                mEvaluateSpeed = String.valueOf(mark).substring(0, 1);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            finish();
        } else if (view == mTvEvaluateSubmit) {

            Log.e("fenfenfenfen", mEvaluateOverall + "//" + mEvaluateFlavor + "//"
                    + mEvaluatePack + "//" + mEvaluateAttitude + "//" + mEvaluateSpeed);
            // Any score still at "0" stops the request and only shows a prompt to rate first.
            if (mEvaluateOverall.equals("0") || mEvaluateFlavor.equals("0") || mEvaluatePack.equals("0")
                    || mEvaluateAttitude.equals("0") || mEvaluateSpeed.equals("0")) {
                ToastUtil.showToast(this, "请先打分");
            } else {
                // The order id comes from the "id" extra of the launching intent, and the token
                // comes from AppConstants.
                mOrderEvaluatePresenter.submit(AppConstants.userToken_Community(this),
                        getIntent().getStringExtra("id"), mEvaluateOverall, mEvaluateFlavor, mEvaluatePack,
                        mEvaluateAttitude, mEvaluateSpeed);
            }
        }
    }

    @Override
    public void success() {
        // Tells the listener registered under "OrderFoodHistoryActivity" to refresh before this
        // screen closes, so the list can show the new evaluation.
        AppConstants.getNotifyListener("OrderFoodHistoryActivity").getDate("refresh", null);
        ToastUtil.showToast(this, "完成评论");
        finish();
    }

    @Override
    public void failed(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(this, message);
        // Used when the presenter gets code "403": the server message is shown, then ExitUtil.exit
        // is called with this activity.
        ExitUtil.exit(this, this);
    }
}
