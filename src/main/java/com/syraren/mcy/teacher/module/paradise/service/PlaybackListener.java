/*
 * Events PlayService sends to its listeners: track change, prepared, started, paused, buffering
 * percent and progress position.
 */
package com.syraren.mcy.teacher.module.paradise.service;

import com.syraren.mcy.teacher.business.model.paradise.PubDeInfo;

public interface PlaybackListener {

    void onPrepared();

    void onTrackChanged(PubDeInfo album);

    void onStarted();

    void onPaused();

    void onProgress(int progress);

    void onBuffer(int percentage);
}
