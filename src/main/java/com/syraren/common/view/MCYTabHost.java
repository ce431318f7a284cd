/*
 * Builds a FragmentTabHost's tabs from a TabProvider. setAdapter stores the provider, refills
 * barItemList and adds one tab per item, giving each tab view its item's background. Because
 * addTab runs at once, setup must already have been called on the host.
 */
package com.syraren.common.view;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

import com.syraren.common.tab.TabProvider;

import java.util.ArrayList;
import java.util.List;

public class MCYTabHost extends FragmentTabHost {

    private List<TabBarItem> barItemList = new ArrayList<TabBarItem>();

    private TabProvider adapter;

    public MCYTabHost(Context context) {
        super(context);
    }

    public MCYTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<TabBarItem> getBarItemList() {
        return barItemList;
    }

    public void setBarItemList(List<TabBarItem> barItemList) {
        this.barItemList = barItemList;
    }

    public TabProvider getAdapter() {
        return adapter;
    }

    public void setAdapter(TabProvider adapter) {
        this.adapter = adapter;
        initTabHost();
    }

    private void initTabHost() {
        barItemList.clear();
        // getTabBarItem takes no index, so the provider must hand out the next item on each of the
        // getTabIndex calls.
        for (int i = 0; i < adapter.getTabIndex(); i++) {
            TabBarItem barItem = adapter.getTabBarItem();
            barItemList.add(barItem);
            // Only the fragment's class is passed, and FragmentTabHost creates its own instance
            // when the tab is shown.
            addTab(barItem.getTabSpec(),barItem.getFragment().getClass(), null);
            getTabWidget().getChildAt(i).setBackgroundResource(barItem.getBackgroundResource());
        }
    }
}
