// Stand-in for RongCloud CallLib's io.rong.calllib.IRongReceivedCallListener (audio/video call cloud service, not
// served by any Maven registry): told of incoming calls.
package io.rong.calllib;

public interface IRongReceivedCallListener {

    void onReceivedCall(RongCallSession callSession);

    void onCheckPermission(RongCallSession callSession);
}
