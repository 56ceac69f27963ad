/*
 * Shows one meeting room's details with a booking form and runs the workflow chosen by the "type"
 * intent extra: booking a room, approving or refusing a request, confirming preparation, viewing a
 * joined meeting, or viewing or editing one's own booking. onCreate binds the views, registers the
 * activity as a notify listener, adapts the form to the mode in initView, builds the date picker,
 * and then initData asks MeetingBookDetailPresenter for the matching detail. The presenter answers
 * through the MeetingBookDetailView callbacks. These fill the form and cache room data
 * (coordinates, capacity, time slots, ids) in fields that the click handlers later send back
 * through the presenter. getDate receives named notifications that replace the booker or the
 * attendee list, and a Handler drives the image carousel built by showBanner.
 */
package com.belvovio.propro.propro.w_office.meeting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.base.MyApplication;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.adapter.BannerAdapter;
import com.belvovio.propro.propro.adapter.MeetingBookDetailSuppliesesAdapter;
import com.belvovio.propro.propro.bean.AZAddressBook;
import com.belvovio.propro.propro.bean.BannerList;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.bean.MeetingBookListChild;
import com.belvovio.propro.propro.dialog.MeetingBookTimeChooseDialog;
import com.belvovio.propro.propro.dialog.ToThirdPartyMapDialog;
import com.belvovio.propro.propro.view.CustomLayout;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.data_pick_view.CustomDatePicker;
import com.belvovio.propro.propro.w_im.group_chat.ContactsChatActivity;
import com.belvovio.propro.propro.w_my.contacts.ContactsActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The activity plays three roles: click listener for its own views, view for the presenter, and
 * IDNotifyListener so that notifications can reach getDate.
 */
public class MeetingBookDetailActivity extends BaseActivity implements View.OnClickListener, MeetingBookDetailView, IDNotifyListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_banner)
    ImageView mIvBanner;
    @Bind(R.id.vp_shuffling)
    ViewPager mVpShuffling;
    @Bind(R.id.layout_point)
    LinearLayout mLayoutPoint;
    @Bind(R.id.cu_banner)
    CustomLayout mCuBanner;
    @Bind(R.id.tv_meeting_name)
    TextView mTvMeetingName;
    @Bind(R.id.tv_meeting_max_num)
    TextView mTvMeetingMaxNum;
    @Bind(R.id.tv_to_map)
    TextView mTvToMap;
    @Bind(R.id.tv_location)
    TextView mTvLocation;
    @Bind(R.id.bt_meeting_manage)
    Button mBtMeetingManage;
    @Bind(R.id.llay_meeting_time_figure)
    LinearLayout mLlayMeetingTimeFigure;
    @Bind(R.id.rclv_time_shaft)
    RecyclerView mRclvTimeShaft;
    @Bind(R.id.rclv_time_num)
    RecyclerView mRclvTimeNum;
    @Bind(R.id.llay_meeting_time_view)
    LinearLayout mLlayMeetingTimeView;
    @Bind(R.id.et_book_name)
    EditText mEtBookName;
    @Bind(R.id.et_book_mobile)
    EditText mEtBookMobile;
    @Bind(R.id.et_book_theme)
    EditText mEtBookTheme;
    @Bind(R.id.et_book_date)
    EditText mEtBookDate;
    @Bind(R.id.et_book_remark)
    EditText mEtBookRemark;
    @Bind(R.id.et_book_time)
    EditText mEtBookTime;
    @Bind(R.id.et_book_num)
    EditText mEtBookNum;
    @Bind(R.id.et_book_staff)
    EditText mEtBookStaff;
    @Bind(R.id.rclv_supplieses)
    RecyclerView mRclvSupplieses;
    @Bind(R.id.iv_book_name)
    ImageView mIvBookName;
    @Bind(R.id.iv_book_mobile_clear)
    ImageView mIvBookMobileClear;
    @Bind(R.id.tv_meeting_book_apply_refuse)
    TextView mTvMeetingBookApplyRefuse;
    @Bind(R.id.tv_meeting_book_apply_agree)
    TextView mTvMeetingBookApplyAgree;
    @Bind(R.id.llay_meeting_book_apply)
    LinearLayout mLlayMeetingBookApply;

    /**
     * Created in onCreate with this activity as both context and view; every server request and
     * every result callback goes through it.
     */
    private MeetingBookDetailPresenter mMeetingBookDetailPresenter;
    private MeetingBookDetailSuppliesesAdapter mMeetingBookDetailSuppliesesAdapter;
    /**
     * Message code for the carousel's auto-advance. The page listener in showBanner uses the
     * literal 1, which is the same value, so both refer to the same pending message.
     */
    private final int BANNER_RESULT = 1;
    /**
     * A new Handler replaces this one on every showBanner call; onDestroy removes pending advances
     * only from the latest instance.
     */
    private Handler mHandler;
    private CustomDatePicker customDatePickerTime;
    /**
     * Holds the current time in yyyy-MM-dd HH:mm, captured once in timePickerView. It is passed
     * both to the CustomDatePicker constructor and to every show call, so the picker keeps opening
     * at that moment.
     */
    private String timePicker;
    /**
     * Time slots of the room for the loaded date, handed to MeetingBookTimeChooseDialog. The field
     * stays null until meetingBookToDetailSuccess or myMeetingDetailSuccess runs.
     */
    private List<MeetingBookListChild> mMeetingBookListChildren;
    /**
     * Coordinates for the map dialog; they stay 0.0 until a detail callback parses the server
     * values.
     */
    private Double mLongitude = 0.0, mLatitude = 0.0;
    private String mLocation = "";
    private MyApplication application;
    /**
     * Room capacity from the last detail load. It only changes the wording of the confirmation in
     * onClick; while it is still 0, any positive attendee count gets the capacity wording.
     */
    private int mMeetingBookMaxNum = 0;
    /**
     * Id of the person the booking is for. It is the current user in booking mode, the booking's
     * user after myMeetingDetailSuccess, or the contact delivered to getDate.
     */
    private String mStaffId = "0";
    /**
     * mMemberIds and mSuppliess are comma-joined lists with no trailing comma. mMeetingDate is the
     * date sent with a booking. mMeetingId is the id used to reload slots for a new date and sent
     * with an edit.
     */
    private String mMemberIds = "", mMeetingName = "", mMeetingDate = "", mSuppliess = "", mMeetingId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The steps run in a fixed order. Views are bound before any listener is attached. The
        // presenter and application exist before the form is set up. initData comes last, because
        // the request it starts fills the form and picker prepared just before it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_book_detail);
        ButterKnife.bind(this);
        // getDate is reached through the listener stored under this exact key.
        AppConstants.setNotifyListener("MeetingBookDetailActivity", this);
        mIvBack.setOnClickListener(this);
        mTvToMap.setOnClickListener(this);
        mBtMeetingManage.setOnClickListener(this);
        mEtBookDate.setOnClickListener(this);
        mEtBookTime.setOnClickListener(this);
        mEtBookName.setOnClickListener(this);
        mEtBookStaff.setOnClickListener(this);
        mIvBookName.setOnClickListener(this);
        mIvBookMobileClear.setOnClickListener(this);
        mTvMeetingBookApplyAgree.setOnClickListener(this);
        mTvMeetingBookApplyRefuse.setOnClickListener(this);
        mMeetingBookDetailPresenter = new MeetingBookDetailPresenter(this, this);
        application = (MyApplication) getApplication();
        initView();
        timePickerView();
        initData();
    }

    /**
     * Sets up the picker behind mEtBookDate. timePicker is formatted with the same pattern whose
     * time part the result handler later trims, and the picker is configured once here, not on
     * each show.
     */
    private void timePickerView() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        timePicker = simpleDateFormat.format(new Date());
        customDatePickerTime = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Drops the last six characters, " HH:mm", so only the date is shown and
                // sent. Slots are per date, so the detail is reloaded for the new date and the
                // previously picked time is cleared.
                mEtBookDate.setText(time.substring(0, time.length() - 6));
                mMeetingBookDetailPresenter.meetingBookDetail(AppConstants.userToken(MeetingBookDetailActivity.this),
                        mMeetingId, mEtBookDate.getText().toString());
                mEtBookTime.setText("");
            }
        }, timePicker, "2049-12-31 23:59");
        customDatePickerTime.showSpecificTime(false);
        customDatePickerTime.setIsLoop(false);
    }

    /**
     * Fills the supplies grid with five unchecked items, then sets the visibility and editability
     * of the form from the "type" extra and its status extras (scheduledStatus, prepareStatus,
     * isEdit). Editable modes make name, date, time and staff non-focusable but clickable, so a
     * tap reaches onClick and opens a picker instead of the keyboard, while mobile, theme,
     * attendee count and remark stay typable. Read-only modes disable all eight text fields and
     * both icons.
     */
    private void initView() {
        // 初始化物资名目
        List<BaseKeyValue> list1 = new ArrayList<>();
        BaseKeyValue meetingSupplieses1 = new BaseKeyValue();
        meetingSupplieses1.setaBoolean(false);
        meetingSupplieses1.setValue("白板");
        list1.add(meetingSupplieses1);
        BaseKeyValue meetingSupplieses2 = new BaseKeyValue();
        meetingSupplieses2.setaBoolean(false);
        meetingSupplieses2.setValue("电视");
        list1.add(meetingSupplieses2);
        BaseKeyValue meetingSupplieses3 = new BaseKeyValue();
        meetingSupplieses3.setaBoolean(false);
        meetingSupplieses3.setValue("电话");
        list1.add(meetingSupplieses3);
        BaseKeyValue meetingSupplieses4 = new BaseKeyValue();
        meetingSupplieses4.setaBoolean(false);
        meetingSupplieses4.setValue("投影");
        list1.add(meetingSupplieses4);
        BaseKeyValue meetingSupplieses5 = new BaseKeyValue();
        meetingSupplieses5.setaBoolean(false);
        meetingSupplieses5.setValue("视频");
        list1.add(meetingSupplieses5);
        // The adapter is built with the flag 0; the detail callbacks later call refresh on it with
        // the server's supplies string and a flag of 0 or 1.
        mMeetingBookDetailSuppliesesAdapter = new MeetingBookDetailSuppliesesAdapter(this, list1, 0);
        // Three columns, so the five supplies lay out as one row of three and one row of two. With
        // vertical scrolling turned off, the grid does not scroll on its own inside the page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            /**
             * 禁止recyclerView的滑动
             */
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRclvSupplieses.addItemDecoration(new MyDecoration(this, 0, 5, R.color.bg_withe));
        mRclvSupplieses.addItemDecoration(new MyDecoration(this, 1, 5, R.color.bg_withe));
        mRclvSupplieses.setLayoutManager(gridLayoutManager);
        mRclvSupplieses.setAdapter(mMeetingBookDetailSuppliesesAdapter);
        // Booking from the main list. The booker defaults to the current user, and the reserveTime
        // extra fills the date field and seeds mMeetingDate, which is the date later sent with the
        // booking.
        if (getIntent().getStringExtra("type").equals("main_list_book")) {
            mStaffId = AppConstants.userId(this);
            mMeetingId = getIntent().getStringExtra("id");
            mLlayMeetingTimeFigure.setVisibility(View.VISIBLE);
            mLlayMeetingTimeView.setVisibility(View.GONE);
            mBtMeetingManage.setVisibility(View.VISIBLE);
            mBtMeetingManage.setText("会议预定");
            mMeetingDate = getIntent().getStringExtra("reserveTime");
            mEtBookDate.setText(getIntent().getStringExtra("reserveTime"));
            mEtBookName.setFocusable(false);
            mEtBookName.setClickable(true);
            mEtBookMobile.setFocusable(true);
            mEtBookMobile.setClickable(true);
            mEtBookTheme.setFocusable(true);
            mEtBookTheme.setClickable(true);
            mEtBookDate.setFocusable(false);
            mEtBookDate.setClickable(true);
            mEtBookTime.setFocusable(false);
            mEtBookTime.setClickable(true);
            mEtBookNum.setFocusable(true);
            mEtBookNum.setClickable(true);
            mEtBookStaff.setFocusable(false);
            mEtBookStaff.setClickable(true);
            mEtBookRemark.setFocusable(true);
            mEtBookRemark.setClickable(true);
            mIvBookName.setFocusable(true);
            mIvBookName.setClickable(true);
            mIvBookMobileClear.setFocusable(true);
            mIvBookMobileClear.setClickable(true);
            // Prefills the booker's name and mobile from the logged-in user; a contact delivered
            // to getDate later overwrites both, along with mStaffId.
            mEtBookName.setText(AppConstants.userName(this));
            mEtBookMobile.setText(AppConstants.mobile(this));
        } else if (getIntent().getStringExtra("type").equals("meeting_book_approve")) {
            if (getIntent().getStringExtra("scheduledStatus").equals("0")) {
                mBtMeetingManage.setVisibility(View.GONE);
                mLlayMeetingBookApply.setVisibility(View.VISIBLE);
            } else if (getIntent().getStringExtra("scheduledStatus").equals("1")) {
                mBtMeetingManage.setVisibility(View.INVISIBLE);
                mLlayMeetingBookApply.setVisibility(View.GONE);
            }
            mLlayMeetingTimeFigure.setVisibility(View.VISIBLE);
            mLlayMeetingTimeView.setVisibility(View.GONE);
            mEtBookName.setEnabled(false);
            mEtBookMobile.setEnabled(false);
            mEtBookTheme.setEnabled(false);
            mEtBookDate.setEnabled(false);
            mEtBookTime.setEnabled(false);
            mEtBookNum.setEnabled(false);
            mEtBookStaff.setEnabled(false);
            mEtBookRemark.setEnabled(false);
            mIvBookMobileClear.setEnabled(false);
            mIvBookName.setEnabled(false);
        } else if (getIntent().getStringExtra("type").equals("meeting_book_prepare")) {
            // Preparation mode: prepareStatus "0" shows the manage button for confirming
            // preparation, and "1" hides it.
            if (getIntent().getStringExtra("prepareStatus").equals("0")) {
                mBtMeetingManage.setVisibility(View.VISIBLE);
                mBtMeetingManage.setText("会议准备");
            } else if (getIntent().getStringExtra("prepareStatus").equals("1")) {
                mBtMeetingManage.setVisibility(View.INVISIBLE);
            }
            mLlayMeetingTimeFigure.setVisibility(View.VISIBLE);
            mLlayMeetingTimeView.setVisibility(View.GONE);
            mEtBookName.setEnabled(false);
            mEtBookMobile.setEnabled(false);
            mEtBookTheme.setEnabled(false);
            mEtBookDate.setEnabled(false);
            mEtBookTime.setEnabled(false);
            mEtBookNum.setEnabled(false);
            mEtBookStaff.setEnabled(false);
            mEtBookRemark.setEnabled(false);
            mIvBookMobileClear.setEnabled(false);
            mIvBookName.setEnabled(false);
        } else if (getIntent().getStringExtra("type").equals("my_meeting_join")) {
            mBtMeetingManage.setVisibility(View.INVISIBLE);
            mLlayMeetingTimeFigure.setVisibility(View.VISIBLE);
            mLlayMeetingTimeView.setVisibility(View.GONE);
            mEtBookName.setEnabled(false);
            mEtBookMobile.setEnabled(false);
            mEtBookTheme.setEnabled(false);
            mEtBookDate.setEnabled(false);
            mEtBookTime.setEnabled(false);
            mEtBookNum.setEnabled(false);
            mEtBookStaff.setEnabled(false);
            mEtBookRemark.setEnabled(false);
            mIvBookMobileClear.setEnabled(false);
            mIvBookName.setEnabled(false);
        } else if (getIntent().getStringExtra("type").equals("my_meeting_book")) {
            // Own booking. isEdit "1" makes the form editable, with the manage button as the
            // submit control, but unlike the booking branch it does not touch the time-figure and
            // time-view panels. isEdit "0" makes the form read-only.
            if (getIntent().getStringExtra("isEdit").equals("1")) {
                mBtMeetingManage.setVisibility(View.VISIBLE);
                mBtMeetingManage.setText("修改提交");
                mEtBookName.setFocusable(false);
                mEtBookName.setClickable(true);
                mEtBookMobile.setFocusable(true);
                mEtBookMobile.setClickable(true);
                mEtBookTheme.setFocusable(true);
                mEtBookTheme.setClickable(true);
                mEtBookDate.setFocusable(false);
                mEtBookDate.setClickable(true);
                mEtBookTime.setFocusable(false);
                mEtBookTime.setClickable(true);
                mEtBookNum.setFocusable(true);
                mEtBookNum.setClickable(true);
                mEtBookStaff.setFocusable(false);
                mEtBookStaff.setClickable(true);
                mEtBookRemark.setFocusable(true);
                mEtBookRemark.setClickable(true);
                mIvBookName.setFocusable(true);
                mIvBookName.setClickable(true);
                mIvBookMobileClear.setFocusable(true);
                mIvBookMobileClear.setClickable(true);
            } else if (getIntent().getStringExtra("isEdit").equals("0")) {
                mBtMeetingManage.setVisibility(View.INVISIBLE);
                mLlayMeetingTimeFigure.setVisibility(View.VISIBLE);
                mLlayMeetingTimeView.setVisibility(View.GONE);
                mEtBookName.setEnabled(false);
                mEtBookMobile.setEnabled(false);
                mEtBookTheme.setEnabled(false);
                mEtBookDate.setEnabled(false);
                mEtBookTime.setEnabled(false);
                mEtBookNum.setEnabled(false);
                mEtBookStaff.setEnabled(false);
                mEtBookRemark.setEnabled(false);
                mIvBookMobileClear.setEnabled(false);
                mIvBookName.setEnabled(false);
            }
        }
    }

    /**
     * Picks the request by "type". Booking mode loads the room by id and date, the approval and
     * preparation modes load an application by applyId with its status, and the joined and
     * own-booking modes load by current user id and applyId. An unmatched type sends no request.
     */
    private void initData() {
        if (getIntent().getStringExtra("type").equals("main_list_book")) {
            mMeetingBookDetailPresenter.meetingBookDetail(AppConstants.userToken(this),
                    getIntent().getStringExtra("id"), getIntent().getStringExtra("reserveTime"));
        } else if (getIntent().getStringExtra("type").equals("meeting_book_approve")) {
            mMeetingBookDetailPresenter.meetingBookApproveDetail(AppConstants.userToken(this),
                    getIntent().getStringExtra("applyId"), getIntent().getStringExtra("scheduledStatus"));
        } else if (getIntent().getStringExtra("type").equals("meeting_book_prepare")) {
            mMeetingBookDetailPresenter.meetingBookPrepareDetail(AppConstants.userToken(this),
                    getIntent().getStringExtra("applyId"), getIntent().getStringExtra("prepareStatus"));
        } else if (getIntent().getStringExtra("type").equals("my_meeting_join")) {
            mMeetingBookDetailPresenter.myMeetingJoinDetail(AppConstants.userToken(this),
                    AppConstants.userId(this), getIntent().getStringExtra("applyId"));
        } else if (getIntent().getStringExtra("type").equals("my_meeting_book")) {
            mMeetingBookDetailPresenter.myMeetingBookDetail(AppConstants.userToken(this),
                    AppConstants.userId(this), getIntent().getStringExtra("applyId"));
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            this.finish();
        } else if (view == mTvToMap) {
            // Uses the coordinates and address from the last detail callback; before one arrives
            // they are 0.0 and empty.
            new ToThirdPartyMapDialog(this, mLongitude,
                    mLatitude, mLocation, new ToThirdPartyMapDialog.DialogListener() {
                @Override
                public void refreshUI(String latitude) {

                }
            }).show();
        } else if (view == mEtBookName) {
            // mEtBookName and mIvBookName open the same contacts screen in "meeting_book_name"
            // mode. getDate's "meetingBookName" branch is what fills name, mobile and mStaffId.
            Intent intent = new Intent(this, ContactsActivity.class);
            intent.putExtra("pid", "0");
            intent.putExtra("tv1", "");
            intent.putExtra("tv2", "通讯录");
            intent.putExtra("type", "meeting_book_name");
            startActivity(intent);
        } else if (view == mEtBookDate) {
            // Opens at timePicker, the time captured when the picker was built, not at the date
            // currently shown in the field.
            customDatePickerTime.show(timePicker);
        } else if (view == mEtBookTime) {
            // Passes the room name, mMeetingDate, the cached slots and the current time text; the
            // dialog's result replaces the time field as given.
            new MeetingBookTimeChooseDialog(this, mMeetingName, mMeetingDate, mMeetingBookListChildren, mEtBookTime.getText().toString().trim(), new MeetingBookTimeChooseDialog.Listener() {
                @Override
                public void refreshUI(String checkedString) {
                    mEtBookTime.setText(checkedString);
                }
            }).show();
        } else if (view == mEtBookStaff) {
            // Empties the list held by MyApplication before the attendee chooser opens. The same
            // list is filled by myMeetingDetailSuccess and cleared in onDestroy.
            application.clearList();
            Intent intent = new Intent(this, ContactsChatActivity.class);
            intent.putExtra("pid", "0");
            intent.putExtra("tv1", "");
            intent.putExtra("tv2", "通讯录");
            intent.putExtra("type", "meeting_book_staffs");
            startActivity(intent);
        } else if (view == mIvBookName) {
            Intent intent = new Intent(this, ContactsActivity.class);
            intent.putExtra("pid", "0");
            intent.putExtra("tv1", "");
            intent.putExtra("tv2", "通讯录");
            intent.putExtra("type", "meeting_book_name");
            startActivity(intent);
        } else if (view == mIvBookMobileClear) {
            mEtBookMobile.setText("");
        } else if (view == mBtMeetingManage) {
            // 会议管理
            if (getIntent().getStringExtra("type").equals("main_list_book")) {
                // 会议预定
                if (mMeetingBookDetailSuppliesesAdapter.getSelectedItem().size() == 0) {
                    mSuppliess = "";
                } else {
                    mSuppliess = "";
                    // Joins the selected supply names with commas and then strips the final comma:
                    // selecting A and B gives "A,B," and then "A,B". With nothing selected the
                    // string stays empty.
                    for (int i = 0; i < mMeetingBookDetailSuppliesesAdapter.getSelectedItem().size(); i++) {
                        mSuppliess = mSuppliess + mMeetingBookDetailSuppliesesAdapter.getSelectedItem().get(i).getValue() + ",";
                    }
                    mSuppliess = mSuppliess.substring(0, mSuppliess.length() - 1);
                }
                // Only mobile, time and attendee count are required; name, theme, remark and
                // attendees may be empty.
                if (!mEtBookMobile.getText().toString().trim().equals("") && !mEtBookTime.getText().toString().equals("") && !mEtBookNum.getText().toString().trim().equals("")) {
                    // 判断是否超过最大会议室容量
                    String messege;
                    // Going over capacity does not block the booking; it only switches the
                    // message. With capacity 10, entering 12 shows the message that includes the
                    // capacity, while entering 8 shows the plain confirmation.
                    if (Integer.valueOf(mEtBookNum.getText().toString().trim()) > mMeetingBookMaxNum) {
                        messege = "当前会议室最大容纳人数为" + mMeetingBookMaxNum + "人，您确定要预定吗？";
                    } else {
                        messege = "确定预定当前会议室吗？";
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage(messege);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Books with the id extra and mMeetingDate, which is the date of the
                            // last detail load that succeeded, not necessarily the text now in the
                            // date field.
                            mMeetingBookDetailPresenter.doBook(AppConstants.userToken(MeetingBookDetailActivity.this),
                                    getIntent().getStringExtra("id"), mStaffId, mEtBookName.getText().toString().trim(),
                                    mEtBookMobile.getText().toString().trim(), mEtBookTheme.getText().toString().trim(),
                                    mMeetingDate, mEtBookTime.getText().toString(), mSuppliess,
                                    mEtBookNum.getText().toString().trim(), mEtBookRemark.getText().toString().trim(), mMemberIds);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    ToastUtil.showToast(this, "带星号项为必填");
                }
            } else if (getIntent().getStringExtra("type").equals("meeting_book_prepare")) {
                // 会议准备
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("确认该会议室已准备好");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming preparation needs only the applyId extra; no form values are
                        // sent.
                        mMeetingBookDetailPresenter.doMeetingBookPrepare(
                                AppConstants.userToken(MeetingBookDetailActivity.this), getIntent().getStringExtra("applyId"));
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if (getIntent().getStringExtra("type").equals("my_meeting_book")) {
                // The supplies join and the required-field check work the same way as in booking
                // mode.
                if (mMeetingBookDetailSuppliesesAdapter.getSelectedItem().size() == 0) {
                    mSuppliess = "";
                } else {
                    mSuppliess = "";
                    for (int i = 0; i < mMeetingBookDetailSuppliesesAdapter.getSelectedItem().size(); i++) {
                        mSuppliess = mSuppliess + mMeetingBookDetailSuppliesesAdapter.getSelectedItem().get(i).getValue() + ",";
                    }
                    mSuppliess = mSuppliess.substring(0, mSuppliess.length() - 1);
                }
                if (!mEtBookMobile.getText().toString().trim().equals("") && !mEtBookTime.getText().toString().equals("") && !mEtBookNum.getText().toString().trim().equals("")) {
                    // 判断是否超过最大会议室容量
                    String messege;
                    if (Integer.valueOf(mEtBookNum.getText().toString().trim()) > mMeetingBookMaxNum) {
                        messege = "当前会议室最大容纳人数为" + mMeetingBookMaxNum + "人，您确定要预定吗？";
                    } else {
                        messege = "确定预定当前会议室吗？";
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage(messege);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sends mMeetingId and mStaffId from myMeetingDetailSuccess, or
                            // mStaffId from getDate if a contact was picked since, plus the
                            // applyId extra that names the booking being changed.
                            mMeetingBookDetailPresenter.doBookEdit(AppConstants.userToken(MeetingBookDetailActivity.this), mMeetingId,
                                    mStaffId, mEtBookName.getText().toString().trim(),
                                    mEtBookMobile.getText().toString().trim(), mEtBookTheme.getText().toString().trim(),
                                    mMeetingDate, mEtBookTime.getText().toString(), mSuppliess,
                                    mEtBookNum.getText().toString().trim(), mEtBookRemark.getText().toString().trim(), mMemberIds, getIntent().getStringExtra("applyId"));
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    ToastUtil.showToast(this, "带星号项为必填");
                }
            }
        } else if (view == mTvMeetingBookApplyAgree) {
            // 预订审核
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("确认该会议室预订通过审核");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Approve and refuse share doMeetingBookApprove and differ only in the status
                    // they send: "1" here and "2" for refusal.
                    mMeetingBookDetailPresenter.doMeetingBookApprove(
                            AppConstants.userToken(MeetingBookDetailActivity.this), getIntent().getStringExtra("applyId"), "1");
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else if (view == mTvMeetingBookApplyRefuse) {
            // 拒绝申请
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("确认要驳回此次会议申请吗？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mMeetingBookDetailPresenter.doMeetingBookApprove(
                            AppConstants.userToken(MeetingBookDetailActivity.this), getIntent().getStringExtra("applyId"), "2");
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the banner timer, which otherwise keeps rescheduling itself.
        if (mHandler != null) {
            mHandler.removeMessages(BANNER_RESULT);
        }
        // Clears the MyApplication list that myMeetingDetailSuccess fills with attendees.
        application.clearList();
    }

    @Override
    public void meetingBookToDetailSuccess(String name, String capacity, String extra,
                                           String longitude, String latitude, String location,
                                           List<String> imageList, List<MeetingBookListChild> meetingBookListChildren) {
        // Booking-mode result. Longitude, latitude and capacity are parsed directly, so the server
        // must send them as numeric strings; the parsed values and the slots are cached for the
        // map, time and booking clicks.
        mLongitude = Double.parseDouble(longitude);
        mLatitude = Double.parseDouble(latitude);
        mMeetingName = name;
        mLocation = location;
        mMeetingBookMaxNum = Integer.valueOf(capacity);
        mMeetingBookListChildren = meetingBookListChildren;
        mTvMeetingName.setText(name);
        mTvMeetingMaxNum.setText("可容纳人数:" + capacity);
        mTvLocation.setText(location);
        // The date field was set before the request, from the intent or the date picker, so
        // copying it here makes mMeetingDate match the slots just loaded.
        mMeetingDate = mEtBookDate.getText().toString();
        showBanner(imageList);
    }

    @Override
    public void meetingBookToDetailFailed(String info) {
        ToastUtil.showToast(this, info);
    }

    @Override
    public void bookSuccess() {
        // Notifies the list screens registered under these keys that they should update, then
        // closes.
        AppConstants.getNotifyListener("MeetingBookListChildFragment").getDate("success", null);
        AppConstants.getNotifyListener("MeetingBookActivity").getDate("refreshNum", null);
        finish();
    }

    @Override
    public void bookFailed(String info) {
        ToastUtil.showToast(this, info);
    }

    @Override
    public void meetingApprovePrepareDetailSuccess(String name, String theme, String capacity, String bookDate,
                                                   String longitude, String latitude, String address, List<String> imageList,
                                                   String bookTime, String supplies, String remark, String userNme,
                                                   String mobile, List<String> members, String num) {
        // Result for approval and preparation. It fills the form for display and shows the
        // supplies with flag 1, but caches neither capacity nor slots, since the click paths in
        // these modes never book.
        mLongitude = Double.parseDouble(longitude);
        mLatitude = Double.parseDouble(latitude);
        mLocation = address;
        mTvMeetingName.setText(name);
        mTvMeetingMaxNum.setText("可容纳人数:" + capacity);
        mTvLocation.setText(address);
        mEtBookTime.setText(bookTime);
        mEtBookDate.setText(bookDate);
        mEtBookTheme.setText(theme);
        mEtBookName.setText(userNme);
        mEtBookMobile.setText(mobile);
        mEtBookNum.setText(num);
        // An empty remark also clears the hint, so the disabled field shows nothing rather than
        // placeholder text.
        if (remark.equals("")) {
            mEtBookRemark.setHint("");
        } else {
            mEtBookRemark.setText(remark);
        }
        showBanner(imageList);
        mMeetingBookDetailSuppliesesAdapter.refresh(supplies, 1);
        // Shows the attendee names comma-joined, so [X, Y] becomes "X,Y"; an empty list clears the
        // field.
        if (members.size() == 0) {
            mEtBookStaff.setText("");
        } else {
            String s = "";
            for (int i = 0; i < members.size(); i++) {
                s = s + members.get(i) + ",";
            }
            mEtBookStaff.setText(s.substring(0, s.length() - 1));
        }
    }

    @Override
    public void meetingApprovePrepareDetailFailed(String info) {
        ToastUtil.showToast(this, info);
    }

    @Override
    public void doSuccess() {
        // The type extra decides which listener is notified and which toast appears; any other
        // type just closes.
        if (getIntent().getStringExtra("type").equals("meeting_book_approve")) {
            AppConstants.getNotifyListener("MeetingManageApproveActivity").getDate("success", null);
            ToastUtil.showToast(this, "会议申请已通过");
        } else if (getIntent().getStringExtra("type").equals("meeting_book_prepare")) {
            AppConstants.getNotifyListener("MeetingManagePrepareActivity").getDate("success", null);
            ToastUtil.showToast(this, "会议准备已通过");
        }
        finish();
    }

    @Override
    public void doRefuse() {
        // Refusal notifies the approval listener whatever the type extra holds.
        AppConstants.getNotifyListener("MeetingManageApproveActivity").getDate("success", null);
        ToastUtil.showToast(this, "会议申请拒绝");
        finish();
    }

    @Override
    public void doFailed(String info) {
        ToastUtil.showToast(this, info);
    }

    @Override
    public void myMeetingDetailSuccess(String name, String theme, String capacity, String bookDate,
                                       String longitude, String latitude, String address, List<String> imageList,
                                       String bookTime, String supplies, String remark, String userNme,
                                       String mobile, List<String> members, List<String> memberId,
                                       String num, List<MeetingBookListChild> meetingBookListChildren,
                                       String meetingId, String userId) {
        // Own-meeting result. Besides filling the form like the approval result, it caches what an
        // edit needs: date, room name, slots, capacity, booker id, meeting id and attendee ids.
        mLongitude = Double.parseDouble(longitude);
        mLatitude = Double.parseDouble(latitude);
        mMeetingDate = bookDate;
        mMeetingName = name;
        mMeetingBookListChildren = meetingBookListChildren;
        mMeetingBookMaxNum = Integer.valueOf(capacity);
        mLocation = address;
        mTvMeetingName.setText(name);
        mTvMeetingMaxNum.setText("可容纳人数:" + capacity);
        mStaffId = userId;
        mMeetingId = meetingId;
        mTvLocation.setText(address);
        mEtBookTime.setText(bookTime);
        mEtBookDate.setText(bookDate);
        mEtBookTheme.setText(theme);
        mEtBookName.setText(userNme);
        mEtBookMobile.setText(mobile);
        mEtBookNum.setText(num);
        if (remark.equals("")) {
            mEtBookRemark.setHint("");
        } else {
            mEtBookRemark.setText(remark);
        }
        showBanner(imageList);
        // Uses flag 0, the value the adapter was built with, where the approval and preparation
        // result uses 1.
        mMeetingBookDetailSuppliesesAdapter.refresh(supplies, 0);
        if (members.size() == 0) {
            mEtBookStaff.setText("");
        } else {
            String s = "";
            for (int i = 0; i < members.size(); i++) {
                s = s + members.get(i) + ",";
                Log.e("meetdobook", s);
            }
            mEtBookStaff.setText(s.substring(0, s.length() - 1));
        }
        // Rebuilds the attendee selection. Each id is paired with the name at the same index and
        // added to the MyApplication list, and mMemberIds becomes the comma-joined ids, so ids 7
        // and 9 give "7,9". members must have an entry for every index of memberId, and an empty
        // memberId leaves mMemberIds unchanged.
        if (memberId.size() != 0) {
            String memberIds = "";
            for (int i = 0; i < memberId.size(); i++) {
                AZAddressBook azAddressBook = new AZAddressBook(members.get(i), memberId.get(i), "", "", "", "", "");
                application.addData(azAddressBook);
                memberIds = memberIds + memberId.get(i) + ",";
                Log.e("meetdobook", memberIds);
            }
            mMemberIds = memberIds.substring(0, memberIds.length() - 1);
        }
    }

    @Override
    public void myMeetingDetailFailed(String info) {
        ToastUtil.showToast(this, info);
    }

    @Override
    public void doEditSuccess() {
        AppConstants.getNotifyListener("MyMeetingFragment").getDate("success", null);
        finish();
    }

    @Override
    public void doEditFailed(String info) {
        ToastUtil.showToast(this, info);
    }

    @Override
    public void failureToken(String info) {
        ToastUtil.showToast(this, info);
        ExitUtil.exit(this, this);
    }

    /**
     * 设置轮播图
     *
     * @param imageList 轮播图集合
     */
    @SuppressLint("HandlerLeak")
    public void showBanner(final List<String> imageList) {
        // Rebuilds the carousel for a new image list. The pending advance of the old handler is
        // removed before a new handler replaces it; otherwise that message would still move the
        // pager. Each advance selects the next page, and onPageSelected lights the dot and
        // schedules another advance 3000 ms later, so the loop runs until a drag or onDestroy
        // removes the message.
        if (mHandler != null) {
            mHandler.removeMessages(BANNER_RESULT);
        }
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == BANNER_RESULT) {
                    mVpShuffling.setCurrentItem(mVpShuffling.getCurrentItem() + 1, true);
                }
            }
        };
        // A single image still gets the carousel and one dot; only an empty list falls back to the
        // static image.
        final int size = imageList.size();
        if (size >= 1) {
            isBanner(true);
            mVpShuffling.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Maps the growing page index back to a dot: with 3 images, page 3001 lights
                    // dot 1.
                    int currPosition = position % size;
                    refreshPoint(currPosition);
                    if (mHandler.hasMessages(1)) {
                        mHandler.removeMessages(1);
                    }
                    mHandler.sendEmptyMessageDelayed(1, 3000);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // A user drag cancels the pending advance; the next page selection, or the
                    // pager coming to rest, restarts it.
                    if (ViewPager.SCROLL_STATE_DRAGGING == state) {
                        if (mHandler.hasMessages(1)) {
                            mHandler.removeMessages(1);
                        }
                    } else if (ViewPager.SCROLL_STATE_IDLE == state && !mHandler.hasMessages(1)) {
                        mHandler.sendEmptyMessageDelayed(1, 3000);
                    }
                }
            });
            List<BannerList> bannerLists = new ArrayList<>();
            for (int i = 0; i < imageList.size(); i++) {
                BannerList bannerList = new BannerList();
                bannerList.setImg(imageList.get(i));
                bannerList.setLink_type("0");
                bannerLists.add(bannerList);
            }
            BannerAdapter adapter = new BannerAdapter(this, bannerLists);
            mVpShuffling.setAdapter(adapter);
            initPointsLayout(size);
            // Starts on a multiple of size, so position % size is 0 and matches the first dot that
            // initPointsLayout lit; with 3 images the pager opens at page 3000.
            mVpShuffling.setCurrentItem(size * 1000, false);
            mHandler.sendEmptyMessageDelayed(BANNER_RESULT, 3000);
        } else if (size == 0) {
            isBanner(false);
        }
    }

    /**
     * 更新轮播图点的位置
     *
     * @param position 位置
     */
    public void refreshPoint(int position) {
        // Lights only the child at position; a position outside 0 to childCount-1 leaves every dot
        // normal, and a null mLayoutPoint is skipped.
        if (mLayoutPoint != null) {
            for (int i = 0; i < mLayoutPoint.getChildCount(); i++) {
                if (i == position) {
                    mLayoutPoint.getChildAt(i).setBackgroundResource(R.drawable.dot_enable);
                } else {
                    mLayoutPoint.getChildAt(i).setBackgroundResource(R.drawable.dot_normal);
                }
            }
        }
    }

    /**
     * 初始化轮播图点
     *
     * @param position 长度
     */
    public void initPointsLayout(int position) {
        // Replaces all dots with one per image, each 6 dp square with 2 dp side margins converted
        // by screen density, so density 2.0 gives 12 px dots with 4 px margins. The first dot
        // starts lit, matching the starting page.
        mLayoutPoint.removeAllViews();
        for (int i = 0; i < position; i++) {
            ImageView point = new ImageView(this);
            float scale = getResources().getDisplayMetrics().density;
            int size = (int) (6 * scale);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = params.rightMargin = (int) (2 * scale);
            point.setLayoutParams(params);
            if (i == 0) {
                point.setBackgroundResource(R.drawable.dot_enable);
            } else {
                point.setBackgroundResource(R.drawable.dot_normal);
            }
            mLayoutPoint.addView(point);
        }
    }

    public void isBanner(Boolean isBanner) {
        // true shows the carousel container and hides the single image; false shows the static
        // banner_big drawable instead.
        if (isBanner) {
            mIvBanner.setVisibility(View.GONE);
            mCuBanner.setVisibility(View.VISIBLE);
        } else {
            mIvBanner.setVisibility(View.VISIBLE);
            mCuBanner.setVisibility(View.GONE);
            mIvBanner.setImageResource(R.drawable.banner_big);
        }
    }

    @Override
    public void getDate(String type, Object date) {
        // "meetingBookName" expects a String[] with name, id and mobile at indexes 0, 1 and 2, and
        // replaces the booker fields and mStaffId.
        if (type.equals("meetingBookName")) {
            String[] name = (String[]) date;
            mEtBookName.setText(name[0]);
            mEtBookMobile.setText(name[2]);
            mStaffId = name[1];
        } else if (type.equals("meetingBookStaffs")) {
            // "meetingBookStaffs" expects ids at index 0 and names at index 1. Each string ends in
            // one separator character that is cut off, so "7,9," becomes "7,9", and both strings
            // must be non-empty.
            String[] ids = (String[]) date;
            mMemberIds = ids[0].substring(0, ids[0].length() - 1);
            mEtBookStaff.setText(ids[1].substring(0, ids[1].length() - 1));
        }
    }
}
