/*
 * Dialog showing one food item's name and a large image loaded from a URL. The constructor stores
 * both strings; onCreate inflates the layout, binds the views with ButterKnife, sets the name and
 * starts a Glide load into the rounded image view.
 */
package com.belvovio.propro.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 查看食物大图
 */

public class OrderFoodImgDialog extends Dialog {

    @Bind(R.id.tv_food_name)
    TextView mTvFoodName;
    @Bind(R.id.iv_food_img)
    RoundedImageView mIvFoodImg;

    private String mFoodName = "";
    private String mFoodImgUrl = "";

    private Context context;

    public OrderFoodImgDialog(@NonNull Context context, String foodName, String foodImgUrl) {
        super(context, R.style.CustomDialog);
        this.context = context;
        mFoodName = foodName;
        mFoodImgUrl = foodImgUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_food_img);
        ButterKnife.bind(this);

        mTvFoodName.setText(mFoodName);
        // The image is loaded as a bitmap. The same no-image drawable is shown while loading and
        // stays if the load fails, so the view is never left empty.
        Glide.with(context)
                .load(mFoodImgUrl)
                .asBitmap()
                .placeholder(R.drawable.order_food_menu_no_img_big)
                .error(R.drawable.order_food_menu_no_img_big)
                .into(mIvFoodImg);
    }
}
