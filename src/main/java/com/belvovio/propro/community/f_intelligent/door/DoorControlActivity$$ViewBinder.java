/*
 * Binds the six view fields of the door control screen to their layout views by id, and clears
 * them on unbind. Each lookup goes through findRequiredView and then castView, so a missing id or
 * a view of the wrong class is reported with the field name in the message.
 */
package com.belvovio.propro.community.f_intelligent.door;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.circle_menu.CircleLayout;

public class DoorControlActivity$$ViewBinder<T extends DoorControlActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
        target.mCircleLayout = (CircleLayout) finder.castView((View) finder.findRequiredView(source, R.id.main_circle_layout, "field 'mCircleLayout'"), R.id.main_circle_layout, "field 'mCircleLayout'");
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mTvTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'"), R.id.tv_tip, "field 'mTvTip'");
        target.mTvTopTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_top_title, "field 'mTvTopTitle'"), R.id.tv_top_title, "field 'mTvTopTitle'");
        target.mIvFaceRecognition = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_face_recognition, "field 'mIvFaceRecognition'"), R.id.iv_face_recognition, "field 'mIvFaceRecognition'");
    }

    @Override
    public void unbind(T target) {
        // After these assignments the fields are null, so they must not be read again until bind
        // runs.
        target.mIvBack = null;
        target.mCircleLayout = null;
        target.mTvTitle = null;
        target.mTvTip = null;
        target.mTvTopTitle = null;
        target.mIvFaceRecognition = null;
    }
}
