/*
 * Binds the eight view fields of MaintenanceRecordActivity to their layout IDs, and later clears
 * them. bind looks up each view by ID and casts it to the field's declared type. The quoted field
 * text is the description the library reports if a lookup or cast fails. unbind sets the same
 * fields back to null.
 */
package com.belvovio.propro.propro.w_home_page.qr;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

/**
 * The type bound lets this binder fill any subclass of MaintenanceRecordActivity, because it only
 * assigns fields declared in that class.
 */
public class MaintenanceRecordActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_home_page.qr.MaintenanceRecordActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is a required one, so a layout without one of these IDs makes binding fail with
     * the quoted description instead of leaving a null field. castView then checks that the view
     * has the field's type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.<ImageView>castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
        target.mTvAddress = finder.<TextView>castView(view, R.id.tv_address, "field 'mTvAddress'");
        view = finder.findRequiredView(source, R.id.tv_info, "field 'mTvInfo'");
        target.mTvInfo = finder.<TextView>castView(view, R.id.tv_info, "field 'mTvInfo'");
        view = finder.findRequiredView(source, R.id.bt_do1, "field 'mBtDo1'");
        target.mBtDo1 = finder.<Button>castView(view, R.id.bt_do1, "field 'mBtDo1'");
        view = finder.findRequiredView(source, R.id.bt_do2, "field 'mBtDo2'");
        target.mBtDo2 = finder.<Button>castView(view, R.id.bt_do2, "field 'mBtDo2'");
        view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
        target.mXrclv = finder.<XRecyclerView>castView(view, R.id.xrclv, "field 'mXrclv'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mLoadingLayout = finder.<LoadingLayout>castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
        view = finder.findRequiredView(source, R.id.llay_info, "field 'mLlayInfo'");
        target.mLlayInfo = finder.<LinearLayout>castView(view, R.id.llay_info, "field 'mLlayInfo'");
    }

    /**
     * Clears every field that bind assigned, so the activity stops holding the inflated views once
     * it is unbound.
     */
    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mTvAddress = null;
        target.mTvInfo = null;
        target.mBtDo1 = null;
        target.mBtDo2 = null;
        target.mXrclv = null;
        target.mLoadingLayout = null;
        target.mLlayInfo = null;
    }
}
