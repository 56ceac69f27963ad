/*
 * Full-screen picker that hands a stored destination to one of three map apps through
 * ThirdPartyMapsGuide and then closes; tapping rlay_other closes it with no handoff. Coordinates
 * and place name are fixed at construction and reused on every tap, so one instance always targets
 * the same place.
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
import com.belvovio.propro.util.ThirdPartyMapsGuide;

public class ToThirdPartyMapDialog extends Dialog implements View.OnClickListener {

    private DialogListener mDialogListener;
    private Context context;
    private RelativeLayout mRlayOther;
    private TextView mTvToGaode;
    private TextView mTvToBaidu;
    private TextView mTvToTengxun;


    //经度
    private Double mLongitude=0.0;
    //纬度
    private Double mLatitude=0.0;

    /**
     * Place name passed to the Gaode and Tencent handoffs; the Baidu handoff receives coordinates
     * only.
     */
    private String mLocation="";


    //回调接口
    public interface DialogListener {
        //刷新数据
        void refreshUI(String content);
    }

    /**
     * The 0.0 and empty-string defaults are always overwritten here, so null arguments replace
     * them as null.
     */
    public ToThirdPartyMapDialog(@NonNull Context context, Double longitude, Double latitude,String location, DialogListener listener) {
        super(context, R.style.Dialog_Fullscreen);
        this.context=context;
        this.mLongitude=longitude;
        this.mLatitude=latitude;
        this.mLocation=location;
        this.mDialogListener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_to_thrid_party_map);

        mRlayOther=(RelativeLayout) findViewById(R.id.rlay_other);
        mTvToGaode=(TextView) findViewById(R.id.tv_to_gaode);
        mTvToBaidu=(TextView) findViewById(R.id.tv_to_baidu);
        mTvToTengxun=(TextView) findViewById(R.id.tv_to_tengxun);

        // Tapping rlay_other only dismisses; the other three views each start a map handoff.
        mRlayOther.setOnClickListener(this);
        mTvToGaode.setOnClickListener(this);
        mTvToBaidu.setOnClickListener(this);
        mTvToTengxun.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        // Each map branch calls the guide before dismiss(), and all three pass longitude before
        // latitude.
        if (view==mRlayOther) {
            dismiss();
        }else if(view==mTvToGaode){
            ThirdPartyMapsGuide.goToGaodeActivity(context,mLongitude,mLatitude,mLocation);
            dismiss();
        }else if(view==mTvToBaidu){
            ThirdPartyMapsGuide.baiduMap(context,mLongitude,mLatitude);
            dismiss();
        }else if(view==mTvToTengxun){
            ThirdPartyMapsGuide.goToTengxunActivity(context,mLongitude,mLatitude,mLocation);
            dismiss();
        }
    }
}
