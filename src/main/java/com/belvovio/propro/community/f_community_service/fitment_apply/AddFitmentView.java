/*
 * Callbacks that tell the renovation form the outcome of its house-list and application requests,
 * plus a token-failure case.
 */
package com.belvovio.propro.community.f_community_service.fitment_apply;

import com.belvovio.propro.community.bean.BaseKY;

import java.util.List;

/**
 * 新增装修申请
 */

public interface AddFitmentView {

    void houseListSuccess(List<BaseKY> list);

    void houseListFailed(String msg);

    void success();

    void failed(String msg);

    void failureToken(String msg);
}
