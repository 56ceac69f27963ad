/*
 * Callbacks for a paged list of ExperienceShareList items: start and end bracket a load, and the
 * rest report its outcome.
 */
package com.belvovio.propro.propro.w_my.data_bank.video;

import com.belvovio.propro.propro.bean.ExperienceShareList;

import java.util.List;

public interface VideoShareView {
    void start();
    void success(List<ExperienceShareList> lists);
    void successMore(List<ExperienceShareList> lists);
    void empty();
    void failed(String e);
    void failureToken(String message);
    void end();
}
