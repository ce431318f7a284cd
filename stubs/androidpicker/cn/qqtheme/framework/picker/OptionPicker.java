// Stand-in for AndroidPicker's OptionPicker (cn.qqtheme.framework): picks one string from a list.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

public class OptionPicker extends SinglePicker {

    public OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, String[] items) {
        this(activity, Arrays.asList(items));
    }

    public OptionPicker(Activity activity, List<String> items) {
        super(activity, items);
    }

    @Override
    protected void onSubmit() {
        if (onOptionPickListener != null && !itemStrings.isEmpty()) {
            onOptionPickListener.onOptionPicked(getSelectedItem());
        }
    }

    public interface OnOptionPickListener {
        void onOptionPicked(String item);
    }
}
