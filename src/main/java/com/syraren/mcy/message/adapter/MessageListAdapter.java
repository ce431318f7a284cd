/*
 * Turns the messages list into chat rows for a RecyclerView. getItemViewType maps each message's
 * side and type value to a code from ITEM_TYPES, and onCreateViewHolder builds the matching
 * MessageItemView subclass for that code. onBindViewHolder then gives the row its message, the
 * message before it, and the adapter-wide display settings. The public fields are shared settings
 * read on every bind, so a change reaches only rows bound after it.
 */
package com.syraren.mcy.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.syraren.mcy.message.item.MessageItemView;
import com.syraren.mcy.message.item.ReceiverImageItemView;
import com.syraren.mcy.message.item.ReceiverTextItemView;
import com.syraren.mcy.message.item.SenderImageItemView;
import com.syraren.mcy.message.item.SenderTextItemView;
import com.syraren.mcy.message.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat list adapter. The view type chooses between received and sent rows, and between text and
 * image rows.
 */
public final class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageViewHolder> {
	
	// row 0: received, row 1: sent; column: message type value - 1
	private static final int[][] ITEM_TYPES = {
			{10, 11, 12},
			{20, 21, 22}};

	/**
	 * Public and mutable: MessageListView replaces it or appends to it and then sends the notify
	 * call, and the adapter reads it directly for count, type and bind.
	 */
	public List<Message> messages = new ArrayList<Message>();
	
	private Context context;
	
	/**
	 * Gap in whole minutes at or above which a row shows its date header.
	 */
	public int maxInterval = 4;
	
	/**
	 * Pushed to every row on bind; false until a caller sets it.
	 */
	public boolean showName;
	
	public int rightTextSize;
	public int leftTextSize;
	
	/**
	 * -2 and -1 mean "not set", and the item then keeps its own value. Colors use -2 because -1 is
	 * the ARGB value for opaque white.
	 */
	public int leftTextColor = -2;
	public int rightTextColor = -2;
	public int leftBubbleResid = -1;
	public int rightBubbleResid = -1;
	
	/**
	 * Both text sizes start at 14, so rows get 14 unless a caller changes the fields before
	 * binding.
	 */
	public MessageListAdapter(Context context) {
		this.context = context;
		this.leftTextSize = 14;
		this.rightTextSize = 14;
	}
	
	@Override  
    public void onBindViewHolder(MessageViewHolder holder, int position) {
		Message message = messages.get(position);
		// The first row is passed itself as its previous message. MessageItemView then always
		// shows a date header at the top of the list.
		Message pre = position == 0 ? message : messages.get(position-1);
		// Settings are pushed on every bind, not at creation, so a recycled row picks up any field
		// change made since it was created.
		holder.itemView.bindMessage(message,pre);
		holder.itemView.setShowName(this.showName);
		holder.itemView.setMaxInterval(this.maxInterval);
		if(leftTextColor != -2){
			holder.itemView.setLeftTextColor(leftTextColor);
		}
		if(rightTextColor != -2){
			holder.itemView.setRightTextColor(rightTextColor);
		}
		
		// Text sizes are always pushed, unlike colors and bubbles. Both default to 14.
		holder.itemView.setLeftTextSize(leftTextSize);
		holder.itemView.setRightTextSize(rightTextSize);
		if(leftBubbleResid != -1){
			holder.itemView.setLeftBubbleResid(leftBubbleResid);
		}
		if(rightBubbleResid != -1){
			holder.itemView.setRightBubbleResid(rightBubbleResid);
		}
    }
	
	@Override  
    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
       // Types 12 and 22, and any unknown type, fall back to a bare MessageItemView that holds
       // only the date header.
       MessageItemView itemView = new MessageItemView(context);
       // Only codes 10, 11, 20 and 21 get a subclass: the received side uses Receiver views and
       // the sent side uses Sender views.
       switch(viewType){
           case 10:
        	   itemView = new ReceiverTextItemView(context);
        	   break;
           case 11:
        	   itemView = new ReceiverImageItemView(context);
        	   break;
           case 20:
        	   itemView = new SenderTextItemView(context);
        	   break;
           case 21:
        	   itemView = new SenderImageItemView(context);
        	   break;
       }
        return new MessageViewHolder(itemView);  
    }
	
	@Override  
    public int getItemCount() {  
        return messages.size();
    } 
	
	@Override
	public int getItemViewType(int position) {
		Message message = messages.get(position);
		// A type value of 1..3 picks column 0..2. For example, a sent message with value 2 gives
		// ITEM_TYPES[1][1] = 21, a sender image row. Any other value throws
		// ArrayIndexOutOfBoundsException.
		return message.isMy() ? ITEM_TYPES[1][message.getType().getValue() - 1] : ITEM_TYPES[0][message.getType().getValue() - 1];
	}

	/**
     * ViewHolder
     */
    static final class MessageViewHolder extends RecyclerView.ViewHolder {
       /**
        * This field shadows ViewHolder.itemView with the typed view; both refer to the same
        * object.
        */
       MessageItemView itemView;
		
		/**
		 * super stores the view as ViewHolder.itemView, and the typed copy spares onBindViewHolder
		 * a cast.
		 */
		public MessageViewHolder(MessageItemView itemView) {
			super(itemView);
			this.itemView = itemView;
		}
    }
	
}
