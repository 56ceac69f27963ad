/*
 * An interface with no methods, implemented by MainActivity.
 */
package com.belvovio.propro.leader;

public interface MainView {
}
