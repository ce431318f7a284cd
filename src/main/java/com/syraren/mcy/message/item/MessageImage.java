/*
 * Loads a message's small image, then shows it masked to a chat bubble. setImageDrawable picks the
 * left or right nine-patch bubble by whether the message is the user's own. It caps the long side
 * at 150dp and draws the image only where the bubble is opaque. It also sizes the view's layout to
 * match. setMessage must run before a non-null drawable arrives, and that drawable must be a
 * BitmapDrawable.
 */
package com.syraren.mcy.message.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.syraren.common.util.DisplayUtils;
import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.message.model.Img;
import com.syraren.mcy.message.model.Message;
import com.syraren.message.R;

public class MessageImage extends SWTImageView {
	
	private Message message;
	
	private int leftBubbleResid = R.drawable.com_syraren_mcy_msg_left;
	private int rightBubbleResid = R.drawable.com_syraren_mcy_msg_right;
	
	public MessageImage(Context context) {
		super(context);
	}
	
	public void setLeftBubbleResid(int leftBubbleResid) {
		this.leftBubbleResid = leftBubbleResid;
	}

	public void setRightBubbleResid(int rightBubbleResid) {
		this.rightBubbleResid = rightBubbleResid;
	}

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
		Img img = message.getImg();
		if(img != null && img.getSmallUrl() != null){
			load(img.getSmallUrl());
		}
	}
	
	@Override
	public void setImageDrawable(Drawable drawable){
		if(drawable != null){
			// The left bubble is the default; own messages switch to the right one.
			Bitmap bubbleBmp = BitmapFactory.decodeResource(getResources(), this.leftBubbleResid);
			if(message.isMy()){
				bubbleBmp = BitmapFactory.decodeResource(getResources(), this.rightBubbleResid);
			}
			BitmapDrawable mainBd=(BitmapDrawable) drawable;  
			    
			Bitmap bmp = mainBd.getBitmap();  
			int w = bmp.getWidth();  
			int h = bmp.getHeight();  
			float scale = 1;
			int max = Math.max(w, h);
			int newW = DisplayUtils.dp2px(getContext(), 150); //150dp
			// Only images larger than the cap are shrunk, keeping the aspect ratio. If 150dp comes
			// to 450 px, a 600x300 bitmap gets scale 1.333 and ends up 450x225.
			if(max > newW){
				scale = max/ (float)newW;
				w = (int)(w/scale);
				h = (int)(h/scale);
			}
			//用气泡图裁剪图片  
			Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);  
			Canvas canvas = new Canvas(output);  
			Paint paint = new Paint();  
			Rect dst = new Rect(0, 0, w, h);  
			Rect src = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());  
			//设置抗锯齿   
			paint.setAntiAlias(true);  
			  
			// The bubble is stretched over the whole target rectangle first. SRC_IN then keeps the
			// image's pixels only where the bubble has alpha, which gives the image the bubble's
			// outline.
			NinePatch patch = new NinePatch(bubbleBmp, bubbleBmp.getNinePatchChunk(), null);   
			patch.draw(canvas, dst, paint);  
			            
			//设置裁剪  
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));  
			canvas.drawBitmap(bmp, src, dst, paint);  
			  
			BitmapDrawable newDrawable = new BitmapDrawable(getResources(), output);
			
			// The layout size comes from the original drawable's intrinsic size, capped the same
			// way, and can differ from the bitmap's pixel size.
			int newWidth = mainBd.getIntrinsicWidth();
			int newHeight = mainBd.getIntrinsicHeight();
			max = Math.max(newWidth, newHeight);
			newW = DisplayUtils.dp2px(getContext(), 150); //150dp
			if(max > newW){
				scale = max/ (float)newW;
				newWidth = (int)(newWidth/scale);
				newHeight = (int)(newHeight/scale);
			}
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(newWidth, newHeight);
			this.setLayoutParams(params);
			super.setImageDrawable(newDrawable);
		}else{
			// A null drawable is passed through without masking or resizing.
			super.setImageDrawable(drawable);
		}
	}
}
