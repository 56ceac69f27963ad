/*
 * Binds the nine views of the contact-detail screen onto the activity's fields, and unbind nulls
 * each of them. The views are the back icon, the name, the mobile and fixed-line numbers, the
 * mailbox, the department, the job, the portrait image and the chat button. The lookups run in a
 * fixed order, and each is required, so the first id missing from the layout stops binding with an
 * error naming that field.
 */
package com.belvovio.propro.propro.w_my.address_book;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class AddressBookDetailActivity$$ViewBinder<T extends AddressBookDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // The last argument is the field description used in the error message when the id is absent
    // or the view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_telephone, "field 'mTvTelephone'");
    target.mTvTelephone = finder.castView(view, R.id.tv_telephone, "field 'mTvTelephone'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_mailbox, "field 'mTvMailbox'");
    target.mTvMailbox = finder.castView(view, R.id.tv_mailbox, "field 'mTvMailbox'");
    view = finder.findRequiredView(source, R.id.tv_depart, "field 'mTvDepart'");
    target.mTvDepart = finder.castView(view, R.id.tv_depart, "field 'mTvDepart'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'mTvJob'");
    target.mTvJob = finder.castView(view, R.id.tv_job, "field 'mTvJob'");
    view = finder.findRequiredView(source, R.id.iv_face, "field 'mIvFace'");
    target.mIvFace = finder.castView(view, R.id.iv_face, "field 'mIvFace'");
    view = finder.findRequiredView(source, R.id.bt_add_chat, "field 'mBtAddChat'");
    target.mBtAddChat = finder.castView(view, R.id.bt_add_chat, "field 'mBtAddChat'");
  }

  /**
   * The fields cleared here must match the set assigned in bind, so that no view reference
   * outlives the binding.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvName = null;
    target.mTvTelephone = null;
    target.mTvPhone = null;
    target.mTvMailbox = null;
    target.mTvDepart = null;
    target.mTvJob = null;
    target.mIvFace = null;
    target.mBtAddChat = null;
  }
}
