/*
 * Shows the shared PlaylistManager's current playlist in a RecyclerView, marks the item now
 * playing, and lets a tap switch playback within the same list. In onViewCreated the fragment
 * registers as a PlaybackListener on the manager's playService and builds the adapter over
 * manager.playlist; onDetach unregisters it. Of the playback callbacks, only onTrackChanged acts,
 * by moving the selection. Tapping the backdrop view or the close text asks the hosting
 * BudSchoolPlayActivity to dismiss the list.
 */
package com.syraren.mcy.teacher.module.paradise.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.paradise.PubDeInfo;
import com.syraren.mcy.teacher.module.paradise.activity.BudSchoolPlayActivity;
import com.syraren.mcy.teacher.module.paradise.adapter.PlayListAdapter;
import com.syraren.mcy.teacher.module.paradise.service.PlaybackListener;
import com.syraren.mcy.teacher.module.paradise.service.PlaylistManager;

public class PlayListFragment extends Fragment implements PlaybackListener {

    Unbinder unbinder;

    PlayListAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paradise_fragment_play_list, container, false);
        // This binds recyclerView and both click handlers through PlayListFragment_ViewBinding.
        // The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PlaylistManager manager = PlaylistManager.Holder.getInstance();
        // This registration pairs with the removal in onDetach.
        manager.playService.addListener(this);
        // The adapter wraps the manager's playlist itself, and the selection starts at the
        // manager's current item.
        adapter = new PlayListAdapter(manager.playlist);
        adapter.setSelectedInfo(manager.getCurrentInfo());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PubDeInfo info = PlayListFragment.this.adapter.getItem(position);
                // The manager's own playlist is passed back, so the list stays the same and only
                // the item to play changes.
                manager.updatePlaylist(info, manager.playlist);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        // playService is checked for null before removal, because it may no longer be set by
        // detach time.
        if (PlaylistManager.Holder.getInstance().playService != null) {
            PlaylistManager.Holder.getInstance().playService.removeListener(this);
        }
        super.onDetach();
    }

    @OnClick({R.id.viewPlace, R.id.tvClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.viewPlace:
            case R.id.tvClose:
                // The cast requires the host to be BudSchoolPlayActivity; any other host throws
                // ClassCastException here.
                BudSchoolPlayActivity playActivity = (BudSchoolPlayActivity) getActivity();
                playActivity.dismissPlayList();
                break;
        }
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onBuffer(int buffer) {

    }

    @Override
    public void onTrackChanged(PubDeInfo pubDeInfo) {
        // adapter is null until onViewCreated runs, so track changes that arrive before then are
        // ignored.
        if (adapter != null) {
            adapter.setSelectedInfo(pubDeInfo);
        }
    }
}
