// The microphone as 16 kHz mono 16-bit audio for wake detection.
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Wraps one AudioRecord opened for voice recognition as 16 kHz mono 16-bit audio. read yields
 * samples only after startCapture, and close stops and releases the recorder.
 */
public final class MicrophoneSource implements AudioSource {
    public static final int SAMPLE_RATE = 16000;
    public final AudioRecord record;
    public boolean recording;
    public boolean capturing;

    public MicrophoneSource() {
        // The buffer is never below 16000 bytes. At 2 bytes per mono sample that is 8000 samples,
        // half a second of audio, even when the platform minimum is smaller.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE);
        record = new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
    }

    public void startCapture() {
        capturing = true;
    }

    @Override
    public int read(short[] frame) {
        // Before startCapture, or after close, this returns 0 without touching the recorder.
        return capturing ? record.read(frame, 0, frame.length) : 0;
    }

    @Override
    public void close() {
        capturing = false;
        // Stops the recorder only when it is marked as recording. release runs in every case, so
        // the recorder cannot be used after close.
        if (recording) {
            record.stop();
            recording = false;
        }
        record.release();
    }
}
