/*
 * Offers nine fixed education levels in a full-screen dialog and returns the choice through
 * EducationListener. The nine option views and rlay_other share one click handler that matches the
 * tapped view by identity. An option dismisses the dialog, then sends its Chinese name and a code
 * string. Codes run from "1" for the highest degree down to "8", with "9" for other. Tapping
 * rlay_other only dismisses.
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

public class UserInfoChooseEducationDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private RelativeLayout mRlayOther;
    private TextView mTvEducation1;
    private TextView mTvEducation2;
    private TextView mTvEducation3;
    private TextView mTvEducation4;
    private TextView mTvEducation5;
    private TextView mTvEducation6;
    private TextView mTvEducation7;
    private TextView mTvEducation8;
    private TextView mTvEducation9;

    private EducationListener educationListener;

    public UserInfoChooseEducationDialog(@NonNull Context context, EducationListener educationListener) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        this.educationListener = educationListener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_info_choose_education);

        // These lookups assume the layout defines all ten ids; a missing id makes the matching
        // setOnClickListener call below throw.
        mRlayOther = findViewById(R.id.rlay_other);
        mTvEducation1 = findViewById(R.id.tv_education_1);
        mTvEducation2 = findViewById(R.id.tv_education_2);
        mTvEducation3 = findViewById(R.id.tv_education_3);
        mTvEducation4 = findViewById(R.id.tv_education_4);
        mTvEducation5 = findViewById(R.id.tv_education_5);
        mTvEducation6 = findViewById(R.id.tv_education_6);
        mTvEducation7 = findViewById(R.id.tv_education_7);
        mTvEducation8 = findViewById(R.id.tv_education_8);
        mTvEducation9 = findViewById(R.id.tv_education_9);

        mRlayOther.setOnClickListener(this);
        mTvEducation1.setOnClickListener(this);
        mTvEducation2.setOnClickListener(this);
        mTvEducation3.setOnClickListener(this);
        mTvEducation4.setOnClickListener(this);
        mTvEducation5.setOnClickListener(this);
        mTvEducation6.setOnClickListener(this);
        mTvEducation7.setOnClickListener(this);
        mTvEducation8.setOnClickListener(this);
        mTvEducation9.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the ten registered views reach this handler; any other view would fall through
        // every branch with no effect.
        if(view == mRlayOther){
            dismiss();
        }else if(view == mTvEducation1){
            dismiss();
            // Dismissal comes first, so the listener is notified after the dialog has been asked
            // to close. For example, tv_education_3 gives ("本科", "3").
            educationListener.refreshEducationUI("博士","1");
        }else if(view == mTvEducation2){
            dismiss();
            educationListener.refreshEducationUI("硕士","2");
        }else if(view == mTvEducation3){
            dismiss();
            educationListener.refreshEducationUI("本科","3");
        }else if(view == mTvEducation4){
            dismiss();
            educationListener.refreshEducationUI("大专","4");
        }else if(view == mTvEducation5){
            dismiss();
            educationListener.refreshEducationUI("中专","5");
        }else if(view == mTvEducation6){
            dismiss();
            educationListener.refreshEducationUI("高中","6");
        }else if(view == mTvEducation7){
            dismiss();
            educationListener.refreshEducationUI("初中","7");
        }else if(view == mTvEducation8){
            dismiss();
            educationListener.refreshEducationUI("小学","8");
        }else if(view == mTvEducation9){
            dismiss();
            educationListener.refreshEducationUI("其他","9");
        }
    }

    /**
     * Codes arrive as strings, so callers that store or compare them as numbers must parse them
     * first.
     */
    public interface EducationListener{
        void refreshEducationUI(String educationKeyName,String educationKeyCode);
    }
}
