/*
 * Opens a category screen with type code 10 and switches to its second tab. It checks that the
 * tab's fragment lists the server's article and that tapping the article starts the web screen
 * with its address. It then checks that the web screen loads that address with the stored JWT in
 * an Authorization header.
 */
package com.syraren.mcy.teacher.module.paradise.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.syraren.common.util.JwtStorage;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.paradise.fragment.FoodEduTitleFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ParadiseViewPageActivityTest extends AppTest {

    @Test
    public void aCategoryTabListsItsArticlesAndOneOpensWithTheToken() {
        login();
        ParadiseViewPageActivity screen = start(ParadiseViewPageActivity.class,
                new Intent().putExtra("TITLE", "育儿百科").putExtra("KEY_TYPE_CODE", 10));
        // The tab strip is child 0 of the tab layout; its two tabs come from the server.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabLayout)).getChildAt(0);
        waitFor(() -> tabs.getChildCount() == 2);
        assertEquals("心理", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertTrue(tabs.getChildAt(1).performClick());
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // The tab click must move the pager to the same index.
        assertEquals(1, pager.getCurrentItem());

        // The test relies on the fragment manager listing the pages in tab order, so index 1 is
        // the selected tab's page.
        FoodEduTitleFragment page = (FoodEduTitleFragment) screen.getSupportFragmentManager().getFragments().get(1);
        RecyclerView rows = page.getView().findViewById(R.id.recyclerView);
        // Waits both for the loaded record and for its row to be bound before reading the title.
        waitFor(() -> page.adapter.getData().size() == 1 && rows.getChildAt(0).findViewById(R.id.tvTitle) != null);
        assertEquals("帮助孩子适应入园", ((TextView) rows.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(rows.getChildAt(0).performClick());
        Intent article = next(screen);
        assertTrue(article.getStringExtra("WEB_URL").contains("springParkListDetail.html?infoId=i2&titleCode=12"));

        CommonWebViewActivity web = start(CommonWebViewActivity.class, article);
        WebView webView = web.findViewById(R.id.webView);
        assertEquals(article.getStringExtra("WEB_URL"), shadowOf(webView).getLastLoadedUrl());
        // The header must carry the same token the app stored; the length check below rules out a
        // blank token matching a missing header.
        assertEquals(JwtStorage.getJwt(web), shadowOf(webView).getLastAdditionalHttpHeaders().get("Authorization"));
        assertTrue(JwtStorage.getJwt(web).length() > 10);
    }
}
