/*
 * One long scenario covers the listening screen, its play bar and the full player, all steered
 * through a single PlayService instance. The test registers media info for three tracks with
 * ShadowMediaPlayer, creates the service itself, and hands its binder to the shadow application so
 * the screens' bind calls reach that same object. After each track change, prepared() idles the
 * main looper so the shadow player finishes preparing and the service starts playback. The steps
 * depend on each other: the play mode ends set to single, which is then read back from preferences
 * and by a reopened player.
 */
package com.syraren.mcy.teacher.module.paradise.activity;

import android.app.Application;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.util.SpUtils;
import com.syraren.mcy.teacher.module.paradise.fragment.BudListenFragment;
import com.syraren.mcy.teacher.module.paradise.service.PlayService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BudSchoolActivityTest extends AppTest {

    /**
     * Reads the track name the player shows.
     */
    private static String song(BudSchoolPlayActivity player) {
        return ((TextView) player.findViewById(R.id.tvSongName)).getText().toString();
    }

    /** Lets the device's media player prepare the track and the service start it. */
    private static void prepared() {
        // Each track is registered with a 10 ms preparation delay, so 100 ms of looper time is
        // enough for preparation and the start that follows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void touch(View view, int action, float x) {
        // Builds a touch at horizontal x and the view's vertical middle and dispatches it
        // directly, so the SeekBar handles it as a real touch; a down and an up at half the width
        // move the progress to about the middle.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    @Test
    public void listensPlayInTheBarAndThePlayerSteersThem() {
        Application app = RuntimeEnvironment.getApplication();
        for (String id : new String[]{"i4", "i6", "i7"}) {
            // Each track is given a length of 180000 ms and a 10 ms preparation delay so the
            // shadow player can prepare it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("https://media.example/bud/" + id + ".mp3")),
                    new ShadowMediaPlayer.MediaInfo(180000, 10));
        }
        // the system creates the service the screen binds
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        // Binding by this component name returns this service's binder, so the object the test
        // inspects is the one the screens control.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class), service.onBind(null));
        login();

        BudSchoolActivity bud = start(BudSchoolActivity.class);
        // The screen must also start the service, not only bind it.
        assertEquals(PlayService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The tab strip is child 0 of the tab layout; its two tabs come from the server.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) bud.findViewById(R.id.tabLayout)).getChildAt(0);
        waitFor(() -> tabs.getChildCount() == 2);
        assertEquals("儿歌", ((TextView) tabs.getChildAt(0)).getText().toString());
        BudListenFragment songs = bud.fragments.get(0);
        RecyclerView rows = songs.getView().findViewById(R.id.recyclerView);
        // Waits for the first tab's three records and for the third row to be bound, because the
        // clicks below need laid-out views.
        waitFor(() -> songs.listenAdapter.getData().size() == 3 && rows.getChildAt(2) != null
                && rows.getChildAt(2).findViewById(R.id.txtTitle) != null);
        waitFor(() -> bud.fragments.get(1).listenAdapter.getData().size() == 1);
        assertEquals("小蝌蚪找妈妈", bud.fragments.get(1).listenAdapter.getData().get(0).getPubDeInfo().getInfoTitle());
        // The play bar stays hidden until something plays.
        assertEquals(View.GONE, bud.findViewById(R.id.llPlayLayout).getVisibility());

        // Row 1 of the first tab; its title must then show in the play bar with the play button
        // selected.
        assertTrue(rows.getChildAt(1).performClick());
        prepared();
        assertTrue(service.isPlaying());
        assertEquals(View.VISIBLE, bud.findViewById(R.id.llPlayLayout).getVisibility());
        assertEquals("两只老虎", ((TextView) bud.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(bud.findViewById(R.id.btnPlay).isSelected());

        click(bud, R.id.llPlayLayout);
        // The bar click records an intent, and the player is built from that intent.
        BudSchoolPlayActivity player = start(BudSchoolPlayActivity.class, next(bud));
        assertEquals("两只老虎", song(player));
        click(player, R.id.iv_play);
        assertTrue(service.isPaused());
        assertFalse(player.findViewById(R.id.iv_play).isSelected());
        assertFalse(bud.findViewById(R.id.btnPlay).isSelected());

        SeekBar seek = player.findViewById(R.id.sb_progress);
        // Seeking while paused: after the preparation idle, the service position must equal the
        // bar's progress.
        touch(seek, MotionEvent.ACTION_DOWN, seek.getWidth() / 2f);
        touch(seek, MotionEvent.ACTION_UP, seek.getWidth() / 2f);
        prepared();
        assertTrue(seek.getProgress() > 0);
        assertEquals(seek.getProgress(), service.getCurrentPosition());
        click(player, R.id.iv_play);
        assertTrue(service.isPlaying());

        // Rows play in list order: next from the second row reaches the third, and next from the
        // third wraps to the first.
        click(player, R.id.iv_next); // loop: the next row
        prepared();
        assertEquals("拔萝卜", song(player));
        click(player, R.id.iv_next); // loop: back to the first row
        prepared();
        assertEquals("小星星", song(player));
        click(player, R.id.iv_prev);
        prepared();
        assertEquals("拔萝卜", song(player));
        // The play bar on the listening screen follows the track the player chose.
        assertEquals("拔萝卜", ((TextView) bud.findViewById(R.id.tvTitle)).getText().toString());
        click(player, R.id.iv_music_list);
        RecyclerView list = player.playListFragment.getView().findViewById(R.id.recyclerView);
        // The play list shows all three tracks of the tab.
        assertEquals(3, list.getChildCount());
        assertTrue(list.getChildAt(1).performClick());
        prepared();
        assertEquals("两只老虎", song(player));
        click(player, R.id.tvClose);
        assertFalse(player.playListFragment.isVisible());

        // With three tracks, shuffle may land on either of the other two, so the test only checks
        // that it left the current row and keeps the result for the single-mode check.
        click(player, R.id.iv_mode); // shuffle: another row
        click(player, R.id.iv_next);
        prepared();
        assertNotEquals("两只老虎", song(player));
        String shuffled = song(player);
        click(player, R.id.iv_mode); // single: the same row again
        click(player, R.id.iv_next);
        prepared();
        assertEquals(shuffled, song(player));
        assertTrue(service.isPlaying());

        // Two mode clicks leave 2 in preferences, and the reopened player shows the same number as
        // the mode icon's drawable level.
        assertEquals(2, SpUtils.getInstance().prefs.getInt("bud_school_play_mode", 0));
        BudSchoolPlayActivity reopened = start(BudSchoolPlayActivity.class);
        assertEquals(2, ((ImageView) reopened.findViewById(R.id.iv_mode)).getDrawable().getLevel());

        // the system ends the service while a track plays: its progress updates end with it
        service.onDestroy();
        // After onDestroy, 600 ms of looper time runs any pending progress callbacks; the service
        // must then report that it is not playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(service.isPlaying());
    }
}
