/*
 * Shows a popup for replying to an existing comment. The constructor stores the commenter's name
 * and comment, then init inflates the layout and shows them as the hint "回复给name：comment" above an
 * edit box. Sizing, focus, animation and background match the comment popup. Both the back icon
 * and submit forward the tapped view and the trimmed reply text to OnItemClickListener, which
 * decides what happens next.
 */
package com.belvovio.propro.propro.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvovio.propro.R;

public class DailyWorkDetailReplyPop extends PopupWindow implements View.OnClickListener {
    //布局
    private View mPopView;
    private ImageView mIvBack;
    private TextView mTvSubmit, mTvComment;
    private EditText mEtRemark;
    private OnItemClickListener mListener;
    /**
     * These defaults are overwritten in the constructor before init reads them; a null argument
     * would appear as "null" in the hint through string concatenation.
     */
    private String mCommentName = "", mComment = "";


    public DailyWorkDetailReplyPop(Context context, String name, String comment) {
        super(context);
        mCommentName = name;
        mComment = comment;
        // The name and comment must be stored before init, because init builds the hint from them.
        init(context);
        setPopupWindow();
        mIvBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.pop_daily_work_reply, null);
        mIvBack = (ImageView) mPopView.findViewById(R.id.iv_back_pop);
        mTvSubmit = (TextView) mPopView.findViewById(R.id.tv_add);
        mEtRemark = (EditText) mPopView.findViewById(R.id.et_remark);
        mTvComment = (TextView) mPopView.findViewById(R.id.et_comment);
        // The hint shows only while the field is empty; for example, name "Li" and comment "ok"
        // give "回复给Li：ok".
        mTvComment.setHint("回复给" + mCommentName + "：" + mComment);
        mIvBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        Log.e("sdsadsadsad", "回复给" + mCommentName + "：" + mComment);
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
        // Focus lets the reply EditText take keyboard input.
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        //设置弹出窗体的背景
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    //自定义监听
    public interface OnItemClickListener {
        /**
         * Receives the tapped view and the trimmed reply text, which may be empty.
         */
        void setOnItemClick(View view, String content);
    }

    public void setOnItemClickListener(OnItemClickListener Listener) {
        this.mListener = Listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, taps do nothing; the popup is never dismissed here, so the
        // listener must do it.
        if (mListener != null)
            mListener.setOnItemClick(v, mEtRemark.getText().toString().trim());
    }
}
