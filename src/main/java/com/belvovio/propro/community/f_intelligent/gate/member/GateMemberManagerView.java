/*
 * Callbacks that GateMemberManagerPresenter uses to report list-request state to its screen.
 */
package com.belvovio.propro.community.f_intelligent.gate.member;

public interface GateMemberManagerView {
	void start();
	void empty();
	void success();
	void failed(String info);
}
