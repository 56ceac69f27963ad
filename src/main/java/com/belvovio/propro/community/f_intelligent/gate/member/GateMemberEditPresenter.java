/*
 * Declares a class whose only member is a public no-argument constructor.
 */
package com.belvovio.propro.community.f_intelligent.gate.member;

public class GateMemberEditPresenter {


	public GateMemberEditPresenter() {
	}

}
