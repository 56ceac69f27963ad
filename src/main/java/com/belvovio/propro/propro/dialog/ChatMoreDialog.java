/*
 * Full-screen menu for a group chat with two actions, viewing group members and dissolving the
 * group chat. onCreate looks up the views and sends their clicks to onClick. Each action closes
 * the dialog and then reports a fixed key, "1" for members or "2" for dissolve, together with its
 * Chinese label. Tapping the surrounding area only closes the dialog and reports nothing.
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

public class ChatMoreDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout mRlayOther;
    private TextView mTvMember,mTvDissolve;
    private Context context;
    private DialogListener mDialogListener;

    public ChatMoreDialog(@NonNull Context context, DialogListener listener) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        this.mDialogListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_group_more);
        mTvMember = (TextView) findViewById(R.id.tv_member);
        mTvDissolve = (TextView) findViewById(R.id.tv_dissolve);
        mRlayOther = (RelativeLayout) findViewById(R.id.rlay_other);
        mRlayOther.setOnClickListener(this);
        mTvMember.setOnClickListener(this);
        mTvDissolve.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The outer area closes the dialog without a callback, so the caller cannot tell it apart
        // from no choice being made.
        if (view == mRlayOther) {
            dismiss();
        } else if (view == mTvMember) {
            dismiss();
            mDialogListener.refreshUI("1","群成员");
        }else if (view == mTvDissolve) {
            dismiss();
            mDialogListener.refreshUI("2","解散群聊");
        }
    }
    /**
     * Receives the fixed action key and its label; callers branch on the key.
     */
    public interface DialogListener {
        void refreshUI(String key, String value);
    }
}
