/*
 * Base fragment for a paged list. It wires a RecyclerView with a linear layout, a subclass-made
 * adapter with load-more and an empty view, and a pull-to-refresh header. Subclasses fetch pages
 * in loadPage and pass each result to setListData. pageIndex is the shared state: refresh sets it
 * to 1, load-more raises it, and it steps back when a later page is empty or the list's own
 * request fails. A page of fewer than 20 items ends load-more. onCreateView must run first, since
 * setListData and the failure paths use adapter and refreshLayout.
 */
package com.syraren.mcy.teacher.module.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.DisplayUtils;
import com.syraren.mcy.teacher.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.List;

/**
 * 列表界面的基类。<br/>
 * 按列表的方式展示数据
 */
public abstract class BaseListFragment extends BaseTitleFragment implements
        BaseQuickAdapter.RequestLoadMoreListener {

    /* 当前的页数 */
    private int pageIndex = 1;

    /** 根视图 */
    protected View rootView;
    /** 列表 */
    protected RecyclerView recyclerView;
    /** 刷新控件 */
    protected PtrFrameLayout refreshLayout;
    /** 列表的适配器 */
    public BaseQuickAdapter adapter;

    /**
     * Holds the host activity from onCreateView, where it builds the layout manager and header; it
     * is not set before that.
     */
    public Context context;
    /**
     * Kept from ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * 返回当前界面的布局索引；必须实现且返回一个有效的布局
     * @return 返回值是具体的资源索引，如：R.layout.activity_list_test
     */
    @Override
    protected abstract int getLayoutId();

    /**
     * 创建界面显示需要的列表适配器；必须实现
     * 将返回值赋值给adapter成员变量
     * @return 返回的适配器
     */
    protected abstract BaseQuickAdapter createAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the parent class; the lookups below need it to contain views
        // with the ids recyclerView and ptrFrameLayout.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        /* 上下文 */
        context = getActivity();
        unbinder = ButterKnife.bind(this, rootView);
        /* 初始化列表控件 */
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        /* 初始化刷新控件 */
        refreshLayout = (PtrFrameLayout) rootView.findViewById(R.id.ptrFrameLayout);
        /* 设置线性显示 */
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        /* 创建适配器 */
        adapter = createAdapter();
        /* 绑定加载更多监听器 */
        adapter.setOnLoadMoreListener(this, recyclerView);
        /* 将适配器与列表绑定 */
        recyclerView.setAdapter(adapter);
        /* 设置空页面 */
        adapter.setEmptyView(R.layout.view_empty);
        /* 刷新头部 */
        final MaterialHeader iHeader = new MaterialHeader(this.context);
        iHeader.setColorSchemeColors(getResources().getIntArray(R.array.ptr_header_colors));
        iHeader.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Header padding is 15 dp above and 10 dp below, converted to pixels for this device.
        iHeader.setPadding(0, DisplayUtils.dp2px(this.context, 15.0F), 0, DisplayUtils.dp2px(this.context, 10.0F));
        iHeader.setPtrFrameLayout(refreshLayout);
        refreshLayout.setHeaderView(iHeader);
        // Registering the header as a UI handler lets it receive the pull and refresh state
        // changes it draws.
        refreshLayout.addPtrUIHandler(iHeader);
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPinContent(true);
        // After a refresh ends, the content takes 300 ms to return and the header 2000 ms to
        // close.
        refreshLayout.setDurationToClose(300);
        refreshLayout.setDurationToCloseHeader(2000);
        refreshLayout.setPtrHandler(new RefreshHandler(this));
        return this.rootView;
    }

    /**
     * 设置列表数据
     * @param list 当前页的数据
     */
    protected final void setListData(List list) {
        /* 根据页码决定如何更新数据 */
        if (this.pageIndex == 1) {
            // Page 1 comes from refresh or the first load, so the refresh spinner is ended and all
            // items are replaced.
            this.refreshLayout.refreshComplete();
            this.adapter.setNewData(list);
            // A short first page, for example 12 items against the page size of 20, means there
            // are no more pages, so load-more is ended; a null list skips this check.
            if (list != null && list.size() < 20)
                this.adapter.loadMoreEnd(false);
        } else {
            // A later page that is null or empty means the last page has been passed.
            if (list != null && list.size() > 0) {
                this.adapter.addData(list);
                /* 根据每页最大数量限制设置是否可再加载更多 */
                if (list.size() < 20)
                    this.adapter.loadMoreEnd(false);
                else
                    this.adapter.loadMoreComplete();
            } else {
                // Undo the increment from onLoadMoreRequested so pageIndex again names the last
                // page loaded; for example, a request for page 3 that returns nothing leaves
                // pageIndex at 2.
                --this.pageIndex;
                this.adapter.loadMoreEnd(false);
            }
        }
    }

    /**
     * 刷新
     */
    public final void refresh() {
        this.pageIndex = 1;
        this.loadPage(this.pageIndex);
    }

    /**
     * 请求执行失败事件。<br/>
     * 不可覆写。
     */
    @Override
    public final void onRequestFailed(HttpRequest request, SWTResponse response) {
        // Failures of other requests made by this fragment only reach the parent; the list is
        // reset only when the response matches getApiName with the post method.
        super.onRequestFailed(request, response);
        /* 请求事件 */
        if (response.matchAPI(this.getApiName(), "post")) {
            resetAfterFailure();
        }
    }

    /* 重置刷新/加载更多 */
    private void resetAfterFailure() {
        // A page above 1 means load-more failed, so the page steps back and the adapter shows its
        // load-more failure state; otherwise a refresh failed and only its spinner is closed.
        if (this.pageIndex > 1) {
            --this.pageIndex;
            this.adapter.loadMoreFail();
        } else {
            this.refreshLayout.refreshComplete();
        }
    }

    /**
     * 网络异常事件: the list's own request is reset as in onRequestFailed.
     */
    @Override
    public final void onError(HttpRequest request, Exception error) {
        super.onError(request, error);
        // The list's own request is recognised by a path equal to getApiName and a post method,
        // compared ignoring case.
        if (this.getApiName().equals(request.getPath()) && "post".equalsIgnoreCase(request.getMethod())) {
            resetAfterFailure();
        }
    }

    /**
     * 加载更多事件
     */
    @Override
    public void onLoadMoreRequested() {
        // pageIndex advances before the request. setListData, onRequestFailed or onError step it
        // back when the page is empty or fails.
        this.pageIndex += 1;
        this.loadPage(this.pageIndex);
    }

    /**
     * 加载指定页码的数据
     * @param pageIndex 页码
     */
    protected abstract void loadPage(int pageIndex);

    /**
     * 获取接口名称
     * @return 接口名称
     */
    protected abstract String getApiName();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView once the view is gone.
        unbinder.unbind();
    }
}
