/*
 * Binds the activity's gvPortrait field to the GridView with that id inside the given view;
 * Utils.findRequiredViewAsType fails if that view is absent or of another type. unbind clears the
 * field again, and a second unbind throws IllegalStateException.
 */
package com.syraren.mcy.teacher.module.message.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class ChatMessageActivity_ViewBinding implements Unbinder {
  private ChatMessageActivity target;

  public ChatMessageActivity_ViewBinding(ChatMessageActivity target, View source) {
    this.target = target;

    target.gvPortrait = Utils.findRequiredViewAsType(source, R.id.gvPortrait, "field 'gvPortrait'", GridView.class);
  }

  @Override
  public void unbind() {
    ChatMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so any later unbind hits the null check above.
    this.target = null;

    target.gvPortrait = null;
  }
}
