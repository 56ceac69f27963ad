/*
 * Declares a presenter type with no fields or methods.
 */
package com.belvovio.propro.propro.w_office.facility_inspect.device_info;

public class DeviceInfoVpPresenter {
}
