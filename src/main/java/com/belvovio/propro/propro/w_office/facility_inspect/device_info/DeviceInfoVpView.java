/*
 * Declares a view interface with no methods, implemented by the device info activity.
 */
package com.belvovio.propro.propro.w_office.facility_inspect.device_info;

public interface DeviceInfoVpView {
}
