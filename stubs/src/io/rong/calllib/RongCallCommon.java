// Stand-in for RongCloud CallLib's io.rong.calllib.RongCallCommon (audio/video call cloud service, not served by
// any Maven registry): the enums the app names.
package io.rong.calllib;

public class RongCallCommon {

    public enum CallMediaType { AUDIO, VIDEO }

    public enum CallDisconnectedReason {
        HANGUP(1), REMOTE_HANGUP(2);

        private final int value;

        CallDisconnectedReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CallErrorCode { ENGINE_ERROR }
}
