/*
 * Shows a popup with a remark edit box, a back icon and a submit text for writing a comment. It
 * spans the full width, wraps its height and takes focus so the edit box can receive input. Both
 * the back icon and submit go to one handler, which passes the tapped view and the trimmed remark
 * to the registered OnItemClickListener. The listener tells the two views apart and decides
 * whether to dismiss.
 */
package com.belvovio.propro.propro.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvovio.propro.R;

public class DailyWorkDetailCommentPop extends PopupWindow implements View.OnClickListener {
    //布局
    private View mPopView;
    private OnItemClickListener mListener;
    ImageView mIvBack;
    TextView mTvSubmit;
    EditText mEtRemark;


    /**
     * init must run before setPopupWindow, because setContentView there needs the view that init
     * inflates.
     */
    public DailyWorkDetailCommentPop(Context context) {
        super(context);
        init(context);
        setPopupWindow();
        mIvBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.pop_daily_work_comment, null);
        mIvBack = (ImageView) mPopView.findViewById(R.id.iv_back_pop);
        mTvSubmit = (TextView) mPopView.findViewById(R.id.tv_add);
        mEtRemark = (EditText) mPopView.findViewById(R.id.et_remark);
        mIvBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
    }

    /**
     * 设置宽高
     */
    @SuppressLint("InlinedApi")
    private void setPopupWindow() {
        //设置contentView
        setContentView(mPopView);
        //设置弹出窗体的宽和高
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus lets the EditText inside the popup take keyboard input.
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        //设置弹出窗体的背景
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    //自定义监听
    public interface OnItemClickListener {
        /**
         * Receives the tapped view, either the back icon or submit, and the remark text after
         * trimming, which may be empty.
         */
        void setOnItemClick(View view, String content);
    }

    public void setOnItemClickListener(OnItemClickListener Listener) {
        this.mListener = Listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, taps on either view do nothing, and this handler never
        // dismisses the popup itself.
        if (mListener != null)
            mListener.setOnItemClick(v, mEtRemark.getText().toString().trim());
    }
}
