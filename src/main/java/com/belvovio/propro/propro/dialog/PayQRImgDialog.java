/*
 * Shows an image decoded from a string in a dialog and hands control back to the caller when its
 * text is tapped. The constructor stores the string and the listener. onCreate inflates
 * dialog_pay_qr_img, binds the views through ButterKnife, then sets the click handler and the
 * image.
 */
package com.belvovio.propro.propro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.util.ImgUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class PayQRImgDialog extends Dialog {
    @Bind(R.id.iv_img)
    RoundedImageView mIvImg;
    @Bind(R.id.tv_show_qr)
    TextView mTvShowQr;
    private Listener mListener;
    private Context context;
    private String url = "";

    public PayQRImgDialog(@NonNull Context context, String url, Listener listener) {
        super(context, R.style.CustomDialog);
        this.context = context;
        mListener = listener;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_qr_img);
        ButterKnife.bind(this);
        // Dismisses first, then calls refreshUI so the caller can reload its data.
        mTvShowQr.setOnClickListener(view -> {

            dismiss();
            mListener.refreshUI();
        });
        // The url string is passed to ImgUtils.base64ToBitmap and the returned bitmap is shown;
        // this must come after ButterKnife.bind so that mIvImg is set.
        mIvImg.setImageBitmap(ImgUtils.base64ToBitmap(url));
    }

    public interface Listener {
        /**
         * 重新加载数据
         */
        void refreshUI();

    }
}
