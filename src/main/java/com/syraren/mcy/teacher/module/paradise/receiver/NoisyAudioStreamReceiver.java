/*
 * Forwards every broadcast it receives to PlayService as a play/pause toggle. PlayService
 * registers it for audio-becoming-noisy while a track plays, so that event pauses playback.
 */
package com.syraren.mcy.teacher.module.paradise.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syraren.mcy.teacher.module.paradise.service.PlayService;

/**
 * 监听headset状态的receiver
 */
public class NoisyAudioStreamReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PlayService.sendAction(context, PlayService.ACTION_MEDIA_PLAY_PAUSE);
    }
}
