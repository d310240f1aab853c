package com.ralsadex.youtube.view.playhistory;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.youtube.MainActivity;
import com.ralsadex.youtube.R;
import com.ralsadex.youtube.commom.ImageViewCommon;
import com.ralsadex.youtube.commom.MarqueeText;
import com.ralsadex.youtube.commom.MyDateUtils;
import com.ralsadex.youtube.commom.Util;
import com.ralsadex.youtube.data.RecItemInfo;
import com.ralsadex.youtube.database.SQLiteUtil;
import com.ralsadex.youtube.player.YoutubePlayer;
import com.ralsadex.youtube.view.RecItemGroup;

public class HistoryItem extends RelativeLayout {
	/**
	 * Index of this item on its page, copied from the view id each time the item gains focus; it
	 * stays 0 until then.
	 */
	public int position = 0;
	private Context mContext;
	private static String TAG = "HistoryItem";
	private static final boolean bTAG = true;

	/**
	 * view
	 */
	private ImageView image_rec;
	private MarqueeText text_title, text_author;
	private TextView text_day, text_zan, text_viewnum, text_duration;
	private RelativeLayout rel;
	private ImageView image_recbg;

	private String videoId;

	private RecItemInfo recItemInfo;

	private ImageViewCommon imageCommon;

	/**
	 * Number of items on the page, used to detect the rightmost item; the two shorter constructors
	 * leave it at 0.
	 */
	private int total;

	/**
	 * Owning page container, which onKeyDown uses for the tab strip, the page index and the
	 * recycler view; the two shorter constructors leave it null, so up, left and right key
	 * handling needs the three-argument constructor.
	 */
	HistoryPageMain historyPageView;

	public HistoryItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();

	}

	public HistoryItem(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public HistoryItem(Context context, int total, HistoryPageMain historyGroup) {
		super(context);
		mContext = context;
		this.total = total;
		historyPageView = historyGroup;
		init();
	}

	private void init() {
		imageCommon = new ImageViewCommon(mContext);
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then added, so the layout params of the item_rec root are
		// not applied against this RelativeLayout.
		View view = inflater.inflate(R.layout.item_rec, null);
		addView(view);
		rel = (RelativeLayout) view.findViewById(R.id.rel_rec);
		image_rec = (ImageView) view.findViewById(R.id.image_rec);
		text_zan = (TextView) view.findViewById(R.id.text_zan);
		text_duration = (TextView) view.findViewById(R.id.text_duration);
		text_title = (MarqueeText) view.findViewById(R.id.text_title);
		text_author = (MarqueeText) view.findViewById(R.id.text_author);
		text_viewnum = (TextView) view.findViewById(R.id.text_number);
		text_day = (TextView) view.findViewById(R.id.text_day);
		image_recbg = (ImageView) view.findViewById(R.id.image_recbg);

		setFocusable(true);
		setFocusableInTouchMode(true);
		this.setClickable(true);
		setOnFocusChangeListener(new OnFocus());
		// 点击事件处理
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				click(v);
			}
		});
	}

	/**
	 * 启动动画
	 * 
	 * @param mcontext
	 * @param frameView
	 * @param hasFocus
	 */
	private void startAnimation(Context mcontext, View frameView,
			boolean hasFocus) {
		if (hasFocus) {
			PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX",
					1.0f, 1.2f);
			PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY",
					1.0f, 1.2f);
			ObjectAnimator.ofPropertyValuesHolder(frameView, pvhX, pvhY)
					.start();
			// Brought to the front so the enlarged tile draws over its neighbours instead of
			// beneath them.
			frameView.bringToFront();
		} else {
			// With a single value the animator starts from the current scale, so an interrupted
			// zoom shrinks back from wherever it stopped.
			PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX",
					1.0f);
			PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY",
					1.0f);
			ObjectAnimator.ofPropertyValuesHolder(frameView, pvhX, pvhY)
					.start();
		}

	}

	class OnFocus implements OnFocusChangeListener {
		public void onFocusChange(View v, boolean hasFocus) {
			if (bTAG) {
				Log.v(TAG,
						"onFocusChange--->" + v.getId() + "--hasFocus->"
								+ hasFocus);
			}
			if (hasFocus) {
				// The adapter sets each item's id to its list position, so the id doubles as the
				// index used by the key handling.
				position = v.getId();
				if (bTAG) {
					Log.v(TAG, "position = " + position);
				}
				image_recbg.setBackgroundColor(mContext.getResources()
						.getColor(R.color.item_text_color6));
				text_title.setTextColor(mContext.getResources().getColor(
						R.color.item_text_color5));
				// Marquee scrolling is turned on only while focused and off again on blur, so only
				// the selected tile scrolls a long title.
				text_title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				text_author.setTextColor(mContext.getResources().getColor(
						R.color.item_text_color4));
				text_author.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				text_viewnum.setTextColor(mContext.getResources().getColor(
						R.color.item_text_color4));
				text_day.setTextColor(mContext.getResources().getColor(
						R.color.item_text_color4));

			} else {
				image_recbg.setBackgroundResource(R.drawable.image_recitem);
				text_title.setTextColor(mContext.getResources().getColor(
						R.color.item_text_color2));
				text_title.setEllipsize(null);
				text_author.setTextColor(mContext.getResources().getColor(
						R.color.item_text_color3));
				text_author.setEllipsize(null);
				text_viewnum.setTextColor(mContext.getResources().getColor(
						R.color.item_text_color3));
				text_day.setTextColor(mContext.getResources().getColor(
						R.color.item_text_color3));
			}
			startAnimation(mContext, rel, hasFocus);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// True means the key is consumed; only the fall-back paths ask the superclass.
		boolean prsEvt = true;
		if (bTAG) {
			Log.v(TAG, "onKeyDown---->" + keyCode);
		}
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			// Up leaves the grid: focus moves to the tab strip, which is set to the page currently
			// shown.
			int pageIndex = historyPageView.getCurrentPageIndex();
			historyPageView.mTabsView.requestFocus();
			historyPageView.mTabsView.setSelection(pageIndex);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			Message msg_down = new Message();
			msg_down.what = 17154;
			MainActivity.handler.sendMessage(msg_down);
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// Example: at position 3 the current RecItemGroup moves focus left from 3. At position
			// 0 the event leaves the page, going to HistoryPageMain for the previous page when the
			// current page is not the first, or to MainActivity when it is page 0.
			if (position > 0) {
				int pageIndex1 = historyPageView.getCurrentPageIndex();
				RecItemGroup historypage = (RecItemGroup) historyPageView.recyclerView
						.getChildAt(pageIndex1);
				historypage.settingLeft(position);
				break;
			} else if (position == 0) {
				if (bTAG) {
					Log.v(TAG, "position == 0");
				}

				int pageIndex2 = historyPageView.getCurrentPageIndex();
				if (pageIndex2 != 0) {
					HistoryPageMain.handler.sendEmptyMessage(17169);
					break;
				} else if (pageIndex2 == 0) {
					Message msg = new Message();
					msg.what = 17153;
					MainActivity.handler.sendMessage(msg);
					break;
				}
			}
			// Reached only for a negative position, which neither branch above covers.
			prsEvt = super.onKeyDown(keyCode, event);
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			// With total 5, positions 0 to 3 move right within the page and position 4 sends the
			// next-page message; a position beyond total - 1, such as any position when total is
			// 0, falls through to the default case.
			if (position < total - 1) {
				int pageIndex1 = historyPageView.getCurrentPageIndex();
				RecItemGroup historypage = (RecItemGroup) historyPageView.recyclerView
						.getChildAt(pageIndex1);
				historypage.settingRight(position);
				break;
			} else if (position == total - 1) {
				HistoryPageMain.handler.sendEmptyMessage(17170);
				break;
			}
		default:
			prsEvt = super.onKeyDown(keyCode, event);
			break;
		}
		return prsEvt;
	}

	public void setImage(RecItemInfo recItemInfo) {
		this.recItemInfo = recItemInfo;
		imageCommon.setImage(recItemInfo.getthumbnail(), image_rec, 0);
		text_zan.setText(recItemInfo.getlikeCount());
		text_duration.setText(recItemInfo.getduration());
		text_title.setText(recItemInfo.gettitle());
		text_viewnum.setText(recItemInfo.getviewCount());
		String date = recItemInfo.getpublishedAt();
		// A midnight time is appended before daysToToday turns the value into the shown text, so
		// the stored published date is expected to have no time part.
		date = date + " 00:00:00";
		date = MyDateUtils.daysToToday(date);

		text_day.setText(date);
	}

	public void click(View v) {
		// Without a network only a toast is shown; nothing is saved and no player starts.
		if (!Util.is_network_available(mContext)) {
			if (bTAG) {
				Log.v(TAG, "---click--- Util.is_network_available = false");
			}
			Toast.makeText(mContext, R.string.check_network, Toast.LENGTH_LONG)
					.show();
		} else {
			String videoId = recItemInfo.getvideoid();
			if (bTAG) {
				Log.v(TAG, "videoId = " + videoId);
			}
			// A null or blank id does nothing.
			if (videoId != null && !videoId.trim().equals("")) {

				String playtime = MyDateUtils.getCurrentDate();
				// Stamping the current time and the Guest account before the insert records when
				// and for whom this play happened; the RecItemInfo held by this item is changed in
				// place.
				recItemInfo.setreceivedtime(playtime);
				recItemInfo.setuseraccount("Guest");
				// 保存到数据库,默认是Guest
				SQLiteUtil.getInstance(mContext).insert(recItemInfo);

				Intent lVideoIntent = new Intent(null, Uri.parse("ytv://"
						+ videoId), mContext, YoutubePlayer.class);
				// Needed because the context may not be an Activity, and starting an activity from
				// a non-activity context requires a new task.
				lVideoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(lVideoIntent);
			}
		}
	}
}
