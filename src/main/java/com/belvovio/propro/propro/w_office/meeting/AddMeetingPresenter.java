/*
 * Stores the AddMeetingView and the Context passed to it; nothing beyond the constructor uses
 * them.
 */
package com.belvovio.propro.propro.w_office.meeting;

import android.content.Context;

public class AddMeetingPresenter {
    private Context context;
    private AddMeetingView view;

    public AddMeetingPresenter(AddMeetingView view, Context context) {
        this.view = view;
        this.context = context;
    }
}
