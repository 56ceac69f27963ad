/*
 * Plays one recording in a dialog. The RecordingItem comes from the fragment arguments, and its
 * length sets the seek bar and the length label before anything plays. The play label cycles
 * through three states: with no player, a tap creates and prepares one; while playing, a tap
 * pauses; while paused, a tap resumes. While a player exists, mProgress repaints the bar and the
 * position every 300 ms. Completion and view teardown both go through stopPlaying, which releases
 * the player and resets the bar, so the next tap starts over from the beginning.
 */
package com.belvovio.propro.util.soundRecorder;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belvovio.propro.R;

import java.io.IOException;
import java.util.Locale;

/** Plays a recording (a local file or a URL): play/pause, a seek bar and "mm:ss" of the position and length. */
public class PlaybackDialogFragment extends DialogFragment {

    private RecordingItem mItem;
    private MediaPlayer mMediaPlayer;
    private SeekBar mSeekBar;
    private TextView mTvPlay;
    private TextView mTvPosition;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 300 ms while mMediaPlayer is non-null, including while paused; the loop
     * ends when stopPlaying removes it or when the player is gone.
     */
    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null) {
                mSeekBar.setProgress(mMediaPlayer.getCurrentPosition());
                mTvPosition.setText(time(mMediaPlayer.getCurrentPosition()));
                mHandler.postDelayed(this, 300);
            }
        }
    };

    public static PlaybackDialogFragment newInstance(RecordingItem item) {
        PlaybackDialogFragment fragment = new PlaybackDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("recording_item", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Whole minutes and the seconds left over, with minutes not capped at 59: 75500 ms gives 1 and
     * 75 % 60 = 15, so "01:15", and 3725000 ms gives "62:05".
     */
    private static String time(long ms) {
        return String.format(Locale.CHINA, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mItem = (RecordingItem) getArguments().getSerializable("recording_item");
        View view = inflater.inflate(R.layout.fragment_media_playback, container, false);
        mSeekBar = (SeekBar) view.findViewById(R.id.sb_playback);
        mTvPlay = (TextView) view.findViewById(R.id.tv_playback_play);
        mTvPosition = (TextView) view.findViewById(R.id.tv_playback_position);
        ((TextView) view.findViewById(R.id.tv_playback_length)).setText(time(mItem.getLength()));
        // A first maximum only; startPlaying replaces it with the player's own duration when that
        // is positive.
        mSeekBar.setMax(mItem.getLength());
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the progress that mProgress sets also fires this callback,
                // with fromUser false, and must not seek back.
                if (fromUser && mMediaPlayer != null) {
                    mMediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mTvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null player means playback never started or has already finished, so the tap
                // prepares a fresh one.
                if (mMediaPlayer == null) {
                    startPlaying();
                } else if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    mTvPlay.setText("播放");
                } else {
                    mMediaPlayer.start();
                    mTvPlay.setText("暂停");
                }
            }
        });
        return view;
    }

    private void startPlaying() {
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(mItem.getFilePath());
            // prepare() is synchronous, so getDuration is valid right after it.
            mMediaPlayer.prepare();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // A failed setup releases and forgets the player, so the next tap tries again from
            // scratch.
            mMediaPlayer.release();
            mMediaPlayer = null;
            return;
        }
        mSeekBar.setMax(mMediaPlayer.getDuration() > 0 ? mMediaPlayer.getDuration() : mItem.getLength());
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlaying();
            }
        });
        mMediaPlayer.start();
        mTvPlay.setText("暂停");
        mHandler.post(mProgress);
    }

    private void stopPlaying() {
        mHandler.removeCallbacks(mProgress);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mSeekBar.setProgress(0);
        mTvPosition.setText(time(0));
        mTvPlay.setText("播放");
    }

    @Override
    public void onDestroyView() {
        // Releases the player when the dialog's view goes, so audio stops with it.
        stopPlaying();
        super.onDestroyView();
    }
}
