/*
 * Callbacks through which ApproveDetailPresenter reports one request's outcome: parsed form fields
 * and approval steps, an invalid token, or another failure.
 */
package com.belvovio.propro.propro.w_office.approve;

import com.belvovio.propro.propro.bean.ApproveDetailFlow;
import com.belvovio.propro.propro.bean.ApproveDetailInfo;

import java.util.List;

public interface ApproveDetailView {
    void failed(String message);
    void failureToken(String message);
    void success(String stepId, String title, String img, String staffName, String state, List<ApproveDetailInfo> mApproveDetailInfos, List<ApproveDetailFlow> approveDetailFlows);
}
