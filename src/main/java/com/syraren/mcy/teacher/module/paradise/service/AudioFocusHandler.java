/*
 * Reacts to audio-focus changes for PlayService's music stream. A permanent loss pauses playback,
 * or stops it if the track is still preparing. A transient loss does the same but remembers to
 * resume. A duck halves the stream volume, and regaining focus restores that volume and resumes
 * playback through the service's resync. State is read only through the service's preparing and
 * playing queries.
 */
package com.syraren.mcy.teacher.module.paradise.service;

import android.content.Context;
import android.media.AudioManager;

public final class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {

    /**
     * PlayService also uses this manager to request and abandon focus with this handler as the
     * listener.
     */
    AudioManager audioManager;
    /**
     * Set only by a transient loss that paused active playback, and cleared on gain or permanent
     * loss.
     */
    private boolean resumeAfterFocus;
    /**
     * Volume before ducking, or 0 when no duck is pending; a nonzero value is what allows the
     * restore on gain.
     */
    private int savedVolume;
    private PlayService service;

    public AudioFocusHandler(PlayService service) {
        this.service = service;
        audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public final void onAudioFocusChange(int focus) {
        switch (focus) {
            case AudioManager.AUDIOFOCUS_LOSS:
                // Permanent loss of audio focus
                // Pause playback immediately
                if (isActive()) {
                    pauseForFocusLoss();
                }
                // A permanent loss also drops a resume left by an earlier transient loss.
                resumeAfterFocus = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Pause playback
                if (isActive()) {
                    pauseForFocusLoss();
                    resumeAfterFocus = true;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lower the volume, keep playing
                final int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (isActive() && currentVolume > 0) {
                    // Worked example: a volume of 9 is saved and lowered to 9 / 2 = 4.
                    savedVolume = currentVolume;
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            savedVolume / 2, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                // Your app has been granted audio focus again
                // Raise volume to normal, restart playback if necessary
                if (!isActive() && resumeAfterFocus) {
                    // Resync toggles the current track, so a paused track is played again and a
                    // stopped one is prepared again.
                    service.resync();
                }
                final int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Restores only if the volume still equals the ducked level. With a save of 9,
                // restore happens only at 4, so a volume the user changed meanwhile is left alone.
                if (savedVolume > 0 && volume == savedVolume / 2) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            savedVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }
                resumeAfterFocus = false;
                savedVolume = 0;
                break;
        }
    }

    private boolean isActive() {
        return service.isPreparing() || service.isPlaying();
    }

    /**
     * A track still preparing cannot be paused, so its preparation is abandoned with stop.
     */
    private void pauseForFocusLoss() {
        if (service.isPreparing()) {
            service.stop();
        } else if (service.isPlaying()) {
            service.pause();
        }
    }

}
