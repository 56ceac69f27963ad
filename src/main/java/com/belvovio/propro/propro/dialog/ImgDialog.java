/*
 * Shows an image from a url full-screen in a zoomable PhotoView, with Glide loading it as a bitmap
 * into a MsgImageTarget. A tap on the image or on the root layout closes the viewer. A long press
 * opens a confirm dialog, and confirming calls DonwloadSaveImg.donwloadImg with the same url. The
 * url and context come from the constructor and are used only once onCreate runs.
 */
package com.belvovio.propro.propro.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.util.DonwloadSaveImg;
import com.belvovio.propro.util.MsgImageTarget;

public class ImgDialog extends Dialog {

    private Context context;
    /**
     * This one url is used both for display and for saving, so both always refer to the same
     * image.
     */
    private String url = "";

    public ImgDialog(@NonNull Context context, String url) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_img);
        PhotoView mIvImg = (PhotoView) findViewById(R.id.iv_img);
        RelativeLayout mRoot = (RelativeLayout) findViewById(R.id.root);
        // asBitmap makes Glide deliver a decoded Bitmap, which MsgImageTarget receives in order to
        // fill the PhotoView.
        Glide.with(context).load(url).asBitmap().into(new MsgImageTarget(mIvImg));
        // Turns on PhotoView's gesture handling so the user can zoom the image.
        mIvImg.enable();
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mIvImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mIvImg.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // The confirm dialog is built on the viewer's context and appears on top of it;
                // the viewer stays open whatever the user chooses.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("你要保存该图片吗?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The image is saved by fetching from the url again, not from the bitmap
                        // already on screen.
                        DonwloadSaveImg.donwloadImg(context, url);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();

                // Returning true consumes the long press, so the tap listener does not also fire
                // and close the viewer.
                return true;
            }
        });
    }
}
