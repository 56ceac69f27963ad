/*
 * Binds eleven view fields of MainMyFragment from a given source by resource id, casting each view
 * to its field's type. unbind nulls the same eleven fields.
 */
package com.belvovio.propro.leader.l_my;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MainMyFragment$$ViewBinder<T extends MainMyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup fails with an error naming the field if its id is absent, so the layout
        // inflated in onCreateView must hold all eleven ids. castView yields the field's own type:
        // TextView, ImageView or LinearLayout.
        view = (View) finder.findRequiredView(source, R.id.tv_my_location, "field 'mTvMyLocation'");
        target.mTvMyLocation = finder.castView(view, R.id.tv_my_location, "field 'mTvMyLocation'");
        view = (View) finder.findRequiredView(source, R.id.tv_my_mobile, "field 'mTvMyMobile'");
        target.mTvMyMobile = finder.castView(view, R.id.tv_my_mobile, "field 'mTvMyMobile'");
        view = (View) finder.findRequiredView(source, R.id.iv_my_face, "field 'mIvMyFace'");
        target.mIvMyFace = finder.castView(view, R.id.iv_my_face, "field 'mIvMyFace'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_take_order, "field 'mTvOrderTakeOrder'");
        target.mTvOrderTakeOrder = finder.castView(view, R.id.tv_order_take_order, "field 'mTvOrderTakeOrder'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_taked_order, "field 'mTvOrderTakedOrder'");
        target.mTvOrderTakedOrder = finder.castView(view, R.id.tv_order_taked_order, "field 'mTvOrderTakedOrder'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_evaluate, "field 'mTvOrderEvaluate'");
        target.mTvOrderEvaluate = finder.castView(view, R.id.tv_order_evaluate, "field 'mTvOrderEvaluate'");
        view = (View) finder.findRequiredView(source, R.id.tv_my_order, "field 'mTvMyOrder'");
        target.mTvMyOrder = finder.castView(view, R.id.tv_my_order, "field 'mTvMyOrder'");
        view = (View) finder.findRequiredView(source, R.id.tv_my_change_pwd, "field 'mTvMyChangePwd'");
        target.mTvMyChangePwd = finder.castView(view, R.id.tv_my_change_pwd, "field 'mTvMyChangePwd'");
        view = (View) finder.findRequiredView(source, R.id.tv_my_about_us, "field 'mTvMyAboutUs'");
        target.mTvMyAboutUs = finder.castView(view, R.id.tv_my_about_us, "field 'mTvMyAboutUs'");
        view = (View) finder.findRequiredView(source, R.id.tv_my_exit, "field 'mTvMyExit'");
        target.mTvMyExit = finder.castView(view, R.id.tv_my_exit, "field 'mTvMyExit'");
        // Bound like the others; on click, MainMyFragment opens the same history screen for this
        // layout as for tv_my_order.
        view = (View) finder.findRequiredView(source, R.id.llay_order_history, "field 'mLlayOrderHistory'");
        target.mLlayOrderHistory = finder.castView(view, R.id.llay_order_history, "field 'mLlayOrderHistory'");
    }

    @Override
    public void unbind(T target) {
        target.mTvMyLocation = null;
        target.mTvMyMobile = null;
        target.mIvMyFace = null;
        target.mTvOrderTakeOrder = null;
        target.mTvOrderTakedOrder = null;
        target.mTvOrderEvaluate = null;
        target.mTvMyOrder = null;
        target.mTvMyChangePwd = null;
        target.mTvMyAboutUs = null;
        target.mTvMyExit = null;
        target.mLlayOrderHistory = null;
    }
}
