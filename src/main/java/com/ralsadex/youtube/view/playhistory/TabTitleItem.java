/*
 * One tab in the history row: an inflated layout with a dot image and a title, whose inner area is
 * fixed at 450 by 120 pixels. Its setters let SimpleHorizontalListView restyle the title and dot.
 * Touching it posts message 17176 with the view's id to HistoryPageMain.handler, which reads that
 * id as the tab index TabsAdatper assigned.
 */
package com.ralsadex.youtube.view.playhistory;

import android.content.Context;
import android.graphics.Rect;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.youtube.R;

public class TabTitleItem extends RelativeLayout{
	private Context context;
	private RelativeLayout rel;
	private TextView text;
	private ImageView image;
	private static String TAG = "TabTitleItem";
	public TabTitleItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public TabTitleItem(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflator.inflate(R.layout.itemtitle_tab,
				null);
		this.addView(view);
		rel = (RelativeLayout) view.findViewById(R.id.rel_tabtitle);
		image = (ImageView) view.findViewById(R.id.image_tab);
		text = (TextView) view.findViewById(R.id.text_tab);
		
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				450, 120);
		rel.setLayoutParams(param);
		setFocusable(true);
		setFocusableInTouchMode(true);
		// Returns true for every event, so the tab consumes all touches; only ACTION_DOWN sends a
		// message, so one tap sends one message.
		setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					Log.v(TAG, "v.getId = " + v.getId());
					Message msg1 = new Message();
					msg1.what = 17176;
					msg1.arg1 = v.getId();
					HistoryPageMain.handler.sendMessage(msg1);
				}
				return true;
			}
		});
	}
	public void setText(String string){
		text.setText(string);
	}
	
	public void setTextColor(int color){
		text.setTextColor(color);
	}
	
	
    /**
     * Sets the background on the inner layout, not on this view.
     */
    public void setBackground(int background){
    	rel.setBackgroundResource(background);
    }
    
    public void setTimePointSrc(int drawableSrc){
    	image.setImageResource(drawableSrc);
    }
    
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        Log.v(TAG, "onFocusChanged----->"+direction);
    }
    
    /**
     * Passes through TextView.setTextSize(float), so the value is in scaled pixels.
     */
    public void setTextSize(int i){
    	text.setTextSize(i);
    }
    
}
