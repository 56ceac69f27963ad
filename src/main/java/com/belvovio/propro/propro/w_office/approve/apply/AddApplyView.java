/*
 * Callbacks through which AddApplyPresenter reports the form detail, image uploads, submission and
 * an expired token to the screen.
 */
package com.belvovio.propro.propro.w_office.approve.apply;

import com.belvovio.propro.propro.bean.ApproveAddApplyDetailFlowList;
import com.belvovio.propro.propro.bean.ApproveDetailInfo;

import java.util.List;

public interface AddApplyView {
    void success(String img, String name, String typeName, String title, List<ApproveDetailInfo> mApproveDetailInfos, List<ApproveAddApplyDetailFlowList> mApproveAddApplyDetailFlowLists);
    void failed(String msg);
    void failureToken(String msg);
    /**
     * pos is the position given to uploadSignature, returned unchanged.
     */
    void imgUploadSuccess(List<String> imgString,int pos);
    void imgUploadFailed(String msg);
    void submitSuccess();
    void submitFailed(String msg);
}
