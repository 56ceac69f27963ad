/*
 * Declares the callbacks a screen receives for each kind of request: departments, three
 * classification levels, feedback ways, file and sound uploads, personal info and communities each
 * have a success method carrying the parsed data and a failure method carrying a message,
 * alongside the generic success, failed and failureToken.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.bean.CommunityList;

import java.util.List;

public interface ReparisInternalView {
    void success(String msg);
    void failed(String error);

    void getDepartSuccess(List<BaseKeyValue> departList);
    void getDepartFailed(String error);

    /**
     * The three classification levels share one failure callback, chooseClassifyFailed.
     */
    void chooseClassify1Success(List<BaseKeyValue> classify1List);
    void chooseClassify2Success(List<BaseKeyValue> classify2List);
    void chooseClassify3Success(List<BaseKeyValue> classify3List);
    void chooseClassifyFailed(String error);

    void feedbackWaySuccess(List<BaseKeyValue> feedbackWayList);
    void feedbackWayFailed(String error);

    void uploadSuccess(List<String> mResList,int postFlag);
    void uploadFailed(String msg);

    void uploadSoundSuccess(List<String> mResList1, String resourceList1);
    void uploadSoundFailed(String error);

    void getPersonInfoSuccess(String uName,String mobile,String departmentName,String postName);
    void getPersonInfoFailed(String error);

    void getCommunitySuccess(List<CommunityList> communityLists);
    void getCommunityFailed(String error);

    void failureToken(String error);

}
