/*
 * Connects a MailEtDialog's four widget fields to views in its content layout and disconnects them
 * again. bind looks up each id through the finder, which fails for a missing view, and casts the
 * view to the field's type. unbind clears the same fields so the dialog drops its view references.
 */
package com.belvovio.propro.community.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MailEtDialog$$ViewBinder<T extends MailEtDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The string argument names the field in the failure message if the et_mail view is absent
        // or has the wrong type.
        view = finder.findRequiredView(source, R.id.et_mail, "field 'mEtMail'");
        target.mEtMail = finder.castView(view, R.id.et_mail, "field 'mEtMail'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel'");
        target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'mTvSure'");
        target.mTvSure = finder.castView(view, R.id.tv_sure, "field 'mTvSure'");
        view = finder.findRequiredView(source, R.id.rlay_other, "field 'mRlayOther'");
        target.mRlayOther = finder.castView(view, R.id.rlay_other, "field 'mRlayOther'");
    }

    @Override
    public void unbind(T target) {
        target.mEtMail = null;
        target.mTvCancel = null;
        target.mTvSure = null;
        target.mRlayOther = null;
    }
}
