/*
 * Shows the member form from the activity_gate_member_add layout and binds its inputs and submit
 * button. Only the back image gets a click listener, and tapping it finishes the activity.
 */
package com.belvovio.propro.community.f_intelligent.gate.member;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.util.flyn.Eyes;

public class GateMemberEditActivity extends Activity implements View.OnClickListener, GateMemberEditView {

	@Bind(R.id.iv_back)
	ImageView	mIvBack;
	@Bind(R.id.et_member_name)
	EditText	mEtMemberName;
	@Bind(R.id.et_member_idNo)
	EditText	mEtMemberIdNo;
	@Bind(R.id.et_member_idcard)
	EditText	mEtMemberIdcard;
	@Bind(R.id.bt_submit)
	Button		mBtSubmit;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gate_member_add);
		Eyes.translucentStatusBar(this, false);
		// Must follow setContentView so the bound ids exist in the inflated layout, and must
		// precede setting the listener on mIvBack.
		ButterKnife.bind(this);

		mIvBack.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v == mIvBack) {
			this.finish();
		}
	}
}
