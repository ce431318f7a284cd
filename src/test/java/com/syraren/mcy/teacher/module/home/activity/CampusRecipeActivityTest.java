/*
 * Checks the weekly recipe flow against the test server: the week list loads two rows, the first
 * row opens the per-day meal screen, and tapping another date swaps the meals shown. The crowd
 * screen is started by hand from the intent that the tap on the week screen produced, and each tap
 * is wrapped in looper idling so view holders exist and the posted work has run.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.rsp.GetWeekRecipeDetailRsp;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CampusRecipeActivityTest extends AppTest {

    /**
     * Idling first lets the RecyclerView lay out, so findViewHolderForAdapterPosition returns a
     * holder and not null; idling after runs whatever the click posted to the main thread.
     */
    private static void tapRow(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static List<GetWeekRecipeDetailRsp.Meal> meals(CampusRecipeCrowdActivity crowd) {
        // Reads the meal rows straight from the adapter's data list, so the test can wait on the
        // loaded data rather than on bound views.
        return ((BaseQuickAdapter<GetWeekRecipeDetailRsp.Meal, ?>) crowd.recipeRecyclerView.getAdapter()).getData();
    }

    @Test
    public void weekRecipesThenEachDaysMeals() {
        login();
        CampusRecipeActivity week = start(CampusRecipeActivity.class);
        waitFor(() -> week.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals("本周食谱", week.tvPeriod.getText().toString());

        tapRow(week.recyclerView, 0);
        Intent intent = next(week);
        CampusRecipeCrowdActivity crowd = start(CampusRecipeCrowdActivity.class, intent);
        waitFor(() -> meals(crowd).size() == 3);
        assertEquals("早餐", meals(crowd).get(0).getMealName());
        // Flushes the main looper so the meal rows are bound before their nested list is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        // Each meal row holds its own inner RecyclerView of dishes; breakfast of the first day has
        // three.
        RecyclerView firstMeal = crowd.recipeRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
        assertEquals(3, firstMeal.getAdapter().getItemCount());

        // tapping the second date (周二) shows that day's meals
        assertEquals("周二", ((TextView) crowd.dateRecyclerView.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tvClazzName)).getText().toString());
        // Row 1 of the date strip is the second day; the tap reloads the meal list, which drops to
        // two meals.
        tapRow(crowd.dateRecyclerView, 1);
        waitFor(() -> meals(crowd).size() == 2);
        assertEquals("小米粥", meals(crowd).get(0).getDishNames().get(0));
        assertEquals(1, crowd.dateAdapter.selectedPosition);
    }
}
