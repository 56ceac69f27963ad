/*
 * Callbacks ReportPresenter makes to the report screen: types loaded or failed, report sent or
 * failed.
 */
package com.belvovio.propro.community.f_neighbourhood.report;

import com.belvovio.propro.community.bean.BaseKY;

import java.util.List;

public interface ReportView {
    void success(List<BaseKY> list);    //获取投诉类型
    void failed(String msg);
    void reportSuccess(String message); //投诉成功
    void reportFailed(String message);  //投诉失败
}
