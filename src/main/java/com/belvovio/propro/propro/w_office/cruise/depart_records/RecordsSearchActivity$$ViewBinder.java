/*
 * Binds the six views of RecordsSearchActivity from their layout ids into the activity's fields,
 * and unbind sets those fields back to null. bind has to run after the content view is set,
 * because every lookup is required.
 */
package com.belvovio.propro.propro.w_office.cruise.depart_records;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class RecordsSearchActivity$$ViewBinder<T extends RecordsSearchActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up as required and cast to its field's type. The quoted field name goes
     * into the error if that id is missing from the layout.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mIvBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
        target.mTvStartTime = finder.castView(finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'"), R.id.tv_start_time, "field 'mTvStartTime'");
        target.mTvStopTime = finder.castView(finder.findRequiredView(source, R.id.tv_stop_time, "field 'mTvStopTime'"), R.id.tv_stop_time, "field 'mTvStopTime'");
        target.mTvCommunity = finder.castView(finder.findRequiredView(source, R.id.tv_community, "field 'mTvCommunity'"), R.id.tv_community, "field 'mTvCommunity'");
        target.mTvFunction = finder.castView(finder.findRequiredView(source, R.id.tv_function, "field 'mTvFunction'"), R.id.tv_function, "field 'mTvFunction'");
        target.mTvCondition = finder.castView(finder.findRequiredView(source, R.id.tv_condition, "field 'mTvCondition'"), R.id.tv_condition, "field 'mTvCondition'");
    }

    @Override public void unbind(T target) {
        target.mIvBack = null;
        target.mTvStartTime = null;
        target.mTvStopTime = null;
        target.mTvCommunity = null;
        target.mTvFunction = null;
        target.mTvCondition = null;
    }
}
