/*
 * Base row for one chat message. It is a vertical LinearLayout that starts with a centred, hidden
 * date label, and subclasses inflate their content after it. bindMessage formats the send time
 * relative to now. It shows the label when the message equals the previous one, or when the gap
 * since the previous message reaches maxInterval minutes. The style setters store values here, and
 * subclasses override them to apply those values to their own views.
 */
package com.syraren.mcy.message.item;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syraren.common.util.DisplayUtils;
import com.syraren.mcy.message.model.Message;
import com.syraren.message.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MessageItemView extends LinearLayout {

	protected Message message;
	private Message prevMessage;
	
	protected MessageViewListener viewListener;
	
	private TextView dateView;
	
	private boolean showName;
	
	/**
	 * Gap in whole minutes, at or above which the date label is shown.
	 */
	private int maxInterval = 4;
	private int leftTextSize = DisplayUtils.getDefaultTextSize(getContext());
	private int rightTextSize = DisplayUtils.getDefaultTextSize(getContext());
	
	private int dateBackgroundResid = R.drawable.com_syraren_mcy_message_date_bg;
	
	private int leftTextColor;
	private int rightTextColor;
	private int leftBubbleResid;
	private int rightBubbleResid;
	
	public MessageItemView(Context context) {
		super(context);
		this.setOrientation(VERTICAL);
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		LayoutParams dateLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dateLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		
		dateView = new TextView(getContext());
		dateView.setLayoutParams(dateLayoutParams);
		dateView.setTextColor(Color.WHITE);
		// Placeholder only; bindMessage always replaces it.
		dateView.setText("2017-08-30");
		dateView.setTextSize(12);
		// The default background; setDateBackgroundResid replaces it.
		dateView.setBackgroundResource(this.dateBackgroundResid);
		this.addView(dateView);
		dateView.setVisibility(GONE);
	}
	
	public void setMessageViewListener(MessageViewListener viewListener) {
		this.viewListener = viewListener;
	}
	
	public void setMaxInterval(int maxInterval) {
		this.maxInterval = maxInterval;
	}
	
	public void setLeftTextSize(int leftTextSize) {
		this.leftTextSize = leftTextSize;
	}

	public void setRightTextSize(int rightTextSize) {
		this.rightTextSize = rightTextSize;
	}

	public void setLeftTextColor(int leftTextColor) {
		this.leftTextColor = leftTextColor;
	}

	public void setRightTextColor(int rightTextColor) {
		this.rightTextColor = rightTextColor;
	}

	public void setDateBackgroundResid(int dateBackgroundResid) {
		this.dateBackgroundResid = dateBackgroundResid;
		dateView.setBackgroundResource(dateBackgroundResid);
	}

	public void setLeftBubbleResid(int leftBubbleResid) {
		this.leftBubbleResid = leftBubbleResid;
	}

	public void setRightBubbleResid(int rightBubbleResid) {
		this.rightBubbleResid = rightBubbleResid;
	}
	
	public void setShowName(boolean showName){
		this.showName = showName;
	}

	/**
	 * message must be non-null, because its send date is formatted before the try block.
	 */
	public void bindMessage(Message message, Message prevMessage){
		this.message = message;
		this.prevMessage = prevMessage;
		String pattern = isInCurrentYear(message.getSendDate()) ? //
				"MM月dd日 HH:mm" : "yyyy年MM月dd日 HH:mm";
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		String text = sdf.format(message.getSendDate());
		
		// Reset on every bind, so a label shown for an earlier message does not stay visible.
		dateView.setVisibility(View.GONE);
		try{
			// If prevMessage is null, an exception here is swallowed by the catch. The label then
			// stays hidden, and the text keeps the month-day or full-date format set above.
			Date pre = this.prevMessage.getSendDate();
			Date send = message.getSendDate();
			//  HH:mm
			//  昨天 HH:mm
			// 星期一 HH:mm  
			// MM月dd日 HH:mm
			// yyyy年MM月dd日 HH:mm
			boolean sameDay = false;
			// When the previous message is this one, the label is always shown, and sameDay stays
			// false, so the text takes a weekday or date form below.
			if(this.prevMessage.equals(message)){
				dateView.setVisibility(View.VISIBLE);
			}else{
				Date now = new Date();
				if(isSameWeek(send, now)){
					Calendar calendarSend = Calendar.getInstance();
					calendarSend.setTime(send);
					int yearSend = calendarSend.get(Calendar.YEAR);
					int daySend = calendarSend.get(Calendar.DAY_OF_YEAR);
					calendarSend.setTime(now);
					int yearNow = calendarSend.get(Calendar.YEAR);
					int dayNow = calendarSend.get(Calendar.DAY_OF_YEAR);
					// Same week alone is not enough; the year and day of year must also match
					// today for the plain HH:mm form.
					if(yearSend == yearNow && daySend == dayNow){
						sameDay = true;
					}
				}
			}
			if(sameDay){
				pattern = "HH:mm";
				text = new SimpleDateFormat(pattern).format(message.getSendDate());
			}else{
				pattern = isInCurrentYear(send) ? //
						"MM月dd日 HH:mm" : "yyyy年MM月dd日 HH:mm";
				text = new SimpleDateFormat(pattern).format(send);
				if(isSameWeek(send,new Date())){
					String time = new SimpleDateFormat("HH:mm").format(send);
					
					Calendar calendar = Calendar.getInstance();
			        calendar.setTime(send);
			        int day = calendar.get(Calendar.DAY_OF_YEAR);
			        calendar.setTime(new Date());
			        int today = calendar.get(Calendar.DAY_OF_YEAR);
			        
			        // Day of year one less than today gives "yesterday". For example, a message
			        // sent on day 100 and viewed on day 101 reads 昨天 plus its time.
			        if((day +1)== today){
			        	text = "昨天 "+time;
			        }else{
			        	Calendar calendarSend = Calendar.getInstance();
				        calendarSend.setTime(send);
				        int dayOfWeek = calendarSend.get(Calendar.DAY_OF_WEEK);
				        String[] weeks = new String[]{"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};
			        	// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
			        	// indexes this Sunday-first array.
			        	text = weeks[dayOfWeek-1]+" "+time;
			        }
				}
			}
			
			long interval = send.getTime() - pre.getTime(); 
			// Minutes are truncated. A 5 min 30 s gap gives 5, which shows the label with the
			// default of 4. A send time earlier than the previous message gives a negative gap and
			// never shows it.
			if(((int)(interval/1000/60)) >= this.maxInterval){
				dateView.setVisibility(View.VISIBLE);
			}
		}catch (Exception e) {
		}
		// The text is set even when the try block failed, so the label always carries the current
		// message's date.
		dateView.setText(text);
	}
	
	private static boolean isInCurrentYear(Date date){
		Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        calendar.setTime(new Date());
        int now = calendar.get(Calendar.YEAR);
        return year == now;
	}
	
	/**
	 * Compares both the calendar year and the week-of-year fields from the default-locale
	 * Calendar.
	 */
	private static boolean isSameWeek(Date date0,Date date1){
		Calendar calendar = Calendar.getInstance();
        calendar.setTime(date0);
        int year0 = calendar.get(Calendar.YEAR);
        int week0 = calendar.get(Calendar.WEEK_OF_YEAR);
        calendar.setTime(date1);
        int year1 = calendar.get(Calendar.YEAR);
        int week1 = calendar.get(Calendar.WEEK_OF_YEAR);
        return year0 == year1 && week0==week1;
	}
	
	
	public static interface MessageViewListener{
		
	}
}
