/*
 * Binds the five views of AddExperienceShareActivity by id into its fields and clears them again.
 * bind looks up each id as a required view, casts it to the field's widget type and assigns it.
 * unbind sets the same fields back to null so the activity stops holding the views.
 */
package com.belvovio.propro.propro.w_my.data_bank.experience;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.DirectoryScrollGridView;

/**
 * The type parameter lets one binder serve AddExperienceShareActivity or any subclass, because
 * every field it writes is declared on that class.
 */
public class AddExperienceShareActivity$$ViewBinder<T extends AddExperienceShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.<ImageView>castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit'");
    target.mTvSubmit = finder.<TextView>castView(view, R.id.tv_submit, "field 'mTvSubmit'");
    view = finder.findRequiredView(source, R.id.et_add_title, "field 'mEtAddTitle'");
    target.mEtAddTitle = finder.<EditText>castView(view, R.id.et_add_title, "field 'mEtAddTitle'");
    view = finder.findRequiredView(source, R.id.et_add_content, "field 'mEtAddContent'");
    target.mEtAddContent = finder.<EditText>castView(view, R.id.et_add_content, "field 'mEtAddContent'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.<DirectoryScrollGridView>castView(view, R.id.gridView, "field 'gridView'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the five fields that bind set.
    target.mIvBack = null;
    target.mTvSubmit = null;
    target.mEtAddTitle = null;
    target.mEtAddContent = null;
    target.gridView = null;
  }
}
