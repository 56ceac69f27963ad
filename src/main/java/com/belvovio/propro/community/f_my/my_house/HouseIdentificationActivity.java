/*
 * Collects a house identification request: the user's name, phone and ID number, an identity type,
 * sometimes the house owner's name, and up to four certificate photos. These are sent through
 * HouseIdentificationPresenter. On creation it wires the clickable views, builds the presenter and
 * a loading dialog, and requests the user's saved info. Each photo tile opens the certificate
 * camera, and the returned file path decides which of four slots it fills. Submitting sends the
 * form directly when no photo slot has a path; otherwise it uploads the files first and sends the
 * form from uploadSuccess.
 */
package com.belvovio.propro.community.f_my.my_house;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.bean.BaseKY;
import com.belvovio.propro.community.dialog.AttestationIdentityTypeDialog;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.community.f_my.my_house.carmera.CameraActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.RodamString;
import com.belvovio.propro.util.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HouseIdentificationActivity extends BaseActivity implements HouseIdentificationView, View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.et_true_name)
    EditText mEtTrueName;
    @Bind(R.id.et_true_phone)
    EditText mEtTruePhone;
    @Bind(R.id.et_idcard_num)
    EditText mEtIdcardNum;
    @Bind(R.id.iv_idcard_pros)
    ImageView mIvIdcardPros;
    @Bind(R.id.llay_idcard_pros)
    LinearLayout mLlayIdcardPros;
    @Bind(R.id.iv_idcard_cons)
    ImageView mIvIdcardCons;
    @Bind(R.id.llay_idcard_cons)
    LinearLayout mLlayIdcardCons;
    @Bind(R.id.iv_housecard_pros)
    ImageView mIvHousecardPros;
    @Bind(R.id.llay_housecard_pros)
    LinearLayout mLlayHousecardPros;
    @Bind(R.id.iv_housecard_cons)
    ImageView mIvHousecardCons;
    @Bind(R.id.llay_housecard_cons)
    LinearLayout mLlayHousecardCons;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    @Bind(R.id.et_identity_type)
    EditText mEtIdentityType;
    @Bind(R.id.rlay_identity_type)
    RelativeLayout mRlayIdentityType;
    @Bind(R.id.et_honse_owner)
    EditText mEtHonseOwner;
    @Bind(R.id.rlay_house_owner)
    RelativeLayout mRlayHouseOwner;

    /**
     * Receives this activity as its view, and reports back through the callbacks below: showInfo,
     * uploadSuccess, submitSuccess and the failure methods.
     */
    private HouseIdentificationPresenter mHouseIdentificationPresenter;
    /**
     * One loading dialog is shared by every request. Each success or failure callback dismisses
     * it.
     */
    private RequestLoadingDialog dialog;
    /**
     * Set in initView to the current day formatted as year-month-day. It prefixes the generated
     * image names.
     */
    private String date = "";
    /**
     * Four photo slots, each a BaseKY of generated name and file path, read back with getValue.
     * Indexes: 0 is the ID front, 1 the ID back, 2 and 3 the two house documents. initView fills
     * them with empty pairs, so getValue is never null here.
     */
    private BaseKY[] mAllImgPath = new BaseKY[4];
    private String[] mUpImgKeyList = new String[4];
    /**
     * Identity type code chosen in the type dialog. "1" is treated as owner, "2" and "3" as
     * non-owner, which needs an owner name. The default "2" applies until the user picks another
     * type.
     */
    private String identityType = "2";
    /**
     * Saves the owner decision made at submit time, so that uploadSuccess, running later, sends
     * the matching form.
     */
    private boolean isIdentifivation = false;//是否为业主

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_identification);
        // Must follow setContentView, because binding looks views up in the layout that was just
        // set. The listener calls below depend on those fields being non-null.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mLlayHousecardCons.setOnClickListener(this);
        mLlayHousecardPros.setOnClickListener(this);
        mLlayIdcardCons.setOnClickListener(this);
        mLlayIdcardPros.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        mEtIdentityType.setOnClickListener(this);
        mHouseIdentificationPresenter = new HouseIdentificationPresenter(this, this);
        dialog = new RequestLoadingDialog(this, this);
        initView();
    }

    /**
     * Starts the user info request, whose answer arrives later through showInfo. Then it prefills
     * the phone, resets all image slots and keys to empty, and places each cursor after the text.
     */
    private void initView() {
        //转到发送请求
        mHouseIdentificationPresenter.getUserInfo(AppConstants.userId_Community(this));
        mEtTruePhone.setText(AppConstants.mobile(this));
        for (int i = 0; i < 4; i++) {
            mAllImgPath[i] = new BaseKY("", "");
        }
        for (int i = 0; i < 4; i++) {
            mUpImgKeyList[i]="";
        }
        // Uses the trimmed length as the cursor position. Fields filled later by showInfo are not
        // repositioned by this call.
        mEtTrueName.setSelection(mEtTrueName.getText().toString().trim().length());
        mEtTruePhone.setSelection(mEtTruePhone.getText().toString().trim().length());
        mEtIdcardNum.setSelection(mEtIdcardNum.getText().toString().trim().length());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date();
        date = simpleDateFormat.format(curDate);

    }

    /**
     * Accepts only request code 19 with result code 20; any other pair is ignored. The path
     * returned by CameraActivity is matched by substring. For example, a path containing
     * "idCardBackCrop" fills slot 1 and the ID back preview. A path that matches none of the four
     * markers leaves every slot unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 19 && resultCode == 20) {
            String path = CameraActivity.getResult(data);
            Log.e("CameraActivitypath", path);
            if (!TextUtils.isEmpty(path) && path.indexOf("idCardFrontCrop") != -1) {
                mIvIdcardPros.setImageBitmap(BitmapFactory.decodeFile(path));
                // The stored name is the date, an underscore, eight random characters and ".png".
                // Retaking a photo replaces the slot, so only the latest path per slot is kept.
                mAllImgPath[0] = new BaseKY(date + "_" + RodamString.getRandomString(8) + ".png",
                        path);
            } else if (!TextUtils.isEmpty(path) && path.indexOf("idCardBackCrop") != -1) {
                mIvIdcardCons.setImageBitmap(BitmapFactory.decodeFile(path));
                mAllImgPath[1] = new BaseKY(date + "_" + RodamString.getRandomString(8) + ".png",
                        path);
            } else if (!TextUtils.isEmpty(path) && path.indexOf("houseInfo1") != -1) {
                mIvHousecardPros.setImageBitmap(BitmapFactory.decodeFile(path));
                mAllImgPath[2] = new BaseKY(date + "_" + RodamString.getRandomString(8) + ".png",
                        path);
            } else if (!TextUtils.isEmpty(path) && path.indexOf("houseInfo2") != -1) {
                mIvHousecardCons.setImageBitmap(BitmapFactory.decodeFile(path));
                mAllImgPath[3] = new BaseKY(date + "_" + RodamString.getRandomString(8) + ".png",
                        path);
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mLlayIdcardPros) {//正面
            takePhoto(1);
        } else if (v == mLlayIdcardCons) {//反面
            takePhoto(2);
        } else if (v == mLlayHousecardPros) {
            takePhoto(3);
        } else if (v == mLlayHousecardCons) {
            takePhoto(4);
        } else if (v == mBtSubmit) {
            // Name and ID number are required in every path. Whitespace-only input counts as empty
            // after trimming.
            if (mEtTrueName.getText().toString().trim().equals("") || mEtIdcardNum.getText().toString().trim().equals("")) {
                ToastUtil.showToast(HouseIdentificationActivity.this, "请填写正确信息");
            } else if (mAllImgPath[0].getValue().equals("") && mAllImgPath[1].getValue().equals("") && mAllImgPath[2].getValue().equals("") && mAllImgPath[3].getValue().equals("")) {
                if (identityType.equals("1")) {//如果是业主，则直接调用提交信息接口
                    dialog.show();
                    mHouseIdentificationPresenter.submitInfo(AppConstants.userToken_Community(this), getIntent().getStringExtra("id"), mEtTrueName.getText().toString().trim(), mEtTruePhone.getText().toString().trim(), mEtIdcardNum.getText().toString().trim(), ""
                            , ""
                            , "", "", identityType,"");
                } else if (identityType.equals("2") || identityType.equals("3")) {//如果不是业主，业主姓名必填
                    if (mEtHonseOwner.getText().toString().trim().equals("")) {
                        ToastUtil.showToast(HouseIdentificationActivity.this, "请填写房主的姓名");
                    } else {
                        dialog.show();
                        mHouseIdentificationPresenter.submitInfo(AppConstants.userToken_Community(this), getIntent().getStringExtra("id"), mEtTrueName.getText().toString().trim(), mEtTruePhone.getText().toString().trim(), mEtIdcardNum.getText().toString().trim(), ""
                                , ""
                                , "", "", identityType,mEtHonseOwner.getText().toString().trim());
                    }

                }
            } else {
                // Once any slot has a path, all four files are queued in slot order, empty slots
                // included. The presenter's upload returns results to uploadSuccess, which expects
                // them in this same order.
                for (int i = 0; i < 4; i++) {
                    mUpImgKeyList[i] = "";
                }
                if (identityType.equals("1")) {//如果是业主，则上传图片后调用提交信息接口
                    isIdentifivation=true;
                    List<File> mImgList = new ArrayList<File>();//图片需要上传的列表
                    for (int i = 0; i < mAllImgPath.length; i++) {
                        mImgList.add(new File(mAllImgPath[i].getValue()));
                    }
                    mHouseIdentificationPresenter.upload(AppConstants.userToken_Community(this), mImgList);
                } else if (identityType.equals("2") || identityType.equals("3")) {//如果不是业主，业主姓名必填
                    if (mEtHonseOwner.getText().toString().trim().equals("")) {
                        ToastUtil.showToast(HouseIdentificationActivity.this, "请填写房主的姓名");
                    } else {
                        isIdentifivation=false;
                        List<File> mImgList = new ArrayList<File>();//图片需要上传的列表
                        for (int i = 0; i < mAllImgPath.length; i++) {
                            mImgList.add(new File(mAllImgPath[i].getValue()));
                        }
                        mHouseIdentificationPresenter.upload(AppConstants.userToken_Community(this), mImgList);
                    }

                }

            }

        } else if (v == mEtIdentityType) {
            // Picking a type updates the text field and identityType. It also shows the owner name
            // row for types "2" and "3" and hides it for type "1". Any other type changes only the
            // text and the stored code.
            AttestationIdentityTypeDialog dialog = new AttestationIdentityTypeDialog(this, new AttestationIdentityTypeDialog.TypeListener() {
                @Override
                public void refreshUI(String msg, String type) {
                    mEtIdentityType.setText(msg);
                    identityType = type;
                    if (type.equals("1")) {//业主
                        mRlayHouseOwner.setVisibility(View.GONE);
                    } else if (type.equals("2") || type.equals("3")) {//非业主
                        mRlayHouseOwner.setVisibility(View.VISIBLE);
                    }
                }
            });
            dialog.show();
        }

    }

    /**
     * Needs mounted external storage and the camera permission. If the permission is missing, it
     * requests it with code 18 and does not open the camera in this call, so the user taps the
     * tile again after granting it.
     */
    private void takePhoto(int num) {

        if ("mounted".equals(Environment.getExternalStorageState())) {
            //检查相机权限
            int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (result == PackageManager.PERMISSION_GRANTED) {
                CameraActivity.openCertificateCamera(this, num);
            } else {
                // 请求相机权限
                String[] perms = {Manifest.permission.CAMERA}; //权限列表
                ActivityCompat.requestPermissions(this, perms, 18);
            }
        } else {
            Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Fills name and ID number from the info request started in initView. Whatever the user had
     * already typed in those fields is overwritten.
     */
    @Override
    public void showInfo(String trueName, String idCardNum) {
        mEtTrueName.setText(trueName);
        mEtIdcardNum.setText(idCardNum);
    }

    @Override
    public void failed(String msg) {
        dialog.dismiss();
    }

    /**
     * Reads entries 0 to 3 as the uploaded results for ID front, ID back and the two house
     * documents, so the list must hold at least four items. The owner name is sent only when the
     * submit was for a non-owner type.
     */
    @Override
    public void uploadSuccess(List<String> list) {
        if (isIdentifivation){//如果是业主
            mHouseIdentificationPresenter.submitInfo(AppConstants.userToken_Community(this), getIntent().getStringExtra("id"), mEtTrueName.getText().toString().trim(), mEtTruePhone.getText().toString().trim(), mEtIdcardNum.getText().toString().trim(), list.get(0)
                    , list.get(1)
                    , list.get(2), list.get(3), identityType,"");
        }else {//如果不是业主
            mHouseIdentificationPresenter.submitInfo(AppConstants.userToken_Community(this), getIntent().getStringExtra("id"), mEtTrueName.getText().toString().trim(), mEtTruePhone.getText().toString().trim(), mEtIdcardNum.getText().toString().trim(), list.get(0)
                    , list.get(1)
                    , list.get(2), list.get(3), identityType,mEtHonseOwner.getText().toString().trim());
        }


    }

    @Override
    public void uploadFailed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    /**
     * Tells the listener registered under "MyHouseActivity" that the submit succeeded, so that
     * screen can react, and then closes this one.
     */
    @Override
    public void submitSuccess(String msg) {
        dialog.dismiss();
        AppConstants.getNotifyListener("MyHouseActivity").getDate("submitInfoSuccess", null);
        finish();
    }

    @Override
    public void submitFailed(String msg) {
        ToastUtil.showToast(HouseIdentificationActivity.this, msg);
        dialog.dismiss();
    }

    /**
     * An expired or invalid token ends the flow. The dialog is closed, the message is shown, and
     * control passes to ExitUtil.exit.
     */
    @Override
    public void failureToken(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(HouseIdentificationActivity.this, msg);
        ExitUtil.exit(HouseIdentificationActivity.this, this);
    }
}
