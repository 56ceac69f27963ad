/*
 * Declares a presenter type for the voice intercom screen that has no fields or methods.
 */
package com.belvovio.propro.community.f_intelligent.door.call;

public class VoiceIntercomPresenter {

}
