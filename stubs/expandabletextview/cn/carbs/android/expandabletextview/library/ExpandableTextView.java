// Stand-in for ExpandableTextView (cn.carbs.android.expandabletextview.library): a TextView that shows at most a few
// lines with an "expand" tail; a tap toggles between the shortened and the full text and tells the listener.
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ExpandableTextView extends TextView {

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    private static final int MAX_LINES_ON_SHRINK = 3;
    private static final String ELLIPSIS = "...";
    private static final String TO_EXPAND = " 全文";
    private static final String TO_SHRINK = " 收起";
    private static final int TAIL_COLOR = Color.parseColor("#3F7CD1");

    /** Current state: STATE_SHRINK or STATE_EXPAND; set before setText to lay out in that state. */
    public int mCurrState = STATE_SHRINK;
    /** Width to lay the text out with while the view is not measured yet (e.g. a recycled row). */
    public int mFutureTextViewWidth;

    private CharSequence origText = "";
    private boolean longText;
    private boolean applying;
    private OnExpandListener onExpandListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        // Only the plain TextView attributes reach super; the library's own etv_ attributes (such
        // as the shrunk line count and the hint texts) are not read here, so the fixed constants
        // above always apply.
        super(context, attrs);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setExpandListener(OnExpandListener listener) {
        this.onExpandListener = listener;
    }

    public int getExpandState() {
        return mCurrState;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (applying) {
            super.setText(text, type);
            return;
        }
        origText = text == null ? "" : text;
        apply();
    }

    /** Switches between shortened and full text when the text is longer than the shortened form. */
    public void toggle() {
        if (!longText) {
            return;
        }
        if (mCurrState == STATE_SHRINK) {
            mCurrState = STATE_EXPAND;
            apply();
            if (onExpandListener != null) {
                onExpandListener.onExpand(this);
            }
        } else {
            mCurrState = STATE_SHRINK;
            apply();
            if (onExpandListener != null) {
                onExpandListener.onShrink(this);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw && mFutureTextViewWidth == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    apply();
                }
            });
        }
    }

    private void apply() {
        CharSequence shown = origText;
        longText = false;
        int width = (mFutureTextViewWidth > 0 ? mFutureTextViewWidth : getWidth())
                - getPaddingLeft() - getPaddingRight();
        if (width > 0 && origText.length() > 0) {
            Layout full = layout(origText, width);
            if (full.getLineCount() > MAX_LINES_ON_SHRINK) {
                longText = true;
                shown = mCurrState == STATE_EXPAND ? withTail(origText, TO_SHRINK) : shortened(full, width);
            }
        }
        applying = true;
        super.setText(shown, BufferType.NORMAL);
        applying = false;
    }

    /** The first lines of the text, cut so that "..." and the expand tail still fit. */
    private CharSequence shortened(Layout full, int width) {
        int end = full.getLineEnd(MAX_LINES_ON_SHRINK - 1);
        while (end > 0) {
            CharSequence candidate = withTail(
                    new SpannableStringBuilder(origText.subSequence(0, end)).append(ELLIPSIS), TO_EXPAND);
            if (layout(candidate, width).getLineCount() <= MAX_LINES_ON_SHRINK) {
                return candidate;
            }
            end--;
        }
        return withTail(ELLIPSIS, TO_EXPAND);
    }

    private static CharSequence withTail(CharSequence text, String tail) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = builder.length();
        builder.append(tail);
        builder.setSpan(new ForegroundColorSpan(TAIL_COLOR), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private Layout layout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }
}
