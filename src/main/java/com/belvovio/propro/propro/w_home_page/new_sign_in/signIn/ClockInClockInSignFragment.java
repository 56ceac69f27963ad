/*
 * Drives a clock-in screen that shows a date, the user's picture, name and department-post line,
 * and a list of sign records, and lets the user sign in or update the latest record.
 * ClockInSignPresenter does the server calls and answers through the ClockInSignView callbacks
 * here. signInfoSuccess stores mLocationResult: "Outside" routes a tap through SignOutSideDialog
 * for a reason and an optional file, anything else signs in at once. A file path that arrives
 * through getDate is uploaded first, and uploadSuccess then sends the sign-in (type "0") or the
 * update (type "1") with the returned path. Sign info is polled every ten seconds until the view
 * is destroyed, and mFlagClick blocks a second sign tap until a result or a rejection clears it.
 */
package com.belvovio.propro.propro.w_home_page.new_sign_in.signIn;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.adapter.SignNew2Adapter;
import com.belvovio.propro.propro.bean.SignNewList;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.dialog.SignOutSideDialog;
import com.belvovio.propro.propro.view.MyLinearLayoutManager;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.LocationisPermissionUtil;
import com.belvovio.propro.util.TimeNowUtil;
import com.belvovio.propro.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Other screens reach this fragment through the IDNotifyListener registered in onActivityCreated,
 * and GPS state changes arrive through gpsSwitchState.
 */
public class ClockInClockInSignFragment extends Fragment implements View.OnClickListener, ClockInSignView, LocationisPermissionUtil.GPS_Interface,IDNotifyListener {


    /**
     * The request code passed to requestPermissions for the camera; onRequestPermissionsResult
     * handles only this code.
     */
    private final static int RESULT_CODE_STARTCAMERA = 1000;//开始照相的请求码
    private RequestLoadingDialog requestLoadingDialog;
    private ClockInSignPresenter mClockInSignPresenter;
    /**
     * Passed to SignNew2Adapter and cleared in onDestroyView, so anything the adapter posts to it
     * is dropped with the view.
     */
    private Handler handler = new Handler();
    /**
     * Runs only signInfoRunnable; keeping it apart from handler lets the poll be stopped on its
     * own.
     */
    private Handler pollHandler = new Handler();
    /**
     * Today's date as yyyy-MM-dd, set once in initData; the date picker writes a local variable of
     * the same name, so this field keeps today's date while mTvDate may show another day.
     */
    private String time = "";
    @Bind(R.id.sign_record)
    RecyclerView mRclvSignRecord;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.iv_face)
    ImageView mIvFace;
    @Bind(R.id.tv_position)
    TextView mTvPosition;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    /**
     * The records last returned by the server; update calls take the id of the last entry.
     */
    private List<SignNewList> mSignNewLists = new ArrayList<>();

    private Uri photoUri;

    private SignOutSideDialog mSignOutSideDialog;

    /**
     * File path pushed in through getDate("path"); empty means sign without an upload, and
     * uploadSuccess resets it to empty.
     */
    private String path ="";

    private String outsideImg ="";
    private String outsideRemark ="";

    /**
     * Check time of the newest record, compared with the current time to refuse taps that come too
     * soon after it.
     */
    private String oldTime="";

    /**
     * Set from each sign-info response; only the value "Outside" changes the tap flow.
     */
    private String mLocationResult = "Normal";

    /**
     * Re-entry guard for the sign button: false while a sign-in is in progress, set back to true
     * on every path that ends or rejects the attempt.
     */
    private Boolean mFlagClick = true;

    private LocationisPermissionUtil.GPS_Presenter gps_presenter;
    private MediaPlayer mPlayer = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clock_in_sign, container, false);
        // Fills the @Bind fields from this view; nothing else can touch them before this returns.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers under this key so that getDate here receives values other screens send, such
        // as the upload path.
        AppConstants.setNotifyListener("ClockInClockInSignFragment",this);
        mClockInSignPresenter = new ClockInSignPresenter(getContext(), this);
        gps_presenter = new LocationisPermissionUtil.GPS_Presenter(getContext(), this);
        mTvDate.setOnClickListener(this);
        requestLoadingDialog = new RequestLoadingDialog(getContext());
        // The presenter and mTvDate must exist before this runs, so the order of the lines above
        // matters.
        initData();
        // The first poll runs after 100 ms; signInfoRunnable then reschedules itself.
        pollHandler.postDelayed(signInfoRunnable, 100);
    }

    @SuppressLint("HandlerLeak")
    private void initData() {
        // Pads the month to two digits: month 3 gives "-03-", month 11 gives "-11-".
        if (TimeNowUtil.getMonth() >= 10) {
            time = TimeNowUtil.getYear() + "-" + TimeNowUtil.getMonth() + "-";
        } else {
            time = TimeNowUtil.getYear() + "-" + "0" + TimeNowUtil.getMonth() + "-";
        }
        // Same padding for the day, so day 7 ends the string with "07".
        if (TimeNowUtil.getDay() >= 10) {
            time = time + TimeNowUtil.getDay();
        } else {
            time = time + "0" + TimeNowUtil.getDay();
        }
        mTvDate.setText(time);
        mClockInSignPresenter.ShowSignRecord(AppConstants.userToken(getContext()), time);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the sign sound if one is still held, so no MediaPlayer outlives the view.
        if (null != mPlayer) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        // Removing the poll callbacks stops signInfoRunnable, which would otherwise keep
        // rescheduling itself with no view to update.
        if (null != pollHandler) {
            pollHandler.removeCallbacksAndMessages(null);
        }
        if (null != gps_presenter){
            gps_presenter.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the date text is registered with this listener, so only it opens the picker.
        if (v == mTvDate) {
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(getContext(), 0,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            String time = year + "-";
                            // DatePickerDialog months are zero-based, so month 2 becomes "03"
                            // after adding one and padding.
                            if ((month + 1) >= 10) {
                                time = time + (month + 1) + "-";
                            } else {
                                time = time + "0" + (month + 1) + "-";
                            }
                            if (day >= 10) {
                                time = time + day;
                            } else {
                                time = time + "0" + day;
                            }
                            mTvDate.setText(time);
                            // Reloads the record list for the picked day; signRecordSuccess then
                            // compares it with today's date to decide what the adapter shows.
                            mClockInSignPresenter.ShowSignRecord(AppConstants.userToken(getContext()), mTvDate.getText().toString());
                        }
                    }, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONDAY),
                    calendar.get(Calendar.DAY_OF_MONTH));
            dialog.show();
        }
    }


    /**
     * Polls the server for sign info with the stored longitude and latitude, and posts itself
     * again every 10000 ms.
     */
    Runnable signInfoRunnable = new Runnable() {
        @Override
        public void run() {
            mClockInSignPresenter.showSignInfo(AppConstants.userToken(getContext()), AppConstants.location(getContext(), "Longitude"), AppConstants.location(getContext(), "Latitude"));
            // Reposting itself keeps the poll running until onDestroyView clears pollHandler.
            pollHandler.postDelayed(this, 10000);
        }
    };

    @Override
    public void signInfoSuccess(String department, String locationResult, String editTime,
                                String signStatus, String userName, String position) {
        // Kept for the next tap, which decides between a plain sign-in and the outside dialog.
        mLocationResult = locationResult;
        // The signStatus value is what Glide loads into the face view, drawn through
        // GlideCircleTransform.
        Glide.with(this)
                .load(signStatus)
                .transform(new GlideCircleTransform(getContext()))
                .into(mIvFace);
        mTvName.setText(userName);
        mTvPosition.setText(department + "-" + position);
        Log.e("dasdas",locationResult);
        // Sends the location result to the listener registered as "SignNew2Adapter" under the key
        // "refreshBt".
        AppConstants.getNotifyListener("SignNew2Adapter").getDate("refreshBt",locationResult);
    }

    @Override
    public void signInfoFailed(String errorMsg) {
        ToastUtil.showToast(getContext(), errorMsg);
    }

    @Override
    public void signRecordSuccess(List<SignNewList> signNewLists) {
        mSignNewLists = signNewLists;
        // With no records oldTime is a fixed past moment, so its gap to now is larger than 15 and
        // the first tap is not refused.
        if(mSignNewLists.isEmpty()){
            oldTime = "2020-01-01 00:00:00";
        }else{
            oldTime = mSignNewLists.get(mSignNewLists.size()-1).getUserCheckTime();
        }
        // True only when the list shown is for today's date; the adapter gets this flag.
        Boolean flag = time.equals(mTvDate.getText().toString());
        // A new adapter and new click listeners are built on every record response.
        SignNew2Adapter signNew2Adapter = new SignNew2Adapter(getContext(), signNewLists, flag, handler);

        // Vertical scrolling is switched off so the list does not scroll by itself inside the
        // page.
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(MyLinearLayoutManager.VERTICAL);
        mRclvSignRecord.setLayoutManager(layoutManager);
        mRclvSignRecord.setAdapter(signNew2Adapter);

        signNew2Adapter.setOnItemBtClickListener(new SignNew2Adapter.OnItemBtClickListener() {
            @Override
            public void onItemClick(int position) {
                // Refuses the update when the gap between the newest record and now is 15 or less
                // in the units getTimeDifference returns, and shows a warning toast.
                if(TimeNowUtil.getTimeDifference(oldTime,TimeNowUtil.getCurrentTime())<=15){
                    ToastUtil.showToast(getContext(), "请勿频繁打卡");
                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("确定要更新此次打卡记录吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Outside updates go through the dialog and need the camera permission
                            // and mounted external storage; other updates are sent at once.
                            if (mLocationResult.equals("Outside")) {
                                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                                    // Without the camera permission this tap only asks for it, and
                                    // the user must tap again after onRequestPermissionsResult.
                                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        String[] permissions = {Manifest.permission.CAMERA};
                                        //使用requestPermissions申请针对某一功能的权限，requestCode为你设定的请求码，他会根据你的申请结果回调给你。
                                        requestPermissions(permissions, RESULT_CODE_STARTCAMERA);
                                    } else {
                                        mSignOutSideDialog = new SignOutSideDialog(getContext(), getActivity(),
                                                new SignOutSideDialog.SignImgListener() {
                                                    @Override
                                                    public void refreshUI(Uri imgUri) {
                                                        photoUri = imgUri;
                                                    }
                                                },
                                                new SignOutSideDialog.SignOutsideListener() {
                                                    @Override
                                                    public void refreshUI(String reason) {
                                                        outsideRemark = reason;
                                                        // An empty reason is refused with a toast and the
                                                        // dialog stays open.
                                                        if (outsideRemark.equals("")) {
                                                            ToastUtil.showToast(getContext(), "请输入外勤事由");
                                                        } else {
                                                            // Without a pushed file path the update is sent with
                                                            // an empty image argument; otherwise the file is
                                                            // uploaded first.
                                                            if (path.equals("")) {
                                                                mClockInSignPresenter.signInUpdate(AppConstants.userToken(getContext()),
                                                                        AppConstants.location(getContext(), "Longitude"),
                                                                        AppConstants.location(getContext(), "Latitude"),
                                                                        outsideRemark,
                                                                        "",
                                                                        AppConstants.location(getContext(), "Address"),
                                                                        Build.MODEL,mSignNewLists.get(mSignNewLists.size()-1).getId());
                                                                mSignOutSideDialog.dismiss();
                                                            } else {
                                                                List<File> files = new ArrayList<File>();
                                                                // The loop runs once, so the list holds the single
                                                                // file at path.
                                                                for (int n = 0; n < 1; n++) {
                                                                    File file = new File(path);
                                                                    files.add(file);
                                                                }
                                                                // Type "1" makes uploadSuccess send signInUpdate
                                                                // once the upload returns.
                                                                mClockInSignPresenter.upload(AppConstants.userToken(getContext()), files, "1");
                                                            }
                                                        }
                                                    }
                                                });
                                        mSignOutSideDialog.show();
                                    }

                                } else {
                                    ToastUtil.showToast(getContext(), "sdcard已拔出，不能选择照片");
                                }
                            } else {
                                // Updates the newest record, the last in mSignNewLists, with no
                                // reason or image.
                                mClockInSignPresenter.signInUpdate(AppConstants.userToken(getContext()), AppConstants.location(getContext(), "Longitude"),
                                        AppConstants.location(getContext(), "Latitude"),
                                        "",
                                        "",
                                        AppConstants.location(getContext(), "Address"),
                                        Build.MODEL,mSignNewLists.get(mSignNewLists.size()-1).getId());
                            }
                            // Closes the confirm dialog on every branch, including the one that
                            // only asks for permission.
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });

        signNew2Adapter.setOnItemSignClickListener(new SignNew2Adapter.OnItemSignClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemClick(int position) {
                Log.e("sign","打卡");
                // A tap while mFlagClick is false is ignored, so a second tap cannot start a
                // second sign-in.
                if (mFlagClick) {
                    mFlagClick = false;
                    // With location services off this opens the GPS settings and re-arms the
                    // button, since nothing was sent.
                    if (!LocationisPermissionUtil.isLocationEnabled(getContext())) {
                        LocationisPermissionUtil.toOpenGPS(getContext());
                        mFlagClick = true;
                    } else if (getPersimmions()) {
                        // Same too-soon check as the update button, and the button is re-armed
                        // because nothing was sent.
                        if(TimeNowUtil.getTimeDifference(oldTime,TimeNowUtil.getCurrentTime())<=15){
                            ToastUtil.showToast(getContext(), "请勿频繁打卡");
                            mFlagClick = true;
                        }else{
                            if (mLocationResult.equals("Outside")) {
                                mSignOutSideDialog = new SignOutSideDialog(getContext(), getActivity(),
                                        new SignOutSideDialog.SignImgListener() {
                                            @Override
                                            public void refreshUI(Uri imgUri) {
                                                photoUri = imgUri;
                                                // Passes the picture Uri to the listener registered
                                                // as "ClockinginActivity".
                                                AppConstants.getNotifyListener("ClockinginActivity").getDate("uri", photoUri);
                                            }
                                        },
                                        new SignOutSideDialog.SignOutsideListener() {
                                            @Override
                                            public void refreshUI(String reason) {
                                                outsideRemark = reason;
                                                if (outsideRemark.equals("")) {
                                                    ToastUtil.showToast(getContext(), "请输入外勤事由");
                                                } else {
                                                    // Without a file path the outside sign-in is sent at
                                                    // once with the reason and no image; otherwise the
                                                    // file is uploaded first.
                                                    if (path.equals("")) {
                                                        mClockInSignPresenter.signIn(AppConstants.userToken(getContext()),
                                                                AppConstants.location(getContext(), "Longitude"),
                                                                AppConstants.location(getContext(), "Latitude"),
                                                                outsideRemark,
                                                                "",
                                                                AppConstants.location(getContext(), "Address"),
                                                                Build.MODEL);
                                                        mSignOutSideDialog.dismiss();
                                                    } else {
                                                        List<File> files = new ArrayList<File>();
                                                        for (int n = 0; n < 1; n++) {
                                                            File file = new File(path);
                                                            files.add(file);
                                                        }
                                                        // Type "0" makes uploadSuccess send signIn once the
                                                        // upload returns.
                                                        mClockInSignPresenter.upload(AppConstants.userToken(getContext()), files, "0");
                                                    }
                                                }
                                            }
                                        });
                                mSignOutSideDialog.show();
                            } else {
                                // Non-outside sign-in; mFlagClick stays false until signSuccess or
                                // signFailed resets it.
                                mClockInSignPresenter.signIn(AppConstants.userToken(getContext()), AppConstants.location(getContext(), "Longitude"),
                                        AppConstants.location(getContext(), "Latitude"),
                                        "",
                                        "",
                                        AppConstants.location(getContext(), "Address"),
                                        Build.MODEL);
                            }
                        }

                    } else {
                        // Re-armed before the dialog, since no sign-in was started.
                        mFlagClick = true;
                        ArrayList<String> needRequestPermissonList = new ArrayList<>();
                        new AlertDialog.Builder(getContext())
                                .setTitle("提示")
                                .setMessage("未允许定位权限，无法获取到您的准确位置信息，是否前往开启？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Asks the "ClockinginActivity" listener to deal with the
                                        // permission request under the key "isPermission".
                                        AppConstants.getNotifyListener("ClockinginActivity").getDate("isPermission", null);
                                        dialogInterface.dismiss();
                                    }
                                })
                                .show();
                        if (needRequestPermissonList.size() > 0) {
                            getActivity().requestPermissions(needRequestPermissonList.
                                            toArray(new String[needRequestPermissonList.size()]),
                                    127);
                        }
                    }
                }
            }
        });
    }

    /**
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //requestCode是你申请权限时的请求码。grantResults是授权结果。
        if (requestCode == RESULT_CODE_STARTCAMERA) {
            // An empty grantResults array counts as denied.
            boolean grant = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (grant) {
                ToastUtil.showToast(getContext(), "权限开启,请点击打卡");
            } else {
                ToastUtil.showToast(getContext(), "请开启应用拍照权限");
            }
        }
    }


    @Override
    public void signRecordFailed(String errorMsg) {
        ToastUtil.showToast(getContext(), errorMsg);
    }

    @Override
    public void uploadSuccess(List<String> filePath, String type) {
        // Reached only after an upload started from the outside dialog, so mSignOutSideDialog has
        // been set.
        mSignOutSideDialog.dismiss();
        // Clears the path so the next outside sign-in does not send the same file again unless a
        // new path arrives.
        path = "";
        // The type string set when the upload began chooses the follow-up: "0" signs in, "1"
        // updates the newest record, using the first returned path as the image.
        if(type.equals("0")){
            mClockInSignPresenter.signIn(AppConstants.userToken(getContext()), AppConstants.location(getContext(), "Longitude"),
                    AppConstants.location(getContext(), "Latitude"),
                    outsideRemark,
                    filePath.get(0),
                    AppConstants.location(getContext(), "Address"),
                    Build.MODEL);
        }else if(type.equals("1")){
            mClockInSignPresenter.signInUpdate(AppConstants.userToken(getContext()), AppConstants.location(getContext(), "Longitude"),
                    AppConstants.location(getContext(), "Latitude"),
                    outsideRemark,
                    filePath.get(0),
                    AppConstants.location(getContext(), "Address"),
                    Build.MODEL,mSignNewLists.get(mSignNewLists.size()-1).getId());
        }


    }

    @Override
    public void uploadFailed(String errorMsg) {
        ToastUtil.showToast(getContext(), errorMsg);
        // Re-arms the sign button because the sign-in never reached the server.
        mFlagClick = true;
    }

    @Override
    public void signSuccess(String tillTime, String name) {
        String nameSuccess = name + "打卡成功";
        // Frees the previous sound before creating a new one so repeated sign-ins do not hold
        // several players.
        if (null != mPlayer) {
            mPlayer.release();
        }
        mPlayer = MediaPlayer.create(getActivity(), R.raw.sign);
        mPlayer.start();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(nameSuccess);
        builder.setMessage(tillTime);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
        // Reloads the records for today's date from the time field and fetches sign info again, so
        // the list and face refresh at once instead of waiting for the poll.
        mClockInSignPresenter.ShowSignRecord(AppConstants.userToken(getContext()), time);
        mClockInSignPresenter.showSignInfo(AppConstants.userToken(getContext()), AppConstants.location(getContext(), "Longitude"), AppConstants.location(getContext(), "Latitude"));
        // the home tab asks for the sign state again (the office's sign gate reads it)
        AppConstants.getNotifyListener("MainHomePageFragmentNew").getDate("success", null);
        // Re-armed only after the refresh calls have been sent.
        mFlagClick = true;
    }

    @Override
    public void signFailed(String errorMsg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(errorMsg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
        // Re-arms the button so the user can try again after a rejected sign-in.
        mFlagClick=true;
    }

    @Override
    public void signUpdateSuccess(String tillTime, String name) {
        String nameSuccess = "更新" + name + "打卡成功";
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(nameSuccess);
        builder.setMessage(tillTime);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
        // Like signSuccess, this refreshes today's records and sign info, but plays no sound and
        // does not touch mFlagClick.
        mClockInSignPresenter.ShowSignRecord(AppConstants.userToken(getContext()), time);
        mClockInSignPresenter.showSignInfo(AppConstants.userToken(getContext()), AppConstants.location(getContext(), "Longitude"), AppConstants.location(getContext(), "Latitude"));
    }

    @Override
    public void signUpdateFailed(String errorMsg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("更新打卡失败");
        builder.setMessage(errorMsg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }
    @Override
    public void getDate(String aboutWho, Object data) {
        // Only the "path" key is used; a value under any other key is ignored.
        if(aboutWho.equals("path")){
            path = (String)data;
        }
    }

    @Override
    public void failureToken(String errorMsg) {
        ToastUtil.showToast(getContext(), errorMsg);
        // A token failure ends the session through ExitUtil after the message is shown.
        ExitUtil.exit(getContext(), getActivity());
    }

    @Override
    public void gpsSwitchState(boolean isOpen) {
        // Passes the GPS on/off state to the listener registered as "SignNew2Adapter" under the
        // key "GPS_Permission".
        if (isOpen) {
            //通知定位界面修改
            AppConstants.getNotifyListener("SignNew2Adapter").getDate("GPS_Permission", "GPS_OPEN");
        } else {
            //通知定位界面修改
            AppConstants.getNotifyListener("SignNew2Adapter").getDate("GPS_Permission", "GPS_CLOSE");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private Boolean getPersimmions() {
        Boolean state;
        ArrayList<String> needRequestPermissonList = new ArrayList<>();
        // Returns true only when both fine and coarse location are granted; it asks for neither,
        // so the caller shows the prompt.
        if (getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            state = false;
        } else if (getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            state = false;
        } else {
            state = true;
        }
        // needRequestPermissonList is never filled in this method, so this block does not run.
        if (needRequestPermissonList.size() > 0) {
            getActivity().requestPermissions(needRequestPermissonList.
                            toArray(new String[needRequestPermissonList.size()]),
                    127);
        }
        return state;
    }

    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        // Returns true when the permission is granted or a rationale should be shown; otherwise it
        // adds the permission to the list and returns false.
        if (getContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }
        } else {
            return true;
        }
    }
}
