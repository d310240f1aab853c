/*
 * A focusable settings tile that inflates R.layout.setting1 and shows an icon and a label,
 * switching between the unfocused and focused icon resources. When it gains focus it stores its
 * own view id in position, reports that id to the page's recItemGroup4 and enlarges its frame.
 * D-pad left and right then either move focus within that group through settingLeft and
 * settingRight, or post a message to MainActivity.handler. A click, Enter or D-pad center posts
 * message 16899 with the page id and the tile's type. Left and right bounds assume ids 0 to
 * total-1, which is 0 to 3.
 */
package com.ralsadex.youtube.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.youtube.MainActivity;
import com.ralsadex.youtube.R;

public class Item extends RelativeLayout{
	private Context mContext;
	private RecPage_Setting settingPage;
	
	private ImageView mImageView = null;
	private TextView mTextView = null;
	private RelativeLayout frame;
	private String text;
	private int unfocusres;
	private  int focusres ;
	/**
	 * Passed back in the click and Enter messages, so the receiver can tell which tile was chosen.
	 */
	private int type;
    
	private String tag = "youtube";
	/**
	 * Refreshed only in the focus listener, so key handling reads the id from the last time this
	 * tile gained focus.
	 */
	private int position = 0 ;
	private int total = 4;

	public Item(Context context) {
		super(context);
		mContext = context;
		init();
	}
	public Item(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}
	public Item(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}
	
	/**
	 * This is the only constructor that sets settingPage, type, text and both icon resources. The
	 * click, focus and key handlers all read settingPage.
	 */
	public Item(Context context, RecPage_Setting settingPage,int type,
			String text,int focusres,int unfocusres) {
		super(context);
		mContext = context;
		this.settingPage = settingPage;
		this.type = type;
		this.focusres = focusres;
		this.unfocusres = unfocusres;
		this.text = text;
		init();
	}

	/**
	 * Reads unfocusres and text right away, so each constructor must assign those fields before
	 * calling this.
	 */
	private void init() {
		LayoutInflater layoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent and then added as the only child, so the tile's
		// own attributes do not reach it.
		View view = layoutInflater.inflate(R.layout.setting1, null);
		this.addView(view);
		mImageView = (ImageView) view.findViewById(R.id.imageView1);
		mImageView.setImageResource(unfocusres);
		mTextView = (TextView) view.findViewById(R.id.textView2);
		mTextView.setText(text);
		frame = (RelativeLayout) view.findViewById(R.id.frameLayout1);
		setFocusable(true);
		setClickable(true);
		OnFocusChange listener = new OnFocusChange();
		this.setOnFocusChangeListener(listener);
		this
		.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {

				Message msg2 = new Message();
				// The receiver gets an Object array of the boxed page id and the tile type, for
				// example {pageId, 2}.
				Object [] param = {settingPage.getId(),type};
				msg2.what = 16899;
				msg2.obj = param;
				MainActivity.handler.sendMessage(msg2);
				
			}
	    });
		
		// Returning false leaves the touch unconsumed, so the normal click handling still runs and
		// fires the listener above.
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Log.i(tag, "touch false");
				return false;
			}
		});
}
		
	
	class OnFocusChange implements OnFocusChangeListener{

		/**
		 * The focus path is the only place position is set. Gaining focus also tells recItemGroup4
		 * which index is now active before the frame animation starts.
		 */
		public void onFocusChange(View v, boolean hasFocus){
			Log.v(tag, "onFocusChange--->"+ v.getId()+"--hasFocus->"+hasFocus);
			if(hasFocus){
				mImageView.setImageResource(focusres);
				position = v.getId();
				Log.i(tag, "position----------------->>"+position);
				settingPage.recItemGroup4.setFocusPosition(position);
				Log.i(tag, "focus change"+position);
			}
			else{		
				mImageView.setImageResource(unfocusres);
			}	
			startAnimation(mContext,frame,hasFocus);
		}
	}


/**
 * When orientation is true, the frame scales from 1 to 1.2 on both axes and is raised above its
 * siblings so the enlarged frame is not clipped under them. Otherwise it animates back to scale 1.
 */
private void startAnimation(Context context, View target, boolean orientation) {
	if (orientation) {
    PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1, 1.2f);
    PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1, 1.2f);
    ObjectAnimator.ofPropertyValuesHolder(target, pvhX, pvhY).start();
    target.bringToFront();
	} else {

	    // The frame shrinks back from 1.2 to normal size.
	    PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1);
	    PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1);
	    ObjectAnimator.ofPropertyValuesHolder(target, pvhX, pvhY).start();
	   
	}
}




@Override
public boolean onKeyDown(int keyCode, KeyEvent event){ 
	Log.v(tag, "onKeyDownItem---->"+keyCode);
	switch(keyCode){
	// Example: at position 2, left asks the group to move to the previous tile. At position 0
	// there is no tile to the left, so message 17153 is posted with no arg1.
	case KeyEvent.KEYCODE_DPAD_LEFT:
		if(position > 0){	
			Log.i(tag, "KEYCODE_DPAD_LEFT====="+"position"+position);
		    settingPage.recItemGroup4.settingLeft(position);
		    return true;
		}
		else if(position == 0){
			Message msg = new Message();
			msg.what = 17153;
			MainActivity.handler.sendMessage(msg);
			return true;
		}
		break;
		
	case KeyEvent.KEYCODE_DPAD_RIGHT:

		// With total 4, right works only from positions 0 to 2. At position 3 the key falls
		// through to the default handler.
		if(position < total - 1){				
			Log.i(tag, "KEYCODE_DPAD_LEFT====="+"position"+position);
			settingPage.recItemGroup4.settingRight(position);
			return true;
		    } 
		break;
		
	// Up and down always post message 17153, with arg1 1 for up and 2 for down, and never move
	// focus inside the group.
	case KeyEvent.KEYCODE_DPAD_UP:
		Message msg1 = new Message();
		msg1.what = 17153;
		msg1.arg1 = 1;
		MainActivity.handler.sendMessage(msg1);
		return true;
		
	case KeyEvent.KEYCODE_DPAD_DOWN:
		Message msg = new Message();
		msg.what = 17153;
		msg.arg1 = 2;
		MainActivity.handler.sendMessage(msg);
		return true;
		
	// Enter and D-pad center send the same 16899 message as a click.
	case KeyEvent.KEYCODE_ENTER:
	case KeyEvent.KEYCODE_DPAD_CENTER:
		Log.i(tag,type+"index"+""+settingPage.getId());
		Message msg2 = new Message();
		Object [] param = {settingPage.getId(),type};
		msg2.what = 16899;
		msg2.obj = param;
		MainActivity.handler.sendMessage(msg2);
		return true;
		default:
	}
	return super.onKeyDown(keyCode, event);
}


}
