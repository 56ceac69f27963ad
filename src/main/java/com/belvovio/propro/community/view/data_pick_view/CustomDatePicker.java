package com.belvovio.propro.community.view.data_pick_view;

import android.content.Context;

/** The same date/time wheel dialog as the staff screens use (ResultHandler is inherited). */
public class CustomDatePicker extends com.belvovio.propro.propro.view.data_pick_view.CustomDatePicker {

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        super(context, resultHandler, startDate, endDate);
    }
}
