/*
 * Callbacks for a talent-pool detail screen: one call carries every profile field as a string, and
 * three more report success, failure and an expired token.
 */
package com.belvovio.propro.propro.w_my.data_bank.talent_pool;

public interface TalentPoolDetailView {
    void showDetail(String imageUrl, String name, String position, String project, String type,
                    String mobile, String email, String age, String talent_introduce, String flow);

    void success();

    void failed(String data);

    void failureToken(String message);
}
