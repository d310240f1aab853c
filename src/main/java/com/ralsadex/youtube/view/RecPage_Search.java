/*
 * Runs a search page made of an edit box, a search button and a horizontal results list, driven by
 * D-pad keys. Keys go through dispatchKeyEvent, with current recording where focus is: 0 for the
 * box, 1 for the button and 3 for the results. The button, the IME search action and doSearch each
 * reset the static pagetoken and call Loadmore, which asks MoiveUtil for results and sends 18176
 * to MainActivity. Results arrive through setData for a fresh list or addData for an appended
 * page. iscanloadmore blocks overlapping loads: Loadmore clears it, and sendDismissMessage sets it
 * again 500 ms later.
 */
package com.ralsadex.youtube.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.youtube.MainActivity;
import com.ralsadex.youtube.R;
import com.ralsadex.youtube.data.RecItemInfo;
import com.ralsadex.youtube.http.MoiveUtil;

import java.util.List;

/**
 * 搜索页面布局
 * 
 */
public class RecPage_Search extends RelativeLayout {
	public TextView text1, text2;
	/**
	 * Static, so the last instance built replaces the field for every reader.
	 */
	public static EditText search_edittext;
	public Button start_search;
	public MyRecyclerView recItemGroup3;
	private Context context;
	private String tag = "RecPage_Search";
	public int current = 0;
	private RelativeLayout.LayoutParams p;
	public static Handler handler;
	/**
	 * Loadmore treats null as having no further results; each new search resets it before loading.
	 */
	public static String pagetoken = "";
	private int data_level = 0;// 当前数据的加载层级，0为初始级别

	private MoiveUtil moiveutil;// 加载更多时需要

	private MyRecyclerViewAdapter adapter = null;
	private int ResultCount = 0;
	/**
	 * Static; Loadmore sets it on an IME or button search, doSearch sets it too, and
	 * updateResultText shows it.
	 */
	public static String searchQuery;
	/**
	 * Starts at 0, the value of RecyclerView.SCROLL_STATE_IDLE.
	 */
	private int scrollstate = 0;
	/**
	 * False from the start of a load until 500 ms after sendDismissMessage; while false, list
	 * touches are consumed and Loadmore does nothing.
	 */
	private boolean iscanloadmore = true; // 是否可以加载更多

	public RecPage_Search(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public RecPage_Search(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public RecPage_Search(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(R.layout.search, null);
		this.addView(view);

		text1 = (TextView) view.findViewById(R.id.search_text1);
		text2 = (TextView) view.findViewById(R.id.search_text2);
		// Stays hidden until updateResultText shows it.
		text2.setVisibility(View.INVISIBLE);
		p = (LayoutParams) text2.getLayoutParams();

		search_edittext = (EditText) view.findViewById(R.id.edit_search);
		start_search = (Button) view.findViewById(R.id.start_search);

		recItemGroup3 = (MyRecyclerView) view.findViewById(R.id.rec_itemgroup3);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recItemGroup3.setLayoutManager(layoutManager);

		recItemGroup3.setVisibility(View.INVISIBLE);

		// The listener sets current only for the box and the button, so current becomes 3 only
		// through the DOWN branch or message 17173.
		search_edittext.setOnFocusChangeListener(new onFocus());
		start_search.setOnFocusChangeListener(new onFocus());
		recItemGroup3.setOnFocusChangeListener(new onFocus());

		search_edittext.setFocusableInTouchMode(true);

		
		search_edittext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Log.v("dbg1", "RecPage_Search search_edittext onclick()");
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				
				// 切换软键盘
			    imm.toggleSoftInput (0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		
		start_search.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// A new MoiveUtil and empty token restart paging. Passing true makes Loadmore
				// re-read the query and drop the adapter, so the next results build a fresh list.
				moiveutil = new MoiveUtil(context);
				pagetoken = "";
				Loadmore(true);
			}
		});

		search_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				Log.d(tag, "actionId=" + actionId + ",event=" + event);
				boolean flag = false;
				// Only the search action is consumed; other actions return false and keep their
				// default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					moiveutil = new MoiveUtil(context);
					pagetoken = "";
					Loadmore(true);
					flag = true;
				}
				return flag;
			}
		});

		recItemGroup3.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Returning true consumes the touch, so the list cannot be scrolled while a load
				// is running.
				if (!iscanloadmore)// 正在加载时拦截触摸
					return true;
				return false;
			}
		});

		recItemGroup3.setOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrolled(RecyclerView recyclerView, int arg0, int arg1) {
				// This is -1 when no item is fully visible, which never matches total - 1 for a
				// non-empty list.
				int last = ((LinearLayoutManager) recItemGroup3
						.getLayoutManager())
						.findLastCompletelyVisibleItemPosition();

				int total = recItemGroup3.getAdapter().getItemCount();

				Log.i("youtube", "last:: " + last + "total:: " + total);

				// scrollstate holds the last reported state, so a list settling after a fling does
				// not trigger a load.
				if (last == total - 1 && scrollstate == RecyclerView.SCROLL_STATE_DRAGGING)//还有一个RECYCLER_VIEW_SCROLL_STATE_DRAGGING 状态
				{
					// Passing false keeps the current query and adapter, so this fetches the next
					// page of the same search.
					Loadmore(false);
					Log.i("youtube", "loadmore");
				}

			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int arg0) {
				scrollstate = arg0;// 记录上一个状态
				Log.i("youtube", scrollstate + "");
			}
		});

		initHandler();
	}

	private void initHandler() {
		// Static and reassigned by each init, like the handler fields in the other views.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 17155:
					start_search.requestFocus();
					break;
				case 17173:
					current = 3;// 重置current
					break;
				default:
					break;
				}
			}

		};
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Key-up events always go to super.
		int keyCode = event.getKeyCode();
		Log.i(tag, "dispatchKeyEvent" + event.getKeyCode() + "current"+ current);
		if (event.getAction() == KeyEvent.ACTION_DOWN)// 只监听按下事件
			{
			// Branches are tested in order, so RIGHT on the box is handled here before the later
			// RIGHT checks.
			if (current == 0 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)// 按下搜索框,向右(开始搜索按钮)
			{
				start_search.requestFocus();// 使其获得焦点
				current = 1;
				Log.i(tag, "curent" + current);
				return true;
			} else if (current == 1 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT)// 按下开始搜索按钮,向左(搜索框)
			{
				search_edittext.requestFocus();

				current = 0;
				Log.i(tag, "curent" + current);
				return true;
			} else if ((current == 1 || current == 0) && keyCode == KeyEvent.KEYCODE_DPAD_DOWN
					&& recItemGroup3.getChildCount() != 0)// 在一号位和二号位都可以向下使焦点位置的item获得焦点
					{
				// Focuses the child index that ToFocusPosition derives from the list's stored
				// position and size; this runs only when the list has laid-out children.
				recItemGroup3.getChildAt(
						recItemGroup3.ToFocusPosition(
								recItemGroup3.getCurrentPosition(),
								recItemGroup3.getSize())).requestFocus();
				current = 3;// 处于搜索结果列表
				return true;
			} else if ((current == 1 || current == 0) && keyCode == KeyEvent.KEYCODE_DPAD_DOWN
					&& recItemGroup3.getChildCount() == 0)// 下方无结果时向下直接翻页
					{
				Log.i(tag, "下方为空结果，直接翻页");

				Message msg = new Message();
				msg.what = 17153;
				// arg1 tells MainActivity which key sent 17153: 2 is DOWN with an empty list, 1 is
				// UP, and LEFT leaves it at its default of 0.
				msg.arg1 = 2;
				MainActivity.handler.sendMessage(msg);// 使游标移位,完成翻页
				return true;
			} else if (current == 1 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)// 搜索按钮向右
			{
				// Consumes RIGHT on the button so focus cannot leave the page sideways.
				return true;
			} else if (current == 3 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)// 在搜索结果时按下右键
			{
				int myrecyc = recItemGroup3.getCurrentPosition();// 获得当前在第几个
				int total = recItemGroup3.getAdapter().getItemCount();// 获得总共有几个
				Log.i(tag, "myrecyc" + myrecyc + "total" + total);
				// At the last item, this starts an append before the key goes on to super, and the
				// RecyclerView then moves focus itself.
				if (myrecyc == total - 1)// 如果是已经在最后一个图标了，就向下加载更多
					Loadmore(false);
				return super.dispatchKeyEvent(event);// 继续向下传递keyevent事件
			} 
			else if (current == 0 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) // 按左键返回
				{
			Message msg = new Message();
			msg.what = 17153;
			MainActivity.handler.sendMessage(msg);
			return true;
			}
			else if ((current == 1 || current == 0) && keyCode == KeyEvent.KEYCODE_DPAD_UP)// 按上键
			{
				Message msg = new Message();
				msg.what = 17153;
				msg.arg1 = 1;// 表示发自于recpage_search
				MainActivity.handler.sendMessage(msg);
				return true;
			} else if ((current == 1 || current == 0)
					&& (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER))// 23和66为确认键
			{
				// Both branches are empty, so center and enter reach super and the focused box or
				// button handles the key in its usual way.
				if (current == 1)// 处在开始搜索按钮上时
				{

				} else if (current == 0)// 处在搜索框上
				{
					Log.v(tag, "input--->");
				}
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/** 焦点监听类 */
	class onFocus implements OnFocusChangeListener {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				if (v == search_edittext) { // 搜索框获得焦点
					current = 0;
				} else if (v == start_search) {
					current = 1;
				}
			}
			Log.i(tag, "焦点变化  current: " + current + v.toString() + hasFocus);
		}
	}

	/**
	 * 在这里为搜索页的列表适配数据，刷新，以及添加功能
	 * 
	 * @param recItemInfos
	 */
	public void setData(List<RecItemInfo> recItemInfos)// 为搜索页初始化列表
	{
		// The 400 ms message to MainActivity is sent even when recItemInfos is null.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				Message msg = MainActivity.handler.obtainMessage();
				msg.what = 18432;
				MainActivity.handler.sendMessage(msg);
			}
		}, 400);

		if (recItemInfos != null) {
			// The first call, or the first after a new search clears adapter, attaches a new
			// adapter; later calls replace its data and jump back to the start.
			if (adapter == null) {
				adapter = new MyRecyclerViewAdapter(context, recItemInfos);
				recItemGroup3.setAdapter(adapter);
			} else {
				adapter.RefreshData(recItemInfos);
				recItemGroup3.scrollToPosition(0);
			}
			// Resets the stored size and position, so the next DOWN key focuses from the first
			// result.
			recItemGroup3.setSize(recItemInfos.size());
			recItemGroup3.setCurrentPosition(0);
		}
	}

	/**
	 * 给适配器添加数据
	 * 
	 * @param recItemInfos
	 */
	public void addData(List<RecItemInfo> recItemInfos)// 为列表更新内容
	{
		if (recItemInfos == null) {
			Log.i(tag, "recItemInfos == null:" + "    there is no need to add data");
			Toast.makeText(context, "Load More Failed...",
					Toast.LENGTH_SHORT).show();
			// A failed page still reopens loading, so the user can retry.
			sendDismissMessage();
			return;
		}
		int index = 0;// 从第0个位置开始
		if (adapter == null) {
			adapter = new MyRecyclerViewAdapter(context, recItemInfos);
			recItemGroup3.setAdapter(adapter);
		} else {
			// For example, with 9 items shown and 9 added, index is 9. The list scrolls to item 9,
			// the size becomes 18 and the stored position becomes 9.
			index = adapter.getItemCount(); // 获得增加前的item总数,
			adapter.add(recItemInfos);
			recItemGroup3.scrollToPosition(index);// 定位到新增的第一个
		}
		recItemGroup3.setSize(adapter.getItemCount());
		recItemGroup3.setCurrentPosition(index);
		sendDismissMessage();
	}

	private void sendDismissMessage() {
		// new Handler() binds to the calling thread's looper, so this must be called on a thread
		// that has one, as the UI thread does.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				Message msg = MainActivity.handler.obtainMessage();
				msg.what = 18432;
				MainActivity.handler.sendMessage(msg);
			}
		}, 400);

		// View.postDelayed runs on the UI thread; the 500 ms delay lets the 400 ms message go
		// first.
		postDelayed(new Runnable() {

			@Override
			public void run() {
				iscanloadmore = true;// 可以加载
			}
		}, 500);// 可以延迟执行,使得Results的显示更加连贯
	}

	public void updateResultText(int number) {
		// Shows the static searchQuery, for example " Results(cats)"; the number argument is not
		// part of the text.
		String textresult = " Results(" + searchQuery + ")";
		text2.setText(textresult.toString());
		text2.setVisibility(View.VISIBLE);	
	}

	/**
	 * 输入法软键盘搜索功能
	 */

	public void doSearch() {

		String text = search_edittext.getText().toString(); // 获得原始输入字符串
		// Strips every space, so "a b" searches for "ab" and input made only of spaces starts no
		// search.
		text = text.replace(" ", "");
		Log.i(tag, "开始搜索" + text);
		if (!("").equals(text)) { // 如果搜索文本不为空字串，
			data_level = 0;// 初始化加载层级
			adapter = null;// 初始化adpater
			ResultCount = 0;// 初始化showCount
			searchQuery = text;

			moiveutil = new MoiveUtil(context);
			pagetoken = "";
			// Passing false keeps the stripped searchQuery; with true, Loadmore would overwrite it
			// with the raw text.
			Loadmore(false);
		}
	}

	private void Loadmore(boolean evnet) {// evnet为判断是否是输入法输入

		// The whole body is skipped while a load is running, with no toast.
		if(iscanloadmore){
		// Stops before iscanloadmore is cleared, so later attempts are still allowed.
		if (pagetoken == null) {
			Log.i(tag, "pagetoken == null:" + "    there is no need to load more");
			Toast.makeText(context, "NO more Results", Toast.LENGTH_SHORT).show();
			return;
		}
		iscanloadmore = false;// 加载过程不能再次加载，恢复是在修改可以加载或者加载失败
		if (evnet)// 如果是输入法搜索，每次加载的都是第一层
		{
			String text = search_edittext.getText().toString();
			searchQuery = text;

			adapter = null;
			ResultCount = 0;
		}
		// moiveutil is created by the search entry points, so loads started by scrolling or the
		// RIGHT key depend on an earlier search having created it.
		moiveutil.getRCMDMovies(9);

		Message msg = new Message();
		msg.what = 18176;
		// Sent right after the request call, before any results come back through setData or
		// addData.
		MainActivity.handler.sendMessage(msg);
	}
	}
}
