/*
 * Hosts the repair work-order lists, where one container, fra_list, shows a list fragment chosen
 * by the selected tab. There are two tab rows: an 'all' row of six buttons and a 'my' row of two,
 * and each button is paired with an indicator view. checkTypeBt picks the row, and checkAllOrderBt
 * or checkMyOrderBt colours the chosen button and its indicator. onClick and initData swap the
 * fragment and update the highlights together. The activity registers itself in the AppConstants
 * listener registry so getDate can reset the screen, and when destroyed it notifies the home-page
 * listener.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.w_office.reparis_internal.ReparisInternalActivity;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

/**
 * 维修工单界面
 */

public class WorkOrderActivity extends FragmentActivity implements View.OnClickListener, IDNotifyListener {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.bt_work_order_1)
    Button mBtWorkOrder1;
    @Bind(R.id.v_work_order_1)
    View mVWorkOrder1;
    @Bind(R.id.bt_work_order_2)
    Button mBtWorkOrder2;
    @Bind(R.id.v_work_order_2)
    View mVWorkOrder2;
    @Bind(R.id.bt_work_order_3)
    Button mBtWorkOrder3;
    @Bind(R.id.v_work_order_3)
    View mVWorkOrder3;
    /**
     * Button 0 and indicator 0 match position 0 of checkAllOrderBt and show
     * WorkOrderAllListFragment; buttons 1 to 5 likewise match positions 1 to 5.
     */
    @Bind(R.id.bt_work_order_0)
    Button mBtWorkOrder0;
    @Bind(R.id.v_work_order_0)
    View mVWorkOrder0;
    @Bind(R.id.tv_all_order)
    TextView mTvAllOrder;
    @Bind(R.id.tv_my_order)
    TextView mTvMyOrder;
    @Bind(R.id.llay_all_checkbox)
    LinearLayout mLlayAllCheckbox;
    @Bind(R.id.bt_work_order_my_1)
    Button mBtWorkOrderMy1;
    @Bind(R.id.v_work_order_my_1)
    View mVWorkOrderMy1;
    @Bind(R.id.bt_work_order_my_2)
    Button mBtWorkOrderMy2;
    @Bind(R.id.v_work_order_my_2)
    View mVWorkOrderMy2;
    @Bind(R.id.llay_my_checkbox)
    LinearLayout mLlayMyCheckbox;
    @Bind(R.id.tv_add_order)
    TextView mTvAddOrder;
    /**
     * Assigned in onCreate before initData, which needs it to place the first list.
     */
    private FragmentManager mFragmentManager;
    /**
     * Holds the transaction begun by the most recent click; a committed transaction cannot be
     * committed again, so onClick begins a new one each time.
     */
    private FragmentTransaction mFragmentTransaction;
    @Bind(R.id.bt_work_order_4)
    Button mBtWorkOrder4;
    @Bind(R.id.v_work_order_4)
    View mVWorkOrder4;
    @Bind(R.id.bt_work_order_5)
    Button mBtWorkOrder5;
    @Bind(R.id.v_work_order_5)
    View mVWorkOrder5;

    /**
     * Order matters here: the status bar is styled first, fields are bound only after
     * setContentView inflates the layout, and the fragment manager is set before initData uses it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_work_order);
        ButterKnife.bind(this);
        // Registering under the key "WorkOrderActivity" lets other code reach getDate through the
        // shared registry; onDestroy removes the entry again.
        AppConstants.setNotifyListener("WorkOrderActivity", this);

        mIvBack.setOnClickListener(this);
        mBtWorkOrder0.setOnClickListener(this);
        mBtWorkOrder1.setOnClickListener(this);
        mBtWorkOrder2.setOnClickListener(this);
        mBtWorkOrder3.setOnClickListener(this);
        mBtWorkOrder4.setOnClickListener(this);
        mBtWorkOrder5.setOnClickListener(this);
        mBtWorkOrderMy1.setOnClickListener(this);
        mBtWorkOrderMy2.setOnClickListener(this);
        mTvAllOrder.setOnClickListener(this);
        mTvMyOrder.setOnClickListener(this);
        mTvAddOrder.setOnClickListener(this);

        mFragmentManager = getSupportFragmentManager();

        // The launching intent's "type" extra picks the starting tab and list; see initData.
        initData(getIntent().getStringExtra("type"));

    }

    /**
     * Acts only on API 23 (M) and above. It either makes the bar transparent for full-screen mode
     * or paints it with getStatusBarColor, then applies the light status-bar style when requested.
     * With the defaults below, this gives a bg_withe bar in the light style.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode())
                StatusBarUtil.transparencyBar(this);
            else
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
            }

        }
    }

    /**
     * Both known types first call checkTypeBt(0), which highlights button 0, and then override
     * that with checkAllOrderBt. Type "1" ends on button 1 with WorkOrderWaitingListFragment, and
     * type "2" ends on button 2 with WorkOrderMyListFragment. Any other value leaves fra_list
     * without a fragment and the tabs as the layout defines them.
     */
    private void initData(String type) {
        if (type.equals("1")) {
            checkTypeBt(0);
            checkAllOrderBt(1);
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.replace(R.id.fra_list, new WorkOrderWaitingListFragment());
            // commitAllowingStateLoss lets the commit proceed even after the activity state was
            // saved, but the change can then be lost if that saved state is restored.
            transaction.commitAllowingStateLoss();
        } else if (type.equals("2")) {
            checkTypeBt(0);
            checkAllOrderBt(2);
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.replace(R.id.fra_list, new WorkOrderMyListFragment());
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * These three hooks have fixed defaults that a subclass can override to change what
     * setStatusBar does.
     */
    protected boolean isUseFullScreenMode() {
        return false;
    }

    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    protected int getStatusBarColor() {
        return R.color.bg_withe;
    }


    /**
     * First resets all six indicators to the line colour and all six button texts to title_2, then
     * colours only the chosen pair with app_color. For example, position 3 leaves buttons 0 to 2,
     * 4 and 5 in the reset style and lights button 3. A position outside 0 to 5 leaves every
     * button reset.
     */
    private void checkAllOrderBt(int position) {
        mVWorkOrder0.setBackgroundResource(R.color.line);
        mVWorkOrder1.setBackgroundResource(R.color.line);
        mVWorkOrder2.setBackgroundResource(R.color.line);
        mVWorkOrder3.setBackgroundResource(R.color.line);
        mVWorkOrder4.setBackgroundResource(R.color.line);
        mVWorkOrder5.setBackgroundResource(R.color.line);
        mBtWorkOrder0.setTextColor(getResources().getColor(R.color.title_2));
        mBtWorkOrder1.setTextColor(getResources().getColor(R.color.title_2));
        mBtWorkOrder2.setTextColor(getResources().getColor(R.color.title_2));
        mBtWorkOrder3.setTextColor(getResources().getColor(R.color.title_2));
        mBtWorkOrder4.setTextColor(getResources().getColor(R.color.title_2));
        mBtWorkOrder5.setTextColor(getResources().getColor(R.color.title_2));
        if (position == 0) {
            mVWorkOrder0.setBackgroundResource(R.color.app_color);
            mBtWorkOrder0.setTextColor(getResources().getColor(R.color.app_color));
        } else if (position == 1) {
            mVWorkOrder1.setBackgroundResource(R.color.app_color);
            mBtWorkOrder1.setTextColor(getResources().getColor(R.color.app_color));
        } else if (position == 2) {
            mVWorkOrder2.setBackgroundResource(R.color.app_color);
            mBtWorkOrder2.setTextColor(getResources().getColor(R.color.app_color));
        } else if (position == 3) {
            mVWorkOrder3.setBackgroundResource(R.color.app_color);
            mBtWorkOrder3.setTextColor(getResources().getColor(R.color.app_color));
        } else if (position == 4) {
            mVWorkOrder4.setBackgroundResource(R.color.app_color);
            mBtWorkOrder4.setTextColor(getResources().getColor(R.color.app_color));
        } else if (position == 5) {
            mVWorkOrder5.setBackgroundResource(R.color.app_color);
            mBtWorkOrder5.setTextColor(getResources().getColor(R.color.app_color));
        }
    }

    /**
     * Follows the same pattern for the 'my' row, except that an unselected indicator gets bg_withe
     * rather than line; position 0 lights My1 and position 1 lights My2.
     */
    private void checkMyOrderBt(int position) {
        mVWorkOrderMy1.setBackgroundResource(R.color.bg_withe);
        mVWorkOrderMy2.setBackgroundResource(R.color.bg_withe);
        mBtWorkOrderMy1.setTextColor(getResources().getColor(R.color.title_2));
        mBtWorkOrderMy2.setTextColor(getResources().getColor(R.color.title_2));
        if (position == 0) {
            mVWorkOrderMy1.setBackgroundResource(R.color.app_color);
            mBtWorkOrderMy1.setTextColor(getResources().getColor(R.color.app_color));
        } else if (position == 1) {
            mVWorkOrderMy2.setBackgroundResource(R.color.app_color);
            mBtWorkOrderMy2.setTextColor(getResources().getColor(R.color.app_color));
        }
    }

    /**
     * Position 0 shows the 'all' row and hides the 'my' row, and position 1 does the reverse;
     * either way the newly shown row is reset to its first button. Only highlights and visibility
     * change here, not the fragment in fra_list.
     */
    private void checkTypeBt(int position) {
        mTvAllOrder.setTextColor(getResources().getColor(R.color.title_2));
        mTvMyOrder.setTextColor(getResources().getColor(R.color.title_2));
        if (position == 0) {
            mTvAllOrder.setTextColor(getResources().getColor(R.color.app_color));
            mLlayAllCheckbox.setVisibility(View.VISIBLE);
            mLlayMyCheckbox.setVisibility(View.GONE);
            checkAllOrderBt(0);
        } else if (position == 1) {
            mTvMyOrder.setTextColor(getResources().getColor(R.color.app_color));
            mLlayAllCheckbox.setVisibility(View.GONE);
            mLlayMyCheckbox.setVisibility(View.VISIBLE);
            checkMyOrderBt(0);
        }
    }

    /**
     * The registry entry is cleared only if it still points at this instance, so a newer
     * WorkOrderActivity registered under the same key keeps its entry. The home-page listener is
     * then sent "success" when this screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AppConstants.getNotifyListener("WorkOrderActivity") == this) {
            AppConstants.setNotifyListener("WorkOrderActivity", null);
        }
        IDNotifyListener listener = AppConstants.getNotifyListener("MainHomePageFragmentNew");
        listener.getDate("success", null);  //刷新首页
    }

    @Override
    public void onClick(View view) {
        // A fresh transaction is begun on every click, but it is committed only in the branches
        // that swap the list.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if (view == mIvBack) {
            finish();
        } else if (view == mBtWorkOrder0) {
            checkAllOrderBt(0);
            mFragmentTransaction.replace(R.id.fra_list, new WorkOrderAllListFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (view == mBtWorkOrder1) {
            checkAllOrderBt(1);
            mFragmentTransaction.replace(R.id.fra_list, new WorkOrderWaitingListFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (view == mBtWorkOrder2) {
            checkAllOrderBt(2);
            mFragmentTransaction.replace(R.id.fra_list, new WorkOrderMyListFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (view == mBtWorkOrder3) {
            checkAllOrderBt(3);
            mFragmentTransaction.replace(R.id.fra_list, new WorkOrderFinishListFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (view == mBtWorkOrder4) {
            checkAllOrderBt(4);
            mFragmentTransaction.replace(R.id.fra_list, new MyWorkOrderFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (view == mBtWorkOrder5) {
            checkAllOrderBt(5);
            mFragmentTransaction.replace(R.id.fra_list, new DepartOrderFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (view == mBtWorkOrderMy1) {
            checkMyOrderBt(0);
            mFragmentTransaction.replace(R.id.fra_list, new WorkOrderBacklogFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (view == mBtWorkOrderMy2) {
            checkMyOrderBt(1);
            mFragmentTransaction.replace(R.id.fra_list, new WorkOrderFinishMyFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (view == mTvAllOrder) {
            checkTypeBt(0);
        } else if (view == mTvMyOrder) {
            checkTypeBt(1);
        } else if (view == mTvAddOrder) {
            Intent intent = new Intent(this, ReparisInternalActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        }
    }

    /**
     * Reacts only to "addRefresh", restoring the state that initData gives for type "1": the 'all'
     * row, button 1 and a new WorkOrderWaitingListFragment. Other method strings and the date
     * argument are ignored.
     */
    @Override
    public void getDate(String method, Object date) {
        if (method.equals("addRefresh")) {
            checkTypeBt(0);
            checkAllOrderBt(1);
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.replace(R.id.fra_list, new WorkOrderWaitingListFragment());
            transaction.commitAllowingStateLoss();
        }
    }
}
