package com.belvovio.propro.propro.w_office.daily_record;

import com.belvovio.propro.propro.bean.AZAddressBook;
import com.belvovio.propro.propro.bean.DailyWorkReportRecordCommentReplyList;

import java.util.List;

/**
 * 日志详情View
 */

public interface DailyRecordDetailView {

    /**
     *显示详情成功
     */
    void showDatailSuccess(String staffName, String staffFace, String departmentName, String projectName, String reportContent,
                           String completionStatus, String information,String createTime, List<AZAddressBook> receiverList, List<String> photoList,
                           List<DailyWorkReportRecordCommentReplyList> comment);

    /**
     *显示详情失败
     */
    void showDetailFailed(String message);
    /**
     * 添加评论成功
     */
    void addCommentSuccess(String message);
    /**
     * 添加评论失败
     */
    void addCommentFailed(String message);
    /**
     * 添加回复成功
     */
    void addReplySuccess(String message);
    /**
     * 添加回复失败
     */
    void addReplyFailed(String message);
    /**
     * token失效
     */
    void failureToken(String error);
}
