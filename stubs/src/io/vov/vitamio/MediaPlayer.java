// Stand-in for Vitamio's io.vov.vitamio.MediaPlayer (native video player, not served by any Maven registry): keeps
// the playback speed; decodes nothing.
package io.vov.vitamio;

public class MediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public static final int MEDIA_ERROR_UNKNOWN = 1;

    private float playbackSpeed = 1.0f;

    public void setPlaybackSpeed(float speed) {
        playbackSpeed = speed;
    }
}
