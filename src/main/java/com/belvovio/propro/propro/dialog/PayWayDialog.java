/*
 * Offers three payment options in a dialog and reports the chosen one to a DialogListener.
 * onCreate inflates dialog_payway, looks up the three option layouts and registers the dialog
 * itself as their click listener. onClick tells the options apart by comparing view references.
 * Two options close the dialog and pass a type code and a display name to refreshUI; the third
 * only closes the dialog.
 */
package com.belvovio.propro.propro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import com.belvovio.propro.R;

public class PayWayDialog extends Dialog implements View.OnClickListener{
    private RelativeLayout mRlayWeixin;
    private RelativeLayout mRlayZhifubao;
    private RelativeLayout mRlayOther;
    private Context context;

    private DialogListener mDialogListener;

    public PayWayDialog(@NonNull Context context,DialogListener dialogListener) {
        super(context, R.style.CustomDialog);
        this.context = context;
        mDialogListener = dialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_payway);
        mRlayWeixin = (RelativeLayout) findViewById(R.id.rlay_weixin);
        mRlayZhifubao = (RelativeLayout) findViewById(R.id.rlay_zhifubao);
        mRlayOther = (RelativeLayout) findViewById(R.id.rlay_other);

        mRlayOther.setOnClickListener(this);
        mRlayWeixin.setOnClickListener(this);
        mRlayZhifubao.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The view references are set in onCreate, where the listeners are also registered, so
        // every click arrives after them; rlay_zhifubao reports type "1" and rlay_weixin reports
        // type "2".
        if(view == mRlayOther){
            dismiss();
        }else if(view == mRlayZhifubao){
            dismiss();
            mDialogListener.refreshUI("1","支付宝");
        }else if(view == mRlayWeixin){
            dismiss();
            mDialogListener.refreshUI("2","微信");
        }
    }

    public interface DialogListener {
        /**
         * 重新加载数据
         */
        void refreshUI(String payType,String payName);

    }
}
