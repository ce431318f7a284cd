/*
 * Contract for something shown as a tab: its position index and the TabBarItem used for it.
 */
package com.syraren.common.tab;

import com.syraren.common.view.TabBarItem;

public interface TabProvider {

    /**
     * 下标
     */
    int getTabIndex();

    /**
     * @return TabBarItem
     */
    TabBarItem getTabBarItem();
}
