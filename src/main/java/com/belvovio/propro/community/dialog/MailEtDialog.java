/*
 * Shows a styled dialog for entering a mail address and hands the trimmed text back to its
 * creator. onCreate inflates the layout, binds the widget fields and sends clicks on cancel, sure
 * and the surrounding area to onClick. Each of those clicks dismisses the dialog, and only sure
 * calls the Listener.
 */
package com.belvovio.propro.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MailEtDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private Listener mListener;
    @Bind(R.id.et_mail)
    EditText mEtMail;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.tv_sure)
    TextView mTvSure;
    @Bind(R.id.rlay_other)
    RelativeLayout mRlayOther;

    public MailEtDialog(@NonNull Context context, Listener listener) {
        super(context,R.style.CustomDialog);
        this.context=context;
        this.mListener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mail_et);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and the listeners below need the fields set.
        ButterKnife.bind(this);
        mRlayOther.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v==mTvCancel){
            dismiss();
        }else if (v==mRlayOther){
            dismiss();
        }else if (v==mTvSure){
            // Leading and trailing blanks are removed, so an empty field gives an empty string,
            // not null; mListener must be non-null here.
            mListener.refreshUI(mEtMail.getText().toString().trim());
            dismiss();
        }
    }

    public interface Listener{
        void refreshUI(String mail);
    }
}
