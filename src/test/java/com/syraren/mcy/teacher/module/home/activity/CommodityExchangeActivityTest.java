/*
 * Runs a full goods exchange against the test server: goods list, item details, the quantity and
 * address popup, the address list, the SMS confirmation dialog and, last, the exchange records.
 * Each later screen is started by hand from the intent that the previous one fired, and the popup
 * and dialog are reached through Robolectric's latest-popup and latest-dialog shadows. The
 * server's teacher row, address list and order list are read and changed directly to set up and
 * check the exchange, and the added address is undone in a finally block. A second test checks
 * that an item costing more buds than the teacher holds gets only a toast.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.business.model.Address;
import com.syraren.mcy.teacher.business.model.User;
import com.syraren.mcy.teacher.module.mine.activity.MineAddressActivity;
import com.syraren.server.Data;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommodityExchangeActivityTest extends AppTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Opens the details of the goods with the given code and waits until the name field is filled,
     * which means the details request has answered.
     */
    private static CommodityExchangeActivity details(String code) {
        CommodityExchangeActivity details = start(CommodityExchangeActivity.class, new Intent().putExtra("code", code));
        waitFor(() -> !text(details.getWindow().getDecorView(), R.id.tvMerchandiseName).isEmpty());
        return details;
    }

    @Test
    public void exchangeTakesPriceTimesQuantityAndTheOrderIsInTheRecords() {
        login();
        Data data = server.data();
        JSONObject teacher = data.find("teachers", "id", "t1");
        int before = teacher.getIntValue("springBuds");
        // A second, non-default address for teacher t1, so choosing it in the address list changes
        // both the default and the recipient written on the order.
        JSONObject office = JSONObject.parseObject("{\"id\":\"aTest\",\"teacherId\":\"t1\",\"linkman\":\"王老师\","
                + "\"phoneNumber\":\"13900000002\",\"isHomeAddr\":\"0\",\"address\":{\"parentId\":110101,\"name\":\"幼儿园办公室\"}}");
        // Server data is always changed while holding its monitor, here and in the finally block.
        synchronized (data) {
            data.list("addresses").add(office);
        }
        // a teacher whose address was deleted (MineAddressActivity saves the user without one)
        User user = MCYApplication.getInstance().getLoginUser();
        // The user is saved with no address, so the popup has no address to show until one is
        // chosen from the list.
        user.setAddress(null);
        MCYApplication.getInstance().saveUser(user);
        try {
            // The goods screen stays open so the test can check at the end that its bud count was
            // updated after the exchange.
            BudExchangeActivity goods = start(BudExchangeActivity.class, new Intent().putExtra("budCount", String.valueOf(before)));
            CommodityExchangeActivity details = details("g1");
            click(details, R.id.btnExchange);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            View confirm = popup.getContentView();
            // Raising the quantity from 1 to 2 doubles the total: two items at 50 buds give 100.
            assertTrue(confirm.findViewById(R.id.tvAdd).performClick());
            assertEquals("2", text(confirm, R.id.tvNumber));
            assertEquals("100", text(confirm, R.id.tvBudCount));

            // the address row opens the address list; the default set there comes back to the popup
            assertTrue(confirm.findViewById(R.id.rlAddress).performClick());
            // The address row started the address list from the details screen; it is started here
            // from that intent.
            MineAddressActivity addresses = start(MineAddressActivity.class, next(details));
            RecyclerView list = addresses.findViewById(R.id.rvAddressItem);
            BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
            // Two rows: the seeded address and the office added above.
            waitFor(() -> adapter.getData().size() == 2);
            // Ticking row 1 makes the office the default; the wait lasts until the server's answer
            // has set its isHomeAddr to "1".
            assertTrue(row(list, 1).findViewById(R.id.addressCB).performClick());
            waitFor(() -> "1".equals(((Address) adapter.getItem(1)).getIsHomeAddr()));
            // Leaving through the title bar's back view is what sends the new default back to the
            // open popup.
            assertTrue(addresses.titleBar.getLeftView().performClick());
            assertEquals("幼儿园办公室", text(confirm, R.id.tvAddress));

            assertTrue(confirm.findViewById(R.id.btnConfirm).performClick());
            Dialog sms = ShadowDialog.getLatestDialog();
            assertEquals("100", text(sms.getWindow().getDecorView(), R.id.tvDeduct));
            assertTrue(sms.findViewById(R.id.btnSend).performClick());
            // The send button turns disabled once the code has been sent, so the code can be read
            // from the server after this wait.
            waitFor(() -> !sms.findViewById(R.id.btnSend).isEnabled());
            ((EditText) sms.findViewById(R.id.etCode)).setText(server.lastSmsCode("13800000001"));
            assertTrue(sms.findViewById(R.id.btnDetermine).performClick());
            // An array holds the intent because a lambda can only assign through an effectively
            // final reference; the wait polls until details starts the records screen.
            Intent[] started = new Intent[1];
            waitFor(() -> (started[0] = next(details)) != null);
            assertEquals("商品兑换成功!", ShadowToast.getTextOfLatestToast());
            // The server's bud balance drops by the total, not by the single-item price.
            assertEquals(before - 100, teacher.getIntValue("springBuds"));
            assertEquals(String.valueOf(before - 100), text(goods.getWindow().getDecorView(), R.id.tvCount));

            ExchangeRecordActivity records = start(ExchangeRecordActivity.class, started[0]);
            RecyclerView recordList = records.findViewById(R.id.recyclerView);
            BaseQuickAdapter recordAdapter = (BaseQuickAdapter) recordList.getAdapter();
            waitFor(() -> recordAdapter.getData().size() > 0);
            View newest = row(recordList, 0);
            assertEquals("儿童绘本", text(newest, R.id.tvBudCount));
            assertEquals("-100", text(newest, R.id.tvCount));
            // The newest order is the last one the server appended.
            JSONObject order = data.list("orders").getJSONObject(data.list("orders").size() - 1);
            assertEquals(2, order.getIntValue("num"));
            assertEquals("幼儿园办公室", order.getString("addr"));
            // to the recipient of the address chosen in the popup
            assertEquals("王老师", order.getString("userName"));
            assertEquals("13900000002", order.getString("userPhoneNum"));
        } finally {
            synchronized (data) {
                data.list("addresses").remove(office);
                data.find("addresses", "id", "a1").put("isHomeAddr", "1");
            }
        }
    }

    @Test
    public void tooFewBudsAreRefused() {
        login();
        int buds = server.data().find("teachers", "id", "t1").getIntValue("springBuds");
        CommodityExchangeActivity details = details("g2");
        assertTrue(buds < Integer.parseInt(text(details.getWindow().getDecorView(), R.id.tvBudCount)));
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(details, R.id.btnExchange);
        assertEquals("您的春芽数不足哦!", ShadowToast.getTextOfLatestToast());
        // The latest popup is still the one from before the click, so the exchange popup was never
        // shown.
        assertEquals(before, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
