/*
 * Shows three help pages in a ViewFlipper, with three dot images marking the page on screen. Right
 * or a click advances and Left goes back. Each first calls changeDots, which reads the flipper's
 * displayed child, so it must run before showNext or showPrevious. Up and Down are consumed, and
 * Back calls settingPage.loadSetting(2).
 */
package com.ralsadex.youtube.view;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.ralsadex.youtube.R;

import java.util.ArrayList;
import java.util.List;

public class HelpPanelView extends RelativeLayout
{
	private ViewFlipper vf;
	LayoutInflater inflater;
	RecPage_Setting settingPage;
	/**
	 * Used only to light the first dot at start.
	 */
	private int index=0;
	private List<ImageView> list;
	private Context context;
	
	public HelpPanelView(Context context,RecPage_Setting r) {
		super(context);
		this.context=context;
		settingPage=r;
		init();
	}
	
	private void init(){
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view=inflater.inflate(R.layout.help, null);
		this.addView(view);
		vf=(ViewFlipper) view.findViewById(R.id.helpFlipper);
		vf.requestFocus();
		list=new ArrayList<ImageView>();
		ImageView image=(ImageView) view.findViewById(R.id.help_dot_1);
		list.add(image);
		image=(ImageView) view.findViewById(R.id.help_dot_2);
		list.add(image);
		image=(ImageView) view.findViewById(R.id.help_dot_3);
		list.add(image);
		list.get(index).setImageResource(R.drawable.help_dot_light);
		RelativeLayout.LayoutParams param3=new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		param3.addRule(RelativeLayout.CENTER_IN_PARENT);
		view.setLayoutParams(param3);
		this.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				changeDots(1);
				vf.showNext();
				// Gives focus to the flipper after a touch.
				vf.requestFocusFromTouch();
				
			}
		});
	

	
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Log.i("wytings", "HelpPanelView"+event.getAction());
		int keycode=event.getKeyCode();
		if(event.getAction()==KeyEvent.ACTION_DOWN){
			if(keycode==KeyEvent.KEYCODE_DPAD_RIGHT){
				changeDots(1);
				this.vf.showNext();
				
				return true;
			}
			else if(keycode==KeyEvent.KEYCODE_DPAD_LEFT){
				changeDots(-1);
				this.vf.showPrevious();
				return true;
			}	
			else if(keycode==KeyEvent.KEYCODE_BACK){
               this.settingPage.loadSetting(2);
               return true;
			}
			else if(keycode==KeyEvent.KEYCODE_DPAD_UP||keycode==KeyEvent.KEYCODE_DPAD_DOWN){
				return true;
			}
		}	 
		return super.dispatchKeyEvent(event);
	}
	private void changeDots(int i){
		int current=vf.getDisplayedChild();
		Log.i("youtube", "vf.getDisplayedChild()"+current);
		// Wraps over the three pages, and adding 3 keeps the value non-negative: current 0 with i
		// −1 gives (0−1+3)%3 = 2, and current 2 with i 1 gives 0. This relies on the flipper
		// having three children that match the three dots.
		int next=(current+i+3)%3;
		Log.i("youtube", "changedots"+next);
			list.get(current).setImageResource(R.drawable.help_dot_grey);
			list.get(next).setImageResource(R.drawable.help_dot_light);
	}
	/**
	 * Requests focus on the panel itself.
	 */
	public void setFirstFocus() {
		this.requestFocus();
	}
}
