/*
 * Holds what one tab needs. The constructor makes a TabSpec once from the given host, tag and
 * indicator view. The item also keeps a fragment, whose class MCYTabHost registers, and a
 * background resource that MCYTabHost applies to the tab view.
 */
package com.syraren.common.view;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

public class TabBarItem {

    private TabSpec tabSpec;
    private View indicatorView;
    /**
     * Stays 0 unless set before the item reaches MCYTabHost, which passes it to
     * setBackgroundResource on the tab view.
     */
    private int backgroundResource;
    private Fragment fragment;
    private TabHost tabHost;

    public TabBarItem(TabHost tabHost, String tabTag, View indicatorView, Fragment fragment) {
        this.tabHost = tabHost;
        this.fragment = fragment;
        this.tabSpec = this.tabHost.newTabSpec(tabTag);
        this.tabSpec.setIndicator(indicatorView);
        this.indicatorView = indicatorView;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public TabSpec getTabSpec() {
        return tabSpec;
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public void setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
    }

    public View getIndicatorView() {
        return indicatorView;
    }

    /**
     * Only replaces the stored view; the TabSpec keeps the indicator given to the constructor.
     */
    public void setIndicatorView(View indicatorView) {
        this.indicatorView = indicatorView;
    }
}
