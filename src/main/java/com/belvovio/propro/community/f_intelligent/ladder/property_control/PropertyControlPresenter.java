/*
 * Empty class with no members.
 */
package com.belvovio.propro.community.f_intelligent.ladder.property_control;

public class PropertyControlPresenter {
}
