/*
 * Shows a paged list of listening items for one title code, loaded from the listen-list API 20
 * items at a time, and hands a tapped item to the shared PlaylistManager. newInstance stores the
 * code as an argument, and onCreate reads it back and starts the first load. loadPage posts each
 * page, and onRequestSucceeded passes the parsed list to the base class. createAdapter keeps the
 * adapter in listenAdapter, so the click listener and setEditMode can reach it.
 */
package com.syraren.mcy.teacher.module.paradise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.paradise.PubDeInfo;
import com.syraren.mcy.teacher.business.model.rsp.ParadiseBudListRsp;
import com.syraren.mcy.teacher.module.common.base.BaseListFragment;
import com.syraren.mcy.teacher.module.paradise.adapter.BudListenAdapter;
import com.syraren.mcy.teacher.module.paradise.service.PlaylistManager;

public final class BudListenFragment extends BaseListFragment {

    public BudListenAdapter listenAdapter;
    private int titleCode;
    private Unbinder unbinder;

    /**
     * The code is stored under "param1", the same key onCreate reads, so the two must change
     * together.
     */
    public static BudListenFragment newInstance(int titleCode) {
        BudListenFragment fragment = new BudListenFragment();
        Bundle args = new Bundle();
        args.putInt("param1", titleCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            titleCode = getArguments().getInt("param1");
            // The load starts only when arguments exist. A fragment built without newInstance
            // keeps titleCode 0 and never loads.
            refresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.paradise_fragment_bud_school;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        listenAdapter = new BudListenAdapter();
        return listenAdapter;
    }

    @Override
    protected void loadPage(int pageNum) {
        // This path must match both getApiName and the matchAPI check in onRequestSucceeded, or
        // pages will be fetched but never shown.
        HttpRequest request = createRequest("/teacher/ParadisListenList");
        request.addParam("titleCode", titleCode);
        request.addParam("pageNum", pageNum);
        request.addParam("pageSize", 20);
        request.post();
    }

    @Override
    protected String getApiName() {
        return "/teacher/ParadisListenList";
    }

    @Override
    protected void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        // Only POST responses for this path are parsed here; responses to other requests are left
        // to the base class.
        if (response.matchAPI("/teacher/ParadisListenList", "post")) {
            ParadiseBudListRsp rsp = response.parseObject(ParadiseBudListRsp.class);
            setListData(rsp.getListens());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // This relies on createAdapter having run inside super.onCreateView, because listenAdapter
        // is null until then.
        listenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PubDeInfo info = (PubDeInfo) adapter.getData().get(position);
                // The adapter is given the manager's current item before updatePlaylist switches
                // to the tapped one. The adapter's playedInfos becomes the playlist passed along
                // with it.
                listenAdapter.selectInfo(PlaylistManager.Holder.getInstance().getCurrentInfo());
                PlaylistManager.Holder.getInstance().updatePlaylist(info, listenAdapter.playedInfos);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Every row is redrawn, not just the visible change, so all items pick up the new animating
     * flag together.
     */
    public void setEditMode(boolean editMode) {
        listenAdapter.animating = editMode;
        listenAdapter.notifyDataSetChanged();
    }
}
