/*
 * Binds MessageSetActivity's two switches by id, throwing an exception that names the field if
 * either is missing or is not a Switch. unbind clears both fields, and because it clears target
 * first, a second unbind throws.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class MessageSetActivity_ViewBinding implements Unbinder {
  private MessageSetActivity target;

  public MessageSetActivity_ViewBinding(MessageSetActivity target, View source) {
    this.target = target;

    target.switchPatriarch = Utils.findRequiredViewAsType(source, R.id.switchPatriarch, "field 'switchPatriarch'", Switch.class);
    target.switchSystem = Utils.findRequiredViewAsType(source, R.id.switchSystem, "field 'switchSystem'", Switch.class);
  }

  @Override
  public void unbind() {
    MessageSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchPatriarch = null;
    target.switchSystem = null;
  }
}
