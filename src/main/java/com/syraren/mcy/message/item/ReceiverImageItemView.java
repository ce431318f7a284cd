/*
 * Incoming row that shows an image in place of text. After the receiver layout is inflated, its
 * content area is emptied and filled with a MessageImage. The bubble setters pass the resource ids
 * to the image, so its mask uses the configured bubbles. bindMessage completes the date, portrait
 * and name setup before handing the message to the image.
 */
package com.syraren.mcy.message.item;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syraren.mcy.message.model.Message;
import com.syraren.message.R;

public final class ReceiverImageItemView extends ReceiverTextItemView{
	
	private MessageImage messageImage;
	
	public ReceiverImageItemView(Context context) {
		super(context);
		RelativeLayout rlContent = findViewById(R.id.rlContent);
		// The parent keeps its reference to the text view, but that view is no longer in this
		// content area.
		rlContent.removeAllViews();
		messageImage = new MessageImage(getContext());
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		messageImage.setLayoutParams(params);
        rlContent.addView(messageImage);
	}
	
	@Override 
	public final void setLeftBubbleResid(int leftBubbleResid) {
		super.setLeftBubbleResid(leftBubbleResid);
		messageImage.setLeftBubbleResid(leftBubbleResid);
	}

	@Override
	public final void setRightBubbleResid(int rightBubbleResid) {
		super.setRightBubbleResid(rightBubbleResid);
		messageImage.setRightBubbleResid(rightBubbleResid);
	}
	
	@Override
	public final void bindMessage(Message message, Message prevMessage) {
		super.bindMessage(message, prevMessage);
		// The message is set after the parent bind because the image's mask step reads the message
		// once its picture loads.
		messageImage.setMessage(message);
	}
}
