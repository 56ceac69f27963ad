/*
 * Drives MediaRecorder from a single toggle button: a non-null mRecorder is the recording state,
 * so the same tap either starts or stops. A recording starts the chronometer from the same instant
 * that is stored in mStartTime. A successful stop saves the file and duration, notifies the
 * registered screen and dismisses the dialog. Cancel and view teardown both go through discard,
 * which throws away only an unfinished recording, so a saved file survives dismissal.
 */
package com.belvovio.propro.util.soundRecorder;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.util.ToastUtil;

import java.io.File;
import java.io.IOException;

/**
 * Records one voice note. The first tap on the record button starts, the second stops: the file
 * path and the length (ms) go into prefs "sp_name_audio" (audio_path, elpased) and the screen of
 * the type is told "recordSuccess" ("1" ReparisInternalActivity, "2" AddPatrolRecordActivity).
 */
public class RecordAudioDialogFragment extends DialogFragment {

    /**
     * Called after cancel has discarded any recording in progress.
     */
    public interface OnAudioCancelListener {
        void onCancel();
    }

    private OnAudioCancelListener mCancelListener;
    private MediaRecorder mRecorder;
    private File mFile;
    /**
     * The elapsedRealtime at start, also used as the chronometer base, so the time shown and the
     * length saved agree.
     */
    private long mStartTime;
    private Chronometer mChronometer;
    private TextView mTvRecord;

    public static RecordAudioDialogFragment newInstance(String type) {
        RecordAudioDialogFragment fragment = new RecordAudioDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnCancelListener(OnAudioCancelListener listener) {
        mCancelListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_audio, container, false);
        mChronometer = (Chronometer) view.findViewById(R.id.record_audio_chronometer);
        mTvRecord = (TextView) view.findViewById(R.id.tv_record_audio);
        mTvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecorder == null) {
                    startRecording();
                } else {
                    stopRecording();
                }
            }
        });
        view.findViewById(R.id.tv_record_audio_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                discard();
                if (mCancelListener != null) {
                    mCancelListener.onCancel();
                }
            }
        });
        return view;
    }

    private void startRecording() {
        // getExternalFilesDir returns null when external storage is unavailable, and the internal
        // files dir is then used instead. The timestamp gives each take its own file, for example
        // record_<millis>.mp4.
        File dir = getContext().getExternalFilesDir("audio");
        mFile = new File(dir != null ? dir : getContext().getFilesDir(), "record_" + System.currentTimeMillis() + ".mp4");
        mRecorder = new MediaRecorder();
        // MediaRecorder requires this order: source, then format, then encoder and output file,
        // all before prepare.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setOutputFile(mFile.getPath());
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            // Prepare or start can fail, for example without microphone permission; releasing and
            // nulling the recorder leaves the button ready to start again.
            mRecorder.release();
            mRecorder = null;
            ToastUtil.showToast(getContext(), "录音失败，请检查录音权限");
            return;
        }
        mStartTime = SystemClock.elapsedRealtime();
        mChronometer.setBase(mStartTime);
        mChronometer.start();
        mTvRecord.setText("停止录音");
    }

    private void stopRecording() {
        // Measured before stop, so the time stop() itself takes is not counted.
        long elapsed = SystemClock.elapsedRealtime() - mStartTime;
        mChronometer.stop();
        try {
            // stop() throws when no valid data was recorded, as happens with very short takes; the
            // half-written file is then deleted and the button goes back to start.
            mRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
            mRecorder.release();
            mRecorder = null;
            mFile.delete();
            mTvRecord.setText("开始录音");
            ToastUtil.showToast(getContext(), "录音时间太短，请重新录音");
            return;
        }
        mRecorder.release();
        mRecorder = null;
        // Written asynchronously with apply(); anything reading these values must use the keys
        // exactly as spelled here, including "elpased".
        getContext().getSharedPreferences("sp_name_audio", Context.MODE_PRIVATE).edit()
                .putString("audio_path", mFile.getPath())
                .putLong("elpased", elapsed)
                .apply();
        String type = getArguments().getString("type");
        // Any type other than "1", including a missing one, notifies the AddPatrolRecordActivity
        // listener.
        IDNotifyListener listener = AppConstants.getNotifyListener(
                "1".equals(type) ? "ReparisInternalActivity" : "AddPatrolRecordActivity");
        if (listener != null) {
            listener.getDate("recordSuccess", null);
        }
        dismiss();
    }

    /** Stops an unfinished recording and deletes its file. */
    private void discard() {
        if (mRecorder != null) {
            mChronometer.stop();
            try {
                // A too-short take throws here; the error is ignored because the file is deleted
                // anyway.
                mRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mRecorder.release();
            mRecorder = null;
            mFile.delete();
        }
    }

    @Override
    public void onDestroyView() {
        // After a saved stop mRecorder is already null, so the file is kept; during a recording
        // this deletes it.
        discard();
        super.onDestroyView();
    }
}
