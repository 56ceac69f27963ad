/*
 * Callbacks that a presenter uses to put the closed-task screen into loading, empty, content or
 * error state.
 */
package com.belvovio.propro.propro.w_office.patrol;

public interface PatrolAllClosedTasksView {

    public void start();

    public void empty();

    public void success();

    public void failed(String msg);

}
