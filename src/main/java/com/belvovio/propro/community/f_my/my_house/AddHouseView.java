/*
 * Callbacks by which the add-house presenter reports the community list, the submit result with
 * house id, or a rejected token.
 */
package com.belvovio.propro.community.f_my.my_house;

import com.belvovio.propro.community.bean.BaseKY;

import java.util.List;

/**
 * 添加房屋View
 */

public interface AddHouseView {

    void communtiySuccess(List<BaseKY> list);

    void communityFailed(String message);

    void submitSuccess(String message, String id);

    void submitFailed(String message);

    void failureToken(String message);
}
