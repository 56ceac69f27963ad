/*
 * Screen where the user picks a location, a system and a device, enters a device code, and then
 * opens the device list with those conditions. Tapping a picker row shows the loading dialog and
 * asks the presenter for options. The presenter answers through the view callbacks, and each of
 * them dismisses the dialog and then either shows a toast or opens a selection dialog whose choice
 * updates the stored ids and labels. The three ids, each starting at "0", are the state shared by
 * the pickers, the device request and the query intent.
 */
package com.belvovio.propro.propro.w_office.facility_inspect.device_info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.propro.dialog.BaseKeyValueDialog;
import com.belvovio.propro.propro.dialog.CommunityDialog;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

import java.util.List;

public class DeviceQueryConditionActivity extends Activity implements View.OnClickListener, DeviceQueryConditionView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_query_location)
    TextView mTvQueryLocation;
    @Bind(R.id.llay_query_location)
    LinearLayout mLlayQueryLocation;
    @Bind(R.id.tv_query_system)
    TextView mTvQuerySystem;
    @Bind(R.id.llay_query_system)
    LinearLayout mLlayQuerySystem;
    @Bind(R.id.tv_query_device_name)
    TextView mTvQueryDeviceName;
    @Bind(R.id.llay_query_device_name)
    LinearLayout mLlayQueryDeviceName;
    @Bind(R.id.et_query_device_code)
    EditText mEtQueryDeviceCode;
    @Bind(R.id.tv_query)
    TextView mTvQuery;

    /**
     * Created in onCreate after the views are bound; it reports its results back to this activity.
     */
    private DeviceQueryConditionPresenter mDeviceQueryConditionPresenter;
    /**
     * Shown before every presenter request and dismissed in each result callback.
     */
    private RequestLoadingDialog dialog;

    /**
     * Selected ids, sent as request parameters and intent extras; each stays "0" until the user
     * chooses an entry.
     */
    private String mProjectId = "0", mSystemId = "0", mDeviceId = "0";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_query_condition);
        // Binding must come before the listener setup below, which dereferences the bound fields.
        ButterKnife.bind(this);
        Eyes.translucentStatusBar(this, false);

        mIvBack.setOnClickListener(this);
        mLlayQueryLocation.setOnClickListener(this);
        mLlayQuerySystem.setOnClickListener(this);
        mLlayQueryDeviceName.setOnClickListener(this);
        mTvQuery.setOnClickListener(this);
        dialog = new RequestLoadingDialog(this);
        mDeviceQueryConditionPresenter = new DeviceQueryConditionPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard, which may be open for the device code field, before closing.
        // peekDecorView gives null when the window has no decor view yet, and the hide is then
        // skipped.
        if (v == mIvBack) {
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        }else if (v == mLlayQueryLocation) {
            dialog.show();
            mDeviceQueryConditionPresenter.getCommunity(AppConstants.userToken(this));
        }else if (v == mLlayQuerySystem) {
            dialog.show();
            mDeviceQueryConditionPresenter.getSystem(AppConstants.userToken(this), AppConstants.comId(this));
        }else if (v == mLlayQueryDeviceName) {
            dialog.show();
            // The device options depend on the location and system chosen so far; before any
            // choice, both are sent as "0".
            mDeviceQueryConditionPresenter.getDeviceName(AppConstants.userToken(this), AppConstants.comId(this), mProjectId, mSystemId);
        }else if (v == mTvQuery) {
            // Passes the three ids and the trimmed device code, so "  A12 " becomes "A12"; an
            // empty field passes an empty string.
            Intent intent = new Intent(this, DeviceQueryListActivity.class);
            intent.putExtra("mProjectId", mProjectId);
            intent.putExtra("mSystemId", mSystemId);
            intent.putExtra("mDeviceId", mDeviceId);
            intent.putExtra("mDeviceCode", mEtQueryDeviceCode.getText().toString().trim());
            startActivity(intent);
        }
    }

    @Override
    public void getCommunitySuccess(List<CommunityList> mCommunityLists) {
        dialog.dismiss();
        // An empty list only shows a toast: no dialog opens and the current selection stays as it
        // was.
        if (mCommunityLists.isEmpty()) {
            ToastUtil.showToast(this, "暂时没有可选择的地点");
        } else {
            new CommunityDialog(this, mCommunityLists, new CommunityDialog.Listener() {
                @Override
                public void refreshUI(String projectId, String projectName) {
                    // A new location invalidates the chosen device, so its id returns to "0" and
                    // its label is cleared; the chosen system is kept.
                    mProjectId = projectId;
                    mDeviceId = "0";
                    mTvQueryDeviceName.setText("");
                    mTvQueryLocation.setText(projectName);
                }
            }).show();
        }
    }

    @Override
    public void getCommunityFailed(String error) {
        dialog.dismiss();
        ToastUtil.showToast(this, error);
    }

    @Override
    public void getSystemSuccess(List<BaseKeyValue> mSystemLists) {
        dialog.dismiss();
        if (mSystemLists.isEmpty()) {
            ToastUtil.showToast(this, "暂时没有可选择的系统");
        } else {
            new BaseKeyValueDialog(this, mSystemLists, new BaseKeyValueDialog.Listener() {
                @Override
                public void refreshUI(String systemId, String systemName) {
                    mSystemId = systemId;
                    // A new system also resets the device id to "0" and clears its label, while
                    // the chosen location is kept.
                    mDeviceId = "0";
                    mTvQueryDeviceName.setText("");
                    mTvQuerySystem.setText(systemName);
                }
            }).show();
        }
    }

    @Override
    public void getSystemFailed(String error) {
        dialog.dismiss();
        ToastUtil.showToast(this, error);
    }

    @Override
    public void getDeviceSuccess(List<BaseKeyValue> mDeviceNames) {
        dialog.dismiss();
        if (mDeviceNames.isEmpty()) {
            ToastUtil.showToast(this, "暂时没有可选择的设备");
        } else {
            new BaseKeyValueDialog(this, mDeviceNames, new BaseKeyValueDialog.Listener() {
                @Override
                public void refreshUI(String deviceId, String deviceName) {
                    // Picking a device changes only the device id and label, leaving location and
                    // system as they are.
                    mDeviceId = deviceId;
                    mTvQueryDeviceName.setText(deviceName);
                }
            }).show();
        }
    }

    @Override
    public void getDeviceFailed(String error) {
        dialog.dismiss();
        ToastUtil.showToast(this, error);
    }

    @Override
    public void failureToken(String error) {
        dialog.dismiss();
        ToastUtil.showToast(this, error);
        ExitUtil.exit(this, this);
    }
}
