/*
 * Binds DataTableActivity's back icon and its two table RecyclerViews from the inflated layout
 * into the activity's fields, and clears them again on unbind. ButterKnife.bind(this) in the
 * activity drives this class.
 */
package com.belvovio.propro.propro.w_home_page.data_table;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class DataTableActivity$$ViewBinder<T extends DataTableActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;

        // findRequiredView fails with an error naming the quoted field if the id is absent, so
        // each id must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.recycler_table1, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_table1, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.recycler_table2, "field 'mRecyclerView2'");
        target.mRecyclerView2 = finder.castView(view, R.id.recycler_table2, "field 'mRecyclerView2'");
    }

    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mRecyclerView = null;
        target.mRecyclerView2 = null;
    }
}
