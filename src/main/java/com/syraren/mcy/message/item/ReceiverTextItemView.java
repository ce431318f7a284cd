/*
 * Incoming message row. It inflates the receiver layout under the base date label and keeps the
 * portrait, content and name views. The left-side setters store the value through the base class
 * and then apply it to the content view. bindMessage runs the base date logic first, then fills in
 * the portrait, text and sender name.
 */
package com.syraren.mcy.message.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syraren.mcy.message.model.Message;
import com.syraren.mcy.message.view.PortraitView;
import com.syraren.message.R;

public class ReceiverTextItemView extends MessageItemView{
	
	private PortraitView portraitView;
	
	private TextView contentView;
	
	private TextView nameView;

	public ReceiverTextItemView(Context context) {
		super(context);
		// Inflating into this view with attachment places the layout's children after the date
		// label.
		LayoutInflater.from(getContext()).inflate(R.layout.com_syraren_mcy_message_receiver_base,this);
		portraitView = findViewById(R.id.ivPortrait);
		contentView = findViewById(R.id.tvContent);
		nameView = findViewById(R.id.tvName);
	}
	
	@Override
	public void setLeftTextSize(int leftTextSize) {
		super.setLeftTextSize(leftTextSize);
		// setTextSize with one argument treats the int as scaled pixels.
		contentView.setTextSize(leftTextSize);
	}
	
	@Override
	public void setLeftBubbleResid(int leftBubbleResid) {
		super.setLeftBubbleResid(leftBubbleResid);
		contentView.setBackgroundResource(leftBubbleResid);
	}
	
	@Override
	public void setLeftTextColor(int leftTextColor) {
		super.setLeftTextColor(leftTextColor);
		contentView.setTextColor(leftTextColor);
	}
	
	@Override
	public void bindMessage(Message message, Message prevMessage) {
		super.bindMessage(message, prevMessage);
		portraitView.load(message.getPicUrl());
		contentView.setText(message.getContent());
		nameView.setText(message.getSenderName());
	}
	
	@Override
	public void setShowName(boolean showName){
		super.setShowName(showName);
		// The name view's visibility follows the layout's own setting until this is called.
		if(showName){
			nameView.setVisibility(View.VISIBLE);
		}else{
			nameView.setVisibility(View.GONE);
		}
	}
	
	
}
