/*
 * Opens the third tab of the home screen and checks the paradise list. The list's header row holds
 * a banner pager and a four-icon grid, and the rows after it list articles. Each tap is followed
 * by next(found), which reads the intent that tap recorded, so every tap's result is checked
 * before the next one. The taller screen lets the header and the first article be laid out
 * together, because RecyclerView creates views only for rows on screen.
 */
package com.syraren.mcy.teacher.module.paradise.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.home.activity.FoundActivity;
import com.syraren.mcy.teacher.module.paradise.activity.BudSchoolActivity;
import com.syraren.mcy.teacher.module.paradise.activity.CommonWebViewActivity;
import com.syraren.mcy.teacher.module.paradise.activity.ParadiseViewPageActivity;
import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ParadiseFragmentTest extends AppTest {

    @Test
    @Config(qualifiers = "h1000dp") // room for the headers and the first rows
    public void showsBannerIconsAndArticlesAndEachOpensItsScreen() {
        FoundActivity found = start(FoundActivity.class, login());
        ViewGroup tabs = found.findViewById(R.id.tabLayout);
        // The paradise tab is child 2 of the tab layout.
        assertTrue(tabs.getChildAt(2).performClick());
        ParadiseFragment paradise = (ParadiseFragment) found.getSupportFragmentManager().getFragments().get(2);
        RecyclerView rows = paradise.recyclerView;
        // Row 0 is the header, so the first article is child 1 once more than one row is laid out.
        waitFor(() -> paradise.foodAdapter.getData().size() == 1 && rows.getChildCount() > 1);
        assertEquals("秋季幼儿如何预防感冒", ((TextView) rows.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(rows.getChildAt(1).performClick());
        Intent article = next(found);
        assertEquals(CommonWebViewActivity.class.getName(), article.getComponent().getClassName());
        // startsWith leaves room for parameters appended after the article's own.
        assertTrue(article.getStringExtra("WEB_URL").startsWith("https://portal.example/webapp-v22/module/springParkListDetail.html?infoId=i1&titleCode=11"));

        ViewGroup header = (ViewGroup) rows.getChildAt(0);
        // In the header, the banner is child 0 and the icon grid is child 1.
        UltraViewPager banner = (UltraViewPager) header.getChildAt(0);
        // Banner pages are created asynchronously, so this waits until one exists while the home
        // screen is still running.
        waitFor(() -> banner.getViewPager().getChildCount() > 0 && found.isFinishing() == false);
        assertTrue(banner.getViewPager().getChildAt(0).performClick());
        assertEquals("https://portal.example/webapp-v22/module/spring.html", next(found).getStringExtra("WEB_URL"));

        RecyclerView icons = (RecyclerView) header.getChildAt(1);
        waitFor(() -> icons.getChildCount() == 4);
        assertEquals("育儿百科", ((TextView) icons.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertTrue(icons.getChildAt(0).performClick());
        Intent category = next(found);
        assertEquals(ParadiseViewPageActivity.class.getName(), category.getComponent().getClassName());
        // The first icon opens the category screen with type code 10; the third, below, passes 30.
        assertEquals(10, category.getIntExtra("KEY_TYPE_CODE", 0));
        assertTrue(icons.getChildAt(1).performClick());
        // The second icon opens the listening screen rather than a category.
        assertEquals(BudSchoolActivity.class.getName(), next(found).getComponent().getClassName());
        assertTrue(icons.getChildAt(2).performClick());
        assertEquals(30, next(found).getIntExtra("KEY_TYPE_CODE", 0));
        assertTrue(icons.getChildAt(3).performClick());
        Intent web = next(found);
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The fourth icon's address must carry non-empty udid and jwt query parameters; the
        // pattern checks only their presence, not their values.
        assertTrue(web.getStringExtra("WEB_URL").matches("https://portal\\.example/webapp-v22/module/game\\.html\\?udid=.+&jwt=.+"));
    }
}
