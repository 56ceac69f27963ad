/*
 * Shows one asset's detail and lets the user either check a tenant in or record a rent payment. On
 * create, the presenter loads the detail for the intent's "id" extra. Its success callback then
 * fills three read-only lists and sets the submit button's visibility and label. The label is the
 * only state that decides what a tap on the button does. Check-in and rent both show a loading
 * dialog, and on success they reload the whole detail so the button and lists reflect the new
 * state. Closing the screen notifies a listener registered under "AssetsManagementActivity".
 */
package com.belvovio.propro.propro.w_home_page.assets_management;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.adapter.AssetsManagementRentInfoDetailAdapter;
import com.belvovio.propro.propro.adapter.ContractAndAssetsManagementDetailAdapter;
import com.belvovio.propro.propro.bean.AssetsManagementDetailRentList;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.dialog.AssetsManagementRentDialog;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;

public class AssetsManagementDetailActivity extends BaseActivity implements View.OnClickListener, AssetsManagementDetailView
{
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rclv_house_base_info)
    RecyclerView mRclvHouseBaseInfo;
    @Bind(R.id.rclv_tenant_info)
    RecyclerView mRclvTenantInfo;
    @Bind(R.id.rclv_rent_info)
    RecyclerView mRclvRentInfo;
    @Bind(R.id.tv_submit)
    TextView mTvSubmit;
    private AssetsManagementDetailPresenter mAssetsManagementDetailPresenter;
    private RequestLoadingDialog requestLoadingDialog;
    /**
     * Filled from the server's assetsInfo in success, not from the intent. checkIn and rent send
     * this value.
     */
    private String mId = "";
    private Boolean mIsLease = true;
    private Boolean mIsRent = true;
    /**
     * The staff_name from the loaded detail, passed to the rent dialog.
     */
    private String mRentName = "";
    /**
     * success runs again after each check-in or rent reload. Without this flag, every reload would
     * stack another divider decoration on the rent list.
     */
    private boolean mRentInfoDecorated = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assets_management_detail);
        ButterKnife.bind(this);
        mTvSubmit.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        // The activity is both the Context used for requests and the callback target for results.
        mAssetsManagementDetailPresenter = new AssetsManagementDetailPresenter(this,this);
        requestLoadingDialog = new RequestLoadingDialog(this);
        mAssetsManagementDetailPresenter.showAssetsDetail(AppConstants.userToken(this),getIntent().getStringExtra("id"));
    }

    @Override
    public void onClick(View v)
    {
        if(v==mIvBack)
        {
            finish();
        }else if(v==mTvSubmit)
        {
            // The label set in success acts as the mode, so the strings compared here must match
            // the ones written in success exactly. A hidden button never gets here.
            if(mTvSubmit.getText().toString().equals("登记入住"))
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("登记入住");
                builder.setMessage("确认要登记入住吗？登记入住之后请到管理后台录入相关信息。");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The loading dialog is dismissed in checkInSuccess, checkInFailed or
                        // failureToken, whichever the presenter reports.
                        requestLoadingDialog.show();
                        mAssetsManagementDetailPresenter.checkIn(AppConstants.userToken(AssetsManagementDetailActivity.this),mId);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }else if(mTvSubmit.getText().toString().equals("收租"))
            {
                // The dialog hands back the chosen start date, end date and amount through
                // refreshUI, and the rent request is sent from there.
                AssetsManagementRentDialog dialog = new AssetsManagementRentDialog(this,mRentName, new AssetsManagementRentDialog.DialogListener()
                {
                    @Override
                    public void refreshUI(String startTime, String endTime, String gatheringMoney)
                    {
                        requestLoadingDialog.show();
                        mAssetsManagementDetailPresenter.rent(AppConstants.userToken(AssetsManagementDetailActivity.this),mId,startTime,endTime,gatheringMoney);
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Passes the "type" extra ("1", "2" or "3") to the listener as its second argument,
        // together with "success". Any other type sends nothing. The listener lookup expects the
        // list screen to have registered under this key.
        if(getIntent().getStringExtra("type").equals("1"))
        {
            AppConstants.getNotifyListener("AssetsManagementActivity").getDate("success","1");
        }else if(getIntent().getStringExtra("type").equals("2"))
        {
            AppConstants.getNotifyListener("AssetsManagementActivity").getDate("success","2");
        }else if(getIntent().getStringExtra("type").equals("3"))
        {
            AppConstants.getNotifyListener("AssetsManagementActivity").getDate("success","3");
        }

    }

    @Override
    public void success(String id, String rentName, Boolean isLease, Boolean isRent, List<BaseKeyValue> baseKeyValues, List<BaseKeyValue> baseKeyValues2, List<AssetsManagementDetailRentList> assetsManagementDetailRentLists)
    {
        mId = id;
        mRentName = rentName;
        mIsLease = isLease;
        mIsRent = isRent;

        // Leased and rented hides the button. Leased but not rented offers the rent action. Not
        // leased offers check-in. Both flags arrive as boxed Booleans from the presenter.
        if(isLease&&isRent)//是否签约，是否出租
        {
            mTvSubmit.setVisibility(View.GONE);
        }else if(isLease&&!isRent)
        {
            mTvSubmit.setVisibility(View.VISIBLE);
            mTvSubmit.setText("收租");
        }else if(!isLease)
        {
            mTvSubmit.setVisibility(View.VISIBLE);
            mTvSubmit.setText("登记入住");
        }

        ContractAndAssetsManagementDetailAdapter adapter = new ContractAndAssetsManagementDetailAdapter(this,baseKeyValues);
        // Vertical scrolling is turned off, so this list never scrolls on its own. The same setup
        // is repeated for the other two lists.
        LinearLayoutManager manager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRclvHouseBaseInfo.setLayoutManager(manager);
        mRclvHouseBaseInfo.setAdapter(adapter);

        // The tenant section shows the presenter's rentInfoList key/value pairs.
        ContractAndAssetsManagementDetailAdapter adapter2 = new ContractAndAssetsManagementDetailAdapter(this,baseKeyValues2);
        LinearLayoutManager manager2 = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        mRclvTenantInfo.setLayoutManager(manager2);
        mRclvTenantInfo.setAdapter(adapter2);

        // The rent section shows one row per past rent record from rentList.
        AssetsManagementRentInfoDetailAdapter adapter3 = new AssetsManagementRentInfoDetailAdapter(this,assetsManagementDetailRentLists);
        LinearLayoutManager manager3 = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager3.setOrientation(LinearLayoutManager.VERTICAL);
        if(!mRentInfoDecorated)
        {
            mRclvRentInfo.addItemDecoration(new MyDecoration(this,0,1,R.color.line));
            mRentInfoDecorated = true;
        }
        mRclvRentInfo.setLayoutManager(manager3);
        mRclvRentInfo.setAdapter(adapter3);
    }

    @Override
    public void failed(String message)
    {
        // Detail loads report their errors here. They never show the loading dialog, so none is
        // dismissed.
        ToastUtil.showToast(this,message);
    }

    @Override
    public void checkInSuccess() {
        requestLoadingDialog.dismiss();
        // Reloads from the intent id so the button, which should now read rent or be hidden, and
        // the lists match the server.
        mAssetsManagementDetailPresenter.showAssetsDetail(AppConstants.userToken(this),getIntent().getStringExtra("id"));
    }

    @Override
    public void checkInFailed(String message) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this,message);
    }

    @Override
    public void rentSuccess() {
        requestLoadingDialog.dismiss();
        mAssetsManagementDetailPresenter.showAssetsDetail(AppConstants.userToken(this),getIntent().getStringExtra("id"));
    }

    @Override
    public void rentFailed(String message) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this,message);
    }

    @Override
    public void failureToken(String message) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this,message);
        // Reached when any request gets code "403". The dialog is dismissed first because check-in
        // and rent may have shown it.
        ExitUtil.exit(this,this);
    }
}
