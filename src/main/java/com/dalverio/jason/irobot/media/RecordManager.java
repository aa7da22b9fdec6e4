package com.dalverio.jason.irobot.media;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;

/**
 * Records from the microphone while the talk button is held (into the hello.log that ControlActivity
 * creates; the recording is not used) and keeps vuSize at the current loudness.
 */
public class RecordManager {
    /** The peak amplitude of the last 100 ms in decibels divided by 3: 0 (silence) to 30 (full scale). */
    public volatile int vuSize;
    private MediaRecorder recorder;

    public void startRecord() {
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(new File(Environment.getExternalStorageDirectory(), "hello.log").getPath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) { // no microphone or no permission
            Log.e("RecordManager", "record failed", e);
            stopRecord();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (poll()) {
                    SystemClock.sleep(100);
                }
            }
        }).start();
    }

    private synchronized boolean poll() {
        if (recorder == null) {
            return false;
        }
        int amplitude = recorder.getMaxAmplitude();
        vuSize = amplitude > 0 ? (int) (20 * Math.log10(amplitude) / 3) : 0;
        return true;
    }

    public synchronized void stopRecord() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) { // stopped before anything was recorded
            Log.e("RecordManager", "stop", e);
        }
        recorder.release();
        recorder = null;
        vuSize = 0;
    }
}
