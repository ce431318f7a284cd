/*
 * Binds MessageActivity's one list view to rvMessageItem by id, with no click listeners; unbind
 * clears it once and throws if called again.
 */
package com.syraren.mcy.teacher.module.message.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.rvMessageItem = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvMessageItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field is cleared, since no listeners were set.
    target.rvMessageItem = null;
  }
}
