/*
 * Shows the now-playing screen for one track and keeps it in step with the shared PlayService
 * reached through PlaylistManager.Holder. The fragment registers itself as a PlaybackListener when
 * its view is created. It removes itself when the view is destroyed or the back icon is tapped.
 * Between those points the service pushes track changes, preparation, start, pause, progress and
 * buffer updates into the title, disc image, seek bar and time labels. Input flows the other way:
 * button clicks call playPrevious, playNext or refreshPlayer, or change the stored play mode, and
 * a finished seek-bar drag seeks the service's MediaPlayer.
 */
package com.syraren.mcy.teacher.module.paradise.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syraren.common.util.DisplayUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.paradise.PubDeInfo;
import com.syraren.mcy.teacher.module.common.base.BaseFragment;
import com.syraren.mcy.teacher.module.common.util.SpUtils;
import com.syraren.mcy.teacher.module.paradise.activity.BudSchoolPlayActivity;
import com.syraren.mcy.teacher.module.paradise.blur.BlurTransformation;
import com.syraren.mcy.teacher.module.paradise.service.PlayMode;
import com.syraren.mcy.teacher.module.paradise.service.PlayService;
import com.syraren.mcy.teacher.module.paradise.service.PlaybackListener;
import com.syraren.mcy.teacher.module.paradise.service.PlaylistManager;
import com.syraren.mcy.teacher.module.paradise.service.PlaylistManager.Holder;
import com.syraren.mcy.teacher.module.paradise.view.OpticalDiskView;

import java.util.Locale;

public class BudSchoolPlayFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener, PlaybackListener {

    @BindView(R.id.ivBackGround)
    ImageView ivBackGround;
    @BindView(R.id.tvSongName)
    TextView tvSongName;
    @BindView(R.id.ivPhoto)
    OpticalDiskView ivPhoto;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_mode)
    ImageView ivMode;
    private boolean isSeeking;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bud_school_player;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering before updateSongInfo means callbacks fired from here on reach this
        // fragment; it is paired with removeListener in onDestroyView and on the back icon.
        Holder.getInstance().playService.addListener(this);

        ivPhoto.setBorderColor(0x55000000);
        ivPhoto.setBorderWidth(DisplayUtils.dip2px(context, 10f));

        sbProgress.setOnSeekBarChangeListener(this);
        updateModeIcon();

        // Fills the screen from whatever track the service already holds; updateSongInfo returns
        // early if there is none.
        updateSongInfo(Holder.getInstance().playService.currentInfo);
    }

    /**
     * Sets the mode icon's drawable level to the mode's numeric value, so the icon's image is
     * chosen by level rather than by swapping drawables.
     */
    private void updateModeIcon() {
        PlayMode playMode = PlaylistManager.getPlayMode();
        ivMode.setImageLevel(playMode.value);
    }

    @OnClick({R.id.ivBackIcon, R.id.iv_mode, R.id.iv_next, R.id.iv_prev, R.id.iv_music_list, R.id.iv_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBackIcon:
                // Unregisters before leaving so the service stops calling into this fragment while
                // it is torn down.
                Holder.getInstance().playService.removeListener(this);
                getActivity().onBackPressed();
                break;
            case R.id.iv_mode:
                // Cycles LOOP to SHUFFLE to SINGLE and back to LOOP; after the write, the icon is
                // re-read through PlaylistManager.getPlayMode() rather than from this local
                // variable.
                PlayMode playMode = PlaylistManager.getPlayMode();
                switch (playMode) {
                    case LOOP:
                        playMode = PlayMode.SHUFFLE;
                        break;
                    case SINGLE:
                        playMode = PlayMode.LOOP;
                        break;
                    case SHUFFLE:
                        playMode = PlayMode.SINGLE;
                        break;
                }
                // persist the chosen play mode
                SpUtils.getInstance().prefs.edit().putInt("bud_school_play_mode", playMode.value).apply();
                updateModeIcon();
                break;
            case R.id.iv_prev: {
                PlaylistManager manager = Holder.getInstance();
                if (manager.playService != null) {
                    manager.playService.playPrevious();
                }
                break;
            }
            case R.id.iv_music_list: {
                // The playlist fragment is cached on the activity, so repeated taps reuse one
                // instance and add it to flContainer only the first time; later taps only show it
                // again with the slide-in animation set before show.
                BudSchoolPlayActivity activity = (BudSchoolPlayActivity) getActivity();
                if (activity.playListFragment == null) {
                    activity.playListFragment = new PlayListFragment();
                }
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                if (!activity.playListFragment.isAdded()) {
                    transaction.add(R.id.flContainer, activity.playListFragment);
                }
                transaction.setCustomAnimations(R.anim.popup_slide_in_from_bottom, 0).show(activity.playListFragment).commit();
                break;
            }
            case R.id.iv_next: {
                PlaylistManager manager = Holder.getInstance();
                if (manager.playService != null) {
                    manager.playService.playNext();
                }
                break;
            }
            case R.id.iv_play:
                // The play icon is not changed here; it follows the onStarted and onPaused
                // callbacks.
                Holder.getInstance().refreshPlayer();
                break;
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Redraws the elapsed-time label only when progress has moved at least 1000 ms from the
        // last drawn value, e.g. 4200 then 4800 is skipped and 5300 redraws.
        if (seekBar == sbProgress && Math.abs(progress - lastProgress) >= 1000) {
            tvCurrentTime.setText(formatTime(progress));
            lastProgress = progress;
        }
    }

    /**
     * Progress value last written to tvCurrentTime, used by onProgressChanged to throttle redraws;
     * reset to 0 on each track change.
     */
    private int lastProgress;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While this is true, onProgress leaves the thumb alone so service updates do not pull it
        // away from the finger.
        if (seekBar == sbProgress) isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == sbProgress) {
            isSeeking = false;

            // When playing or paused, seek to new progress
            if (!Holder.getInstance().playService.isPlaying() && !Holder.getInstance().playService.isPaused())
                seekBar.setProgress(0);
            else {
                int newProgress = seekBar.getProgress();
                PlayService playService = Holder.getInstance().playService;
                if (playService.isPlaying() || playService.isPaused()) {
                    // After seeking, every registered listener, this fragment included, gets
                    // onProgress with the new position; isSeeking is already false, so the thumb
                    // accepts it.
                    playService.mediaPlayer.seekTo(newProgress);
                    for (PlaybackListener listener : playService.listeners) {
                        listener.onProgress(newProgress);
                    }
                }

            }
        }
    }

    /**
     * Turns milliseconds into zero-padded minutes and seconds, e.g. 125000 gives 2 min 5 s, so
     * "02:05". Minutes are not folded into hours, so 6000000 gives "100:00".
     */
    private static String formatTime(long time) {
        int minute = (int) (time / 1000 / 60);
        int second = (int) (time / 1000 % 60);

        String minuteStr = String.format(Locale.getDefault(), "%02d", minute);
        String secondStr = String.format(Locale.getDefault(), "%02d", second);
        String s = "mm:ss";

        return s.replace("mm", minuteStr).replace("ss", secondStr);
    }

    @Override
    public void onTrackChanged(PubDeInfo info) {
        updateSongInfo(info);

    }

    @Override
    public void onPrepared() {
        // Once prepared, the duration is known, so the bar's range and the total-time label are
        // taken from the service.
        sbProgress.setProgress((int) Holder.getInstance().playService.getCurrentPosition());
        sbProgress.setMax(Holder.getInstance().playService.getDuration());
        tvTotalTime.setText(formatTime(Holder.getInstance().playService.getDuration()));
    }

    @Override
    public void onStarted() {
        ivPlay.setSelected(true);
        ivPhoto.start();
    }

    @Override
    public void onPaused() {
        ivPlay.setSelected(false);
        ivPhoto.pause();
    }

    @Override
    public void onProgress(int progress) {
        if (!isSeeking) {
            sbProgress.setProgress(progress);
        }
    }

    @Override
    public void onBuffer(int percent) {
        // Maps the buffered percentage onto the bar's millisecond range, e.g. max 200000 and 50
        // percent give a secondary progress of 100000; integer division truncates.
        sbProgress.setSecondaryProgress(sbProgress.getMax() * percent / 100);
    }

    private void updateSongInfo(PubDeInfo info) {
        if (info == null) return;

        // The disc is paused first and restarted below only if the service is playing or
        // preparing.
        ivPhoto.pause();
        PubDeInfo.PubDeInfoBean pubDeInfo = info.getPubDeInfo();
        tvSongName.setText(pubDeInfo.getInfoTitle());
        sbProgress.setMax(Holder.getInstance().playService.getDuration());
        sbProgress.setProgress((int) Holder.getInstance().playService.getCurrentPosition());
        // Resetting lastProgress makes the next onProgressChanged compare against 0, so the label
        // redraws once the new track is a second in.
        lastProgress = 0;
        tvCurrentTime.setText(formatTime(Holder.getInstance().playService.getCurrentPosition()));
        tvTotalTime.setText(formatTime(Holder.getInstance().playService.getDuration()));
        ivPhoto.loadImage(pubDeInfo.getIcoPath());
        // The same icon is loaded twice: sharp on the disc view and blurred by BlurTransformation
        // as the backdrop.
        Glide.with(context).load(pubDeInfo.getIcoPath()).apply(RequestOptions.bitmapTransform(new BlurTransformation())).into(ivBackGround);

        if (Holder.getInstance().playService.isPlaying() || Holder.getInstance().playService.isPreparing()) {
            ivPlay.setSelected(true);
            ivPhoto.start();
        } else {
            ivPlay.setSelected(false);
            ivPhoto.pause();
        }
    }

    @Override
    public void onStart() {
        // Resumes the disc spin when the fragment starts again during playback; onPause stops it.
        if (Holder.getInstance().playService.isPlaying()) {
            ivPhoto.start();
        }
        super.onStart();
    }

    @Override
    public void onPause() {
        ivPhoto.pause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Guards against the holder having no service before unregistering.
        if (Holder.getInstance().playService != null) {
            Holder.getInstance().playService.removeListener(this);
        }
        super.onDestroyView();
    }


}
