/*
 * Shows the dishes picked on the previous screen, takes a remark and submits the order. onCreate
 * binds the views, wires the clicks and creates the presenter, then initData reads the intent
 * extras, drops zero counts and fills the list and header. A submit tap turns the kept dishes into
 * a JSON array and hands it to the presenter. The presenter reports back through the success,
 * failed or failureToken callbacks this class implements.
 */
package com.belvovio.propro.leader.l_service.order_food;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.bean.OrderFoodMenuList;
import com.belvovio.propro.community.bean.OrderFoodSubmitList;
import com.belvovio.propro.leader.adapter.OrderFoodListSunmitAdapter;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SubmitOrderActivity extends BaseActivity implements View.OnClickListener,SubmitOrderView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rclv_order_list)
    RecyclerView mRclvOrderList;
    @Bind(R.id.et_remark)
    EditText mEtRemark;
    @Bind(R.id.tv_food_sum_rmb)
    TextView mTvFoodSumRmb;
    @Bind(R.id.tv_food_sum)
    TextView mTvFoodSum;
    @Bind(R.id.tv_submit)
    TextView mTvSubmit;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.tv_remark_garlic)
    TextView mTvRemarkGarlic;

    private SubmitOrderPresenter mSubmitOrderPresenter;
    /**
     * Parallel lists: index i of mFoodCounts is the quantity for index i of mOrderFoodMenuLists.
     * Both are filled together in initData and read together on submit.
     */
    private List<OrderFoodMenuList> mOrderFoodMenuLists;
    private List<Integer> mFoodCounts;
    /**
     * Holds either an empty string or the fixed garlic remark. The garlic toggle switches between
     * the two, and submit appends the value to the typed remark.
     */
    private String mRemarkGarlic = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_food_submit);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mTvRemarkGarlic.setOnClickListener(this);
        mSubmitOrderPresenter = new SubmitOrderPresenter(this,this);
        initData();
    }

    private void initData() {
        /******线性布局管理器******/
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        /****** 添加分割线 ******/
        mRclvOrderList.addItemDecoration(new MyDecoration(this, LinearLayoutManager.HORIZONTAL, 1, R.color.background));
        mRclvOrderList.setLayoutManager(layoutManager);
        //适配数据
        mOrderFoodMenuLists = new ArrayList<>();
        mFoodCounts = new ArrayList<>();
        // The "foodconts" and "foodlist" extras must both be present and index-aligned. foodList
        // must be at least as long as foodCounts, because the loop reads foodList at every index
        // of foodCounts.
        List<Integer> foodCounts = (List<Integer>) getIntent().getSerializableExtra("foodconts");
        List<OrderFoodMenuList> foodList = (List<OrderFoodMenuList>) getIntent().getSerializableExtra("foodlist");
        // Keeps only dishes with a nonzero count. For example, counts [0, 2, 1] keep the second
        // and third dishes with quantities 2 and 1.
        for (int i = 0; i < foodCounts.size(); i++) {
            if (foodCounts.get(i) != 0) {
                mOrderFoodMenuLists.add(foodList.get(i));
                mFoodCounts.add(foodCounts.get(i));
            }
        }
        OrderFoodListSunmitAdapter orderFoodListSunmitAdapter = new OrderFoodListSunmitAdapter(this,mOrderFoodMenuLists,mFoodCounts);
        mRclvOrderList.setAdapter(orderFoodListSunmitAdapter);

        mTvFoodSum.setText(getIntent().getStringExtra("priceSum"));
        String mealType = "";
        // The "mealType" extra must be present. "1", "2" and "3" map to the breakfast, lunch and
        // dinner labels, and any other value leaves the label empty.
        if (getIntent().getStringExtra("mealType").equals("1")) mealType = "早餐";
        else if (getIntent().getStringExtra("mealType").equals("2")) mealType = "午餐";
        else if (getIntent().getStringExtra("mealType").equals("3")) mealType = "晚餐";
        mTvDate.setText(getIntent().getStringExtra("dateStr")+"  "+getIntent().getStringExtra("weekStr")+"  "+mealType);

    }


    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mTvRemarkGarlic) {
            // The toggle tests the stored remark rather than the view, so the remark, the
            // background and the text color always change together.
            if (mRemarkGarlic.equals("")) {
                mRemarkGarlic = "加两个大蒜头";
                mTvRemarkGarlic.setBackgroundResource(R.drawable.order_food_remark_garlic_press);
                mTvRemarkGarlic.setTextColor(getResources().getColor(R.color.white));
            } else {
                mRemarkGarlic = "";
                mTvRemarkGarlic.setBackgroundResource(R.drawable.order_food_remark_garlic);
                mTvRemarkGarlic.setTextColor(getResources().getColor(R.color.title_4));
            }
        } else if (v == mTvSubmit) {

            // Builds one entry per kept dish, pairing its menu id with its count through the
            // shared index.
            List<OrderFoodSubmitList> submitList = new ArrayList<>();
            for (int i = 0; i < mFoodCounts.size(); i++) {
                OrderFoodSubmitList orderFoodSubmitList = new OrderFoodSubmitList();
                orderFoodSubmitList.setFoodId(mOrderFoodMenuLists.get(i).getId());
                orderFoodSubmitList.setNum(mFoodCounts.get(i));
                submitList.add(orderFoodSubmitList);
            }
            //Gson转化传参
            Type type = new TypeToken<List<OrderFoodSubmitList>>() {
            }.getType();
            Gson gson = new GsonBuilder().create();
            //转成json字符串
            String s = gson.toJson(submitList,type);
            Log.e("xxxxx",s+"\n");
            // Sends the same "dateStr" and "mealType" extras that initData displayed, plus a fixed
            // "0" for tableware. The remark is the typed text trimmed, then a space, then the
            // garlic text, so with nothing typed and no garlic it is a single space.
            mSubmitOrderPresenter.submit(AppConstants.userToken_Community(this),
                    getIntent().getStringExtra("dateStr"),
                    getIntent().getStringExtra("mealType"),
                    "0",
                    mEtRemark.getText().toString().trim()+" "+mRemarkGarlic,
                    s);
        }
    }

    @Override
    public void success() {
        ToastUtil.showToast(this,"订餐成功");
        // Calls getDate with "submitRefresh" on whatever listener is registered under that key,
        // then closes this screen.
        AppConstants.getNotifyListener("OrderFoodBookFraListFragment").getDate("submitRefresh",null);
        finish();
    }

    @Override
    public void failed(String data) {
        ToastUtil.showToast(this,data);
    }

    @Override
    public void failureToken(String data) {
        ToastUtil.showToast(this,data);
        ExitUtil.exit(this,this);
    }
}
