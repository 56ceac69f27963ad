// Stand-in for RongCloud CallLib's io.rong.calllib.RongCallSession (audio/video call cloud service, not served by
// any Maven registry): one call, with its id and the extra text the caller sent.
package io.rong.calllib;

public class RongCallSession {

    private final String callId;
    private final String targetId;
    private final RongCallCommon.CallMediaType mediaType;
    private final String extra;

    public RongCallSession(String callId, String targetId, RongCallCommon.CallMediaType mediaType, String extra) {
        this.callId = callId;
        this.targetId = targetId;
        this.mediaType = mediaType;
        this.extra = extra;
    }

    public String getCallId() {
        return callId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getExtra() {
        return extra;
    }
}
