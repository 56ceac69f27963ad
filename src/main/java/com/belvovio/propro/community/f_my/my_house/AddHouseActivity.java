/*
 * Lets the user pick a community and enter a house number, then submits both. Every click goes
 * through onClick. Loading the community list and submitting each show the loading dialog and call
 * the presenter, which answers through the AddHouseView callbacks; those callbacks dismiss the
 * dialog. The community value to submit is kept in communityId between the pick dialog and the
 * submit click. After a successful submit, a prompt either opens house identification with the
 * returned house id or notifies the my-house listener and closes.
 */
package com.belvovio.propro.community.f_my.my_house;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.bean.BaseKY;
import com.belvovio.propro.community.dialog.MyHouseChosseCommunityDialog;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;

/**
 * 添加房屋
 */

public class AddHouseActivity extends BaseActivity implements View.OnClickListener, AddHouseView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.et_choose_community)
    EditText mEtChooseCommunity;
    @Bind(R.id.et_house_num)
    EditText mEtHouseNum;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    /**
     * Starts empty and is set only by the community pick dialog's refreshUI; submit sends whatever
     * it holds.
     */
    private String communityId = "";

    private AddHousePresenter mAddHousePresenter;
    private RequestLoadingDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_my_house);
        ButterKnife.bind(this);

        // Puts the cursor after the trimmed length of any preset text; the trimmed length can
        // never exceed the full length, so the position stays in range.
        int len=mEtHouseNum.getText().toString().trim().length();
        mEtHouseNum.setSelection(len);

        mIvBack.setOnClickListener(this);
        mEtChooseCommunity.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);

        // The activity serves as both the Context for requests and the view that receives the
        // results.
        mAddHousePresenter = new AddHousePresenter(this, this);

        dialog = new RequestLoadingDialog(this, this);

    }


    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            // peekDecorView returns null when no window decor exists yet, so the keyboard is
            // hidden only when there is a window to take its token from.
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        } else if (v == mEtChooseCommunity) {
            dialog.show();
            // The loading dialog shown here is dismissed by communtiySuccess or communityFailed
            // once the request answers.
            mAddHousePresenter.getCommuntiy(AppConstants.userToken_Community(this));
        } else if (v == mBtSubmit) {
            // Checks run in order: the community field must be non-blank, then the house number
            // must be non-blank, then it must contain '#'. The first check that fails shows its
            // toast and nothing is sent. The community check reads the text field, not
            // communityId.
            if (mEtChooseCommunity.getText().toString().trim().equals("")) {
                ToastUtil.showToast(this, "请选择小区");
            } else {
                String keywords = mEtHouseNum.getText().toString().trim();
                if (keywords.equals("")) {
                    ToastUtil.showToast(this, "请填写房号");
                } else {
                    // Accepts '#' at any position. "3#201" is sent, while "3-201" gets the format
                    // toast.
                    if (keywords.indexOf("#") != -1) {
                        dialog.show();
                        mAddHousePresenter.submitHouseInfo(AppConstants.userToken_Community(this), AppConstants.userId_Community(this),
                                communityId, keywords);
                    } else {
                        ToastUtil.showToast(this, "请检查房间号输入的格式");
                    }
                }
            }
        }

    }

    @Override
    public void communtiySuccess(List<BaseKY> list) {
        dialog.dismiss();
        // An empty result still comes through the success callback, so it is handled here with a
        // toast instead of an empty picker.
        if (list.isEmpty()) {
            ToastUtil.showToast(this, "暂时没有可选择的小区");
        } else {
            // This local named dialog hides the loading-dialog field within this branch; the
            // loading dialog was already dismissed above.
            MyHouseChosseCommunityDialog dialog = new MyHouseChosseCommunityDialog(this, new MyHouseChosseCommunityDialog.Listener() {
                @Override
                public void refreshUI(String name,String id) {
                    // The second value given to refreshUI is shown in the field, and the first is
                    // kept as communityId for submitting.
                    mEtChooseCommunity.setText(id);
                    communityId=name;
                }
            }, list);
            dialog.show();
        }
    }

    @Override
    public void communityFailed(String message) {
        dialog.dismiss();
        ToastUtil.showToast(this, message);
    }

    @Override
    public void submitSuccess(String message, final String houseid) {
        dialog.dismiss();
        ToastUtil.showToast(this, message);

//        返回或者添加身份信息
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否跳转至房屋认证");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // houseid is the "result" string from the submit response; the identification
                // screen reads it as the "id" extra.
                Intent intent = new Intent(AddHouseActivity.this, HouseIdentificationActivity.class);
                intent.putExtra("id", houseid);
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Tells the listener registered under "MyHouseActivity" that an add succeeded
                // before this screen closes without opening identification.
                AppConstants.getNotifyListener("MyHouseActivity").getDate("success",null);
                View v = getWindow().peekDecorView();
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void submitFailed(String message) {
        dialog.dismiss();
        ToastUtil.showToast(this, message);
    }

    @Override
    public void failureToken(String message) {

    }
}
