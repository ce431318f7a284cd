/*
 * Tests the spring-bud ledger screen against the test server's scoreRecs list. It adds 25 records
 * for teacher t1 so the list needs more than one page, then checks several things. The screen must
 * show the count passed in the intent, load 20 rows first and the rest after scrolling to row 20,
 * and open an order from the row whose record carries NO0001. The extra records are added and
 * removed while holding the Data object's lock, and the finally block removes them so later tests
 * see only the server's own records.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.BudDetail;
import com.syraren.server.Data;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class BudDetailActivityTest extends AppTest {

    @Test
    public void ledgerPageByPageAndAnExchangeRowOpensItsOrder() {
        login();
        Data data = server.data();
        JSONArray recs = data.list("scoreRecs");
        List<JSONObject> old = new ArrayList<>();
        synchronized (data) {
            // i runs from 10 to 34, giving 25 records whose operTime seconds are always two
            // digits, each with type 1, one bud and an empty orderNo, so none of them can match
            // the exchange row searched for below.
            for (int i = 10; i < 35; i++) {
                JSONObject rec = new JSONObject();
                rec.put("teacherId", "t1");
                rec.put("type", 1);
                rec.put("springBuds", "1");
                rec.put("operName", "旧记录");
                rec.put("operTime", "2000-01-01 00:00:" + i);
                rec.put("orderNo", "");
                old.add(rec);
            }
            recs.addAll(old);
        }
        try {
            // The total is counted after the records are added, so it is the server's own t1
            // records plus the 25 added ones.
            int total = data.where("scoreRecs", "teacherId", "t1").size();
            BudDetailActivity ledger = start(BudDetailActivity.class, new Intent().putExtra("budCount", "120"));
            assertEquals("120", ((TextView) ledger.findViewById(R.id.tvBudCount)).getText().toString());
            RecyclerView list = ledger.findViewById(R.id.recyclerView);
            BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
            // The first page holds 20 items; bringing row 20 into view is what must load the
            // remaining rows until the adapter holds every t1 record.
            waitFor(() -> adapter.getData().size() == 20);
            row(list, 20);
            waitFor(() -> adapter.getData().size() == total);

            int exchange = 0;
            // The loop has no bound, so a record with orderNo NO0001 must be among the loaded
            // items.
            while (!"NO0001".equals(((BudDetail) adapter.getItem(exchange)).getOrderNo())) {
                exchange++;
            }
            View exchangeRow = row(list, exchange);
            // An exchange row shows its buds as a spent amount, and clicking it must open
            // OrderParticularsActivity with that row's orderNo.
            assertEquals("- 50", ((TextView) exchangeRow.findViewById(R.id.tvBudCount)).getText().toString());
            exchangeRow.performClick();
            Intent order = next(ledger);
            assertEquals(OrderParticularsActivity.class.getName(), order.getComponent().getClassName());
            assertEquals("NO0001", order.getStringExtra("orderNo"));
        } finally {
            synchronized (data) {
                recs.removeAll(old);
            }
        }
    }
}
