package com.syraren.mcy.teacher.module.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.home.activity.BudDetailActivity;
import com.syraren.mcy.teacher.module.home.activity.BudExchangeActivity;
import com.syraren.mcy.teacher.module.home.activity.BudRuleActivity;
import com.syraren.mcy.teacher.module.home.activity.BudTaskActivity;
import com.syraren.mcy.teacher.module.home.activity.CommodityExchangeActivity;
import com.syraren.mcy.teacher.module.home.activity.SignCalendarActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BudGrowthActivityTest extends AppTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent opened;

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
        int exp = teacher.getIntValue("curExp");
        assertEquals(String.valueOf(exp / 100 + 1), text(growth, R.id.tvLevelCount));
        assertEquals(exp % 100 + "/100", text(growth, R.id.tvBudCount));
        assertEquals(teacher.getString("springBuds"), text(growth, R.id.tvBudNum));
        assertEquals("李老师", text(growth, R.id.tvName));

        assertEquals(BudDetailActivity.class.getName(), opens(growth, R.id.llyBudExchange));
        assertEquals(teacher.getString("springBuds"), opened.getStringExtra("budCount"));
        assertEquals(BudExchangeActivity.class.getName(), opens(growth, R.id.llGreenShoots));
        assertEquals(teacher.getString("springBuds"), opened.getStringExtra("budCount"));
        assertEquals(SignCalendarActivity.class.getName(), opens(growth, R.id.tvSignCalendar));
        assertEquals(BudTaskActivity.class.getName(), opens(growth, R.id.tvTask));
        assertEquals(BudRuleActivity.class.getName(), opens(growth, R.id.llProgress));

        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 1920);
        assertTrue(goods.findViewHolderForAdapterPosition(0).itemView.performClick());
        assertEquals("g1", next(growth).getStringExtra("code"));
    }

    @Test
    public void rulesPageShowsTheRules() {
        login();
        BudRuleActivity rules = start(BudRuleActivity.class);
        assertTrue(shows(rules.getWindow().getDecorView(), "春芽规则"));
        assertTrue(shows(rules.getWindow().getDecorView(), "如何获得春芽"));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
