/*
 * Checks the bud growth centre against the seeded server data. The level and progress come from
 * the teacher's curExp, and the bud count and name are shown. Each link opens its expected screen,
 * and the two bud links pass the bud count along. The first goods row shows its exchange count and
 * opens with its commodity code. A second test only checks that the rules page shows its two
 * headings.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.home.activity.BudDetailActivity;
import com.syraren.mcy.teacher.module.home.activity.BudExchangeActivity;
import com.syraren.mcy.teacher.module.home.activity.BudRuleActivity;
import com.syraren.mcy.teacher.module.home.activity.BudTaskActivity;
import com.syraren.mcy.teacher.module.home.activity.SignCalendarActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BudGrowthActivityTest extends AppTest {

    /**
     * Holds the intent from the latest opens call so the caller can read its extras after checking
     * the target class.
     */
    private static Intent opened;

    /**
     * Clicks the view and takes the intent the activity started next. It returns that intent's
     * target class name and leaves the intent in opened.
     */
    private static String opens(Activity activity, int id) {
        click(activity, id);
        opened = next(activity);
        return opened.getComponent().getClassName();
    }

    @Test
    public void growthCentreShowsLevelAndBudsAndLinksToTheOthers() {
        login();
        BudGrowthActivity growth = start(BudGrowthActivity.class);
        RecyclerView goods = growth.findViewById(R.id.recyclerView);
        waitFor(() -> goods.getAdapter() != null);
        JSONObject teacher = server.data().find("teachers", "phone", "13800000001");
        // Level is curExp / 100 + 1, and the bar shows the remainder out of 100; for example,
        // curExp 250 gives level 3 and 50/100.
        int exp = teacher.getIntValue("curExp");
        assertEquals(String.valueOf(exp / 100 + 1), text(growth, R.id.tvLevelCount));
        assertEquals(exp % 100 + "/100", text(growth, R.id.tvBudCount));
        assertEquals(teacher.getString("springBuds"), text(growth, R.id.tvBudNum));
        assertEquals("李老师", text(growth, R.id.tvName));

        assertEquals(BudDetailActivity.class.getName(), opens(growth, R.id.llyBudExchange));
        // Both bud links must carry the current bud count as the string extra budCount.
        assertEquals(teacher.getString("springBuds"), opened.getStringExtra("budCount"));
        assertEquals(BudExchangeActivity.class.getName(), opens(growth, R.id.llGreenShoots));
        assertEquals(teacher.getString("springBuds"), opened.getStringExtra("budCount"));
        assertEquals(SignCalendarActivity.class.getName(), opens(growth, R.id.tvSignCalendar));
        assertEquals(BudTaskActivity.class.getName(), opens(growth, R.id.tvTask));
        assertEquals(BudRuleActivity.class.getName(), opens(growth, R.id.llProgress));

        // Row 0 is commodity g1, and its label embeds the server's exchNum for it.
        assertEquals("已有" + server.data().find("commodities", "id", "g1").getIntValue("exchNum") + "人兑换",
                ((TextView) row(goods, 0).findViewById(R.id.tvBudDiscount)).getText().toString());
        assertTrue(row(goods, 0).performClick());
        // Clicking the row starts a screen with the commodity id in the code extra.
        assertEquals("g1", next(growth).getStringExtra("code"));
    }

    @Test
    public void rulesPageShowsTheRules() {
        login();
        BudRuleActivity rules = start(BudRuleActivity.class);
        assertTrue(withText(rules.getWindow().getDecorView(), "春芽规则") != null);
        assertTrue(withText(rules.getWindow().getDecorView(), "如何获得春芽") != null);
    }
}
