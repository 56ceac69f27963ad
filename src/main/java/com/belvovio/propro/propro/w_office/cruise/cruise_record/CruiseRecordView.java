/*
 * Callbacks for loading cruise records: loading started, an adapter with results, no results, a
 * failure message, or a token failure message.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_record;

import com.belvovio.propro.propro.adapter.CruiseRecordAdapter;

public interface CruiseRecordView {
    void start();

    void success(CruiseRecordAdapter mCruiseRecordAdapter);

    void empty();

    void failed(String msg);

    void failureToken(String msg);
}
