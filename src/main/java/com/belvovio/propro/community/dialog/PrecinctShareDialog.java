/*
 * Bottom-anchored, full-width share sheet for a post, built from the post type, id, title and
 * image URL. The constructor builds a share address from the post type and id and chooses a title;
 * onCreate sizes the window and initView wires all four share options and the close area to this
 * dialog. In onClick, each share option shows a toast and dismisses, and the close area only
 * dismisses.
 */
package com.belvovio.propro.community.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.belvovio.propro.util.ToastUtil;

/**
 * 分享
 */

public class PrecinctShareDialog extends Dialog implements View.OnClickListener {

    private TextView mTvShareToWechat;
    private TextView mTvShareToWechatZ;
    private TextView mTvShareToQQ;
    private TextView mTvShareToQQZ;
    private RelativeLayout mRlayClose;

    private Context context;
    private Activity activity;
    private PriorityListener listener;

    private String postType = "", title = "", shareUrl = "", imgUrl = "";
    private String id = "";

    /**
     * The title must not be null, because equals is called on it; an empty title is replaced with
     * a default prompt asking the user to tap to view the post.
     */
    public PrecinctShareDialog(@NonNull Context context, Activity activity, String postType, String id, String title,
                               String imgUrl, PriorityListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.activity = activity;
        this.postType = postType;
        this.id = id;
        this.imgUrl = imgUrl;
        this.listener = listener;

        // postType and id are added as the postType and postId query parameters, so the address is
        // fixed when the dialog is constructed.
        shareUrl = "http://uat.appsupport.example/share-app/index.html#/?postType=" + postType + "&postId=" + id;

        if (title.equals("")) {
            this.title = "点击查看帖子的内容";
        } else {
            this.title = title;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_choose);

        // Bottom gravity with the width set to the display width makes the sheet span the bottom
        // of the screen.
        Window window = getWindow();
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
        mRlayClose = (RelativeLayout) findViewById(R.id.rlay_close);

        // All four share views get listeners here, including the two alternate options, so every
        // visible target in the shared layout responds to taps.
        mTvShareToWechat.setOnClickListener(this);
        mTvShareToWechatZ.setOnClickListener(this);
        mTvShareToQQ.setOnClickListener(this);
        mTvShareToQQZ.setOnClickListener(this);
        mRlayClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every share branch shows the same toast through ToastUtil and then closes the dialog, so
        // one tap always ends the sheet.
        if (v == mTvShareToWechat) {
            ToastUtil.showToast(context, "暂未开发分享功能");
            dismiss();
        } else if (v == mTvShareToWechatZ) {
            ToastUtil.showToast(context, "暂未开发分享功能");
            dismiss();
        } else if (v == mTvShareToQQ) {
            ToastUtil.showToast(context, "暂未开发分享功能");
            dismiss();
        } else if (v == mTvShareToQQZ) {
            ToastUtil.showToast(context, "暂未开发分享功能");
            dismiss();
        } else if (v == mRlayClose) {
            dismiss();
        }
    }

    /**
     * Callback type stored by the constructor; onClick never calls refreshPriorityUI.
     */
    public interface PriorityListener {
        void refreshPriorityUI();
    }

}
