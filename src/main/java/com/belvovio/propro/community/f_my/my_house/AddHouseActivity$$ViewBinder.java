/*
 * Binds the add-house screen's back icon, two text fields and submit button to the activity's
 * fields, and clears them again. bind finds each required view by id and casts it. The quoted
 * field name is the text used if that view is missing. unbind sets every bound field back to null.
 */
package com.belvovio.propro.community.f_my.my_house;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class AddHouseActivity$$ViewBinder<T extends AddHouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.et_choose_community, "field 'mEtChooseCommunity'");
    target.mEtChooseCommunity = (EditText) finder.castView(view, R.id.et_choose_community, "field 'mEtChooseCommunity'");
    view = finder.findRequiredView(source, R.id.et_house_num, "field 'mEtHouseNum'");
    target.mEtHouseNum = (EditText) finder.castView(view, R.id.et_house_num, "field 'mEtHouseNum'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = (Button) finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mEtChooseCommunity = null;
    target.mEtHouseNum = null;
    target.mBtSubmit = null;
  }
}
