/*
 * Callbacks through which SpotCruiseCheckPresenter reports query results, submit success, a 403
 * code and other failures to the screen.
 */
package com.belvovio.propro.propro.w_office.cruise.spot_cruise;

import com.belvovio.propro.propro.bean.SpotCruiseCheckList;

import java.util.List;


public interface SpotCruiseCheckView {
    void failed(String msg);
    void success(List<SpotCruiseCheckList> checkLists);
    void failureToken(String msg) ;
    void Submitsuccess();
}
