/*
 * Wires SendLeavewordActivity's bound fields and click handler to the views under a given root.
 * Each required view is found by id and cast to its field's type, and etChat and tvSend get
 * debouncing click listeners that forward to target.onClick. unbind reverses this by nulling the
 * fields and removing the listeners, and may run only once.
 */
package com.syraren.mcy.teacher.module.message.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.mcy.message.view.MessageListView;
import com.syraren.mcy.teacher.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SendLeavewordActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the binding as already released.
     */
    private SendLeavewordActivity target;
    /**
     * Kept so unbind can remove the click listeners it set.
     */
    private View etChatView;
    private View tvSendView;

    public SendLeavewordActivity_ViewBinding(final SendLeavewordActivity target, View source) {
        this.target = target;
        // A view missing from the layout makes this lookup fail, and the text names the field in
        // that error.
        target.messageRV = Utils.findRequiredViewAsType(source, R.id.recyclerView,
                "field 'messageRV'", MessageListView.class);
        View view = Utils
                .findRequiredView(source, R.id.etChat,
                        "field 'etChat' and method 'onClick'");
        target.etChat = Utils.castView(view, R.id.etChat,
                "field 'etChat'", EditText.class);
        etChatView = view;
        // Filters rapid repeat clicks before forwarding, so one quick double tap on tvSend leads
        // to a single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils
                .findRequiredView(source, R.id.tvSend,
                        "field 'tvSend' and method 'onClick'");
        target.tvSend = Utils.castView(view, R.id.tvSend,
                "field 'tvSend'", TextView.class);
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom,
                "field 'llBottom'", LinearLayout.class);
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout,
                "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        SendLeavewordActivity target = this.target;
        // A second call throws, because the first one set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.messageRV = null;
        target.etChat = null;
        target.tvSend = null;
        target.llBottom = null;
        target.ptrFrameLayout = null;
        etChatView.setOnClickListener(null);
        etChatView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;
    }
}
