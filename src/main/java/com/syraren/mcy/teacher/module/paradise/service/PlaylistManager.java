/*
 * Process-wide singleton holding the shared playlist and the PlayService that uses it. Its service
 * calls do nothing until playService is assigned. The play mode is read from shared preferences on
 * each request.
 */
package com.syraren.mcy.teacher.module.paradise.service;

import com.syraren.mcy.teacher.business.model.paradise.PubDeInfo;
import com.syraren.mcy.teacher.module.common.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistManager {

    /**
     * Assigned elsewhere; while null, refresh and update are ignored and getCurrentInfo returns
     * null.
     */
    public PlayService playService;

    public List<PubDeInfo> playlist = new ArrayList<>();

    private PlaylistManager() {
    }

    public static PlayMode getPlayMode() {
        // A missing preference yields 0, which maps to LOOP.
        int value = SpUtils.getInstance().prefs.getInt("bud_school_play_mode", 0);
        return PlayMode.fromValue(value);
    }

    public final void refreshPlayer() {
        if (playService != null) {
            playService.resync();
        }
    }

    public final void updatePlaylist(PubDeInfo item, List<PubDeInfo> newList) {
        if (playService != null) {
            playService.updatePlaylist(item, newList);
        }
    }

    public final PubDeInfo getCurrentInfo() {
        return playService != null ? playService.currentInfo : null;
    }

    public static final class Holder {

        /**
         * Created eagerly when Holder is first loaded.
         */
        private static PlaylistManager instance = new PlaylistManager();

        public static PlaylistManager getInstance() {
            return instance;
        }

    }

}
