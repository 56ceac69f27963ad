/*
 * Finds the six views that SpotCruiseActivity uses in its inflated layout and assigns them to its
 * fields; unbind clears those fields again.
 */
package com.belvovio.propro.propro.w_office.cruise.spot_cruise;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class SpotCruiseActivity$$ViewBinder<T extends SpotCruiseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the layout, and the quoted field description is
    // used in the failure message. castView then checks the view's type against the target field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.bt_spot_cruise_1, "field 'mBtSpotCruise1'");
    target.mBtSpotCruise1 = (Button) finder.castView(view, R.id.bt_spot_cruise_1, "field 'mBtSpotCruise1'");
    view = finder.findRequiredView(source, R.id.v_spot_cruise_1, "field 'mVSpotCruise1'");
    // The two indicator bars are stored as plain View fields, so they are assigned without a cast.
    target.mVSpotCruise1 = view;
    view = finder.findRequiredView(source, R.id.bt_spot_cruise_2, "field 'mBtSpotCruise2'");
    target.mBtSpotCruise2 = (Button) finder.castView(view, R.id.bt_spot_cruise_2, "field 'mBtSpotCruise2'");
    view = finder.findRequiredView(source, R.id.v_spot_cruise_2, "field 'mVSpotCruise2'");
    target.mVSpotCruise2 = view;
    view = finder.findRequiredView(source, R.id.fra_list, "field 'mFraList'");
    target.mFraList = (LinearLayout) finder.castView(view, R.id.fra_list, "field 'mFraList'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is set back to null here, so after unbinding the activity holds no
    // reference to the old views.
    target.mIvBack = null;
    target.mBtSpotCruise1 = null;
    target.mVSpotCruise1 = null;
    target.mBtSpotCruise2 = null;
    target.mVSpotCruise2 = null;
    target.mFraList = null;
  }
}
