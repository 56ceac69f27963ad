/*
 * Lets the user pick one of three identity types with a single tap. Each choice dismisses the
 * dialog and then calls TypeListener.refreshUI with a display label and its id "1", "2" or "3".
 * Tapping the background layout dismisses the dialog without calling the listener.
 */
package com.belvovio.propro.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvovio.propro.R;

public class AttestationIdentityTypeDialog extends Dialog implements View.OnClickListener{
    private RelativeLayout mRlayOther;
    private Context context;
    private TypeListener typeListener;
    private TextView mTvHouseOwner, mTvFamily, mTvTenant;
    public AttestationIdentityTypeDialog(@NonNull Context context, TypeListener typeListener) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        // Stored without a null check. A null listener would only fail when one of the three type
        // texts is tapped.
        this.typeListener = typeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_identity_choose_type);
        mTvHouseOwner = (TextView) findViewById(R.id.tv_house_owner);
        mTvFamily = (TextView) findViewById(R.id.tv_family);
        mTvTenant = (TextView) findViewById(R.id.tv_tenant);
        mRlayOther = (RelativeLayout) findViewById(R.id.rlay_other);
        mRlayOther.setOnClickListener(this);
        mTvHouseOwner.setOnClickListener(this);
        mTvFamily.setOnClickListener(this);
        mTvTenant.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mRlayOther){
            dismiss();
        }else if (v == mTvHouseOwner){
            // The dialog is dismissed before the callback, so the listener's UI update runs with
            // the dialog already closing.
            dismiss();
            typeListener.refreshUI("房主","1");
        }else if (v == mTvFamily){
            dismiss();
            typeListener.refreshUI("家人","2");
        }else if (v == mTvTenant){
            dismiss();
            typeListener.refreshUI("租客","3");
        }
    }

    /**
     * Receives the label shown to the user and its string id, in that order.
     */
    public interface TypeListener{
        void refreshUI(String type,String TypeId);
    }
}
