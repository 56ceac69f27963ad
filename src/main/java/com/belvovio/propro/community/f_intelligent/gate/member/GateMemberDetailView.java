/*
 * Declares success and failure callbacks, with failures carrying a message string, for
 * GateMemberDetailActivity.
 */
package com.belvovio.propro.community.f_intelligent.gate.member;

public interface GateMemberDetailView {
	void memberInfoSuccess();

	void memberInfoFailed(String info);

	void memberPhotoSuccess();

	void memberPhotoFailed(String info);
}
