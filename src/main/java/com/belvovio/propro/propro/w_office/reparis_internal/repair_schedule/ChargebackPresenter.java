/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule;

public class ChargebackPresenter {
}
