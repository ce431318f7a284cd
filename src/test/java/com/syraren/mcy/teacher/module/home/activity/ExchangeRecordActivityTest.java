/*
 * Opens the exchange records from the icon in the goods screen's title bar, finds the seeded order
 * NO0001 in the list, checks its row, then opens that order's details and checks what they show.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.ItemRec;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ExchangeRecordActivityTest extends AppTest {

    @Test
    public void recordsFromTheGoodsTitleAndAnOrdersDetails() {
        login();
        BudExchangeActivity goods = start(BudExchangeActivity.class);
        ViewGroup title = goods.titleBar;
        // The records icon is the second child of the title bar's last child; this path follows
        // the title bar's view layout.
        ImageView icon = (ImageView) ((ViewGroup) title.getChildAt(title.getChildCount() - 1)).getChildAt(1);
        assertTrue(icon.performClick());
        Intent intent = next(goods);
        assertEquals(ExchangeRecordActivity.class.getName(), intent.getComponent().getClassName());

        ExchangeRecordActivity records = start(ExchangeRecordActivity.class, intent);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() > 0);
        // Scans for the seeded order's position, because newer orders from other tests may come
        // before it; the loop assumes NO0001 is in the loaded data.
        int seeded = 0;
        while (!"NO0001".equals(((ItemRec) adapter.getItem(seeded)).getOrderNo())) {
            seeded++;
        }
        View row = row(list, seeded);
        assertEquals("儿童绘本", ((TextView) row.findViewById(R.id.tvBudCount)).getText().toString());
        assertEquals("-50", ((TextView) row.findViewById(R.id.tvCount)).getText().toString());
        row.performClick();

        OrderParticularsActivity order = start(OrderParticularsActivity.class, next(records));
        // The order number is empty until the details request answers.
        waitFor(() -> !text(order, R.id.tvOrderNo).isEmpty());
        assertEquals("NO0001", text(order, R.id.tvOrderNo));
        assertEquals("已发货", text(order, R.id.tvState));
        assertEquals("儿童绘本", text(order, R.id.tvCommodityName));
        assertEquals("50", text(order, R.id.tvPayBud));
        assertEquals("和平路18号阳光小区3栋", text(order, R.id.tvAddress));
    }
}
