/*
 * Attendance clock-in screen: it hosts the clock-in fragment, keeps the device position fresh and
 * finishes the photo step of an outside clock-in. onCreate registers the screen as the
 * "ClockinginActivity" notify listener and starts continuous location, which writes each good fix
 * into the "location" preferences. Other parts reach it through getDate: "uri" hands over the
 * camera photo address and "isPermission" asks for location permission. A camera result is cropped
 * to a square JPEG, and the crop result goes as a framed bitmap to "SignOutSideDialog" and as a
 * file path to "ClockInClockInSignFragment".
 */
package com.belvovio.propro.propro.w_home_page.new_sign_in;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.w_home_page.new_sign_in.signIn.ClockInClockInSignFragment;
import com.belvovio.propro.propro.w_home_page.new_sign_in.statistics.ClockInParticularsActivity;
import com.belvovio.propro.util.Bimp;
import com.belvovio.propro.util.SaveFileUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 考勤打卡：承载打卡页面（ClockInClockInSignFragment），定位并把位置写入"location"，
 * 处理外勤打卡的拍照、裁剪，右上角进入考勤统计
 */
public class ClockinginActivity extends BaseActivity implements View.OnClickListener, IDNotifyListener {

    /**
     * Request codes: TAKE_PICTURE for the camera result checked in onActivityResult,
     * CUT_PHOTO_REQUEST_CODE for the crop started by startPhotoZoom, and LOCATION_PERMISSION for
     * the permission request made from getDate.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int CUT_PHOTO_REQUEST_CODE = 1;
    private static final int LOCATION_PERMISSION = 127;

    private ImageView mIvBack;
    private TextView mTvStatistics;

    private AMapLocationClient locationClient = null;
    /**
     * Set through getDate("uri"); a camera result is ignored while this is still null.
     */
    private Uri photoUri;
    /**
     * 裁剪后照片路径
     */
    private String drr = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clocking_in);
        // Registering under this name is what lets other screens call getDate on this activity.
        AppConstants.setNotifyListener("ClockinginActivity", this);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvStatistics = (TextView) findViewById(R.id.tv_statistics);
        mIvBack.setOnClickListener(this);
        mTvStatistics.setOnClickListener(this);
        initLocation();
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fra_clock_in, new ClockInClockInSignFragment())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 高德连续定位，每次定位成功后写入"location"（打卡读取的经纬度和地址）
     */
    private void initLocation() {
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Asks for a fix every 10000 ms, that is every 10 seconds, with address lookup so that
            // province, city, district and address are filled.
            option.setInterval(10000);
            option.setNeedAddress(true);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation loc) {
                    // Only error code 0 counts as a fix; failed fixes leave the last stored values
                    // in place.
                    if (null != loc && loc.getErrorCode() == 0) {
                        SharedPreferences.Editor editor = getSharedPreferences("location", MODE_PRIVATE).edit();
                        // Coordinates are stored as decimal strings, so readers must parse them
                        // back.
                        editor.putString("Longitude", "" + loc.getLongitude());
                        editor.putString("Latitude", "" + loc.getLatitude());
                        editor.putString("Province", loc.getProvince());
                        editor.putString("City", loc.getCity());
                        editor.putString("District", loc.getDistrict());
                        editor.putString("Address", loc.getAddress());
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background.
                        editor.apply();
                    }
                }
            });
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mTvStatistics) {
            startActivity(new Intent(this, ClockInParticularsActivity.class));
        }
    }

    @Override
    public void getDate(String type, Object data) {
        // type is compared with equals, so a null type throws.
        if (type.equals("uri")) {
            photoUri = (Uri) data;
        } else if (type.equals("isPermission")) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs on any result for this request, granted or not; after restarting it passes
        // "GPS_OPEN" to the listener registered as "SignNew2Adapter", if there is one.
        if (requestCode == LOCATION_PERMISSION && locationClient != null) {
            //重新定位并刷新打卡按钮
            locationClient.startLocation();
            if (AppConstants.getNotifyListener("SignNew2Adapter") != null) {
                AppConstants.getNotifyListener("SignNew2Adapter").getDate("GPS_Permission", "GPS_OPEN");
            }
        }
    }

    //裁剪拍摄的照片
    private void startPhotoZoom(Uri uri) {
        try {
            // The file name is the current local time to the second, so two crops in the same
            // second share one path.
            String name = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            // Makes sure the SaveFileUtils base folder exists before the crop writes into it.
            if (!SaveFileUtils.isFileExist("")) {
                SaveFileUtils.createSDDir("");
            }
            drr = SaveFileUtils.SDPATH + name + ".JPEG";
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            // A square 1:1 crop scaled to 480 x 480 px and written to drr as JPEG, instead of
            // being returned in the result intent.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 480);
            intent.putExtra("outputY", 480);
            intent.putExtra("output", Uri.parse("file://" + drr));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("return-data", false);
            startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result starts the crop from the stored photo address.
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK && photoUri != null) {
            startPhotoZoom(photoUri);
        } else if (requestCode == CUT_PHOTO_REQUEST_CODE && resultCode == RESULT_OK) {
            // Reads the cropped file at drr and frames it at the same 480 x 480 size; the bitmap
            // goes to the dialog for display and the path goes to the fragment.
            Bitmap bitmap = Bimp.createFramedPhoto(480, 480, Bimp.getLoacalBitmap(drr), 16);
            AppConstants.getNotifyListener("SignOutSideDialog").getDate("setImg", bitmap);
            AppConstants.getNotifyListener("ClockInClockInSignFragment").getDate("path", drr);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != locationClient) {
            // Releasing the client stops the fixes when the screen ends.
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
