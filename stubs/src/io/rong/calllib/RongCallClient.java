// Stand-in for RongCloud CallLib's io.rong.calllib.RongCallClient (audio/video call cloud service, not served by any
// Maven registry). No media leaves the machine: startCall reports onCallOutgoing, acceptCall onCallConnected and
// hangUpCall onCallDisconnected(HANGUP) to the VoIP listener, each posted to the main thread. receiveCall() plays
// the far side of an incoming call (the received-call listener's onReceivedCall).
package io.rong.calllib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class RongCallClient {

    private static final RongCallClient INSTANCE = new RongCallClient();
    private static IRongReceivedCallListener receivedCallListener;
    private static int nextCallId = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IRongCallListener voIPCallListener;
    private RongCallSession callSession;

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    public static void setReceivedCallListener(IRongReceivedCallListener listener) {
        receivedCallListener = listener;
    }

    /** The far side calls in: the session becomes current and the received-call listener hears of it. */
    public static RongCallSession receiveCall(String callerId, RongCallCommon.CallMediaType mediaType, String extra) {
        final RongCallSession session = new RongCallSession("call-" + nextCallId++, callerId, mediaType, extra);
        INSTANCE.callSession = session;
        INSTANCE.handler.post(new Runnable() {
            @Override
            public void run() {
                if (receivedCallListener != null) {
                    receivedCallListener.onReceivedCall(session);
                }
            }
        });
        return session;
    }

    public void setVoIPCallListener(IRongCallListener listener) {
        voIPCallListener = listener;
    }

    public RongCallSession getCallSession() {
        return callSession;
    }

    public void startCall(Conversation.ConversationType conversationType, String targetId, List<String> userIds,
                          RongCallCommon.CallMediaType mediaType, String extra) {
        final RongCallSession session = new RongCallSession("call-" + nextCallId++, targetId, mediaType, extra);
        callSession = session;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (voIPCallListener != null) {
                    voIPCallListener.onCallOutgoing(session, surface());
                }
            }
        });
    }

    public void acceptCall(String callId) {
        final RongCallSession session = callSession;
        if (session == null || !session.getCallId().equals(callId)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (voIPCallListener != null) {
                    voIPCallListener.onCallConnected(session, surface());
                }
            }
        });
    }

    public void hangUpCall() {
        if (callSession != null) {
            hangUpCall(callSession.getCallId());
        }
    }

    public void hangUpCall(String callId) {
        final RongCallSession session = callSession;
        if (session == null || !session.getCallId().equals(callId)) {
            return;
        }
        callSession = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (voIPCallListener != null) {
                    voIPCallListener.onCallDisconnected(session, RongCallCommon.CallDisconnectedReason.HANGUP);
                }
            }
        });
    }

    /** A blank video surface on the application context (the stand-in renders no video). */
    private static SurfaceView surface() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return new SurfaceView(app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
