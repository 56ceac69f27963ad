/*
 * Interface for the add-meeting screen; it declares no callbacks.
 */
package com.belvovio.propro.propro.w_office.meeting;

public interface AddMeetingView {
}
