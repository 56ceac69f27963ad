// Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient (IM cloud service, not served by any Maven registry).
// connect() answers on the main thread: onTokenIncorrect for an empty token, otherwise onSuccess with the user id
// taken from the token (its text before the first '@', or the whole token).
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

public class RongIMClient {

    public enum ErrorCode { RC_NET_UNAVAILABLE }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public static void connect(final String token, final ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null || token.isEmpty()) {
                    callback.onTokenIncorrect();
                } else {
                    int at = token.indexOf('@');
                    callback.onSuccess(at > 0 ? token.substring(0, at) : token);
                }
            }
        });
    }
}
