/*
 * Shows a menu of five publish categories and highlights the one chosen by the index passed to the
 * constructor. dialogInitView first resets all five entries to their plain icon, title_2 text
 * colour and hidden tip. It then gives the indexed entry its pressed icon, app_color text and a
 * visible tip. Tapping an entry checks whether the community user id is "0". If it is, the dialog
 * shows IsLoginDialog and stays open. Otherwise it starts the matching publish activity with a
 * "title" extra, plus a string "type" extra for the first three entries, and then dismisses
 * itself. The close layout only dismisses.
 */
package com.belvovio.propro.community.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.f_neighbourhood.publish.ActivitiesPublishActivity;
import com.belvovio.propro.community.f_neighbourhood.publish.CarPoolingPublishActivity;
import com.belvovio.propro.community.f_neighbourhood.publish.CommutationPublishActivity;
import com.belvovio.propro.community.f_neighbourhood.publish.ExchangePublishActivity;
import com.belvovio.propro.community.f_neighbourhood.publish.TribePublishActivity;

public class AddPrecinctDialog extends Dialog implements View.OnClickListener {
    RelativeLayout mRlayDialogOther;
    TextView mTvInterchange, mTvCarSharing, mTvUnused, mTvActivities, mTvTribe;
    RelativeLayout mRlayClose;
    RelativeLayout mRlayInterchange, mRlayCarSharing, mRlayUnused, mRlayActivities, mRlayTribe;
    ImageView mIvInterchange, mIvCarSharing, mIvUnused, mIvActivities, mIvTribe;
    TextView mTvInterchangeTip, mTvCarSharingTip, mTvUnusedTip, mTvActivitiesTip, mTvTribeTip;
    /**
     * Expected to be 0 to 4, matching the five switch cases in dialogInitView. Any other value
     * leaves every entry in its plain look.
     */
    private int index;

    private Context context;
    private Activity activity;

    public AddPrecinctDialog(@NonNull Context context, Activity activity, int index) {
        // Uses CustomDialog rather than the full-screen style used by the other dialogs in this
        // package.
        super(context, R.style.CustomDialog);
        this.context = context;
        this.activity = activity;
        this.index = index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_precinct);
        mRlayDialogOther = (RelativeLayout) findViewById(R.id.rlay_dialog_other);
        mTvInterchange = (TextView) findViewById(R.id.tv_interchange);
        mTvCarSharing = (TextView) findViewById(R.id.tv_car_sharing);
        mTvUnused = (TextView) findViewById(R.id.tv_unused);
        mTvActivities = (TextView) findViewById(R.id.tv_activities);
        mTvTribe = (TextView) findViewById(R.id.tv_tribe);
        mRlayClose = (RelativeLayout) findViewById(R.id.rlay_close);
        mRlayInterchange = (RelativeLayout) findViewById(R.id.rlay_interchange);
        mIvInterchange = (ImageView) findViewById(R.id.iv_interchange);
        mTvInterchangeTip = (TextView) findViewById(R.id.tv_interchange_tip);
        mRlayCarSharing = (RelativeLayout) findViewById(R.id.rlay_car_sharing);
        mIvCarSharing = (ImageView) findViewById(R.id.iv_car_sharing);
        mTvCarSharingTip = (TextView) findViewById(R.id.tv_car_sharing_tip);
        mRlayUnused = (RelativeLayout) findViewById(R.id.rlay_unused);
        mIvUnused = (ImageView) findViewById(R.id.iv_unused);
        mTvUnusedTip = (TextView) findViewById(R.id.tv_unused_tip);
        mRlayActivities = (RelativeLayout) findViewById(R.id.rlay_activities);
        mIvActivities = (ImageView) findViewById(R.id.iv_activities);
        mTvActivitiesTip = (TextView) findViewById(R.id.tv_activities_tip);
        mRlayTribe = (RelativeLayout) findViewById(R.id.rlay_tribe);
        mIvTribe = (ImageView) findViewById(R.id.iv_tribe);
        mTvTribeTip = (TextView) findViewById(R.id.tv_tribe_tip);

        mRlayInterchange.setOnClickListener(this);
        mRlayCarSharing.setOnClickListener(this);
        mRlayUnused.setOnClickListener(this);
        mRlayActivities.setOnClickListener(this);
        mRlayTribe.setOnClickListener(this);
        mRlayClose.setOnClickListener(this);
        // Must run after every lookup above, because dialogInitView touches all fifteen icon,
        // title and tip views.
        dialogInitView(index);
    }

    /**
     * Reset-then-highlight means only one entry ends up highlighted, even if this is called again
     * with a different index. For example, index 2 gives mIvUnused the commutation pressed icon,
     * colours mTvUnused with app_color and shows mTvUnusedTip, while the other four stay plain.
     */
    private void dialogInitView(int index) {
        mIvInterchange.setBackgroundResource(R.drawable.ll_top_icon_exchange);
        mIvCarSharing.setBackgroundResource(R.drawable.ll_top_icon_carpooling);
        mIvUnused.setBackgroundResource(R.drawable.ll_top_icon_commutation);
        mIvActivities.setBackgroundResource(R.drawable.ll_top_icon_activities);
        mIvTribe.setBackgroundResource(R.drawable.ll_top_icon_tribe);
        mTvInterchange.setTextColor(context.getResources().getColor(R.color.title_2));
        mTvCarSharing.setTextColor(context.getResources().getColor(R.color.title_2));
        mTvUnused.setTextColor(context.getResources().getColor(R.color.title_2));
        mTvActivities.setTextColor(context.getResources().getColor(R.color.title_2));
        mTvTribe.setTextColor(context.getResources().getColor(R.color.title_2));
        mTvInterchangeTip.setVisibility(View.GONE);
        mTvCarSharingTip.setVisibility(View.GONE);
        mTvUnusedTip.setVisibility(View.GONE);
        mTvActivitiesTip.setVisibility(View.GONE);
        mTvTribeTip.setVisibility(View.GONE);
        // There is no default case. An index outside 0 to 4 falls through and leaves the reset
        // state from the lines above.
        switch (index) {
            case 0:
                mIvInterchange.setBackgroundResource(R.drawable.ll_top_icon_exchange_press);
                mTvInterchange.setTextColor(context.getResources().getColor(R.color.app_color));
                mTvInterchangeTip.setVisibility(View.VISIBLE);
                break;
            case 1:
                mIvCarSharing.setBackgroundResource(R.drawable.ll_top_icon_carpooling_press);
                mTvCarSharing.setTextColor(context.getResources().getColor(R.color.app_color));
                mTvCarSharingTip.setVisibility(View.VISIBLE);
                break;
            case 2:
                mIvUnused.setBackgroundResource(R.drawable.ll_top_icon_commutation_press);
                mTvUnused.setTextColor(context.getResources().getColor(R.color.app_color));
                mTvUnusedTip.setVisibility(View.VISIBLE);
                break;
            case 3:
                mIvActivities.setBackgroundResource(R.drawable.ll_top_icon_activities_press);
                mTvActivities.setTextColor(context.getResources().getColor(R.color.app_color));
                mTvActivitiesTip.setVisibility(View.VISIBLE);
                break;
            case 4:
                mIvTribe.setBackgroundResource(R.drawable.ll_top_icon_tribe_press);
                mTvTribe.setTextColor(context.getResources().getColor(R.color.app_color));
                mTvTribeTip.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mRlayClose) {
            dismiss();
        } else if (v == mRlayInterchange) {
            // A community user id of "0" is treated as no signed-in user. In that case the login
            // prompt is shown and the publish screen is not opened.
            if (AppConstants.userId_Community(getContext()).equals("0")) {
                // This dialog is not dismissed here, so it is still showing behind the login
                // prompt.
                IsLoginDialog.LoginDialog(getContext());
            } else {
                Intent intent = new Intent(context, ExchangePublishActivity.class);
                // The first three entries pass "type" as the strings "0", "1" and "2" in menu
                // order. The activities and tribe entries pass only "title".
                intent.putExtra("type", "0");
                intent.putExtra("title", "添加邻里交流");
                context.startActivity(intent);
                // Dismissing after startActivity closes the menu once the publish screen has been
                // requested.
                dismiss();
            }
        } else if (v == mRlayCarSharing) {
            if (AppConstants.userId_Community(getContext()).equals("0")) {
                IsLoginDialog.LoginDialog(getContext());
            } else {
                Intent intent = new Intent(context, CarPoolingPublishActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("title", "添加邻里拼车");
                context.startActivity(intent);
                dismiss();
            }
        } else if (v == mRlayUnused) {
            if (AppConstants.userId_Community(getContext()).equals("0")) {
                IsLoginDialog.LoginDialog(getContext());
            } else {
                Intent intent = new Intent(context, CommutationPublishActivity.class);
                // The unused entry opens CommutationPublishActivity with type "2", matching the
                // commutation icon that dialogInitView assigns to mIvUnused.
                intent.putExtra("type", "2");
                intent.putExtra("title", "添加闲置交换");
                context.startActivity(intent);
                dismiss();
            }
        } else if (v == mRlayActivities) {
            if (AppConstants.userId_Community(getContext()).equals("0")) {
                IsLoginDialog.LoginDialog(getContext());
            } else {
                Intent intent = new Intent(context, ActivitiesPublishActivity.class);
                intent.putExtra("title", "添加社区活动");
                context.startActivity(intent);
                dismiss();
            }
        } else if (v == mRlayTribe) {
            if (AppConstants.userId_Community(getContext()).equals("0")) {
                IsLoginDialog.LoginDialog(getContext());
            } else {
                Intent intent = new Intent(context, TribePublishActivity.class);
                intent.putExtra("title", "添加部落资讯");
                context.startActivity(intent);
                dismiss();
            }

        }
    }
}
