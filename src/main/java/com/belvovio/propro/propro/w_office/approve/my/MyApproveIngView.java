/*
 * Result callbacks for the in-progress lists: both lists together on success, or a message on
 * failure.
 */
package com.belvovio.propro.propro.w_office.approve.my;

import com.belvovio.propro.propro.bean.ApproveChildList;

import java.util.List;

public interface MyApproveIngView {

    void success(List<ApproveChildList> readList,List<ApproveChildList> moreList);

    void failed(String m);

    void failureToken(String m);
}
