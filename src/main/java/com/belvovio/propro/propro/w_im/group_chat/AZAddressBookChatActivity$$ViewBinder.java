/*
 * Copies the activity's eight annotated views out of the inflated layout into its fields, and
 * clears them again. bind resolves each id through the finder and casts the view to the field's
 * type. The quoted field name is the text used in the error raised when a required view is missing
 * or has the wrong type. unbind nulls exactly the same eight fields, so the activity stops holding
 * view references after teardown.
 */
package com.belvovio.propro.propro.w_im.group_chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.ClearEditText;
import com.belvovio.propro.propro.view.a_z.SideBar;

public class AZAddressBookChatActivity$$ViewBinder<T extends AZAddressBookChatActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so a layout without one of these ids fails the whole bind
        // instead of leaving a null field. The id is passed twice because findRequiredView and
        // castView report errors separately.
        target.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
        target.mListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'mListView'"), R.id.listView, "field 'mListView'");
        target.mSideBar = (SideBar) finder.castView((View) finder.findRequiredView(source, R.id.side_bar, "field 'mSideBar'"), R.id.side_bar, "field 'mSideBar'");
        target.mTvText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_text_1, "field 'mTvText1'"), R.id.tv_text_1, "field 'mTvText1'");
        target.mTvText2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_text_2, "field 'mTvText2'"), R.id.tv_text_2, "field 'mTvText2'");
        target.mTvText3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_text_3, "field 'mTvText3'"), R.id.tv_text_3, "field 'mTvText3'");
        target.mEtSearch = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'"), R.id.et_search, "field 'mEtSearch'");
        target.mTvNext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext'"), R.id.tv_next, "field 'mTvNext'");
    }

    @Override
    public void unbind(T target) {
        // The field list must match bind's list one for one; a field bound but not cleared here
        // would keep its view reachable after unbind.
        target.mIvBack = null;
        target.mListView = null;
        target.mSideBar = null;
        target.mTvText1 = null;
        target.mTvText2 = null;
        target.mTvText3 = null;
        target.mEtSearch = null;
        target.mTvNext = null;
    }
}
