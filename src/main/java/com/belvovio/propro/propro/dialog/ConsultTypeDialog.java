/*
 * Full-screen filter menu for read state with three options: all, read and unread. onCreate looks
 * up the views and sends their clicks to onClick. Each option closes the dialog and then sends a
 * fixed code with its Chinese label through refreshSexUI: "-1" for all, "1" for read and "0" for
 * unread. Tapping the surrounding area only closes the dialog and sends nothing.
 */
package com.belvovio.propro.propro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvovio.propro.R;

public class ConsultTypeDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout mRlayOther;
    private TextView mTvAll, mTvReadYes, mTvReadNo;
    private Context context;
    private DialogListener mDialogListener;

    public ConsultTypeDialog(@NonNull Context context, DialogListener listener) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        this.mDialogListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_consult);
        mTvAll = (TextView) findViewById(R.id.tv_all);
        mTvReadYes = (TextView) findViewById(R.id.tv_read_yes);
        mTvReadNo = (TextView) findViewById(R.id.tv_read_no);
        mRlayOther = (RelativeLayout) findViewById(R.id.rlay_other);

        mRlayOther.setOnClickListener(this);
        mTvAll.setOnClickListener(this);
        mTvReadYes.setOnClickListener(this);
        mTvReadNo.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The outer area closes without a callback, so the caller's current filter stays as it
        // was.
        if (view == mRlayOther) {
            dismiss();
        } else if (view == mTvAll) {
            dismiss();
            mDialogListener.refreshSexUI("-1", "全部");
        }else if (view == mTvReadYes) {
            dismiss();
            mDialogListener.refreshSexUI("1", "已读");
        }else if (view == mTvReadNo) {
            dismiss();
            mDialogListener.refreshSexUI("0", "未读");
        }
    }

    /**
     * The first parameter receives the read-state code ("-1", "1" or "0") and the second its
     * display label.
     */
    public interface DialogListener {
        void refreshSexUI(String sex, String sexString);
    }
}
