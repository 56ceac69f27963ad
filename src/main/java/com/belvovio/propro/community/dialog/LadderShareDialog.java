/*
 * Bottom-anchored, full-width share sheet that sends a bitmap, such as a QR code image, to WeChat
 * or QQ. The bitmap and host activity are captured in the constructor. onCreate sizes and
 * positions the window, then initView looks up the views, hides the extra share options and
 * registers this dialog as the click listener. onClick routes each tap by comparing the clicked
 * view with the stored fields.
 */
package com.belvovio.propro.community.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.util.ShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 *梯
 */

public class LadderShareDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout mRlayClose;
    private TextView mTvShareToWechat;
    private TextView mTvShareToWechatZ;
    private TextView mTvShareToQQ;
    private TextView mTvShareToQQZ;
    private TextView mTvTitle;
    private Bitmap mBitmap = null;

    private Context context;
    private Activity activity;

    /**
     * The activity is kept separately from the dialog context because ShareUtil.shareImage takes
     * an Activity; the bitmap is stored as given and shared unchanged on every tap.
     */
    public LadderShareDialog(@NonNull Context context,Activity activity,Bitmap bitmap) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.activity = activity;
        mBitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_choose);

        Window window = getWindow();
        // Bottom gravity plus a width equal to the display width (in pixels) makes the dialog a
        // full-width sheet along the bottom edge.
        window.setGravity(Gravity.BOTTOM);

        //设置Dialog横向全屏
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();    //宽度设置为屏幕
        window.setAttributes(p);    //设置生效

        initView();
    }

    private void initView() {
        mTvShareToWechat = (TextView) findViewById(R.id.tv_share_to_wechat);
        mTvShareToWechatZ = (TextView) findViewById(R.id.tv_share_to_wechatz);
        mTvShareToQQ = (TextView) findViewById(R.id.tv_share_to_qq);
        mTvShareToQQZ = (TextView) findViewById(R.id.tv_share_to_qqz);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlayClose = (RelativeLayout) findViewById(R.id.rlay_close);

        // The shared layout has four share targets; this dialog hides the two alternate ones and
        // wires only plain WeChat and QQ, so the hidden views never receive a listener.
        mTvShareToWechatZ.setVisibility(View.GONE);
        mTvShareToQQZ.setVisibility(View.GONE);
        mTvTitle.setText("把二维码分享到");

        mTvShareToWechat.setOnClickListener(this);
        mTvShareToQQ.setOnClickListener(this);
        mRlayClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Sharing does not dismiss the dialog; only the close area does, so the user can share to
        // both targets in a row.
        if(v == mTvShareToWechat){
            ShareUtil.shareImage(activity,mBitmap,SHARE_MEDIA.WEIXIN);
        }else if(v == mTvShareToQQ){
            ShareUtil.shareImage(activity,mBitmap,SHARE_MEDIA.QQ);
        }else if(v == mRlayClose){
            dismiss();
        }
    }

}
