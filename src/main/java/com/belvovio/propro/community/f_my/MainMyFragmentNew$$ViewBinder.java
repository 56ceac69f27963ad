/*
 * Attaches the profile fragment's eleven view fields, and the click handling for four shortcut
 * entries, to an inflated layout. bind resolves each id from the source, casts the view to the
 * field type and stores it on the target. The four tv_home ids get no field, only a listener that
 * forwards to target.onViewClicked. unbind clears just the eleven fields and leaves the listeners
 * on the views.
 */
package com.belvovio.propro.community.f_my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvovio.propro.R;

public class MainMyFragmentNew$$ViewBinder<T extends MainMyFragmentNew> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with an error naming the quoted field when the id is missing from the
        // layout, and each cast fails when the view has a different type.
        view = finder.findRequiredView(source, R.id.rlay_about_us, "field 'mRlayAboutUs'");
        target.mRlayAboutUs = (RelativeLayout) finder.castView(view, R.id.rlay_about_us, "field 'mRlayAboutUs'");
        view = finder.findRequiredView(source, R.id.iv_user_face, "field 'mIvUserFace'");
        target.mIvUserFace = (ImageView) finder.castView(view, R.id.iv_user_face, "field 'mIvUserFace'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
        target.mTvUserName = (TextView) finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
        view = finder.findRequiredView(source, R.id.rlay_setting, "field 'mRlaySetting'");
        target.mRlaySetting = (RelativeLayout) finder.castView(view, R.id.rlay_setting, "field 'mRlaySetting'");
        view = finder.findRequiredView(source, R.id.rlay_user_info, "field 'mRlayUserInfo'");
        target.mRlayUserInfo = (RelativeLayout) finder.castView(view, R.id.rlay_user_info, "field 'mRlayUserInfo'");
        view = finder.findRequiredView(source, R.id.rlcy_member_family, "field 'mRlcyMemberFamily'");
        target.mRlcyMemberFamily = (RelativeLayout) finder.castView(view, R.id.rlcy_member_family, "field 'mRlcyMemberFamily'");
        view = finder.findRequiredView(source, R.id.v_to_propro, "field 'mVToPropro'");
        // The field is declared as a plain View, so the found view is stored without a cast.
        target.mVToPropro = view;
        view = finder.findRequiredView(source, R.id.rlay_to_propro, "field 'mRlayToPropro'");
        target.mRlayToPropro = (RelativeLayout) finder.castView(view, R.id.rlay_to_propro, "field 'mRlayToPropro'");
        view = finder.findRequiredView(source, R.id.tv_my_house, "field 'mTvMyHouse'");
        target.mTvMyHouse = (TextView) finder.castView(view, R.id.tv_my_house, "field 'mTvMyHouse'");
        view = finder.findRequiredView(source, R.id.tv_my_car, "field 'mTvMyCar'");
        target.mTvMyCar = (TextView) finder.castView(view, R.id.tv_my_car, "field 'mTvMyCar'");
        view = finder.findRequiredView(source, R.id.tv_info_edit, "field 'mTvInfoEdit'");
        target.mTvInfoEdit = (TextView) finder.castView(view, R.id.tv_info_edit, "field 'mTvInfoEdit'");
        // The quoted text names the handler method rather than a field, and appears in the error
        // if tv_home_1 is absent.
        view = finder.findRequiredView(source, R.id.tv_home_1, "method 'onViewClicked'");
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed through so that onViewClicked can switch on its id.
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_home_2, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_home_3, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_home_4, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // These nulls are what the fragment's null check on mRlayToPropro detects once its view
        // has been destroyed.
        target.mRlayAboutUs = null;
        target.mIvUserFace = null;
        target.mTvUserName = null;
        target.mRlaySetting = null;
        target.mRlayUserInfo = null;
        target.mRlcyMemberFamily = null;
        target.mVToPropro = null;
        target.mRlayToPropro = null;
        target.mTvMyHouse = null;
        target.mTvMyCar = null;
        target.mTvInfoEdit = null;
    }
}
