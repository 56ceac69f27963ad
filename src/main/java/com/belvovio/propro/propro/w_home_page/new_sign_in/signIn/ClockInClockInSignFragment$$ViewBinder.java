/*
 * Generated ButterKnife binder that fills the five annotated view fields of
 * ClockInClockInSignFragment from the inflated layout and clears them again. bind looks up each
 * view by its id and casts it to the field's declared type. unbind sets every one of those fields
 * back to null so the fragment holds no views after it is unbound.
 */
package com.belvovio.propro.propro.w_home_page.new_sign_in.signIn;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ClockInClockInSignFragment$$ViewBinder<T extends ClockInClockInSignFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is missing from the layout,
    // so a renamed or removed view is caught at bind time instead of as a null later.
    view = finder.findRequiredView(source, R.id.iv_face, "field 'mIvFace'");
    target.mIvFace = finder.castView(view, R.id.iv_face, "field 'mIvFace'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'mTvPosition'");
    target.mTvPosition = finder.castView(view, R.id.tv_position, "field 'mTvPosition'");
    view = finder.findRequiredView(source, R.id.sign_record, "field 'mRclvSignRecord'");
    target.mRclvSignRecord = finder.castView(view, R.id.sign_record, "field 'mRclvSignRecord'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bound above; a field added to bind must also be nulled here.
    target.mIvFace = null;
    target.mTvName = null;
    target.mTvDate = null;
    target.mTvPosition = null;
    target.mRclvSignRecord = null;
  }
}
