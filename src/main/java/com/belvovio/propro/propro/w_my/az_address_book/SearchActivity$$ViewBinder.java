/*
 * Binds the search screen's back button and search box to their fields by resource id, and clears
 * both fields again on unbind. Both lookups are required, so the layout set before binding must
 * contain both ids or binding fails.
 */
package com.belvovio.propro.propro.w_my.az_address_book;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.ClearEditText;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
    public SearchActivity$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
        target.mEtSearch = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'"), R.id.et_search, "field 'mEtSearch'");
    }

    public void unbind(T target) {
        target.mIvBack = null;
        target.mEtSearch = null;
    }
}
