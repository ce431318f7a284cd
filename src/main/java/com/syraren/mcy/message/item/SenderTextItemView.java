/*
 * Outgoing message row. It inflates the sender layout under the base date label and keeps the
 * portrait, content, progress bar and fail button. The right-side setters store the value through
 * the base class and then apply it to the content view. bindMessage runs the base date logic,
 * fills in the portrait and text, and then shows the progress bar or the fail button according to
 * the message's send state.
 */
package com.syraren.mcy.message.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syraren.mcy.message.model.Message;
import com.syraren.mcy.message.view.PortraitView;
import com.syraren.message.R;

public class SenderTextItemView extends MessageItemView{
	
	private PortraitView portraitView;
	
	private TextView contentView;
	
	private ProgressBar progressBar;
	
	private ImageButton failButton;
	
	public SenderTextItemView(Context context) {
		super(context);
		LayoutInflater.from(getContext()).inflate(R.layout.com_syraren_mcy_message_sender_base,this);
		portraitView = findViewById(R.id.ivPortrait);
		contentView = findViewById(R.id.tvContent);
		failButton = findViewById(R.id.btnFail);
		progressBar = findViewById(R.id.proBar);
		
		failButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}
	
	@Override
	public void setRightTextSize(int rightTextSize) {
		super.setRightTextSize(rightTextSize);
		// The int is applied as scaled pixels by the one-argument setTextSize.
		contentView.setTextSize(rightTextSize);
	}
	
	@Override
	public void setRightTextColor(int rightTextColor) {
		super.setRightTextColor(rightTextColor);
		contentView.setTextColor(rightTextColor);
	}
	
	@Override
	public void setRightBubbleResid(int rightBubbleResid) {
		super.setRightBubbleResid(rightBubbleResid);
		contentView.setBackgroundResource(rightBubbleResid);
	}
	
	@Override
	public void bindMessage(final Message message,Message prevMessage) {
		super.bindMessage(message,prevMessage);
		portraitView.load(message.getPicUrl());
		contentView.setText(message.getContent());
		// Both indicators are hidden first, so each bind shows at most one. Any state other than
		// SENDING or FAILD leaves both hidden.
		failButton.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		switch(message.getState()){
			case SENDING:
				progressBar.setVisibility(View.VISIBLE);
				break;
			case FAILD:
				failButton.setVisibility(View.VISIBLE);
				break;
		}
	}
	
}
