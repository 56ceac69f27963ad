/*
 * A full-screen picker with two options that dismisses itself, then reports ("男", "1") or ("女",
 * "2") through SexListener. Tapping rlay_other dismisses it without reporting. All three views
 * share one handler that compares views by identity.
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

public class UserInfoChosseSexDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private RelativeLayout mRlayOther;
    private TextView mTvMan;
    private TextView mTvWoman;

    /**
     * Must be non-null before an option is tapped, since onClick calls it without a check.
     */
    private SexListener sexListener;

    public UserInfoChosseSexDialog(@NonNull Context context,SexListener sexListener) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        this.sexListener = sexListener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_info_choose_sex);

        mTvMan = findViewById(R.id.tv_man);
        // The woman option is looked up under the id tv_women, not tv_woman.
        mTvWoman = findViewById(R.id.tv_women);
        mRlayOther = findViewById(R.id.rlay_other);

        mRlayOther.setOnClickListener(this);
        mTvMan.setOnClickListener(this);
        mTvWoman.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view == mRlayOther){
            dismiss();
        }else if(view == mTvMan){
            dismiss();
            sexListener.refreshSexUI("男","1");
        }else if(view == mTvWoman){
            dismiss();
            sexListener.refreshSexUI("女","2");
        }
    }

    public interface SexListener{
        void refreshSexUI(String sexKeyName,String sexKeyCode);
    }
}
