/*
 * An empty interface with no methods for implementers to provide.
 */
package com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule;

public interface ChargebackView {
}
