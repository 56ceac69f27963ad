/*
 * Shows the door control hub: a circular menu of six door features and a face recognition button.
 * If a login ticket is stored, it asks DoorControlPresenter for the gate lock list. The presenter
 * answers through the DoorControlView callbacks, which dismiss the loading dialog, cache the list,
 * or clear mTokenValid. Every route to a feature screen checks mTokenValid. While the screen is
 * resumed, a hard shake opens the remote door screen: onResume registers an accelerometer
 * listener, onPause removes it, and a background thread posts three timed messages to MyHandler.
 */
package com.belvovio.propro.community.f_intelligent.door;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.community.f_intelligent.door.access_control.AccessControlActivity;
import com.belvovio.propro.community.f_intelligent.door.call.CallServiceActivity;
import com.belvovio.propro.community.f_intelligent.door.help.OpenDoorHelpActivity;
import com.belvovio.propro.community.f_intelligent.door.member.MemberManageActivity;
import com.belvovio.propro.community.f_intelligent.door.open_door.OpenDoorActivity;
import com.belvovio.propro.community.f_intelligent.door.open_door_record.OpenDoorRecordActivity;
import com.belvovio.propro.community.f_my.afr.AFRActivity;
import com.belvovio.propro.community.view.circle_menu.CircleLayout;
import com.belvovio.propro.community.view.circle_menu.CircleTextView;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

import java.lang.ref.WeakReference;

public class DoorControlActivity extends Activity implements View.OnClickListener, CircleLayout.OnItemClickListener,
        CircleLayout.OnItemSelectedListener, DoorControlView, SensorEventListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.main_circle_layout)
    CircleLayout mCircleLayout;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_tip)
    TextView mTvTip;
    @Bind(R.id.tv_top_title)
    TextView mTvTopTitle;
    @Bind(R.id.iv_face_recognition)
    ImageView mIvFaceRecognition;

    private String uId = "";
    private String devCode = "";

    private DoorControlPresenter mDoorControlPresenter;
    private SensorManager mSensorManager;
    private Sensor mAccelerometerSensor;
    private Vibrator mVibrator;
    private MyHandler mHandler;
    /**
     * Set when a shake starts and cleared by END_SHAKE about one second later, so readings inside
     * that window start no second sequence.
     */
    private boolean isShake = false;

    /**
     * Message codes sent by the shake thread in this order, 500 ms apart.
     */
    private static final int START_SHAKE = 1;
    private static final int AGAIN_SHAKE = 2;
    private static final int END_SHAKE = 3;
    /**
     * Starts true. It becomes false in onCreate when no ticket is stored, or in tokenFailed when
     * the server rejects the ticket.
     */
    private Boolean mTokenValid = true;
    private RequestLoadingDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_control);
        Eyes.translucentStatusBar(this, false);
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);

        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        mHandler = new MyHandler(this);

        mIvFaceRecognition.setOnClickListener(this);

        mCircleLayout.setOnItemClickListener(this);
        mCircleLayout.setOnItemSelectedListener(this);

        // The dialog must exist before the request starts, because each presenter callback
        // dismisses it.
        dialog = new RequestLoadingDialog(this, this);
        mDoorControlPresenter = new DoorControlPresenter(this, this);
        // With an empty ticket no request is made and the dialog is never shown. Otherwise the
        // dialog stays up until one of the three callbacks dismisses it.
        if (AppConstants.ticket(this).equals("")) {
            mTokenValid = false;
        } else {
            dialog.show();
            mDoorControlPresenter.getGuardList(AppConstants.ticket(this), "1", AppConstants.companyId(this), AppConstants.serviceId(this));
        }

        // Seeds the title and tip from the item the menu has selected at start, using the same
        // name1/name3 pair that onItemSelected later receives as text1/text3.
        mTvTitle.setText(((CircleTextView) mCircleLayout.getSelectedItem()).getName1());
        mTvTip.setText(((CircleTextView) mCircleLayout.getSelectedItem()).getName3());
    }

    @Override
    public void onClick(View v) {
        // Compares against the bound view instances, so only these two views react.
        if (v == mIvBack) {
            finish();
        } else if (v == mIvFaceRecognition) {
            if (mTokenValid) {
                //识人开门
                Intent intent = new Intent(this, AFRActivity.class);
                startActivity(intent);
            } else {
                ToastUtil.showToast(this, "未登录或登录信息失效！");
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, long id, String text1, String text2, String text3) {
        // Positions 0 to 5 each open one feature screen when logged in, or show the login toast.
        // Any other position does nothing.
        switch (position) {
            case 0:
                //远程开门
                if (mTokenValid) {
                    Intent intent = new Intent(this, OpenDoorActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(this, "未登录或登录信息失效！");
                }
                break;
            case 1:
                //门禁控制
                if (mTokenValid) {
                    startActivity(new Intent(this, AccessControlActivity.class));
                } else {
                    ToastUtil.showToast(this, "未登录或登录信息失效！");
                }
                break;
            case 2:
                //开门记录
                if (mTokenValid) {
                    startActivity(new Intent(this, OpenDoorRecordActivity.class));
                } else {
                    ToastUtil.showToast(this, "未登录或登录信息失效！");
                }
                break;
            case 3:
                //成员管理
                if (mTokenValid) {
                    startActivity(new Intent(this, MemberManageActivity.class));
                } else {
                    ToastUtil.showToast(this, "未登录或登录信息失效！");
                }
                break;
            case 4:
                //开门指引
                if (mTokenValid) {
                    startActivity(new Intent(this, OpenDoorHelpActivity.class));
                } else {
                    ToastUtil.showToast(this, "未登录或登录信息失效！");
                }
                break;
            case 5:
                //呼叫服务
                if (mTokenValid) {
                    Intent intent = new Intent(this, CallServiceActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(this, "未登录或登录信息失效！");
                }
                break;
        }
    }

    @Override
    public void onItemSelected(View view, int position, long id, String text1, String text2, String text3) {
        mTvTitle.setText(text1);
        mTvTip.setText(text3);
    }

    /**
     * result is the JSON array text from the presenter. It replaces any earlier value under "data"
     * in the "door" preferences, and apply writes it in the background.
     */
    @Override
    public void getGuardSuccess(String result) {
        SharedPreferences door = getSharedPreferences("door", MODE_PRIVATE);
        SharedPreferences.Editor edit = door.edit();
        edit.putString("data", result);
        edit.apply();
        dialog.dismiss();
    }

    /**
     * The presenter passes false here, so after this call every feature entry and shake shows the
     * login toast instead of navigating.
     */
    @Override
    public void tokenFailed(String rstDesc, boolean tokenValid) {
        ToastUtil.showToast(this, rstDesc);
        mTokenValid = tokenValid;
        dialog.dismiss();
    }

    /**
     * msg is not shown and mTokenValid is left as it was, so navigation stays allowed after a
     * network or parse failure.
     */
    @Override
    public void getGuardFailed(String msg) {
        dialog.dismiss();
    }


    @Override
    protected void onResume() {
        super.onResume();
        //初始化传感器
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (null != mSensorManager) {
            //加速度传感器
            mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (mAccelerometerSensor != null) {
                mSensorManager.registerListener(this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    @Override
    protected void onPause() {
        // Unregistering here stops shake detection while another screen, such as the one a shake
        // opens, is in front.
        if (null != mSensorManager) {
            mSensorManager.unregisterListener(this);
        }
        super.onPause();
    }


    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float[] values = sensorEvent.values;
            float x = values[0]; // x轴方向的重力加速度，向右为正
            float y = values[1]; // y轴方向的重力加速度，向前为正
            float z = values[2]; // z轴方向的重力加速度，向上为正
            // Accelerometer values include gravity, about 9.8 on the axis facing down when
            // resting, so 17 on any single axis needs a real jolt. For example x=3, y=4, z=18
            // passes on z.
            if ((Math.abs(x) > 17 || Math.abs(y) > 17 || Math.abs(z) > 17) && !isShake) {
                // Set before the thread starts, so events arriving before START_SHAKE is handled
                // are ignored.
                isShake = true;
                // The sleeps run off the main thread. The handler then sees START at 0 ms (vibrate
                // and open the door screen), AGAIN at 500 ms (vibrate again), and END at 1000 ms
                // (reset isShake).
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            mHandler.obtainMessage(START_SHAKE).sendToTarget();
                            Thread.sleep(500);
                            mHandler.obtainMessage(AGAIN_SHAKE).sendToTarget();
                            Thread.sleep(500);
                            mHandler.obtainMessage(END_SHAKE).sendToTarget();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Created in onCreate on the main thread, so it binds to the main looper and touches the views
     * and activity there. It reads the vibrator and both flags through mActivity, which is taken
     * from the weak reference once, at construction.
     */
    private static class MyHandler extends Handler {
        private WeakReference<DoorControlActivity> mReference;
        private DoorControlActivity mActivity;

        public MyHandler(DoorControlActivity activity) {
            mReference = new WeakReference<>(activity);
            if (null != mReference) {
                mActivity = mReference.get();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Vibrates for 200 ms, then opens the remote door screen, or shows the login toast
                // when the token is not valid.
                case START_SHAKE:
                    mActivity.mVibrator.vibrate(200);
                    if (mActivity.mTokenValid) {
                        Intent intent = new Intent(mActivity, OpenDoorActivity.class);
                        mActivity.startActivity(intent);
                    } else {
                        ToastUtil.showToast(mActivity, "未登录或登录信息失效！");
                    }
                    break;
                case AGAIN_SHAKE:
                    mActivity.mVibrator.vibrate(200);
                    break;
                case END_SHAKE:
                    // Re-arms shake detection for the next jolt.
                    mActivity.isShake = false;
                    break;
            }
        }
    }
}
