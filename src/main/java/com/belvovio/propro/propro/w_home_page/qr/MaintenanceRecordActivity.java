/*
 * Screen for one device, identified by the "deviceKey" extra: its base info, whether it has an
 * open repair order, and a paged list of its repair records. onCreate binds the views, registers
 * the screen as a notify listener, and creates the presenter. initData then starts three
 * independent requests, whose results come back through the MaintenanceRecordView callbacks below.
 * The page field follows the list paging: refreshes reset it to 1, load-more increments it, and
 * failed() steps it back when a load-more fails. A "success" notification through getDate re-runs
 * the order check and reloads the list from page 1.
 */
package com.belvovio.propro.propro.w_home_page.qr;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.propro.w_home_page.work_order.WorkOrderFinishActivity;
import com.belvovio.propro.propro.w_office.reparis_internal.ReparisInternalActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class MaintenanceRecordActivity extends BaseActivity implements View.OnClickListener,MaintenanceRecordView, IDNotifyListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_info)
    TextView mTvInfo;
    @Bind(R.id.bt_do1)
    Button mBtDo1;
    @Bind(R.id.bt_do2)
    Button mBtDo2;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.llay_info)
    LinearLayout mLlayInfo;
    /**
     * Owns the record list and its adapter; this screen only passes it the recycler view, the
     * token, the device key and paging values.
     */
    private MaintenanceRecordPresenter mMaintenanceRecordPresenter;
    /**
     * Number of the last page requested. It starts at 1 because initData asks for page "1".
     */
    private int page = 1;
    private String deviceKey = "";
    /**
     * Filled only by successInfo, in qrActivity mode with a non-empty address; it is forwarded to
     * the internal repair screen.
     */
    private String address = "";
    /**
     * ID of the open repair order, stored by checkOrder when one exists and sent to the work order
     * finish screen.
     */
    private String id = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_record);
        // Must run before the listeners are set, because it fills the @Bind fields through the
        // generated binder; before it they are null.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtDo1.setOnClickListener(this);
        mBtDo2.setOnClickListener(this);
        // Registered under this key so that getDate below receives notifications as an
        // IDNotifyListener.
        AppConstants.setNotifyListener("MaintenanceRecordActivity", this);
        // Created before initData, which calls it immediately.
        mMaintenanceRecordPresenter = new MaintenanceRecordPresenter(this, this);
        initData();
    }

    /**
     * The "type" extra picks the mode: "qrActivity" shows the action row and "HistoryActivity"
     * hides it. Any other value leaves the layout's default visibility.
     */
    private void initData() {
        //判断来自哪个activity(扫码或者历史记录)
        if (getIntent().getStringExtra("type").equals("qrActivity")) {
            mLlayInfo.setVisibility(View.VISIBLE);
        } else if (getIntent().getStringExtra("type").equals("HistoryActivity")) {
            mLlayInfo.setVisibility(View.GONE);
        }
        deviceKey = getIntent().getStringExtra("deviceKey");
        Log.e("devicekey", deviceKey);
        // Sets a vertical layout plus a divider decoration drawn in R.color.line.
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));
        // These three requests are independent, so their callbacks can arrive in any order.
        mMaintenanceRecordPresenter.showMaintenanceInfo(AppConstants.userToken(this), deviceKey);
        mMaintenanceRecordPresenter.CheckOrder(AppConstants.userToken(this), deviceKey);
        mMaintenanceRecordPresenter.ShowRecordList(mXrclv, AppConstants.userToken(this), deviceKey, "1", "10");
        // Retrying from the error view or the empty view restarts at the first page, so page is
        // reset to match.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mMaintenanceRecordPresenter.ShowRecordList(mXrclv, AppConstants.userToken(MaintenanceRecordActivity.this), deviceKey, "1", "10");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mMaintenanceRecordPresenter.ShowRecordList(mXrclv, AppConstants.userToken(MaintenanceRecordActivity.this), deviceKey, "1", "10");
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mMaintenanceRecordPresenter.ShowRecordList(mXrclv, AppConstants.userToken(MaintenanceRecordActivity.this), deviceKey, "" + page, "10");
            }

            // page is incremented before the request. If it fails, failed() decrements it again;
            // for example, a failed page 2 returns page to 1, so the next load-more asks for page
            // 2 again.
            @Override
            public void onLoadMore() {
                page++;
                mMaintenanceRecordPresenter.loadMoreRecordList(mXrclv, AppConstants.userToken(MaintenanceRecordActivity.this), deviceKey, "" + page, "10");
            }
        });


    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity against the bound fields.
        if (view == mIvBack) {
            finish();
        } else if (view == mBtDo1) {
            // 内部报修
            Intent intent = new Intent(MaintenanceRecordActivity.this, ReparisInternalActivity.class);
            // Both target screens receive type "2" along with the device or order they act on.
            intent.putExtra("type", "2");
            intent.putExtra("address", address);
            intent.putExtra("deviceKey", deviceKey);
            startActivity(intent);
        } else if (view == mBtDo2) {
            // 工单结案
            Intent intent = new Intent(MaintenanceRecordActivity.this, WorkOrderFinishActivity.class);
            intent.putExtra("type", "2");
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }

    /**
     * In qrActivity mode, an empty address (the presenter sends all-empty values when the result
     * object is empty) shows the unrecognized-device text and hides the action row. Otherwise it
     * keeps the address for the repair intent and shows the row. History mode always hides the
     * row.
     */
    @Override
    public void successInfo(String address, String code, String manufacturer, String stock_time, String insurance_period) {
        if (getIntent().getStringExtra("type").equals("qrActivity")) {
            if (address.equals("")) {
                mTvAddress.setText("设备无法识别");
                mTvInfo.setText("编码:" + code + "\n" + "投入使用时间:" + stock_time + "\n" + "保修期:" + insurance_period);
                mLlayInfo.setVisibility(View.GONE);
            } else {
                this.address = address;
                mTvAddress.setText(address);
                mTvInfo.setText("编码:" + code + "\n" + "投入使用时间:" + stock_time + "\n" + "保修期:" + insurance_period);
                mLlayInfo.setVisibility(View.VISIBLE);
            }
        } else if (getIntent().getStringExtra("type").equals("HistoryActivity")) {
            mTvAddress.setText(address);
            mTvInfo.setText("编码:" + code + "\n" + "投入使用时间:" + stock_time + "\n" + "保修期:" + insurance_period);
            mLlayInfo.setVisibility(View.GONE);
        }

    }

    @Override
    public void failedInfo(String msg) {
        ToastUtil.showToast(this, msg);
    }

    /**
     * The finish button is shown only while an open order exists; id keeps the order to close.
     */
    @Override
    public void checkOrder(Boolean exist, String id) {
        if (exist) {
            mBtDo2.setVisibility(View.VISIBLE);
            this.id = id;
        } else {
            mBtDo2.setVisibility(View.GONE);
        }
    }

    @Override
    public void checkFailed(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        mLoadingLayout.showEmpty();
    }

    @Override
    public void success() {
        mLoadingLayout.showContent();
    }

    /**
     * A first-page failure replaces the list area with the state view, and the message appears
     * there. Tapping it triggers the state click listener set in initData, which reloads page 1.
     */
    @Override
    public void failed(String errMsg) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, errMsg);
            return;
        }
        mLoadingLayout.showState(errMsg);
    }

    /**
     * A token rejected with code 403 shows the server message and then hands off to ExitUtil.
     */
    @Override
    public void failureToken(String errMsg) {
        ToastUtil.showToast(this, errMsg);
        ExitUtil.exit(this, this);
    }

    /**
     * Only a "success" notification acts. It rechecks the open order, since the finish button may
     * need to appear or disappear, and reloads the list from page 1.
     */
    @Override
    public void getDate(String type, Object o) {
        if (type.equals("success")) {
            mMaintenanceRecordPresenter.CheckOrder(AppConstants.userToken(this), deviceKey);
            page = 1;
            mMaintenanceRecordPresenter.ShowRecordList(mXrclv, AppConstants.userToken(this), deviceKey, "" + page, "10");

        }

    }
}
