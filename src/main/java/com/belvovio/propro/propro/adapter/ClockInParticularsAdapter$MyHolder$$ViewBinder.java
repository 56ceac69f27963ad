/*
 * Binds the seven view fields of the attendance-detail row holder to views in the given source by
 * resource id and clears them on unbind. ButterKnife finds this binder by class name when
 * MyHolder's constructor calls ButterKnife.bind, so the field names and ids here must stay in step
 * with the @Bind fields of that holder.
 */
package com.belvovio.propro.propro.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ClockInParticularsAdapter$MyHolder$$ViewBinder<T extends ClockInParticularsAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when an id is missing from the row layout, and castView throws
        // when the found view is not the field's type; the quoted field name ends up in that
        // exception's message.
        target.mTvNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'"), R.id.tv_num, "field 'mTvNum'");
        target.mIvFace = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_face, "field 'mIvFace'"), R.id.iv_face, "field 'mIvFace'");
        target.mTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
        target.mTvProject = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_project, "field 'mTvProject'"), R.id.tv_project, "field 'mTvProject'");
        target.mTvSignInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sign_info, "field 'mTvSignInfo'"), R.id.tv_sign_info, "field 'mTvSignInfo'");
        target.mTvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
        target.mCvItem = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'"), R.id.cv_item, "field 'mCvItem'");
    }

    /**
     * Unbind nulls each field that bind assigned, and both lists must change together.
     */
    @Override
    public void unbind(T target) {
        target.mTvNum = null;
        target.mIvFace = null;
        target.mTvName = null;
        target.mTvProject = null;
        target.mTvSignInfo = null;
        target.mTvTime = null;
        target.mCvItem = null;
    }
}
