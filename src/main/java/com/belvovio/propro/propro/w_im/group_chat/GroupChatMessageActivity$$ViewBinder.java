/*
 * Binds the fifteen view fields of a GroupChatMessageActivity from its layout and routes clicks on
 * five views to its onViewClicked method. bind looks up each view by resource id and casts it to
 * the field's type, and the activity calls it during setup. unbind clears the same fifteen fields
 * afterwards and leaves the click listeners on their views.
 */
package com.belvovio.propro.propro.w_im.group_chat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvovio.propro.R;

public class GroupChatMessageActivity$$ViewBinder<T extends GroupChatMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an exception naming the quoted field if the id is absent
        // from the inflated layout, so every id bound here must exist in the activity's layout.
        target.mIvBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
        target.mLlContent = finder.castView(finder.findRequiredView(source, R.id.llContent, "field 'mLlContent'"), R.id.llContent, "field 'mLlContent'");
        target.mRvChat = finder.castView(finder.findRequiredView(source, R.id.rv_chat_list, "field 'mRvChat'"), R.id.rv_chat_list, "field 'mRvChat'");
        target.mEtContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'"), R.id.et_content, "field 'mEtContent'");
        target.mRlBottomLayout = finder.castView(finder.findRequiredView(source, R.id.bottom_layout, "field 'mRlBottomLayout'"), R.id.bottom_layout, "field 'mRlBottomLayout'");
        target.mIvAdd = finder.castView(finder.findRequiredView(source, R.id.ivAdd, "field 'mIvAdd'"), R.id.ivAdd, "field 'mIvAdd'");
        target.mIvEmo = finder.castView(finder.findRequiredView(source, R.id.ivEmo, "field 'mIvEmo'"), R.id.ivEmo, "field 'mIvEmo'");
        View view;
        // The send button is both a bound field and a click target, so its view is looked up once
        // and the same reference is used for both.
        view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
        target.mBtnSend = finder.castView(view, R.id.btn_send, "field 'mBtnSend'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // on send reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v
                );
            }
        });
        target.mIvAudio = finder.castView(finder.findRequiredView(source, R.id.ivAudio, "field 'mIvAudio'"), R.id.ivAudio, "field 'mIvAudio'");
        target.mBtnAudio = finder.castView(finder.findRequiredView(source, R.id.btnAudio, "field 'mBtnAudio'"), R.id.btnAudio, "field 'mBtnAudio'");
        target.mLlEmotion = finder.castView(finder.findRequiredView(source, R.id.rlEmotion, "field 'mLlEmotion'"), R.id.rlEmotion, "field 'mLlEmotion'");
        target.mLlAdd = finder.castView(finder.findRequiredView(source, R.id.llAdd, "field 'mLlAdd'"), R.id.llAdd, "field 'mLlAdd'");
        target.mSwipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_chat, "field 'mSwipeRefresh'"), R.id.swipe_chat, "field 'mSwipeRefresh'");
        target.mTvContact = finder.castView(finder.findRequiredView(source, R.id.tv_contact, "field 'mTvContact'"), R.id.tv_contact, "field 'mTvContact'");
        target.mIvMore = finder.castView(finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore'"), R.id.iv_more, "field 'mIvMore'");
        // The photo, video, location and file entries get no field, only a click listener, and all
        // of them share one handler that switches on the view id.
        view = finder.findRequiredView(source, R.id.rlPhoto, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v
                );
            }
        });
        view = finder.findRequiredView(source, R.id.rlVideo, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v
                );
            }
        });
        view = finder.findRequiredView(source, R.id.rlLocation, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v
                );
            }
        });
        view = finder.findRequiredView(source, R.id.rlFile, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v
                );
            }
        });
    }

    /**
     * Clears only the fields that bind assigned, so the activity holds no view references after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mLlContent = null;
        target.mRvChat = null;
        target.mEtContent = null;
        target.mRlBottomLayout = null;
        target.mIvAdd = null;
        target.mIvEmo = null;
        target.mBtnSend = null;
        target.mIvAudio = null;
        target.mBtnAudio = null;
        target.mLlEmotion = null;
        target.mLlAdd = null;
        target.mSwipeRefresh = null;
        target.mTvContact = null;
        target.mIvMore = null;
    }
}
