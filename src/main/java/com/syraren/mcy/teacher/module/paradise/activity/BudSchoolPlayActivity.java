/*
 * Full-screen player: onCreate hides the title bar and places a BudSchoolPlayFragment in the
 * flContainer view. A play list panel can be shown over it through the public playListFragment
 * field, and pressing back hides that panel first before leaving the screen.
 */
package com.syraren.mcy.teacher.module.paradise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.paradise.fragment.BudSchoolPlayFragment;
import com.syraren.mcy.teacher.module.paradise.fragment.PlayListFragment;

/**
 * 春芽学堂播放
 */
public class BudSchoolPlayActivity extends BaseTitleActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, BudSchoolPlayActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paradise_activity_bud_school_play);
        titleBar.setVisibility(View.GONE);
        BudSchoolPlayFragment fragment = new BudSchoolPlayFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.flContainer, fragment)
                .commit();
    }

    /**
     * Must be assigned by the code that shows the list. While it is null, dismissPlayList does
     * nothing and back always leaves the screen.
     */
    public PlayListFragment playListFragment;

    /**
     * Does nothing unless playListFragment is set and visible.
     */
    public final void dismissPlayList() {
        if (playListFragment != null && playListFragment.isVisible()) {
            // The list is hidden rather than removed, with no enter animation and a slide-down
            // exit.
            getSupportFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.popup_slide_out_to_bottom).hide(playListFragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (playListFragment != null && playListFragment.isVisible()) {
            dismissPlayList();
        } else {
            super.onBackPressed();
        }
    }
}
