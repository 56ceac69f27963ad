/*
 * Binds the contact-picker activity's nine view fields to views found by resource id in `source`,
 * and sets them back to null on unbind. ButterKnife finds this class when the activity calls
 * `ButterKnife.bind(this)` in `onCreate`, so the fields are usable only after that call.
 */
package com.belvovio.propro.propro.w_im.group_chat;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ContactsChatActivity$$ViewBinder<T extends ContactsChatActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls looks up one id and then casts the found `View` to the field's declared
     * type. If an id is missing from the layout, `findRequiredView` fails and its message names
     * the quoted field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.rv_depart_list, "field 'mRvDepartList'");
        target.mRvDepartList = finder.castView(view, R.id.rv_depart_list, "field 'mRvDepartList'");
        view = finder.findRequiredView(source, R.id.sv, "field 'mSv'");
        target.mSv = finder.castView(view, R.id.sv, "field 'mSv'");
        view = finder.findRequiredView(source, R.id.listView2, "field 'mListView2'");
        target.mListView2 = finder.castView(view, R.id.listView2, "field 'mListView2'");
        view = finder.findRequiredView(source, R.id.side_bar, "field 'mSideBar'");
        target.mSideBar = finder.castView(view, R.id.side_bar, "field 'mSideBar'");
        view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext'");
        target.mTvNext = finder.castView(view, R.id.tv_next, "field 'mTvNext'");
        view = finder.findRequiredView(source, R.id.tv_1, "field 'mTv1'");
        target.mTv1 = finder.castView(view, R.id.tv_1, "field 'mTv1'");
        view = finder.findRequiredView(source, R.id.tv_2, "field 'mTv2'");
        target.mTv2 = finder.castView(view, R.id.tv_2, "field 'mTv2'");
    }

    /**
     * Drops every bound view so the activity no longer holds them; any use of these fields after
     * unbind sees null.
     */
    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mListView = null;
        target.mRvDepartList = null;
        target.mSv = null;
        target.mListView2 = null;
        target.mSideBar = null;
        target.mTvNext = null;
        target.mTv1 = null;
        target.mTv2 = null;
    }
}
