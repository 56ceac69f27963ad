/*
 * Shows a member detail screen from the activity_gate_member_detail layout: a name field, two id
 * text fields and a photo RecyclerView, all bound by ButterKnife. The back image closes the
 * activity. It implements GateMemberDetailView so it can be passed to GateMemberDetailPresenter,
 * whose constructor takes that type.
 */
package com.belvovio.propro.community.f_intelligent.gate.member;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.util.flyn.Eyes;

public class GateMemberDetailActivity extends Activity implements View.OnClickListener, GateMemberDetailView {

	@Bind(R.id.iv_back)
	ImageView					mIvBack;
	@Bind(R.id.et_member_name)
	EditText					mEtMemberName;
	@Bind(R.id.et_member_idNo)
	EditText					mEtMemberIdNo;
	@Bind(R.id.et_member_idcard)
	EditText					mEtMemberIdcard;
	@Bind(R.id.rclv_gate_member_photo)
	RecyclerView				mRclvGateMemberPhoto;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gate_member_detail);
		Eyes.translucentStatusBar(this, false);
		// Binding must come after setContentView so the ids resolve, and before the next line,
		// which dereferences mIvBack.
		ButterKnife.bind(this);

		mIvBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Compares by identity because this listener is attached to mIvBack alone.
		if (v == mIvBack) {
			finish();
		}
	}

	@Override
	public void memberInfoSuccess() {

	}

	@Override
	public void memberInfoFailed(String info) {

	}

	@Override
	public void memberPhotoSuccess() {

	}

	@Override
	public void memberPhotoFailed(String info) {

	}
}
