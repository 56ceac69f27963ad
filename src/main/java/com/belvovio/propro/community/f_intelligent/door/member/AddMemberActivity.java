/*
 * Lets an owner add a household member. It loads the owner's rooms with their locks, and the user
 * picks one room, a set of that room's locks, gender, member type and two on/off flags, which are
 * submitted in two chained requests. onCreate binds views, routes every clickable to onClick and
 * asks AddMemberPresenter for rooms; the presenter answers through the AddMemberView callbacks.
 * The chosen room is index m into mOwnerRoomNoAndLockGroups, and the chosen locks live in the
 * parallel lists mBaseKIES (displayed rows) and mLockId, copied into array for sending. Submit
 * calls AddMemberMy, its success triggers AddMember, and that success notifies the
 * member-management listener and closes the screen.
 */
package com.belvovio.propro.community.f_intelligent.door.member;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.adapter.AddPopWinAdapter;
import com.belvovio.propro.community.adapter.AddRoomNameAdapter;
import com.belvovio.propro.community.bean.BaseKY;
import com.belvovio.propro.community.bean.OwnerRoomNoAndLockChild;
import com.belvovio.propro.community.bean.OwnerRoomNoAndLockGroup;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.CheckMobile;
import com.belvovio.propro.util.SetListViewUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;
import com.qiniu.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AddMemberActivity extends Activity implements View.OnClickListener, AddMemberView, AdapterView.OnItemClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.et_location)
    EditText mEtLocation;
    @Bind(R.id.et_member_name)
    EditText mEtMemberName;
    @Bind(R.id.et_member_phone)
    EditText mEtMemberPhone;
    @Bind(R.id.iv_member_sex_man)
    ImageView mIvMemberSexMan;
    @Bind(R.id.llay_member_sex_man)
    LinearLayout mLlayMemberSexMan;
    @Bind(R.id.iv_member_sex_woman)
    ImageView mIvMemberSexWoman;
    @Bind(R.id.llay_member_sex_woman)
    LinearLayout mLlayMemberSexWoman;
    @Bind(R.id.iv_member_call_transfer)
    ImageView mIvMemberCallTransfer;
    @Bind(R.id.iv_member_open_door)
    ImageView mIvMemberOpenDoor;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    @Bind(R.id.root)
    LinearLayout root;
    @Bind(R.id.lv)
    ListView mLv;
    @Bind(R.id.llay)
    LinearLayout mLlay;
    @Bind(R.id.rlay)
    RelativeLayout mRlay;
    @Bind(R.id.llay_member_type_family)
    LinearLayout mLlayMemberTypeFamily;
    @Bind(R.id.llay_member_type_tenant)
    LinearLayout mLlayMemberTypeTenant;
    @Bind(R.id.iv_member_type_family)
    ImageView mIvMemberTypeFamily;
    @Bind(R.id.iv_member_type_tenant)
    ImageView mIvMemberTypeTenant;

    /**
     * The four flags are kept as the exact strings sent to the presenter. Gender and member type
     * start as "1" and "12", matching the first option of each pair.
     */
    private String mGender = "1";
    /**
     * Flipped between "1" and "0" by the call-transfer icon, repainted by roomValid and sent only
     * in AddMember; it starts as "1", and onCreate paints that state.
     */
    private String mRoomValid = "1";
    /**
     * Flipped between "1" and "0" by the open-door icon and repainted by disableTag, which runs
     * only on a toggle, never from onCreate.
     */
    private String mDisableTag = "1";
    private String mUserType = "12";//用戶類型 12家屬 13租客

    private PopupWindow popUpWindow;
    /**
     * Empty until ownerRoomSuccess replaces it with the presenter's list; while empty,
     * dialogMoreChoice returns without showing anything.
     */
    private List<OwnerRoomNoAndLockGroup> mOwnerRoomNoAndLockGroups = new ArrayList<>();
    /**
     * Index of the selected room in mOwnerRoomNoAndLockGroups. It is 0 until onItemClick changes
     * it, and dialogMoreChoice builds its lock choices from this group.
     */
    private int m = 0;
    private AddRoomNameAdapter mAddRoomNameAdapter;
    /**
     * Rows shown in mLv, one per chosen lock, kept in the same order as the entries of mLockId.
     */
    private List<BaseKY> mBaseKIES = new ArrayList<>();
    private List<String> mLockId = new ArrayList<>();
    /**
     * Snapshot of mLockId, refreshed after every change to that list; AddMember sends it joined
     * with ";".
     */
    private String[] array = {};

    /**
     * Shown before each request and dismissed in every callback except addMySuccess, so it stays
     * up across both submit requests.
     */
    private RequestLoadingDialog dialog;
    private AddMemberPresenter mAddMemberPresenter;

    /**
     * ButterKnife.bind must run before the listeners are attached, because the fields are null
     * until then. The presenter and dialog must exist before initView, which uses both.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        Eyes.translucentStatusBar(this, false);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mLlayMemberSexMan.setOnClickListener(this);
        mLlayMemberSexWoman.setOnClickListener(this);
        mIvMemberCallTransfer.setOnClickListener(this);
        mIvMemberOpenDoor.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        mEtLocation.setOnClickListener(this);
        mLlay.setOnClickListener(this);
        mRlay.setOnClickListener(this);
        mLlayMemberTypeFamily.setOnClickListener(this);
        mLlayMemberTypeTenant.setOnClickListener(this);
        mAddMemberPresenter = new AddMemberPresenter(this, this);
        dialog = new RequestLoadingDialog(this, this);
        initView();
        roomValid();
    }

    /**
     * The room list arrives in ownerRoomSuccess or ownerRoomFailed, and both of them dismiss the
     * dialog shown here.
     */
    private void initView() {
        dialog.show();
        mAddMemberPresenter.getOwnerRoom(AppConstants.ticket(this), AppConstants.companyId(this), AppConstants.serviceId(this));
    }

    /**
     * Maps the flag to the off or on drawable; any value other than "0" or "1" leaves the
     * background unchanged.
     */
    private void roomValid() {
        if (mRoomValid.equals("0")) {
            mIvMemberCallTransfer.setBackgroundResource(R.drawable.btn_kaimen_off);
        } else if (mRoomValid.equals("1")) {
            mIvMemberCallTransfer.setBackgroundResource(R.drawable.btn_kaimen_on);
        }
    }

    private void disableTag() {
        if (mDisableTag.equals("0")) {
            mIvMemberOpenDoor.setBackgroundResource(R.drawable.btn_kaimen_off);
        } else if (mDisableTag.equals("1")) {
            mIvMemberOpenDoor.setBackgroundResource(R.drawable.btn_kaimen_on);
        }
    }

    /**
     * Dispatches by view identity, so each branch serves exactly one of the views registered in
     * onCreate.
     */
    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            finish();
        } else if (view == mLlayMemberSexMan) {
            // The tapped option gets btn_kaimen_xz and the other gets btn_kaimen_mxz, so only one
            // of each pair shows the first drawable at a time; the member-type pair below works
            // the same way.
            mIvMemberSexMan.setBackgroundResource(R.drawable.btn_kaimen_xz);
            mIvMemberSexWoman.setBackgroundResource(R.drawable.btn_kaimen_mxz);
            mGender = "1";//性別 1男 2女
        } else if (view == mLlayMemberSexWoman) {
            mIvMemberSexMan.setBackgroundResource(R.drawable.btn_kaimen_mxz);
            mIvMemberSexWoman.setBackgroundResource(R.drawable.btn_kaimen_xz);
            mGender = "2";
        } else if (view == mIvMemberCallTransfer) {
            // Flips the flag and repaints; the open-door branch below does the same with
            // mDisableTag.
            if (mRoomValid.equals("1")) {
                mRoomValid = "0";
                roomValid();
            } else if (mRoomValid.equals("0")) {
                mRoomValid = "1";
                roomValid();
            }
        } else if (view == mIvMemberOpenDoor) {
            if (mDisableTag.equals("1")) {
                mDisableTag = "0";
                disableTag();
            } else if (mDisableTag.equals("0")) {
                mDisableTag = "1";
                disableTag();
            }
        } else if (view == mLlayMemberTypeFamily) {
            mIvMemberTypeFamily.setBackgroundResource(R.drawable.btn_kaimen_xz);
            mIvMemberTypeTenant.setBackgroundResource(R.drawable.btn_kaimen_mxz);
            mUserType = "12";
        } else if (view == mLlayMemberTypeTenant) {
            mIvMemberTypeFamily.setBackgroundResource(R.drawable.btn_kaimen_mxz);
            mIvMemberTypeTenant.setBackgroundResource(R.drawable.btn_kaimen_xz);
            mUserType = "13";
        } else if (view == mEtLocation) {
            // A new popup is built on every tap, listing the room numbers from the current
            // mOwnerRoomNoAndLockGroups. Passing true makes it focusable, and the transparent
            // background together with outside touch lets a tap outside close it.
            View v = getLayoutInflater().inflate(R.layout.pop_door, null);
            ListView pop_listView = (ListView) v.findViewById(R.id.lv);
            pop_listView.setAdapter(new AddPopWinAdapter(this, mOwnerRoomNoAndLockGroups));
            popUpWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popUpWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popUpWindow.setTouchable(true);
            popUpWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popUpWindow.setOutsideTouchable(true);
            // Item positions in this list match indexes in mOwnerRoomNoAndLockGroups, because the
            // adapter was built from that same list.
            pop_listView.setOnItemClickListener(this);
            popUpWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        } else if (view == mLlay) {
            // Both lock areas open the same multi-choice dialog for the room at index m.
            dialogMoreChoice();
        } else if (view == mRlay) {
            dialogMoreChoice();
        } else if (view == mBtSubmit) {
            // A blank name stops submission with a toast. Otherwise the request is sent only when
            // CheckMobile.isPhone accepts the trimmed phone number. The room number currently
            // shown in mEtLocation is sent as the location.
            if (mEtMemberName.getText().toString().trim().equals("")) {
                ToastUtil.showToast(this, "请填写成员姓名");
            } else if (CheckMobile.isPhone(this, mEtMemberPhone.getText().toString().trim())) {
                dialog.show();
                // First of two requests: addMySuccess sends the second one, so the dialog shown
                // here stays open until success, failed or addMyFailed.
                mAddMemberPresenter.AddMemberMy(AppConstants.userId_Community(this),
                        mEtMemberName.getText().toString().trim(),
                        mEtMemberPhone.getText().toString().trim(),
                        mGender,
                        mEtLocation.getText().toString().trim(),
                        mUserType);
            }
            // Runs on every submit tap, including ones rejected by the checks above.
            Log.e("add参数", "///" + mUserType + "----" + mGender + "-----" + mRoomValid + "------" + mDisableTag + "-----" + StringUtils.join(array, ";"));
        }
    }

    /**
     * Sends the full member record with action "add", once the first request has succeeded. The
     * lock entries are joined with ";": for example, array {"AB12:7","CD34:9"} is sent as
     * "AB12:7;CD34:9". The dialog is left open for success or failed to dismiss.
     */
    @Override
    public void addMySuccess() {
        mAddMemberPresenter.AddMember(AppConstants.ticket(this),
                "add",
                mEtMemberName.getText().toString().trim(),
                mEtMemberPhone.getText().toString().trim(),
                mGender,
                mUserType,
                mRoomValid,
                StringUtils.join(array, ";"),
                mDisableTag,
                AppConstants.companyId(this),
                AppConstants.serviceId(this));
    }

    @Override
    public void addMyFailed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void success() {
        dialog.dismiss();
        // Tells the listener registered under "MemberManageActivity" that a member was added,
        // before this screen closes.
        AppConstants.getNotifyListener("MemberManageActivity").getDate("success", null);
        finish();
    }

    @Override
    public void failed(String msg) {
        ToastUtil.showToast(this, msg);
        dialog.dismiss();
    }

    @Override
    public void ownerRoomSuccess(List<OwnerRoomNoAndLockGroup> lockGroups) {
        mOwnerRoomNoAndLockGroups = lockGroups;
        mEtLocation.setText(mOwnerRoomNoAndLockGroups.get(0).getRoomNo());
        mBaseKIES.add(new BaseKY(mOwnerRoomNoAndLockGroups.get(m).getOwnerRoomNoAndLockChildren().get(0).getLockName(),
                mOwnerRoomNoAndLockGroups.get(m).getOwnerRoomNoAndLockChildren().get(0).getUId()));
        mAddRoomNameAdapter = new AddRoomNameAdapter(this, mBaseKIES);
        mLv.setAdapter(mAddRoomNameAdapter);
        // Called after the adapter is set so that it works on the new rows.
        SetListViewUtil.setListViewHeightBasedOnChildren(mLv);
        // The entry is the UId minus its last two characters, then ":" and the lock id. For
        // example, UId "A1B2C3" with lock id 5 gives "A1B2:5". Math.max keeps a UId shorter than
        // two characters from giving a negative end index: "A" yields ":5".
        mLockId.add(mOwnerRoomNoAndLockGroups.get(m).getOwnerRoomNoAndLockChildren().get(0).getUId().substring(0, Math.max(0, mOwnerRoomNoAndLockGroups.get(m).getOwnerRoomNoAndLockChildren().get(0).getUId().length() - 2)) + ":" + mOwnerRoomNoAndLockGroups.get(m).getOwnerRoomNoAndLockChildren().get(0).getLockId());
        array = mLockId.toArray(new String[mLockId.size()]);
        dialog.dismiss();
    }

    @Override
    public void ownerRoomFailed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mEtLocation.setText(mOwnerRoomNoAndLockGroups.get(position).getRoomNo());
        m = position;
        popUpWindow.dismiss();
    }

    /**
     * Returns early while no rooms are loaded. The dialog lists the locks of room m, and the group
     * must hold at least one lock, or selected[0] throws.
     */
    private void dialogMoreChoice() {
        if (mOwnerRoomNoAndLockGroups.isEmpty()) {
            return;
        }
        String[] mo = new String[mOwnerRoomNoAndLockGroups.get(m).getOwnerRoomNoAndLockChildren().size()];
        final boolean[] selected = new boolean[mOwnerRoomNoAndLockGroups.get(m).getOwnerRoomNoAndLockChildren().size()];
        for (int i = 0; i < mOwnerRoomNoAndLockGroups.get(m).getOwnerRoomNoAndLockChildren().size(); i++) {
            mo[i] = mOwnerRoomNoAndLockGroups.get(m).getOwnerRoomNoAndLockChildren().get(i).getLockName();
            selected[i] = false;
        }
        // The first lock is pre-checked every time the dialog opens, whatever was chosen before.
        selected[0] = true;
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setTitle("可多选");
        // The listener is empty because AlertDialog writes each check change into the selected
        // array it was given; the OK handler reads that array.
        ab.setMultiChoiceItems(mo, selected, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {

            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Rebuilds both lists from scratch in lock order, using the same id format as
                // ownerRoomSuccess. If nothing is checked, both lists and array end up empty.
                // Closing the dialog without OK changes neither list.
                dialog.dismiss();
                if (!mBaseKIES.isEmpty()) {
                    mBaseKIES.clear();
                }
                if (!mLockId.isEmpty()) {
                    mLockId.clear();
                }
                for (int i = 0; i < selected.length; i++) {
                    if (selected[i]) {
                        BaseKY baseKY = new BaseKY(mOwnerRoomNoAndLockGroups.get(m).getOwnerRoomNoAndLockChildren().get(i).getLockName(),
                                mOwnerRoomNoAndLockGroups.get(m).getOwnerRoomNoAndLockChildren().get(i).getUId());
                        mBaseKIES.add(baseKY);
                        mLockId.add(mOwnerRoomNoAndLockGroups.get(m).getOwnerRoomNoAndLockChildren().get(i).getUId().substring(0, Math.max(0, mOwnerRoomNoAndLockGroups.get(m).getOwnerRoomNoAndLockChildren().get(i).getUId().length() - 2)) + ":" + mOwnerRoomNoAndLockGroups.get(m).getOwnerRoomNoAndLockChildren().get(i).getLockId());
                    }
                }
                // A fresh adapter is built on the rebuilt list each time instead of reusing
                // mAddRoomNameAdapter.
                AddRoomNameAdapter roomNameAdapter = new AddRoomNameAdapter(AddMemberActivity.this, mBaseKIES);
                roomNameAdapter.updata();
                mLv.setAdapter(roomNameAdapter);

                SetListViewUtil.setListViewHeightBasedOnChildren(mLv);
                // Refreshes the snapshot so that a later addMySuccess sends exactly the locks
                // confirmed here.
                array = mLockId.toArray(new String[mLockId.size()]);
                Log.e("adsadsa", StringUtils.join(array, ";"));
            }
        });
        ab.create().show();
    }
}
