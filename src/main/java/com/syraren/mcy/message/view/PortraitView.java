/*
 * Adds no behaviour of its own: both constructors pass straight to SWTImageView, so loading and
 * drawing the picture come from that class.
 */
package com.syraren.mcy.message.view;

import android.content.Context;
import android.util.AttributeSet;

import com.syraren.common.view.SWTImageView;

/**
 * Sender's picture beside a chat row (R.id.ivPortrait in the row layouts); load(url) shows it.
 */
public class PortraitView extends SWTImageView {

	public PortraitView(Context context) {
		super(context);
	}

	public PortraitView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
