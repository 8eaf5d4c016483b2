/*
 * Records through an AudioRecord on a background thread steered by the status field. prepare sizes
 * the buffer, builds the recorder and moves to READY. start launches a thread that reads while the
 * status is START, and stop changes the status so that loop ends. release frees the AudioRecord.
 * start does nothing unless the state is READY, so each prepare allows one recording. Each block
 * read is appended to the file and also passed to the optional listener.
 */
package com.nordetor.app.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the microphone as 16 kHz mono 16-bit PCM into basePath + "_out.pcm" (the format
 * AppDeviceUtils.convertPcmToWav writes its WAV header for). The finish callback runs on the
 * recording thread once the file is complete.
 */
public class AudioRecorder {
    public static final int SAMPLE_RATE = 16000;

    public enum Status { STATUS_NO_READY, STATUS_READY, STATUS_START, STATUS_STOP }

    public interface RecordCallback {
        void onRecordFinished();
    }

    /** Receives each block of samples while recording. */
    public interface RecordStreamListener {
        void onAudioData(byte[] data, int length);
    }

    /**
     * Volatile so the recording thread sees the change that stop or release makes on another
     * thread; the loop leaves on its next check.
     */
    private volatile Status status = Status.STATUS_NO_READY;
    private AudioRecord audioRecord;
    private int bufferSize;
    private String pcmPath;
    private RecordCallback callback;

    public static AudioRecorder create() {
        return new AudioRecorder();
    }

    public void prepare(Context context, String basePath, RecordCallback callback) {
        this.pcmPath = basePath + "_out.pcm";
        this.callback = callback;
        // The buffer is floored at 2048 bytes, which is 1024 samples or 64 ms of 16 kHz mono
        // 16-bit audio. A negative error code from getMinBufferSize also falls back to 2048.
        bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 2048);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        status = Status.STATUS_READY;
    }

    public void start(final RecordStreamListener listener) {
        // A second start, or a start without prepare, returns here without recording.
        if (status != Status.STATUS_READY || audioRecord == null) {
            return;
        }
        audioRecord.startRecording();
        status = Status.STATUS_START;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The same array is reused for every block, so a listener must copy any bytes it
                // keeps after onAudioData returns.
                byte[] buffer = new byte[bufferSize];
                // Opening the stream truncates any earlier recording at the same path.
                try (FileOutputStream out = new FileOutputStream(pcmPath)) {
                    while (status == Status.STATUS_START) {
                        int read = audioRecord.read(buffer, 0, buffer.length);
                        // Reads of zero or negative error codes are skipped and the loop continues
                        // until the status changes.
                        if (read > 0) {
                            out.write(buffer, 0, read);
                            if (listener != null) {
                                listener.onAudioData(buffer, read);
                            }
                        }
                    }
                } catch (IOException ignored) {
                }
                // This runs on the recording thread after the stream is closed, including after an
                // IOException, when the file holds only what was written before it.
                if (callback != null) {
                    callback.onRecordFinished();
                }
            }
        }, "AudioRecorder").start();
    }

    /** Ends the recording; the callback follows once the file is written. */
    public void stop() {
        // Only acts while recording, so calling it before start or a second time does nothing.
        if (status == Status.STATUS_START) {
            status = Status.STATUS_STOP;
            audioRecord.stop();
        }
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Returns the state to NO_READY, so prepare must run again before the next start.
     */
    public void release() {
        status = Status.STATUS_NO_READY;
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }
}
