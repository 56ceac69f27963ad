/*
 * Binds the seven views of VoteListDetailActivity to its fields and routes clicks on the back icon
 * and the submit button to onViewClicked. It passes the clicked view so that method can tell the
 * two apart by id. Each lookup fails if the id is missing from the source, and unbind nulls every
 * field.
 */
package com.belvovio.propro.community.f_home_page.vote;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvovio.propro.R;

public class VoteListDetailActivity$$ViewBinder<T extends VoteListDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        // The debouncing listener ignores repeated clicks in quick succession, so a fast double
        // tap reaches onViewClicked once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onViewClicked(clicked);
                    }
                });
       view = finder.findRequiredView(source, R.id.tv_vote_title, "field 'mTvVoteTitle'");
        target.mTvVoteTitle = finder.castView(view, R.id.tv_vote_title, "field 'mTvVoteTitle'");
       view = finder.findRequiredView(source, R.id.tv_vote_author, "field 'mTvVoteAuthor'");
        target.mTvVoteAuthor = finder.castView(view, R.id.tv_vote_author, "field 'mTvVoteAuthor'");
        view = finder.findRequiredView(source, R.id.wv, "field 'mWv'");
        target.mWv = finder.castView(view, R.id.wv, "field 'mWv'");
        view = finder.findRequiredView(source, R.id.tv_vote_time, "field 'mTvVoteTime'");
        target.mTvVoteTime = finder.castView(view, R.id.tv_vote_time, "field 'mTvVoteTime'");
        // The option list; its adapter and layout manager are set later by the activity, once the
        // detail has loaded.
        view = finder.findRequiredView(source, R.id.rlv_vote, "field 'mRlvVote'");
        target.mRlvVote = finder.castView(view, R.id.rlv_vote, "field 'mRlvVote'");
        view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onViewClicked'");
        target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onViewClicked(clicked);
                    }
                });
    }

    /**
     * Only the fields are cleared here; the click listeners attached in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mTvVoteTitle = null;
        target.mTvVoteAuthor = null;
        target.mWv = null;
        target.mTvVoteTime = null;
        target.mRlvVote = null;
        target.mBtSubmit = null;
    }
}
