/*
 * A RecyclerView that creates and installs its own MessageListAdapter in every constructor. It
 * exposes the adapter's message list for reading, replacing and appending. Each change method
 * edits that list and then sends the matching notify call, so rows update without the caller
 * touching the adapter.
 */
package com.syraren.mcy.message.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.syraren.mcy.message.adapter.MessageListAdapter;
import com.syraren.mcy.message.model.Message;

import java.util.List;

/**
 * Chat list: a RecyclerView that shows its messages through its own MessageListAdapter. The layout
 * manager is set by the screen.
 */
public class MessageListView extends RecyclerView {

	private MessageListAdapter messageAdapter;

	public MessageListView(Context context) {
		super(context);
		initAdapter();
	}

	public MessageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAdapter();
	}

	public MessageListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAdapter();
	}

	/**
	 * getContext works here because every constructor calls this only after super has returned.
	 */
	private void initAdapter() {
		messageAdapter = new MessageListAdapter(getContext());
		setAdapter(messageAdapter);
	}

	public MessageListAdapter getMessageAdapter() {
		return messageAdapter;
	}

	/**
	 * Returns the adapter's own list, so changes to it show after notifyDataSetChanged.
	 */
	public List<Message> getMessageList() {
		return messageAdapter.messages;
	}

	public void setMessageList(List<Message> messages) {
		// The list is used as given, not copied, so later edits to the caller's list reach the
		// adapter but show only after a notify call.
		messageAdapter.messages = messages;
		messageAdapter.notifyDataSetChanged();
	}

	/**
	 * Appends the message as the last row.
	 */
	public void addMessage(Message message) {
		messageAdapter.messages.add(message);
		// The inserted position is the new last index: a list that grows to size 5 reports
		// position 4.
		messageAdapter.notifyItemInserted(messageAdapter.messages.size() - 1);
	}
}
