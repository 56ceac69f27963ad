/*
 * Holds the Context and the GateMemberDetailView passed to its constructor, storing both in fields
 * for later calls.
 */
package com.belvovio.propro.community.f_intelligent.gate.member;

import android.content.Context;

public class GateMemberDetailPresenter {

	private Context context;
	private GateMemberDetailView view;

	public GateMemberDetailPresenter(Context context, GateMemberDetailView view) {
		this.context = context;
		this.view = view;
	}

	public void showMemberInfo() {

	}

}
