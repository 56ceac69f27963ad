/*
 * Full-screen outside sign-in dialog: the user types a note, taps the photo to start the system
 * camera, and taps sign to pass the trimmed note to SignOutsideListener. The camera is started
 * from the host Activity, so its result returns there; the picture reaches this dialog only
 * through getDate("setImg", bitmap), via the registration made in onCreate. The photo's target URI
 * goes to SignImgListener as the camera launches, and three protected hooks steer status bar
 * styling.
 */
package com.belvovio.propro.propro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

import java.io.File;

public class SignOutSideDialog  extends Dialog implements View.OnClickListener,IDNotifyListener {

    private SignImgListener mSignImgListener;
    private SignOutsideListener mSignOutsideListener;

    private EditText mEtOutSideContent;
    private ImageView mIvPhoto;
    private TextView mTvSign;
    private RelativeLayout mRlayCancel;

    private Context context;
    private Activity activity;

    //拍照用到的
    private String path="";
    /**
     * Request code for the camera intent; the host Activity's onActivityResult receives it, not
     * this dialog.
     */
    private static final int TAKE_PICTURE = 0;
    private Uri photoUri;


    public SignOutSideDialog(@NonNull Context context, Activity activity,SignImgListener signImgListener,SignOutsideListener signOutsideListener) {
        super(context, R.style.Dialog_Fullscreen);
        this.context=context;
        this.activity=activity;
        this.mSignImgListener=signImgListener;
        this.mSignOutsideListener=signOutsideListener;
    }
    public interface SignImgListener {
        void refreshUI(Uri url);
    }

    public interface SignOutsideListener {
        void refreshUI(String outsideContent);
    }

    //拍照后图片回显
    @Override
    public void getDate(String methodName, Object obj) {
        // For "setImg" obj must be a Bitmap or the cast throws, and mIvPhoto exists only after
        // onCreate; any other methodName is ignored.
        if(methodName.equals("setImg")){
            Log.e("sdadsads","拍照更新UI");
           Bitmap bitmap= (Bitmap) obj;
            mIvPhoto.setImageBitmap(bitmap);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.dialog_sign_outside);

        // Registers this instance under the key "SignOutSideDialog" so code using the AppConstants
        // registry can reach getDate.
        AppConstants.setNotifyListener("SignOutSideDialog", this);

        mEtOutSideContent = (EditText) findViewById(R.id.et_add_content);
        mTvSign = (TextView) findViewById(R.id.tv_sign);
        mIvPhoto = (ImageView) findViewById(R.id.iv_outside_photo);
        mRlayCancel = (RelativeLayout) findViewById(R.id.rlay_cancel);

        mTvSign.setOnClickListener(this);
        mIvPhoto.setOnClickListener(this);
        mRlayCancel.setOnClickListener(this);
    }

    //设置状态栏颜色
    private void setStatusBar() {
        // Only API 23 and up is styled; with the default hooks the bar gets the bg_withe color and
        // dark icons, with the full-screen flag passed as false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(activity);
            } else {
                StatusBarUtil.setStatusBarColor(activity, getStatusBarColor());
            }
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(activity, true, isUseFullScreenMode());
            }
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onClick(View view) {
        if (view == mIvPhoto) {
            photo();
        }else if (view == mTvSign) {
            // Sends the trimmed note, possibly empty, but leaves the dialog open; closing is left
            // to the listener or the cancel area.
            mSignOutsideListener.refreshUI(mEtOutSideContent.getText().toString().trim());
        }else if (view==mRlayCancel){
            dismiss();
        }
    }
    //拍照
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void photo() {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
            //跳转到相机Activity
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //路径
            String state = Environment.getExternalStorageState();
            String fileName="/tempImage/";
            String path1=Environment.getExternalStorageDirectory().getPath()+fileName;
            //拍照图片
            File photoFile = null;
            // When external storage is not mounted photoFile stays null and the method returns
            // without launching the camera or telling the user.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                //通过指定的 文件名字符串 创建一个 新的File 对象 不存在则创建
                File saveFile = new File(path1);
                //判断下是否存在改文件路径如果不存在就创建一个
                if (!saveFile.exists()) {
                    saveFile.mkdirs();
                }
                //生成图片
                photoFile = new File(path1+System.currentTimeMillis()+".png");
            }
            if (photoFile!=null){
                // The target name is the current time in milliseconds plus .png, e.g. 12345 gives
                // <external storage>/tempImage/12345.png.
                path = photoFile.getPath();
                Log.i("pathaaaaaaaa",path);
                photoUri = Uri.fromFile(photoFile);
                //启动系统相机
                i.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
                activity.startActivityForResult(i, TAKE_PICTURE);
                // The listener gets the URI right after launch, before the camera has written the
                // file, so the image need not exist yet.
                mSignImgListener.refreshUI(photoUri);
            }
        } catch (Exception e) {
            // Any failure is logged and shown briefly to the user; the caller gets no error back.
            Log.e("SignOutSideDialog", "photo failed", e);
            Toast.makeText(context, "相机打开失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns a color resource id, which setStatusBar hands to StatusBarUtil when full-screen mode
     * is off.
     */
    protected int getStatusBarColor() {
        return R.color.bg_withe;
    }

    /**
     * 是否使用黑色字体状态栏
     */
    protected boolean isUseBlackFontWithStatusBar() {
        // Overriding to false skips setLightStatusBar in setStatusBar.
        return true;
    }

    /**
     * 是否使用全屏模式
     */
    protected boolean isUseFullScreenMode() {
        // Overriding to true makes setStatusBar call transparencyBar instead of setting a color.
        return false;
    }
}
