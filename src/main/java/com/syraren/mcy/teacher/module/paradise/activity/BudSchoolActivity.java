/*
 * Audio listening screen: it fetches a list of category titles, builds one listening page per
 * title in a swipeable pager with matching tabs, and shows a bottom play bar for the current
 * track. onCreate sends the title request and both starts and binds PlayService. Once connected,
 * the service is stored in the PlaylistManager singleton and this activity is registered as its
 * playback listener, so the PlaybackListener callbacks drive the play bar and the pages. onDestroy
 * undoes all of this and stops the service.
 */
package com.syraren.mcy.teacher.module.paradise.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.DisplayUtils;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.paradise.PubDeInfo;
import com.syraren.mcy.teacher.business.model.rsp.GetParadiseTitlesRsp;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.paradise.adapter.FragmentListPagerAdapter;
import com.syraren.mcy.teacher.module.paradise.fragment.BudListenFragment;
import com.syraren.mcy.teacher.module.paradise.service.PlayService;
import com.syraren.mcy.teacher.module.paradise.service.PlaybackListener;
import com.syraren.mcy.teacher.module.paradise.service.PlaylistManager;
import com.syraren.mcy.teacher.module.paradise.view.OpticalDiskView;

import java.util.ArrayList;
import java.util.List;

/**
 * 春芽学堂
 */
public class BudSchoolActivity extends BaseTitleActivity implements PlaybackListener {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ivPhoto)
    OpticalDiskView ivPhoto;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.btnPlay)
    ImageView btnPlay;
    @BindView(R.id.llPlayLayout)
    LinearLayout llPlayLayout;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    private FragmentListPagerAdapter pagerAdapter;
    private PlayServiceConnection connection;
    /**
     * Stays empty until the title request succeeds, so playback callbacks that arrive before then
     * update no pages.
     */
    List<BudListenFragment> fragments = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, BudSchoolActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paradise_activity_bud_school);
        ButterKnife.bind(this);
        setTitleText("春芽学堂");
        // The titleCode value 20 is sent to the server as given and selects which titles come
        // back.
        HttpRequest request = createRequest("/teacher/GetParadiseTitles");
        request.addParam("titleCode", 20);
        request.execute("post");
        // Starting the service before binding keeps it running apart from this binding, so
        // onDestroy has to stop it explicitly as well as unbind.
        startService(new Intent(this, PlayService.class));
        Intent intent = new Intent();
        intent.setClass(this, PlayService.class);
        connection = new PlayServiceConnection();
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        // Every request of this activity reports here, so the API path and method are matched
        // before parsing.
        if (response.matchAPI("/teacher/GetParadiseTitles", "post")) {
            GetParadiseTitlesRsp titlesRsp = response.parseObject(GetParadiseTitlesRsp.class);
            List<GetParadiseTitlesRsp.TitlesBean> list = titlesRsp.getTitles();
            // A null or empty title list leaves the pager without an adapter and the tabs empty.
            if (list == null || list.size() == 0) {
                return;
            }
            List<String> tabNames = new ArrayList<>();
            // Pages and tab names are added in the same order, so tab index n names fragment n.
            for (GetParadiseTitlesRsp.TitlesBean bean : list) {
                fragments.add(BudListenFragment.newInstance(bean.getTitleCode()));
                tabNames.add(bean.getTitleName());
            }
            pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            // A limit of 3 keeps up to three pages on each side of the current one alive, so
            // nearby tabs keep their views while swiping.
            viewPager.setOffscreenPageLimit(3);
            tabLayout.setViewPager(viewPager, tabNames.toArray(new String[0]));
            tabLayout.setOnTabSelectListener(new TabSelectListener(this));
            viewPager.addOnPageChangeListener(new PageChangeListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        if (connection != null) {
            unbindService(connection);
        }
        // Removing the listener first detaches this activity before the service is stopped.
        // Clearing the singleton's reference afterwards makes later lookups of playService return
        // null.
        PlayService service = PlaylistManager.Holder.getInstance().playService;
        if (service != null) {
            service.removeListener(this);
            service.stop();
            service.stopSelf();
        }
        PlaylistManager.Holder.getInstance().playService = null;
        super.onDestroy();
    }

    @OnClick({R.id.btnPlay, R.id.llPlayLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPlay:
                PlaylistManager.Holder.getInstance().refreshPlayer();
                break;
            case R.id.llPlayLayout:
                PlayService service = PlaylistManager.Holder.getInstance().playService;
                // The full play screen opens only when the service is connected and has a current
                // track; otherwise a toast says nothing is playing.
                if (service == null || service.currentInfo == null) {
                    ToastUtils.showToast(this, "没有正在播放的音乐！");
                } else {
                    BudSchoolPlayActivity.start(this);
                }
                break;
        }
    }

    @Override
    public final void onPrepared() {

    }

    @Override
    public final void onStarted() {
        btnPlay.setSelected(true);
        ivPhoto.start();
        // onStarted and onPaused switch every page's edit mode together with the play button's
        // selected state and the disc animation.
        for (BudListenFragment fragment : fragments) {
            fragment.setEditMode(true);
        }
    }

    @Override
    public final void onPaused() {
        btnPlay.setSelected(false);
        ivPhoto.pause();
        for (BudListenFragment fragment : fragments) {
            fragment.setEditMode(false);
        }
    }

    @Override
    public final void onBuffer(int percentage) {

    }

    @Override
    public final void onProgress(int progress) {

    }

    @Override
    public final void onTrackChanged(PubDeInfo pubInfo) {
        llPlayLayout.setVisibility(View.VISIBLE);
        tvSubTitle.setText(pubInfo.getPubDeInfo().getInfoAuth());
        tvTitle.setText(pubInfo.getPubDeInfo().getInfoTitle());
        ivPhoto.setBorderColor(0x55000000);
        // The border width is given as 2dp and converted to pixels for this screen's density.
        ivPhoto.setBorderWidth(DisplayUtils.dpToPx(this, 2.0F));
        ivPhoto.loadImage(pubInfo.getPubDeInfo().getIcoPath());
        ivPhoto.start();
        btnPlay.setSelected(true);
        // Each page highlights the track that PlaylistManager reports as current, so the same item
        // is marked on every tab.
        for (BudListenFragment fragment : fragments) {
            fragment.listenAdapter.selectInfo(PlaylistManager.Holder.getInstance().getCurrentInfo());
        }
    }

    private final class PlayServiceConnection implements ServiceConnection {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            PlayService.PlayBinder playBinder = (PlayService.PlayBinder) binder;
            PlayService service = playBinder.getService();
            // Storing the service in the PlaylistManager singleton is what lets onClick and
            // onDestroy find it later.
            PlaylistManager.Holder.getInstance().playService = service;
            service.addListener(BudSchoolActivity.this);
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {

        }
    }
}
