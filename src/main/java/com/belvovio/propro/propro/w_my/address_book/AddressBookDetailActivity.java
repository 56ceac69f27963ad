/*
 * Shows one colleague's contact card, loaded by the "id" intent extra, and lets the user call the
 * mobile number or start a private chat. onCreate binds the views, builds the presenter and asks
 * it for the details. ShowDetail then fills the text views and records the name and chat id that
 * the chat button later uses. Tapping the mobile number fetches it again through ShowMobile, then
 * asks for confirmation and the CALL_PHONE permission before dialing. A 403 reply to any presenter
 * request lands in failureToken, which toasts and exits.
 */
package com.belvovio.propro.propro.w_my.address_book;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.w_im.ChatMessageActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.ToastUtil;

public class AddressBookDetailActivity extends BaseActivity implements AddressBookDetailView,View.OnClickListener{


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_telephone)
    TextView mTvTelephone;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_mailbox)
    TextView mTvMailbox;
    @Bind(R.id.tv_depart)
    TextView mTvDepart;
    @Bind(R.id.tv_job)
    TextView mTvJob;
    @Bind(R.id.iv_face)
    ImageView mIvFace;
    @Bind(R.id.bt_add_chat)
    Button mBtAddChat;

    private AddressBookDetailPresenter mAddressBookDetailPresenter;
    /**
     * Loading dialog shown while a chat is being created; addChatSuccess, addChatFailed and
     * failureToken all dismiss it. It is built in initView after the detail request is queued,
     * which works because Volley delivers replies later on the main thread, after onCreate
     * returns.
     */
    private RequestLoadingDialog dialog;

    /**
     * Request code sent with requestPermissions and checked in onRequestPermissionsResult to
     * recognise this permission's answer.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    private String name;
    /**
     * Stays null until ShowDetail delivers it; addChat sends whatever this holds when the chat
     * button is pressed.
     */
    private String imObjectId;
    /**
     * Number waiting for the CALL_PHONE answer; set only just before requesting the permission and
     * cleared when the answer for that request code arrives.
     */
    private String pendingTel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book_detail);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvTelephone.setOnClickListener(this);
        mBtAddChat.setOnClickListener(this);
        mAddressBookDetailPresenter = new AddressBookDetailPresenter(this,this);
        // The user token goes into the request's token header; the id extra is supplied by the
        // screen that launched this one.
        mAddressBookDetailPresenter.ShowAddressBookDetail(AppConstants.userToken(AddressBookDetailActivity.this),
                getIntent().getStringExtra("id"));
        initView();


    }

    private void initView() {
        dialog = new RequestLoadingDialog(this);
        Glide.with(this).load(getIntent().getStringExtra("logo")).transform(new GlideCircleTransform(this)).into(mIvFace);
    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack){
            finish();
        }else if(view == mTvTelephone){
            // The number is not taken from the visible text: a separate request returns it, and
            // the call dialog appears only when that request reports success through
            // showMobileSuccess.
            mAddressBookDetailPresenter.ShowMobile(AppConstants.userToken(AddressBookDetailActivity.this),getIntent().getStringExtra("id"));
        }else if (view ==mBtAddChat){
            // The dialog is shown before the request is queued; on every outcome of addChat,
            // whether success, failure, parse error, network error or 403, a callback dismisses
            // it.
            dialog.show();
            mAddressBookDetailPresenter.addChat(AppConstants.imToken(AddressBookDetailActivity.this),imObjectId);
        }
    }

    /**
     * Confirms and dials the given number. Dialing happens at once if CALL_PHONE is granted;
     * otherwise the user is either sent to the app settings or asked for the permission, and the
     * number is kept for the answer.
     */
    private void callTelephone(final String tel){
        new AlertDialog.Builder(AddressBookDetailActivity.this)
                .setTitle("是否拨打电话？")
                .setMessage(tel)
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                        if (ActivityCompat.checkSelfPermission(AddressBookDetailActivity.this, Manifest.permission.CALL_PHONE) !=
                                PackageManager.PERMISSION_GRANTED) {
                            SharedPreferences sp = AddressBookDetailActivity.this.getSharedPreferences("convenience_phone", Context.MODE_PRIVATE);
                            // The stored flag is set on the first request whatever its answer.
                            // Example: on the first tap the rationale check and the flag are both
                            // false, so the permission is requested and the flag is set. If that
                            // request is refused, the next tap finds the flag true and opens the
                            // app settings instead of asking again.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(AddressBookDetailActivity.this,
                                    Manifest.permission.CALL_PHONE) || sp.getBoolean("call_phone_requested", false)) {
                                // Permission was refused before: send the user to the app settings
                                ToastUtil.showToast(AddressBookDetailActivity.this,"请授权！");
                                Intent intent2 =new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri=Uri.fromParts("package",AddressBookDetailActivity.this.getPackageName(),null);
                                intent2.setData(uri);
                                startActivity(intent2);
                            } else {
                                sp.edit().putBoolean("call_phone_requested", true).apply();
                                // Saved so that onRequestPermissionsResult can dial once the
                                // permission is granted, because the answer arrives in a separate
                                // callback.
                                pendingTel = tel;
                                ActivityCompat.requestPermissions(AddressBookDetailActivity.this,
                                        new String[]{Manifest.permission.CALL_PHONE},
                                        MY_PERMISSIONS_REQUEST_CALL_PHONE );
                            }
                        } else {
                            startActivity(intent);
                        }

                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dials only for this request code, with a number waiting, and only when the first result
        // is a grant; a cancelled request gives an empty grantResults and does not dial.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE && pendingTel != null
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + pendingTel)));
        }
        // Cleared whether the permission was granted or not, so a later answer to this request
        // code cannot dial an old number.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            pendingTel = null;
        }
    }


    @Override
    public void ShowDetailSuccess() {

    }

    @Override
    public void ShowDetailFailed(String msg) {
        ToastUtil.showToast(AddressBookDetailActivity.this,msg);
    }

    @Override
    public void ShowDetail(String name,String mobile, String tel, String projectName, String deptName, String positionName,String imObjectId) {
        this.name = name;
        this.imObjectId = imObjectId;
        mTvName.setText(name);
        mTvTelephone.setText(mobile);
        mTvPhone.setText(tel);
        // Joins project and department with a slash, e.g. project "A" and department "B" show as
        // "A/B".
        mTvDepart.setText(projectName + "/" + deptName);
        mTvJob.setText(positionName);
        // No chat button when viewing one's own entry
        if (AppConstants.imObjectId(AddressBookDetailActivity.this).equals(imObjectId)){
            mBtAddChat.setVisibility(View.GONE);
        }else {
            mBtAddChat.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addChatSuccess(String sessionId) {
        dialog.dismiss();
        Intent intent = new Intent(AddressBookDetailActivity.this, ChatMessageActivity.class);
        intent.putExtra("contact", name);
        intent.putExtra("targetId", imObjectId);
        startActivity(intent);
    }

    @Override
    public void addChatFailed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(AddressBookDetailActivity.this,msg);
    }

    @Override
    public void showMobileSuccess(String mobile) {
        callTelephone(mobile);
    }

    @Override
    public void showMobileFailed(String msg) {
        ToastUtil.showToast(AddressBookDetailActivity.this,msg);

    }

    @Override
    public void failureToken(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(AddressBookDetailActivity.this,msg);
        ExitUtil.exit(this,AddressBookDetailActivity.this);
    }
}
