/*
 * Lets the user pick one of eleven fixed post categories from a full-screen dialog and returns the
 * pick through TribeTypeListener. onCreate binds every option view and rlay_other to one click
 * handler, which matches the tapped view by identity against the stored fields. Each option closes
 * the dialog and then reports its Chinese display name with a string id equal to its position, "1"
 * through "11". Tapping rlay_other closes the dialog without reporting anything.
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

public class TribePublishTypeChooseDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private RelativeLayout mRlayOther;

    private TextView mTvTribe1;
    private TextView mTvTribe2;
    private TextView mTvTribe3;
    private TextView mTvTribe4;
    private TextView mTvTribe5;
    private TextView mTvTribe6;
    private TextView mTvTribe7;
    private TextView mTvTribe8;
    private TextView mTvTribe9;
    private TextView mTvTribe10;
    private TextView mTvTribe11;

    /**
     * Supplied at construction and called only from onClick; it must be non-null before any option
     * is tapped.
     */
    private TribeTypeListener tribeTypeListener;

    public TribePublishTypeChooseDialog(@NonNull Context context,TribeTypeListener tribeTypeListener) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        this.tribeTypeListener = tribeTypeListener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tribe_publish_type_choose);

        // Every id looked up here must exist in dialog_tribe_publish_type_choose, because each
        // result is dereferenced right away when its click listener is set.
        mRlayOther = findViewById(R.id.rlay_other);
        mTvTribe1 = findViewById(R.id.tv_tribe_1);
        mTvTribe2 = findViewById(R.id.tv_tribe_2);
        mTvTribe3 = findViewById(R.id.tv_tribe_3);
        mTvTribe4 = findViewById(R.id.tv_tribe_4);
        mTvTribe5 = findViewById(R.id.tv_tribe_5);
        mTvTribe6 = findViewById(R.id.tv_tribe_6);
        mTvTribe7 = findViewById(R.id.tv_tribe_7);
        mTvTribe8 = findViewById(R.id.tv_tribe_8);
        mTvTribe9 = findViewById(R.id.tv_tribe_9);
        mTvTribe10 = findViewById(R.id.tv_tribe_10);
        mTvTribe11 = findViewById(R.id.tv_tribe_11);

        mRlayOther.setOnClickListener(this);
        mTvTribe1.setOnClickListener(this);
        mTvTribe2.setOnClickListener(this);
        mTvTribe3.setOnClickListener(this);
        mTvTribe4.setOnClickListener(this);
        mTvTribe5.setOnClickListener(this);
        mTvTribe6.setOnClickListener(this);
        mTvTribe7.setOnClickListener(this);
        mTvTribe8.setOnClickListener(this);
        mTvTribe9.setOnClickListener(this);
        mTvTribe10.setOnClickListener(this);
        mTvTribe11.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Identity comparison works because only the views stored in the fields above are
        // registered with this listener; a view that matches none does nothing.
        if(view == mRlayOther){
            dismiss();
        }else if(view == mTvTribe1){
            dismiss();
            // The dialog is dismissed before the callback, so the listener runs while the dialog
            // is already closing. For example, tapping tv_tribe_5 closes it and delivers ("军事要闻",
            // "5").
            tribeTypeListener.refreshTypeUI("热点事件","1");
        }else if(view == mTvTribe2){
            dismiss();
            tribeTypeListener.refreshTypeUI("人生哲理","2");
        }else if(view == mTvTribe3){
            dismiss();
            tribeTypeListener.refreshTypeUI("好物分享","3");
        }else if(view == mTvTribe4){
            dismiss();
            tribeTypeListener.refreshTypeUI("财经要闻","4");
        }else if(view == mTvTribe5){
            dismiss();
            tribeTypeListener.refreshTypeUI("军事要闻","5");
        }else if(view == mTvTribe6){
            dismiss();
            tribeTypeListener.refreshTypeUI("前沿科技","6");
        }else if(view == mTvTribe7){
            dismiss();
            tribeTypeListener.refreshTypeUI("内含搞笑","7");
        }else if(view == mTvTribe8){
            dismiss();
            tribeTypeListener.refreshTypeUI("奇闻异事","8");
        }else if(view == mTvTribe9){
            dismiss();
            tribeTypeListener.refreshTypeUI("体育新闻","9");
        }else if(view == mTvTribe10){
            dismiss();
            tribeTypeListener.refreshTypeUI("电影资讯","10");
        }else if(view == mTvTribe11){
            dismiss();
            tribeTypeListener.refreshTypeUI("职场经验","11");
        }
    }

    /**
     * Receives the chosen category's display name and its id, passed as a string rather than a
     * number.
     */
    public interface TribeTypeListener{
        void refreshTypeUI(String typename,String typeid);
    }
}
