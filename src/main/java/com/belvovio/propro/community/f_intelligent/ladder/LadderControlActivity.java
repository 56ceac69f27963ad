/*
 * Shows a lift access QR code for the selected unit and opens the other lift screens. On creation
 * it loads units and per-unit floor authorizations cached in the "ladder" shared preferences,
 * encodes the first unit's floors with ZshService.openLift, and starts a background loop that
 * re-encodes once a minute. It also asks LadderControlPresenter for a login token, and the
 * presenter callbacks replace the unit list and authorizations and re-encode. The fields roomId,
 * floors, isDirect and unitId describe the selected unit and are shared by the click handlers, the
 * refresh loop and the callbacks.
 */
package com.belvovio.propro.community.f_intelligent.ladder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.adapter.PopRoomAdapter;
import com.belvovio.propro.community.bean.LadderBlockPopList;
import com.belvovio.propro.community.bean.LadderControlAuthorization;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.community.f_intelligent.ladder.long_range.LongRangeActivity;
import com.belvovio.propro.community.f_intelligent.ladder.property_control.PropertyControlActivity;
import com.belvovio.propro.community.f_intelligent.ladder.visitor.VisitorActivity;
import com.belvovio.propro.util.DensityUtil;
import com.belvovio.propro.util.QRCodeUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;
import com.belvovio.propro.util.ladderData.ZshService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LadderControlActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, LadderControlView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;

    @Bind(R.id.tv_visitor)
    TextView mTvVisitor;
    @Bind(R.id.tv_long_range)
    TextView mTvLongRange;
    @Bind(R.id.rlay_top_pop)
    RelativeLayout mRlayTopPop;
    @Bind(R.id.tv_property_contorl)
    TextView mTvPropertyContorl;
    @Bind(R.id.iv_qr)
    ImageView mIvQr;
    /**
     * Units shown in the popup; index 0 is selected at start and after a list refresh.
     */
    private List<LadderBlockPopList> mLadderBlockPopLists = new ArrayList<>();
    private List<LadderControlAuthorization> mLadderControlAuthorizations = new ArrayList<>();
    /**
     * roomId is the selected unit's id; floors, isDirect and unitId hold its matching
     * authorization or stay "" when none matched. A floors value of "" or "[]" hides the QR code
     * and shows the tip instead.
     */
    private String roomId = "";
    private String isDirect = "";
    private String floors = "";

    @Bind(R.id.tv_room_name)
    TextView mTvRoomName;
    private RequestLoadingDialog dialog;
    private PopupWindow popUpWindow;
    /**
     * runnableUi reads this when it runs, so it always shows the bitmap built most recently.
     */
    private Bitmap mBitmap = null;
    @Bind(R.id.iv)
    ImageView iv;
    /**
     * Created in onCreate on the main thread, so runnables posted to it run there.
     */
    private Handler handler = null;
    private int validTime = 30;
    @Bind(R.id.tv_tip)
    TextView mTvTip;
    private String unitId = "";
    /**
     * 1 × 60 × 1000 = 60000 ms, the one-minute pause between QR refreshes.
     */
    private static final int SLEEPTIME = 1 * 60 * 1000;

    /**
     * volatile so the refresh thread, which polls this flag, sees the write that onDestroy makes
     * on the main thread.
     */
    private volatile boolean mDestroyed = false;

    private LadderControlPresenter mLadderControlPresenter;

    /**
     * Views must be bound before listeners are attached and before initData writes to them. Cached
     * data is shown first, then the staff check and token request start the presenter path that
     * can replace it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ladder_control);
        Eyes.translucentStatusBar(this, false);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvVisitor.setOnClickListener(this);
        mTvLongRange.setOnClickListener(this);
        mRlayTopPop.setOnClickListener(this);
        mTvPropertyContorl.setOnClickListener(this);
        mTvRoomName.setOnClickListener(this);
        iv.setOnClickListener(this);
        dialog = new RequestLoadingDialog(this, this);
        handler = new Handler();
        mLadderControlPresenter = new LadderControlPresenter(this, this);
        initData();
        mLadderControlPresenter.isStaff(AppConstants.userId_Community(this));
        mLadderControlPresenter.getLoginToken(AppConstants.mobile(this));

    }

    @Override
    protected void onDestroy() {
        // Set before super so the refresh loop ends at its next check, which can come up to one
        // SLEEPTIME later.
        mDestroyed = true;
        super.onDestroy();
    }
/**
 * 数据初始化
 */
    private void initData() {
        // Every branch below dismisses this loading dialog, including the JSON failure path.
        dialog.show();
        if (AppConstants.is_staff(this)) {
            mTvPropertyContorl.setVisibility(View.VISIBLE);
        } else {
            mTvPropertyContorl.setVisibility(View.GONE);
        }
        // The unit list defaults to "[]", but "lift" defaults to "", which new JSONArray rejects.
        // With no cached lift data the catch runs after the unit list is filled, and no unit is
        // selected.
        SharedPreferences sp = getSharedPreferences("ladder", MODE_PRIVATE);
        String userControlList = sp.getString("userControlList", "[]");
        String lift = sp.getString("lift", "");
        try {
            JSONArray jsonArray = new JSONArray(userControlList);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                LadderBlockPopList bean = new LadderBlockPopList();
                // getString throws JSONException for a missing key, which abandons the remaining
                // entries and the selection below.
                bean.setName(jsonObject.getString("name"));
                bean.setUnit_uid(jsonObject.getString("unit_uid"));
                bean.setBlock_id(jsonObject.getString("block_id"));
                bean.setCommunity_id(jsonObject.getString("community_id"));
                bean.setUnit_id(jsonObject.getString("unit_id"));
                bean.setStatus(jsonObject.getString("status"));
                bean.setType(jsonObject.getString("type"));
                bean.setAuth_secret(jsonObject.getString("auth_secret"));
                mLadderBlockPopLists.add(bean);
            }

            JSONArray jsonArray1 = new JSONArray(lift);
            for (int i = 0; i < jsonArray1.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray1.opt(i);
                LadderControlAuthorization bean = new LadderControlAuthorization();
                bean.setUnit_id(jsonObject.getString("unit_id"));
                bean.setDirect_arrival(jsonObject.getString("direct_arrival"));
                bean.setFloors(jsonObject.getString("floors"));
                mLadderControlAuthorizations.add(bean);
            }
            // With no units, the user can only leave: the dialog cannot be cancelled and its
            // button finishes the activity.
            if (mLadderBlockPopLists.size() == 0) {
                mTvRoomName.setText("暂无可控制的电梯");
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("暂无可控制的电梯");
                builder.setCancelable(false);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        finish();
                    }
                });
                builder.show();
                dialog.dismiss();
            } else {
                mTvRoomName.setText(mLadderBlockPopLists.get(0).getName());
                roomId = mLadderBlockPopLists.get(0).getUnit_id();
                // There is no break, so if several entries share the unit id, the last one wins.
                // For example, entries A then B for the same unit leave B's floors. Because the
                // fields start as "", no match keeps the QR code hidden.
                for (int i = 0; i < mLadderControlAuthorizations.size(); i++) {
                    if (roomId.equals(mLadderControlAuthorizations.get(i).getUnit_id())) {
                        floors = mLadderControlAuthorizations.get(i).getFloors();
                        isDirect = mLadderControlAuthorizations.get(i).getDirect_arrival();
                        unitId = mLadderControlAuthorizations.get(i).getUnit_id();
                    }
                }
                if (floors.equals("") || floors.equals("[]"))  {
                    mIvQr.setVisibility(View.GONE);
                    mTvTip.setVisibility(View.VISIBLE);
                } else {
                    mIvQr.setVisibility(View.VISIBLE);
                    // Integer.parseInt needs the user id and isDirect to be integer strings;
                    // otherwise it throws NumberFormatException, which the JSONException catch
                    // does not handle. The time is passed in whole seconds, e.g. 5432100 ms
                    // becomes 5432.
                    intiView(ZshService.openLift(Integer.parseInt(AppConstants.userId_Community(this)),
                            (int) (System
                                    .currentTimeMillis() / 1000), validTime, Integer.parseInt(isDirect), floors));
                }
                // Started even when the unit has no floors, so later passes can pick up floors set
                // by a callback or a row click.
                autoRefreshing();
                dialog.dismiss();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    /**
     * 自动刷新二维码
     */
    private void autoRefreshing() {
        // Runs on a new thread. It waits one SLEEPTIME first, since the caller has just drawn a
        // code, then re-reads the shared selection fields and re-encodes each minute until
        // mDestroyed is set. Each call starts another such thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(SLEEPTIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                while (!mDestroyed) {
                    try {
                        if (floors.equals("") || floors.equals("[]")) {
                            mIvQr.setVisibility(View.GONE);
                            mTvTip.setVisibility(View.VISIBLE);
                        } else {
                            mIvQr.setVisibility(View.VISIBLE);
                            intiView(ZshService.openLift(Integer.parseInt(AppConstants.userId_Community
                                            (LadderControlActivity
                                                    .this)),
                                    (int) (System
                                            .currentTimeMillis() / 1000), validTime, Integer.parseInt(isDirect), floors));
                        }

                        Thread.sleep(SLEEPTIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        new Thread(runnable).start();
    }

    /**
     * 显示二维码
     */
    private void intiView(String data) {
        Log.e("梯控data1:", data);
        if (mBitmap != null) {
            mBitmap = null;
        }
        // Builds a 230 dp square bitmap, converted to pixels for the screen density, on the
        // calling thread. It then posts runnableUi through handler so setImageBitmap runs on the
        // main thread.
        mBitmap = QRCodeUtil.createQRImage(data, DensityUtil.dip2px(this, 230), DensityUtil.dip2px
                (this, 230));
        new Thread() {
            @Override
            public void run() {
                handler.post(runnableUi);
            }
        }.start();

    }

    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            mIvQr.setImageBitmap(mBitmap);
        }
    };

    /*
    * 弹出PopWindow
    * */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPop() {
        // Builds a new popup on each call over mLadderBlockPopLists, so row positions match the
        // indexes onItemClick uses. The focusable flag, the transparent non-null background and
        // outside touch together let a tap elsewhere close it. The four-argument showAsDropDown is
        // why KITKAT is required.
        View view = getLayoutInflater().inflate(R.layout.pop_door, null);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        lv.setAdapter(new PopRoomAdapter(this, mLadderBlockPopLists));
        popUpWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT, true);
        popUpWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popUpWindow.setTouchable(true);
        popUpWindow.setBackgroundDrawable(new ColorDrawable(0));
        popUpWindow.setOutsideTouchable(true);
        lv.setOnItemClickListener(this);
        popUpWindow.showAsDropDown(mRlayTopPop, Gravity.CENTER, 0, 0);

    }

    /**
     * Dispatches on view identity. The visitor screen requires floors. Long range starts one
     * LongRangeActivity per authorization matching roomId, passing that entry's raw floors, so
     * nothing opens when no entry matches. Tapping iv re-encodes immediately instead of waiting
     * for the refresh loop.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            finish();
        } else if (view == mTvVisitor) {
            if (floors.equals("") || floors.equals("[]")) {
                ToastUtil.showToast(this, "暂未获取电梯控制权限");
            } else {
                Intent intent = new Intent(this, VisitorActivity.class);
                intent.putExtra("name", mTvRoomName.getText().toString());
                intent.putExtra("floors", floors);
                intent.putExtra("isDirect", isDirect);
                intent.putExtra("unitId", unitId);
                startActivity(intent);
            }
        } else if (view == mTvLongRange) {
            for (int i = 0; i < mLadderControlAuthorizations.size(); i++) {
                if (roomId.equals(mLadderControlAuthorizations.get(i).getUnit_id())) {
                    Intent intent = new Intent(this, LongRangeActivity.class);
                    intent.putExtra("data", mLadderControlAuthorizations.get(i).getFloors());
                    startActivity(intent);
                }
            }
        } else if (view == mTvRoomName) {
            showPop();
        } else if (view == mTvPropertyContorl) {
            Intent intent = new Intent(this, PropertyControlActivity.class);
            startActivity(intent);
        } else if (view == iv) {
            if (floors.equals("") || floors.equals("[]")) {
                mIvQr.setVisibility(View.GONE);
                mTvTip.setVisibility(View.VISIBLE);
            } else {
                mIvQr.setVisibility(View.VISIBLE);
                intiView(ZshService.openLift(Integer.parseInt(AppConstants.userId_Community(LadderControlActivity
                        .this)),
                        (int) (System
                                .currentTimeMillis() / 1000), validTime, Integer.parseInt(isDirect),
                        floors));
            }
        }
    }

    /**
     * Resets the selection fields before matching, so a unit with no authorization hides the QR
     * code rather than keeping the previous unit's floors. Unlike initData, it also hides the tip
     * when floors exist. popUpWindow must be the popup showPop just created, since it is dismissed
     * last.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        //卡片切换后重新生成二维码显示在二维码容器中
        mTvRoomName.setText(mLadderBlockPopLists.get(i).getName());
        roomId = mLadderBlockPopLists.get(i).getUnit_id();
        floors = "";
        isDirect = "";
        unitId = "";
        for (int j = 0; j < mLadderControlAuthorizations.size(); j++) {
            if (roomId.equals(mLadderControlAuthorizations.get(j).getUnit_id())) {
                floors = mLadderControlAuthorizations.get(j).getFloors();
                isDirect = mLadderControlAuthorizations.get(j).getDirect_arrival();
                unitId = mLadderControlAuthorizations.get(j).getUnit_id();
            }
        }
        if (floors.equals("") || floors.equals("[]")) {
            mIvQr.setVisibility(View.GONE);
            mTvTip.setVisibility(View.VISIBLE);
        } else {
            mIvQr.setVisibility(View.VISIBLE);
            mTvTip.setVisibility(View.GONE);
            intiView(ZshService.openLift(Integer.parseInt(AppConstants.userId_Community(this)),
                    (int) (System
                            .currentTimeMillis() / 1000), validTime, Integer.parseInt(isDirect), floors));
        }

        popUpWindow.dismiss();

    }

    /*---------------------------梯控接口回调----------------------------------------*/
/**
 * 登陆梯控服务器成功
 */
    @Override
    public void ladderLoginSuccess() {
        // Next step after login: requests the unit list using the lift token held by AppConstants.
        mLadderControlPresenter.getUserControlList("1", AppConstants.ladderToken(this));
    }

    @Override
    public void ladderLoginFailed(String s) {

    }
/**
 * 获取电梯列表成功
 */
    @Override
    public void laddergetBlockListSuccess(List<LadderBlockPopList> data) {
        // Replacing the reference means a popup already built keeps the old list. A non-empty
        // result selects the first unit and requests authorizations. floors, isDirect and unitId
        // keep the previous selection's values until ladderControlSuccess matches again.
        this.mLadderBlockPopLists = data;
        if (mLadderBlockPopLists.size() == 0) {
            mTvRoomName.setText("暂无可控制的电梯");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("暂无可控制的电梯");
            builder.setCancelable(false);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    finish();
                }
            });
            builder.show();
        } else {
            mTvRoomName.setText(data.get(0).getName());
            roomId = data.get(0).getUnit_id();
            mLadderControlPresenter.getUserLadderControl(AppConstants.ladderToken(this));
        }
    }

    @Override
    public void laddergetBlockListFailed(String s) {

    }
/**
 * 登录梯控服务器获取权限成功
 */
    @Override
    public void ladderControlSuccess() {
        // Matches against whatever ladderControlAuthorization last stored, or else the cached
        // list. The fields are not reset here, so with no match the previous unit's values remain.
        // A further refresh thread then starts alongside any earlier one.
        for (int j = 0; j < mLadderControlAuthorizations.size(); j++) {
            if (roomId.equals(mLadderControlAuthorizations.get(j).getUnit_id())) {
                floors = mLadderControlAuthorizations.get(j).getFloors();
                isDirect = mLadderControlAuthorizations.get(j).getDirect_arrival();
                unitId = mLadderControlAuthorizations.get(j).getUnit_id();
            }
        }
        if (floors.equals("") || floors.equals("[]")) {
            mIvQr.setVisibility(View.GONE);
            mTvTip.setVisibility(View.VISIBLE);
        } else {
            mIvQr.setVisibility(View.VISIBLE);
            mTvTip.setVisibility(View.GONE);
            intiView(ZshService.openLift(Integer.parseInt(AppConstants.userId_Community(this)),
                    (int) (System
                            .currentTimeMillis() / 1000), validTime, Integer.parseInt(isDirect), floors));
        }
        autoRefreshing();
    }

    @Override
    public void ladderControlFailed(String s) {

    }

    @Override
    public void ladderControlAuthorization(List<LadderControlAuthorization> data) {
        // Only stores the list; the QR code is redrawn when ladderControlSuccess runs.
        this.mLadderControlAuthorizations = data;
    }
/**
 * 获取二维码成功
 */
    @Override
    public void buildQASuccess(String data) {
        // Draws the server-provided string as a QR code directly, without going through openLift.
        intiView(data);
    }
/**
 * 获取二维码失败
 */
    @Override
    public void buildQAFailed(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void isStaff(Boolean isStaff) {
        // Overrides the visibility that initData set from the cached staff flag.
        if (isStaff) {
            mTvPropertyContorl.setVisibility(View.VISIBLE);
        } else {
            mTvPropertyContorl.setVisibility(View.GONE);
        }
    }

}
