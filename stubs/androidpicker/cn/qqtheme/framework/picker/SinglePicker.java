// Stand-in for AndroidPicker's SinglePicker (cn.qqtheme.framework): one wheel of items.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

public abstract class SinglePicker extends WheelPicker {

    /** The items, and the strings the wheel shows for them. */
    public List items = new ArrayList();
    public List<String> itemStrings = new ArrayList<String>();
    public int selectedItemIndex;

    protected WheelView wheelView;

    public SinglePicker(Activity activity, List<?> items) {
        super(activity);
        for (Object item : items) {
            this.items.add(item);
            this.itemStrings.add(formatToString(item));
        }
    }

    /** The string shown for an item. */
    public static String formatToString(Object item) {
        return item == null ? "" : item.toString();
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        wheelView = createWheelView();
        String selected = selectedItemIndex >= 0 && selectedItemIndex < itemStrings.size()
                ? itemStrings.get(selectedItemIndex) : null;
        wheelView.setItems(itemStrings, selected);
        addWheel(row, wheelView, null);
        return row;
    }

    public String getSelectedItem() {
        return itemStrings.get(wheelView.getSelectedIndex());
    }
}
