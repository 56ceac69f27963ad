/*
 * Drives a MediaRecorder from the button's touch events. A press starts recording into a new AMR
 * file, and release or cancel stops it, then either passes the file to the listener or deletes it.
 * mRecorder is non-null only while a recording runs, and finishRecording checks this before
 * touching it.
 */
package com.belvovio.propro.propro.view.chat;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.Toast;

import com.belvovio.propro.util.chat.LogUtil;

import java.io.File;
import java.io.IOException;

/**
 * "Hold to talk": records while pressed and hands the file and its length in seconds to the
 * listener on release. A press shorter than a second, or one that slides off, is dropped.
 */
public class RecordButton extends Button {

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, int time);
    }

    private OnFinishedRecordListener mListener;
    private MediaRecorder mRecorder;
    private String mFile;
    private long mStartTime;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                break;
            case MotionEvent.ACTION_UP:
                // A release is sent only if the finger is at or below the button's top edge;
                // lifting after sliding above it counts as a cancel.
                finishRecording(event.getY() >= 0);
                break;
            case MotionEvent.ACTION_CANCEL:
                finishRecording(false);
                break;
            default:
                break;
        }
        return true;
    }

    private void startRecording() {
        setText("松开 结束");
        // Each recording gets its own file, named after the current time in milliseconds. It goes
        // in the external cache when available and in the internal cache otherwise.
        mFile = new File(getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir(),
                System.currentTimeMillis() + ".amr").getAbsolutePath();
        mRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs the source, output format, encoder and file set in this order
            // before prepare and start.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFile);
            mRecorder.prepare();
            mRecorder.start();
            mStartTime = System.currentTimeMillis();
        } catch (IOException | RuntimeException e) {
            LogUtil.d("录音失败：" + e);
            // On a setup failure the recorder is dropped, so the following release finds it null
            // and only resets the text.
            mRecorder.release();
            mRecorder = null;
        }
    }

    private void finishRecording(boolean send) {
        setText("按住 说话");
        if (mRecorder == null) {
            return;
        }
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            send = false;
        }
        mRecorder.release();
        mRecorder = null;
        // Seconds are rounded down: a 1.9 s press gives 1, and a 0.8 s press gives 0 and is
        // rejected.
        int time = (int) ((System.currentTimeMillis() - mStartTime) / 1000);
        if (send && time < 1) {
            Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
            send = false;
        }
        if (send && mListener != null) {
            mListener.onFinishedRecord(mFile, time);
        } else {
            new File(mFile).delete();
        }
    }
}
