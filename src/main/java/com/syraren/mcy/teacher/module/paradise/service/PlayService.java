/*
 * Background Android service that plays PlaylistManager's shared playlist of PubDeInfo items
 * through one MediaPlayer. playState moves from IDLE to PREPARING (playIndex), to PLAYING (play,
 * once prepared and focus is granted), then between PLAYING and PAUSED, and back to IDLE through
 * stop or an error. Clients either bind for direct calls or send intent actions handled in
 * onStartCommand. Completion advances by the stored PlayMode. Every transition is reported to the
 * registered PlaybackListeners, and while playing, a 300 ms handler loop reports progress.
 */
package com.syraren.mcy.teacher.module.paradise.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.business.model.paradise.PubDeInfo;
import com.syraren.mcy.teacher.module.paradise.receiver.NoisyAudioStreamReceiver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PlayService extends Service implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    public static final String ACTION_MEDIA_PLAY_PAUSE = "mcy.ACTION_MEDIA_PLAY_PAUSE";
    public static final String ACTION_MEDIA_NEXT = "mcy.ACTION_MEDIA_NEXT";
    public static final String ACTION_MEDIA_PREVIOUS = "mcy.ACTION_MEDIA_PREVIOUS";

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;

    /**
     * Registered in play and unregistered in pause, so it is registered only while playing.
     */
    private final NoisyAudioStreamReceiver noisyReceiver = new NoisyAudioStreamReceiver();
    private final IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * Created on the thread that builds the service, and it drives progressUpdater.
     */
    private final Handler handler = new Handler();
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public List<PlaybackListener> listeners = new ArrayList<>();
    public PubDeInfo currentInfo;
    /**
     * Stays -1 until playIndex runs, so in LOOP mode the first next gives index 0 and the first
     * previous wraps to the last track.
     */
    private int currentIndex = -1;
    private int playState = STATE_IDLE;
    private AudioFocusHandler focusListener;

    @Override
    public void onCreate() {
        super.onCreate();
        focusListener = new AudioFocusHandler(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PlayBinder();
    }

    /**
     * Routes through onStartCommand, starting the service first if it is not already running.
     */
    public static void sendAction(Context context, String action) {
        Intent intent = new Intent(context, PlayService.class);
        intent.setAction(action);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case ACTION_MEDIA_PLAY_PAUSE:
                    // Toggling reuses the current track; with no current track, updatePlaylist
                    // ignores the null and nothing happens.
                    updatePlaylist(currentInfo, PlaylistManager.Holder.getInstance().playlist);
                    break;
                case ACTION_MEDIA_NEXT:
                    playNext();
                    break;
                case ACTION_MEDIA_PREVIOUS:
                    playPrevious();
                    break;
                default:
                    break;
            }
        }

        // The system will not recreate the service with a null intent after killing it.
        return Service.START_NOT_STICKY;
    }

    public void onDestroy() {
        // stop() takes back the progress updates and the noisy receiver of a playing track.
        stop();
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
        focusListener.audioManager.abandonAudioFocus(focusListener);
        super.onDestroy();
    }

    public final void addListener(PlaybackListener listener) {
        // Null and duplicate listeners are ignored, so each listener receives each event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeListener(PlaybackListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Resolves an index against the shared playlist and prepares that track asynchronously;
     * playback itself starts later in preparedListener.
     */
    private void playIndex(int index) {
        if (PlaylistManager.Holder.getInstance().playlist.isEmpty()) {
            // the playlist is empty
            return;
        }

        // auto looping
        if (index < 0) {
            // Worked example: with 5 tracks, index -1 becomes 4 and index 5 becomes 0.
            index = PlaylistManager.Holder.getInstance().playlist.size() - 1;
        } else if (index >= PlaylistManager.Holder.getInstance().playlist.size()) {
            index = 0;
        }

        this.currentIndex = index;
        PubDeInfo album = PlaylistManager.Holder.getInstance().playlist.get(this.currentIndex);
        currentInfo = album;
        try {
            // Reset returns the player to idle so a new data source can be set whatever state the
            // previous track left it in.
            mediaPlayer.reset();
            // The item's info content is the media location.
            Uri uri = Uri.parse(album.getPubDeInfo().getInfoContent());
            mediaPlayer.setDataSource(getApplicationContext(), uri);
            mediaPlayer.prepareAsync();
            playState = STATE_PREPARING;

            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);

            // notify the track info to all listeners
            for (PlaybackListener listener : listeners) {
                listener.onTrackChanged(album);
            }
        } catch (IOException e) {
            // An IOException from setting the source skips the state change and the track-changed
            // notifications.
            e.printStackTrace();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playNext();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ToastUtils.showToast(this, "获取资源失败");
        mediaPlayer.reset();
        playState = STATE_IDLE;
        for (PlaybackListener listener : listeners) {
            listener.onPaused();
        }
        return true;
    }

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Ignores a prepared callback once the state has left PREPARING, such as after stop or
            // an error.
            if (isPreparing()) {
                play();
                for (PlaybackListener listener : listeners) {
                    listener.onPrepared();
                }
            }
        }
    };

    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            for (PlaybackListener listener : listeners) {
                listener.onBuffer(percent);
            }
        }
    };

    /**
     * Reposts itself every 300 ms from the first play until pause removes it, and reports the
     * position only while playing.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                for (PlaybackListener listener : listeners) {
                    listener.onProgress(mediaPlayer.getCurrentPosition());
                }
            }
            handler.postDelayed(this, 300);
        }
    };

    /**
     * Re-applies the current track to the current playlist, which toggles it.
     */
    final void resync() {
        updatePlaylist(currentInfo, PlaylistManager.Holder.getInstance().playlist);
    }

    /**
     * Replaces the shared playlist with newList, then acts by track id. A different track is
     * looked up in newList and played from its index. The current track is stopped if preparing,
     * paused if playing, resumed if paused, and replayed if idle. A track whose id is absent from
     * newList leaves playback unchanged.
     */
    final void updatePlaylist(PubDeInfo info, List<PubDeInfo> newList) {
        if (info == null || newList.isEmpty()) {
            // ignore empty list or null track
            return;
        }

        PlaylistManager.Holder.getInstance().playlist = newList;
        if (currentInfo == null || currentInfo.getPubDeInfo() == null) {
            // null check, in case playlist gets updated without an initialized track!
            for (int i = 0; i < PlaylistManager.Holder.getInstance().playlist.size(); i++) {
                if (PlaylistManager.Holder.getInstance().playlist.get(i).getPubDeInfo().getInfoId().equals(info.getPubDeInfo().getInfoId())) {
                    playIndex(i);
                    return;
                }
            }
        } else {
            if (!info.getPubDeInfo().getInfoId().equals(currentInfo.getPubDeInfo().getInfoId())) {
                // if current track was not clicked, play the newly choose one
                for (int i = 0; i < PlaylistManager.Holder.getInstance().playlist.size(); i++) {
                    if (PlaylistManager.Holder.getInstance().playlist.get(i).getPubDeInfo().getInfoId().equals(info.getPubDeInfo().getInfoId())) {
                        playIndex(i);
                        return;
                    }
                }
            } else {
                // if current track was clicked, stop, pause or resume it
                if (isPreparing()) {
                    stop();
                } else if (isPlaying()) {
                    pause();
                } else if (isPaused()) {
                    play();
                } else {
                    // play clicked track when it was neither preparing, playing nor paused
                    for (int i = 0; i < PlaylistManager.Holder.getInstance().playlist.size(); i++) {
                        if (PlaylistManager.Holder.getInstance().playlist.get(i).getPubDeInfo().getInfoId().equals(info.getPubDeInfo().getInfoId())) {
                            playIndex(i);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts only from PREPARING or PAUSED, and only with audio focus granted; if focus is denied,
     * the state stays as it was and no listener is told.
     */
    final void play() {
        if (isPreparing() || isPaused()) {
            if (focusListener.audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                mediaPlayer.start();
                playState = STATE_PLAYING;
                // Starts the progress loop.
                handler.post(progressUpdater);
                // headset monitor
                registerReceiver(noisyReceiver, noisyFilter);
                for (PlaybackListener listener : listeners) {
                    listener.onStarted();
                }
            }
        }
    }

    /**
     * Acts only while playing, which keeps the receiver unregistration paired with the
     * registration made in play.
     */
    final void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            playState = STATE_PAUSED;
            handler.removeCallbacks(progressUpdater);
            // headset monitor
            unregisterReceiver(noisyReceiver);
            for (PlaybackListener listener : listeners) {
                listener.onPaused();
            }
        }
    }

    /**
     * Pausing first removes the progress loop and receiver of a playing track. From PREPARING,
     * pause does nothing and reset abandons the preparation.
     */
    public final void stop() {
        if (playState != STATE_IDLE) {
            pause();
            mediaPlayer.reset();
            playState = STATE_IDLE;
        }
    }

    public final void playNext() {
        if (!PlaylistManager.Holder.getInstance().playlist.isEmpty()) {
            // The mode is read from preferences on every call, so a change applies to the next
            // advance.
            switch (PlaylistManager.getPlayMode()) {
                case SHUFFLE:
                    playRandom();
                    break;
                case SINGLE:
                    // SINGLE repeats the current track.
                    playIndex(currentIndex);
                    break;
                case LOOP:
                default:
                    playIndex(currentIndex + 1);
                    break;
            }
        }
    }

    /**
     * Picks a uniform index and bumps it by one on a clash. With 4 tracks and current index 3, a
     * draw of 3 becomes 4, which playIndex wraps to 0. With 1 track, the draw 0 becomes 1 and
     * wraps back to 0, so the same track plays again.
     */
    private void playRandom() {
        int newIndex = new Random().nextInt(PlaylistManager.Holder.getInstance().playlist.size());
        // ensures the new index won't play the current one again
        newIndex = newIndex == currentIndex ? newIndex + 1 : newIndex;
        currentIndex = newIndex;
        playIndex(currentIndex);
    }

    public final void playPrevious() {
        if (!PlaylistManager.Holder.getInstance().playlist.isEmpty()) {
            switch (PlaylistManager.getPlayMode()) {
                case SHUFFLE:
                    playRandom();
                    break;
                case SINGLE:
                    playIndex(currentIndex);
                    break;
                case LOOP:
                default:
                    playIndex(currentIndex - 1);
                    break;
            }
        }
    }

    public final boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    public final boolean isPaused() {
        return playState == STATE_PAUSED;
    }

    public final boolean isPreparing() {
        return playState == STATE_PREPARING;
    }

    /**
     * Returns 0 unless playing or paused, so the player is never queried while idle or preparing.
     */
    public final long getCurrentPosition() {
        return isPlaying() || isPaused() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public final int getDuration() {
        return isPlaying() || isPaused() ? mediaPlayer.getDuration() : 0;
    }

    /**
     * Returned by onBind, so a bound client gets this service instance and calls its methods
     * directly.
     */
    public final class PlayBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }

}
