/*
 * Connects AZAddressBookActivity's annotated view fields to its inflated layout and clears them
 * again. bind looks up each of seven views by resource id through the ButterKnife finder, casts it
 * to the field's declared type and stores it on the target. unbind nulls the same seven fields.
 * The activity's ButterKnife.bind(this) call reaches this binder, so setContentView must run first
 * or the required lookups cannot find their views.
 */
package com.belvovio.propro.propro.w_my.az_address_book;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.ClearEditText;
import com.belvovio.propro.propro.view.a_z.SideBar;

public class AZAddressBookActivity$$ViewBinder<T extends AZAddressBookActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, so every id listed here must
        // exist in the layout; the quoted string names the field in that error.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.side_bar, "field 'mSideBar'");
        target.mSideBar = finder.castView(view, R.id.side_bar, "field 'mSideBar'");
        view = finder.findRequiredView(source, R.id.tv_text_1, "field 'mTvText1'");
        target.mTvText1 = finder.castView(view, R.id.tv_text_1, "field 'mTvText1'");
        view = finder.findRequiredView(source, R.id.tv_text_2, "field 'mTvText2'");
        target.mTvText2 = finder.castView(view, R.id.tv_text_2, "field 'mTvText2'");
        view = finder.findRequiredView(source, R.id.tv_text_3, "field 'mTvText3'");
        target.mTvText3 = finder.castView(view, R.id.tv_text_3, "field 'mTvText3'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
        target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    }

    /**
     * Nulls every field that bind set, so the target no longer holds the views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mListView = null;
        target.mSideBar = null;
        target.mTvText1 = null;
        target.mTvText2 = null;
        target.mTvText3 = null;
        target.mEtSearch = null;
    }
}
