/*
 * Hosts the meeting booking screen. Three tab layouts swap fragments inside R.id.fra_list.
 * MeetingBookPresenter decides whether the management tab is shown, supplies the two pending
 * counts passed on to that tab, and sets the red dots on the tabs. onCreate binds views, registers
 * this activity as a notify listener, wires clicks, starts the permission and red-dot requests and
 * shows the booking list. getDate lets other screens refresh the counts or switch to the
 * management tab, and destroying the activity notifies the listener registered as
 * MainHomePageFragmentNew.
 */
package com.belvovio.propro.propro.w_office.meeting;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.w_office.meeting.meeting_book.MeetingBookListFragment;
import com.belvovio.propro.propro.w_office.meeting.meeting_manage.MeetingManageFragment;
import com.belvovio.propro.propro.w_office.meeting.my_meeting.MyMeetingFragment;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

/**
 * @ Package: com.belvovio.propro.propro.w_office.meeting
 * @ FileName: MeetingBookActivity.java
 * @ Desc: 会议预约页面
 */

public class MeetingBookActivity extends FragmentActivity implements View.OnClickListener, MeetingBookView, IDNotifyListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_meeting_book)
    ImageView mIvMeetingBook;
    @Bind(R.id.tv_meeting_book)
    TextView mTvMeetingBook;
    @Bind(R.id.llay_meeting_book)
    LinearLayout mLlayMeetingBook;
    @Bind(R.id.iv_my_meeting_book)
    ImageView mIvMyMeetingBook;
    @Bind(R.id.tv_my_meeting_book)
    TextView mTvMyMeetingBook;
    @Bind(R.id.llay_my_meeting_book)
    LinearLayout mLlayMyMeetingBook;
    @Bind(R.id.iv_meeting_manage)
    ImageView mIvMeetingManage;
    @Bind(R.id.tv_meeting_manage)
    TextView mTvMeetingManage;
    @Bind(R.id.llay_meeting_manage)
    LinearLayout mLlayMeetingManage;
    @Bind(R.id.v_my_meeting_book_point)
    View mVMyMeetingBookPoint;
    @Bind(R.id.v_meeting_manage_point)
    View mVMeetingManagePoint;
    private FragmentManager mFragmentManager;

    /**
     * Reassigned at the start of each onClick and getDate call, because a transaction can be
     * committed only once.
     */
    private FragmentTransaction mFragmentTransaction;
    private MeetingBookPresenter mMeetingBookPresenter;

    /**
     * Pending counts from the last successful permission reply; they start at "0" and are copied
     * into MeetingManageFragment's arguments each time that tab opens.
     */
    private String mNotPreparedCount = "0";
    private String mNotApprovedCount = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_meeting_book);
        ButterKnife.bind(this);


        // Registering under this fixed key is what lets other screens reach getDate on this
        // activity.
        AppConstants.setNotifyListener("MeetingBookActivity", this);

        mIvBack.setOnClickListener(this);

        mMeetingBookPresenter = new MeetingBookPresenter(this, this);
        mLlayMeetingBook.setOnClickListener(this);
        mLlayMyMeetingBook.setOnClickListener(this);
        mLlayMeetingManage.setOnClickListener(this);

        mFragmentManager = getSupportFragmentManager();
        // Both requests are asynchronous and may return in either order; the management tab keeps
        // its layout visibility until success sets it.
        mMeetingBookPresenter.isPermission(AppConstants.userToken(this));
        mMeetingBookPresenter.redPoint(AppConstants.userToken(this));
        // Highlights the booking tab to match the MeetingBookListFragment committed just below.
        checkType(1);

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fra_list, new MeetingBookListFragment());
        // commitAllowingStateLoss still commits if the activity state was already saved, at the
        // cost of losing this change if the state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Applies only on API 23 and above; with the defaults below (not full screen, black font) it
     * colours the status bar with bg_withe and turns on the light status bar mode.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(this);
            } else {
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            }
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
            }
        }
    }

    /**
     * Resets all three tabs to their normal icon and title_2 colour, then marks tab i with its
     * pressed icon and app_color_1: 1 is booking, 2 is my bookings, 3 is management; any other
     * value leaves all three unmarked.
     */
    private void checkType(int i) {
        mIvMeetingBook.setImageResource(R.drawable.meeting_book);
        mIvMyMeetingBook.setImageResource(R.drawable.meeting_my_book);
        mIvMeetingManage.setImageResource(R.drawable.meeting_manage);


        mTvMeetingBook.setTextColor(getResources().getColor(R.color.title_2));
        mTvMyMeetingBook.setTextColor(getResources().getColor(R.color.title_2));
        mTvMeetingManage.setTextColor(getResources().getColor(R.color.title_2));
        if (i == 1) {
            mIvMeetingBook.setImageResource(R.drawable.meeting_book_press);
            mTvMeetingBook.setTextColor(getResources().getColor(R.color.app_color_1));
        } else if (i == 2) {
            mIvMyMeetingBook.setImageResource(R.drawable.meeting_my_book_press);
            mTvMyMeetingBook.setTextColor(getResources().getColor(R.color.app_color_1));

        } else if (i == 3) {
            mIvMeetingManage.setImageResource(R.drawable.meeting_manage_press);
            mTvMeetingManage.setTextColor(getResources().getColor(R.color.app_color_1));
        }
    }

    /**
     * Sends action success with a null payload to the listener registered as
     * MainHomePageFragmentNew whenever this activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppConstants.getNotifyListener("MainHomePageFragmentNew").getDate("success",null);

    }

    /**
     * A new transaction is begun even for the back button, where it is never committed; each tab
     * tap builds a new fragment instance, so the tab content is recreated on every tap.
     */
    @Override
    public void onClick(View v) {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if (v == mIvBack) {
            finish();
        } else if (v == mLlayMeetingBook) {
            checkType(1);
            mFragmentTransaction.replace(R.id.fra_list, new MeetingBookListFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (v == mLlayMyMeetingBook) {
            checkType(2);
            mFragmentTransaction.replace(R.id.fra_list, new MyMeetingFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (v == mLlayMeetingManage) {
            checkType(3);

            // Passes the stored counts, for example notApprovedCount "3" and notPreparedCount "1"
            // from the last reply, or "0" for both if no permitted reply has arrived yet.
            Bundle bundle = new Bundle();
            bundle.putString("notApprovedCount", mNotApprovedCount);
            bundle.putString("notPreparedCount", mNotPreparedCount);
            MeetingManageFragment meetingManageFragment = new MeetingManageFragment();
            meetingManageFragment.setArguments(bundle);
            mFragmentTransaction.replace(R.id.fra_list, meetingManageFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * When result is false the tab is hidden and the stored counts are left as they were; the
     * "0","0" the presenter sends in that case is not stored.
     */
    @Override
    public void success(Boolean result, String notPreparedCount, String notApprovedCount) {
        if (result) {
            mLlayMeetingManage.setVisibility(View.VISIBLE);
            mNotApprovedCount = notApprovedCount;
            mNotPreparedCount = notPreparedCount;
        } else {
            mLlayMeetingManage.setVisibility(View.GONE);
        }


    }

    /**
     * approval controls the dot on the management tab; me controls the dot on the my-bookings tab.
     */
    @Override
    public void redPointSuccess(Boolean approval, Boolean me) {
        if (approval) {
            mVMeetingManagePoint.setVisibility(View.VISIBLE);
        } else {
            mVMeetingManagePoint.setVisibility(View.GONE);
        }
        if (me) {
            mVMyMeetingBookPoint.setVisibility(View.VISIBLE);
        } else {
            mVMyMeetingBookPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void redPointFailed(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void failed(String message) {
        ToastUtil.showToast(this, message);
    }

    /**
     * Reached when the presenter gets code 403: shows the server message, then hands control to
     * ExitUtil.exit.
     */
    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }

    /**
     * For success, the permission request is sent again and the management tab opens at once, so
     * the fragment receives the counts stored before the new reply arrives; refreshNum only
     * re-requests the counts and tab visibility without changing the tab.
     */
    @Override
    public void getDate(String action, Object js) {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if (action.equals("success")) {
            mMeetingBookPresenter.isPermission(AppConstants.userToken(this));
            checkType(3);
            Bundle bundle = new Bundle();
            bundle.putString("notApprovedCount", mNotApprovedCount);
            bundle.putString("notPreparedCount", mNotPreparedCount);
            MeetingManageFragment meetingManageFragment = new MeetingManageFragment();
            meetingManageFragment.setArguments(bundle);
            mFragmentTransaction.replace(R.id.fra_list, meetingManageFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (action.equals("refreshNum")) {
            mMeetingBookPresenter.isPermission(AppConstants.userToken(this));
        }
    }

    /**
     * Hooks read by setStatusBar; a subclass can override them to change the bar colour, icon
     * shade or full-screen handling.
     */
    protected int getStatusBarColor() {
        return R.color.bg_withe;
    }

    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    protected boolean isUseFullScreenMode() {
        return false;
    }
}
