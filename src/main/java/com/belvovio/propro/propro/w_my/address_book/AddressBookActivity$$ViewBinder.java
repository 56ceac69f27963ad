/*
 * Finds the back icon and the contact ListView by id and assigns them to the activity's fields,
 * and unbind sets both back to null. Both lookups are required, so a layout lacking either id
 * makes bind fail.
 */
package com.belvovio.propro.propro.w_my.address_book;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class AddressBookActivity$$ViewBinder<T extends AddressBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.lv_address_book, "field 'mLvAddressBook'");
    target.mLvAddressBook = finder.castView(view, R.id.lv_address_book, "field 'mLvAddressBook'");
  }

  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mLvAddressBook = null;
  }
}
