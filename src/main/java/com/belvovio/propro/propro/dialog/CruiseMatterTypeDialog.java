/*
 * Full-screen filter menu for inspection item type with four options. onCreate looks up the option
 * views and the outer area and sends their clicks to onClick. Each option closes the dialog and
 * then reports a fixed code with its Chinese label: "0" for all, "1" for daily inspection, "2" for
 * equipment inspection and "3" for equipment maintenance. Tapping the surrounding area only closes
 * the dialog and reports nothing.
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

public class CruiseMatterTypeDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout mRlayOther;
    /**
     * mTv1 to mTv3 correspond to codes "1" to "3"; mTvAll carries code "0".
     */
    private TextView mTvAll, mTv1, mTv2, mTv3;
    private Context context;
    private DialogListener mDialogListener;

    public CruiseMatterTypeDialog(@NonNull Context context, DialogListener listener) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        this.mDialogListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cruise_matter_type);
        mTvAll = (TextView) findViewById(R.id.tv_all);
        mTv1 = (TextView) findViewById(R.id.tv_1);
        mTv2 = (TextView) findViewById(R.id.tv_2);
        mTv3 = (TextView) findViewById(R.id.tv_3);
        mRlayOther = (RelativeLayout) findViewById(R.id.rlay_other);

        mRlayOther.setOnClickListener(this);
        mTvAll.setOnClickListener(this);
        mTv1.setOnClickListener(this);
        mTv2.setOnClickListener(this);
        mTv3.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The outer area closes without a callback, so whatever filter the caller has stays
        // unchanged.
        if (view == mRlayOther) {
            dismiss();
        } else if (view == mTvAll) {
            dismiss();
            mDialogListener.refreshUI("0", "全部");
        }else if (view == mTv1) {
            dismiss();
            mDialogListener.refreshUI("1", "日常巡查");
        }else if (view == mTv2) {
            dismiss();
            mDialogListener.refreshUI("2", "设备巡查");
        }else if (view == mTv3) {
            dismiss();
            mDialogListener.refreshUI("3", "设备保养");
        }
    }

    /**
     * Receives the type code as a string and its display label; here "0" means all types rather
     * than a specific one.
     */
    public interface DialogListener {
        void refreshUI(String type, String task);
    }
}
