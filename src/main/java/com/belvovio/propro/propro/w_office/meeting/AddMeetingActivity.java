/*
 * Inflates the add-meeting layout and runs ButterKnife binding on it in onCreate; onClick has an
 * empty body, so any click routed here does nothing.
 */
package com.belvovio.propro.propro.w_office.meeting;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class AddMeetingActivity extends Activity implements View.OnClickListener, AddMeetingView {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_meeting);
        ButterKnife.bind(this);


    }

    @Override
    public void onClick(View v) {

    }
}
