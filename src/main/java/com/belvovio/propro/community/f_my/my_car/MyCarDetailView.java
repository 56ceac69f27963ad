/*
 * Declares no methods, so the detail screen gets no callbacks through it.
 */
package com.belvovio.propro.community.f_my.my_car;

public interface MyCarDetailView {
}
