/*
 * An empty public class with no fields or methods.
 */
package com.belvovio.propro.leader;

public class MainPresenter{
}
