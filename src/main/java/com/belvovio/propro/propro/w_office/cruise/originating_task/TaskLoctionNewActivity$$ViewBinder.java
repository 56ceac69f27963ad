/*
 * Copies thirteen views from a layout source into the matching fields of a TaskLoctionNewActivity,
 * and clears those fields again later. bind looks up each view by its resource id through the
 * supplied Finder, then casts it to the field's declared type. unbind sets the same fields back to
 * null. The two methods must stay in step: every field assigned in bind is nulled in unbind, so a
 * new bound field needs an entry in both.
 */
package com.belvovio.propro.propro.w_office.cruise.originating_task;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * The type parameter lets the same binder fill a subclass of the activity, because every field is
 * reached through target.
 */
public class TaskLoctionNewActivity$$ViewBinder<T extends TaskLoctionNewActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls finds a view and then casts it. The quoted field text labels the view in
     * the error raised when a lookup or cast fails, so it should keep naming the field it
     * describes.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view is reused for every lookup and carries nothing from one pair to the next.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_location_submit, "field 'mTvLocationSubmit'");
        target.mTvLocationSubmit = finder.castView(view, R.id.tv_location_submit, "field 'mTvLocationSubmit'");
        view = finder.findRequiredView(source, R.id.tv_sign_location, "field 'mTvSignLocation'");
        target.mTvSignLocation = finder.castView(view, R.id.tv_sign_location, "field 'mTvSignLocation'");
        view = finder.findRequiredView(source, R.id.tv_data_empty, "field 'mTvDataEmpty'");
        target.mTvDataEmpty = finder.castView(view, R.id.tv_data_empty, "field 'mTvDataEmpty'");
        view = finder.findRequiredView(source, R.id.rclv_location_choose, "field 'mRclvLocationChoose'");
        target.mRclvLocationChoose = finder.castView(view, R.id.rclv_location_choose, "field 'mRclvLocationChoose'");
        view = finder.findRequiredView(source, R.id.tv_string1, "field 'mTvString1'");
        target.mTvString1 = finder.castView(view, R.id.tv_string1, "field 'mTvString1'");
        view = finder.findRequiredView(source, R.id.rlay_string1, "field 'mRlayString1'");
        target.mRlayString1 = finder.castView(view, R.id.rlay_string1, "field 'mRlayString1'");
        view = finder.findRequiredView(source, R.id.tv_string2, "field 'mTvString2'");
        target.mTvString2 = finder.castView(view, R.id.tv_string2, "field 'mTvString2'");
        view = finder.findRequiredView(source, R.id.rlay_string2, "field 'mRlayString2'");
        target.mRlayString2 = finder.castView(view, R.id.rlay_string2, "field 'mRlayString2'");
        view = finder.findRequiredView(source, R.id.tv_string3, "field 'mTvString3'");
        target.mTvString3 = finder.castView(view, R.id.tv_string3, "field 'mTvString3'");
        view = finder.findRequiredView(source, R.id.rlay_string3, "field 'mRlayString3'");
        target.mRlayString3 = finder.castView(view, R.id.rlay_string3, "field 'mRlayString3'");
        view = finder.findRequiredView(source, R.id.tv_string4, "field 'mTvString4'");
        target.mTvString4 = finder.castView(view, R.id.tv_string4, "field 'mTvString4'");
        view = finder.findRequiredView(source, R.id.rlay_string4, "field 'mRlayString4'");
        target.mRlayString4 = finder.castView(view, R.id.rlay_string4, "field 'mRlayString4'");
    }

    /**
     * After this call the activity's view fields are null, so code that touches them after
     * unbinding would fail.
     */
    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mTvLocationSubmit = null;
        target.mTvSignLocation = null;
        target.mTvDataEmpty = null;
        target.mRclvLocationChoose = null;
        target.mTvString1 = null;
        target.mRlayString1 = null;
        target.mTvString2 = null;
        target.mRlayString2 = null;
        target.mTvString3 = null;
        target.mRlayString3 = null;
        target.mTvString4 = null;
        target.mRlayString4 = null;
    }
}
