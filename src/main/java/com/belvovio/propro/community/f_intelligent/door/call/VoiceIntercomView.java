/*
 * Declares a view interface for the voice intercom screen that has no methods to implement.
 */
package com.belvovio.propro.community.f_intelligent.door.call;

public interface VoiceIntercomView  {

}
