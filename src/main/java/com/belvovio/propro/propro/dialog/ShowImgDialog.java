/*
 * Shows one image full-screen and closes when the image is tapped. Glide loads the given path or
 * address into the ImageView. It shows def_loading until the image arrives and def_loadfailed if
 * the load fails, with a cross-fade when the image appears.
 */
package com.belvovio.propro.propro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;

public class ShowImgDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ImageView mImgage;
    private String mImg;

    public ShowImgDialog(@NonNull Context context, String img) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        this.mImg = img;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_image);
        mImgage = (ImageView) findViewById(R.id.iv_img);
        mImgage.setOnClickListener(this);
        // Glide.with(context) ties the load to that context's lifecycle, so an activity context
        // cancels the load when the activity stops.
        Glide.with(context)
                .load(mImg)
                .placeholder(R.drawable.def_loading)
                .error(R.drawable.def_loadfailed)
                .crossFade()
                .into(mImgage);
    }

    @Override
    public void onClick(View v) {
        if (v == mImgage) {
            dismiss();
        }
    }
}
