/*
 * TextView for wheel rows whose setTextSize takes sp and converts it with the context's display
 * metrics, or the system's when there is no context. The paint size is set directly and only when
 * the value differs, with an invalidate only once a layout exists. Example: 16 at scaled density
 * 2.0 becomes 32 pixels.
 */
package com.syraren.geo.widget.wheelview;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.TextView;

public final class WheelTextView extends TextView {
    public WheelTextView(Context context) {
        super(context);
    }

    @Override
    public final void setTextSize(float size) {
        Context context = getContext();
        Resources res = context == null ? Resources.getSystem() : context.getResources();
        size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, res.getDisplayMetrics());
        if (size != getPaint().getTextSize()) {
            getPaint().setTextSize(size);
            if (getLayout() != null) {
                invalidate();
            }
        }
    }
}
