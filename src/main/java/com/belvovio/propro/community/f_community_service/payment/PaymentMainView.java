/*
 * Callbacks through which the payment presenter delivers a parsed summary, a server or network
 * error message, or a code 403 message.
 */
package com.belvovio.propro.community.f_community_service.payment;

import java.util.List;

/**
 * MVP模式中的V层
 */
public interface PaymentMainView {

    void success(String id, String logo, String real_name, String propertyName
            , double builtup_area, String count,List<Integer> list1,List<Integer> list2,List<Integer> list3);

    void failed(String msg);
    void failureToken(String msg);
}
