/*
 * Wires the four views of an equipment room row into a MyHolder: bind looks up each id in the
 * source view and casts it to the field's type, and unbind clears the same fields. MyHolder's
 * constructor calls ButterKnife.bind, which uses this class, so the ids and field names here must
 * match the @Bind annotations on the holder.
 */
package com.belvovio.propro.propro.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class EquipmentRoomListAdapter$MyHolder$$ViewBinder<T extends EquipmentRoomListAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id, so a
    // missing view shows up when the holder is created rather than as a null later.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_machine_status, "field 'mTvMachineStatus'");
    target.mTvMachineStatus = finder.castView(view, R.id.tv_machine_status, "field 'mTvMachineStatus'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
    target.mCvItem = finder.castView(view, R.id.cv_item, "field 'mCvItem'");
  }

  /**
   * Nulling the fields lets the holder drop its view references; bind has to run again before the
   * fields are used.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvMachineStatus = null;
    target.mTvContent = null;
    target.mCvItem = null;
  }
}
