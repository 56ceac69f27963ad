/*
 * Comment popup that inflates a layout with a back icon, a submit button and a remark field, and
 * forwards both button taps, with the trimmed remark, to one OnItemClickListener. The constructor
 * must inflate before configuring the window, since setPopupWindow uses mPopView; the popup never
 * dismisses itself, so the listener decides what each tap does.
 */
package com.belvovio.propro.propro.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvovio.propro.R;

public class StudyDetailCommentPop extends PopupWindow implements View.OnClickListener {
    private View mPopView;
    ImageView mIvBack;
    TextView mTvSubmit;
    EditText mEtRemark;

    private OnItemClickListener mListener;


    public StudyDetailCommentPop(Context context) {
        super(context);
        init(context);
        setPopupWindow();

        // Repeats the registration done in init; setOnClickListener replaces the listener, so each
        // view still has only one.
        mIvBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
    }

    /***
     * 初始化布局
     */
    private void init(Context context) {
        // 加载布局
        mPopView = LayoutInflater.from(context).inflate(R.layout.pop_study_comment, null);
        mIvBack = (ImageView) mPopView.findViewById(R.id.iv_back_pop);
        mTvSubmit = (TextView) mPopView.findViewById(R.id.tv_add);
        mEtRemark = (EditText) mPopView.findViewById(R.id.et_remark);

        mIvBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
    }

    @SuppressLint("InlinedApi")
    private void setPopupWindow() {
        this.setContentView(mPopView);// 设置PopupWindow的View
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);// 设置PopupWindow弹出窗体的宽
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);// 设置PopupWindow弹出窗体的高
        // Focusable lets the EditText take keyboard input and, with the background drawable set
        // below, lets an outside touch or back close the popup.
        this.setFocusable(true);// 设置PopupWindow可获得焦点
        this.setAnimationStyle(R.style.mypopwindow_anim_style);// 设置PopupWindow弹出窗体动画效果
        this.setBackgroundDrawable(new ColorDrawable(Color.WHITE));// 设置PopupWindow的背景
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener taps do nothing; back and submit both report the remark, so callers
        // tell them apart by v.
        if ((mListener != null)) {
            mListener.setOnItemClick(v,mEtRemark.getText().toString().trim());
        }
    }


    /**
     * 定义回调接口
     *
     */
    public interface OnItemClickListener {
        void setOnItemClick(View v, String comment);
    }
}
