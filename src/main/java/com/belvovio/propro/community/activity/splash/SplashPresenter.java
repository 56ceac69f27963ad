/*
 * Stores the splash view, context and activity given to the constructor; it defines no other
 * behaviour.
 */
package com.belvovio.propro.community.activity.splash;

import android.app.Activity;
import android.content.Context;

public class SplashPresenter {
    private SplashView view;
    private Context context;
    private Activity activity;

    public SplashPresenter(SplashView view, Context context, Activity activity) {
        this.view = view;
        this.context = context;
        this.activity = activity;
    }
}
