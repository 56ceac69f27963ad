/*
 * Keeps one static MediaPlayer shared by all callers. Each playSound reuses it, so a new message
 * stops the one already playing, and release frees the player until the next call builds a fresh
 * one.
 */
package com.belvovio.propro.propro.view.chat;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.belvovio.propro.util.chat.LogUtil;

import java.io.IOException;

/**
 * Plays one voice message at a time.
 */
public class MediaManager {

    private static MediaPlayer mMediaPlayer;

    public static void playSound(Context context, String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            // reset returns a used player to its idle state, which setDataSource requires.
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setDataSource(context, android.net.Uri.parse(filePath));
            // prepare blocks until the file is ready; failures are only logged and never reach the
            // caller.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            LogUtil.d("播放失败：" + e);
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
