/*
 * Declares an interface with no methods, implemented by GateMemberEditActivity.
 */
package com.belvovio.propro.community.f_intelligent.gate.member;

public interface GateMemberEditView {

}
