/*
 * Base for list screens that combine pull-to-refresh with paged load-more on a RecyclerView.
 * Subclasses call initList after their layout is set, supply the adapter, API name and loadPage,
 * and pass each page's result to setListData. pageIndex is shared by refresh, load-more, result
 * and failure paths and holds the page last requested. A page of fewer than 20 items ends paging.
 * A failed or empty later page rolls pageIndex back, so the next load-more asks for the same page
 * again.
 */
package com.syraren.mcy.teacher.module.common.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.DisplayUtils;
import com.syraren.mcy.teacher.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.List;

/**
 * 实现分页列表加载和下啦刷新.
 *
 */

public abstract class BaseListActivity extends BaseTitleActivity implements
    BaseQuickAdapter.RequestLoadMoreListener
{
    /**
     * 当前请求页号.
     */
    private int pageIndex = 1;

    /**
     * 下拉刷新layout.
     */
    protected PtrFrameLayout refreshLayout;

    /**
     * 数据适配器.
     */
    protected BaseQuickAdapter adapter;

    /** 列表对象 */
    protected RecyclerView recyclerView;

    /**
     * 初始化列表.
     */
    protected final void initList()
    {
        // Both ids must exist in the subclass layout; if either is missing, the field is null and
        // the calls below throw NullPointerException.
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.refreshLayout = (PtrFrameLayout) findViewById(R.id.ptrFrameLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        this.adapter = createAdapter();
        // Registers this activity as the load-more listener, so the adapter calls
        // onLoadMoreRequested when the list nears its end.
        this.adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.view_empty);
        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(getResources().getIntArray(R.array.ptr_header_colors));
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding is 15dp above and 10dp below, converted to pixels for the screen's density.
        header.setPadding(0, DisplayUtils.dp2px(this, 15.0f), 0,
                DisplayUtils.dp2px(this, 10.0f));
        header.setPtrFrameLayout(refreshLayout);

        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.disableWhenHorizontalMove(true);
        // Pinned content keeps the list still while only the header moves. Both close durations
        // are in milliseconds.
        refreshLayout.setPinContent(true);
        refreshLayout.setDurationToClose(300);
        refreshLayout.setDurationToCloseHeader(2000);
        // A pull-down runs RefreshHandler, which calls reload() and restarts from page 1.
        refreshLayout.setPtrHandler(new RefreshHandler(this));
    }

    /**
     * 设置列表数据.
     *
     * @param list 分页数据
     */
    protected final void setListData(List list) {

        // On page 1 the result replaces the list. A list of fewer than 20 items, for example 7,
        // ends paging at once, with 20 taken as the page size. A null list is passed to setNewData
        // and leaves the load-more state unchanged.
        if (pageIndex == 1) {
            refreshLayout.refreshComplete();
            adapter.setNewData(list);
            if (list != null && list.size() < 20) {
                adapter.loadMoreEnd(true);
            }
        } else {
            // Later pages append. A full page of 20 keeps load-more open, while 1 to 19 items end
            // it. An empty or null page undoes the increment from onLoadMoreRequested: if page 4
            // returns nothing, pageIndex goes back to 3 and load-more ends.
            if (list != null && list.size() > 0) {
                adapter.addData(list);
                if (list.size() < 20) {
                    adapter.loadMoreEnd(true);
                } else {
                    adapter.loadMoreComplete();
                }
            } else {
                pageIndex--;
                adapter.loadMoreEnd(true);
            }
        }
    }

    /**
     * 重新加载数据.
     */
    public final void reload() {
        pageIndex = 1;
        loadPage(pageIndex);
    }

    /** {@inheritDoc} */
    @Override
    public final void onRequestFailed(HttpRequest request, SWTResponse error) {
        super.onRequestFailed(request, error);
        // Only failures of this list's own API with "post" change the paging state. If page 3
        // fails, pageIndex drops to 2 and loadMoreFail lets the user retry page 3. A page-1
        // failure only stops the refresh header.
        if (error.matchAPI(getApiName(), "post")) {
            if (pageIndex > 1) {
                pageIndex --;
                adapter.loadMoreFail();
            } else {
                refreshLayout.refreshComplete();
            }
        }
    }

    /**
     * 获取adapter 对象.
     *
     */
    protected abstract BaseQuickAdapter createAdapter();

    /**
     * 加载页面数据.
     *
     * @param page 页号
     */
    protected abstract void loadPage(int page);

    /**
     * 获取API名称.
     *
     * @return API名称.
     */
    protected abstract String getApiName();

    /** {@inheritDoc} */
    @Override
    public void onLoadMoreRequested() {
        // The increment comes before loading, so loadPage gets the next page number; setListData
        // or onRequestFailed lowers it again when that page is empty or fails.
        pageIndex ++;
        loadPage(pageIndex);
    }
}
