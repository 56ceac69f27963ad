/*
 * Callbacks the presenter uses to report list state: loading, empty, loaded, failed and token
 * rejected.
 */
package com.belvovio.propro.propro.w_office.cruise.depart_records;

public interface DepartRecordsView {


    public void start();

    public void empty();

    public void success();

    public void failed(String message);

    public void failureToken(String message);
}
