/*
 * Runs a TV-style browsing screen with a left navigation column of ten entries. The chosen entry
 * decides which view fills relContent: a two-row category page (recPageMain1), the search page,
 * the play-history page or the settings page. Page switches, key handling, loading-dialog control
 * and incoming data all go through the static handler and its integer message codes. The 17156 and
 * 17177 cases receive lists keyed by the same codes that initTypeData and setPage pass to
 * movieUtil.getRCMDMovies. Each category keeps an up list and a world list in fields, and
 * navInfos_up/navInfos_down track the pair currently shown. onCreate runs initHandler before
 * initData, and initData builds the first page before the navigation views are looked up.
 */
package com.ralsadex.youtube;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.tvmanager.TTvChannelManager;
import com.ralsadex.youtube.broadcastreceiver.NetChangeReceiver;
import com.ralsadex.youtube.commom.CustomProgressDialog;
import com.ralsadex.youtube.commom.ExitDialog;
import com.ralsadex.youtube.commom.ImageViewCommon;
import com.ralsadex.youtube.commom.MyDateUtils;
import com.ralsadex.youtube.commom.YouTubeCommon;
import com.ralsadex.youtube.data.AccountInfo;
import com.ralsadex.youtube.data.Constant;
import com.ralsadex.youtube.data.NavInfo;
import com.ralsadex.youtube.data.RecItemInfo;
import com.ralsadex.youtube.data.Utils;
import com.ralsadex.youtube.database.SQLiteUtil;
import com.ralsadex.youtube.http.MoiveUtil;
import com.ralsadex.youtube.http.UserInfoRefresher;
import com.ralsadex.youtube.view.NavgationTitleView;
import com.ralsadex.youtube.view.NavgationView;
import com.ralsadex.youtube.view.RecPageMain;
import com.ralsadex.youtube.view.RecPage_Search;
import com.ralsadex.youtube.view.RecPage_Setting;
import com.ralsadex.youtube.view.playhistory.HistoryPageMain;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Single activity that keeps every page as a view object and swaps them into relContent with
 * removeAllViews and addView when the navigation selection changes.
 */
public class MainActivity extends Activity {
    private static String TAG = "Youtube";
    /**
     * True while recPageMain1 is attached to relContent. setPage uses it to choose between
     * refilling the attached page directly (true) and clearing relContent and re-adding the page
     * through a 17158 message (false). The search, history and settings paths set it false; being
     * static, it is shared by all instances.
     */
    private static boolean bMainPageInit = false;
    /**
     * Created in initHandler during onCreate and null before that. Being public and static, it can
     * be reached without a reference to the activity.
     */
    public static Handler handler = null;// 定义一个handler用于处理消息
    /**
     * When true, the next changed navigation selection is handled at once instead of after 500 ms.
     * The listener resets it to false after that single immediate send.
     */
    public static boolean bswitchStatus = false;
    /**
     * Read by onKeyDown to decide what back does: true opens the exit dialog (or leaves when
     * started from the launcher), false posts 17153 to return focus to the navigation column.
     */
    public static boolean bNavFocusStatus = true;
    private TextView textCustomer;
    private ImageView imageCustomer;
    ContentResolver contentResolver;
    /**
     * Registered against the poster Uri in onCreate and unregistered in onDestroy, so the same
     * instance must be kept between the two.
     */
    private MessageObserver messageObserver;

    private NavgationTitleView navgationTitleView;
    private NavgationView navgationView;
    private List<NavInfo> list_nav;
    private RecPage_Setting recPageMain_Setting;
    private HistoryPageMain historypageView;
    private RecPage_Search recPageMain_Search;
    private RecPageMain recPageMain1;

    private Context context;
    private ExitDialog exitDialog;
    private MoiveUtil movieUtil;

    private RelativeLayout relContent;
    /**
     * Index 0..9 of the page on screen. refreshPage compares it with Utils.getToPage(type) to
     * decide whether an arriving list is shown, and 17153 moves it with wrap-around.
     */
    private int currentPosition = 1;
    /**
     * Position last handled by setPage. The selection listener ignores a selection equal to it, so
     * re-selecting the current entry does not rebuild the page.
     */
    private int prePosition = 1;
    private CustomProgressDialog loading;

    /**
     * Date strings for the current account, filled by getDateByAccount in getDataFromDB.
     */
    List<String> dateText = new ArrayList<String>();

    public final static int FOCUS_DOWN = 0x6300;

    private ImageViewCommon imageViewCommon;
    YouTubeCommon youTubeCommon;
    /**
     * Search text passed in the intent. It is used only when typeIndex is 0.
     */
    public static String searchKey = null;
    NetChangeReceiver mNetworkStateReceiver;

    /**
     * Page requested through the "typeIndex" extra, default 1. In this class 0 is the search page,
     * 1..7 category pages, 8 history and 9 settings.
     */
    private int typeIndex = 1;
    /**
     * Set from the "launcherEnterFlag" extra. When true, back pressed in the navigation column
     * goes to the default handling instead of the exit dialog.
     */
    private static boolean bFromLauncherStartFalg = false;
    /*
     * 导航栏控件跟随焦点变化滑动切换
     */
    AdapterView.OnItemSelectedListener mTabItemSelectedListener = new AdapterView.OnItemSelectedListener() {

        // Debounces navigation changes: each new position removes any pending 17161 and schedules
        // a fresh one 500 ms later. For example, moving 1 → 2 → 3 within half a second removes the
        // message for 2, and only position 3 reaches setPage.
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Log.v(TAG, "position-onItemSelected-->" + position);
            if (prePosition != position)// 只有和上一次焦点位置索引不同，才进行相应处理
            {
                Log.v(TAG, "dataLoadTask-->");
                // Removing first guarantees at most one pending page switch, always for the latest
                // position.
                handler.removeMessages(17161);
                Message msg = new Message();
                msg.what = 17161;
                msg.arg1 = position;
                // An immediate switch is used once when bswitchStatus was raised; the flag is
                // cleared so later moves fall back to the delay.
                if (MainActivity.bswitchStatus) {
                    handler.sendMessage(msg);
                    MainActivity.bswitchStatus = false;
                } else {
                    handler.sendMessageDelayed(msg, 500);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    };

    /**
     * Handles a new request to the running activity by reading the same extras as onCreate. It
     * switches through setPage rather than initTypeData, so relContent is cleared before the new
     * page is added instead of being added to.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        typeIndex = intent.getIntExtra("typeIndex", 1);
        searchKey = intent.getStringExtra("searchkey");
        // The requested page is shown as a nav selection shows it (17161).
        setPage(recPageMain1, typeIndex);
        setPageTitle(recPageMain1, typeIndex);
        // A search request moves focus into the search box and hides the left titles. Other pages
        // put focus on the navigation entry that setPage has just stored in currentPosition.
        if (typeIndex == 0) {
            // 请求搜索
            navgationTitleView.HideTitleView();
            RecPage_Search.search_edittext.requestFocus();
            // A null key leaves the box as it was and starts no search. An empty key is still
            // searched, but the cursor is not moved.
            if (searchKey != null) {
                Log.v("ckq1", "searchKey=" + searchKey + "---size=" + searchKey.length());
                RecPage_Search.search_edittext.setText(searchKey);
                // Puts the cursor after the last character; for "cats" (length 4) the selection is
                // set to 4.
                if (searchKey.length() > 0)
                    RecPage_Search.search_edittext.setSelection(searchKey.length());
                recPageMain_Search.doSearch();
            }
        } else {
            navgationView.getChildAt(currentPosition).requestFocus();
        }
    }

    /**
     * Builds the screen in a fixed order. The receiver and observer are registered first, then the
     * extras are read. initHandler runs before initData, which creates the pages, fills relContent
     * through initTypeData and sets currentPosition. Finally the navigation views are wired and
     * focused at that position.
     */
    @Override
    @SuppressLint("ShowToast")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mNetworkStateReceiver = new NetChangeReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(mNetworkStateReceiver, filter);
        context = this;
        movieUtil = new MoiveUtil(context);
        // The region map must be set up before any request that depends on it, so it runs before
        // initData starts network requests.
        initCountryInfo(this);
        Log.v(TAG, "time---0--->" + System.currentTimeMillis());
        
        textCustomer = (TextView) findViewById(R.id.text_customer);
        imageCustomer = (ImageView) findViewById(R.id.image_customer);
        // 局部刷新内容部分；
        relContent = (RelativeLayout) findViewById(R.id.relCon);
        
        //数据库变化ContentObserver注册
        contentResolver = getContentResolver();
        // The observer's Handler is made on the main thread here, so onChange runs there. Changes
        // below the poster Uri also trigger it. onDestroy unregisters it.
        contentResolver.registerContentObserver(
        		Uri.parse("content://com.ralsadex.youtube.contentprovider/poster"),
        		true,
        		messageObserver = new MessageObserver(new Handler())
        		);
        
        // The extras read here decide which page initTypeData builds first.
        final Intent intent = getIntent();
        typeIndex = intent.getIntExtra("typeIndex", 1); //如果单点搜索 typeIndex = 0；
        searchKey = intent.getStringExtra("searchkey"); //这个数值只有搜索的时候有用；
        bFromLauncherStartFalg = intent.getBooleanExtra("launcherEnterFlag", false);
        Log.v(TAG, "onCreate-----typeIndex = " + typeIndex);
        Log.v(TAG, "onCreate-----bFromLauncherStartFalg = " + bFromLauncherStartFalg);
        
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // The memory class is read only for logging.
        int space = manager.getMemoryClass();
        Log.v(TAG, "space ---->" + space);
        list_nav = new ArrayList<NavInfo>();
        String[] title = getResources().getStringArray(R.array.nav_title);
        // One NavInfo per navigation position 0..9. NavgationView.navImageUnFocus and
        // R.array.nav_title must each hold at least ten entries, or indexing throws.
        for (int i = 0; i < 10; i++) {
            NavInfo navInfo = new NavInfo();
            navInfo.setId(i);
            navInfo.setImageId(NavgationView.navImageUnFocus[i]);
            navInfo.setNavTitle(title[i]);
            list_nav.add(navInfo);
        }
        
        youTubeCommon = new YouTubeCommon(getApplicationContext());
        //copy数据库，
        File file = context.getDatabasePath("youtube.db");
        // The packaged database is copied only when no youtube.db exists yet, and that first
        // install is recorded with saveFirstFlag; later starts reuse the existing file.
        if (!file.exists()) {
            YouTubeCommon.CopyDB(context, "youtube.db");
            YouTubeCommon.saveFirstFlag(context, true);
        }
        
        //初始化handler
        initHandler();
        //page页面的数据源
        initData();
        
        navgationTitleView = (NavgationTitleView) findViewById(R.id.navTitle);
        navgationView = (NavgationView) findViewById(R.id.navView);//界面左边的图片列表
        // The two navigation views hold references to each other, so both setters are needed
        // before focus moves.
        navgationTitleView.setNavgationView(navgationView);
        navgationView.setNavgationTitleView(navgationTitleView);
        // currentPosition now holds typeIndex, as set by initTypeData, so focus starts on the
        // entry of the page already shown.
        navgationView.getChildAt(currentPosition).requestFocus();
        // Keeps the title column drawn above the icon column it overlaps.
        navgationTitleView.bringToFront();
        
        // For a search start, focus moves from the nav item chosen above to the search box, and
        // a passed key is searched for as in onNewIntent.
        if (typeIndex == 0) { 
            // 请求搜索
            navgationTitleView.HideTitleView();//隐藏左侧的标题
            RecPage_Search.search_edittext.requestFocus();//获得输入框焦点；
            if (searchKey != null) {
                RecPage_Search.search_edittext.setText(searchKey);
                // Unlike onNewIntent, no cursor placement is done here and the search runs for any
                // non-null key.
                recPageMain_Search.doSearch();
            }
        }
    }

    /**
     * 进行allvariable的初始化工作
     */
    private void initData() {
        // Loads both rows of all seven categories from the local database before any network
        // result arrives, so a page can be filled straight away. Each category reads code 100 for
        // its up list and 101 for its world list, and getInstance is called again for every query.
        Log.v(TAG, "initData-------->" + System.currentTimeMillis());
        // 局部刷新数据

        // 人气热播
        // 北美town
        navInfos_popular = SQLiteUtil.getInstance(this).findTypeTableInfo("popular",
                100);
        // 世界town
        navInfos_popular_world = SQLiteUtil.getInstance(this).findTypeTableInfo("popular",
                101);

        // 电影预告
        // 北美town
        navInfos_movie = SQLiteUtil.getInstance(this).findTypeTableInfo("movie",
                100);
        // 世界town
        navInfos_movie_world = SQLiteUtil.getInstance(this).findTypeTableInfo("movie",
                101);

        // MV原声
        // 北美town
        navInfos_music = SQLiteUtil.getInstance(this).findTypeTableInfo("music",
                100);
        // 世界town
        navInfos_music_world = SQLiteUtil.getInstance(this).findTypeTableInfo("music",
                101);

        // 游戏正当时
        // 北美town
        navInfos_game = SQLiteUtil.getInstance(this).findTypeTableInfo("game",
                100);
        // 世界town
        navInfos_game_world = SQLiteUtil.getInstance(this).findTypeTableInfo("game",
                101);

        // 体育竞技
        // 北美town
        navInfos_sport = SQLiteUtil.getInstance(this).findTypeTableInfo("sport", 100);
        // 世界town
        navInfos_sport_world = SQLiteUtil.getInstance(this).findTypeTableInfo("sport",
                101);

        // 趣味知识
        // 北美town
        navInfos_education = SQLiteUtil.getInstance(this).findTypeTableInfo("education",
                100);
        // 世界town
        navInfos_education_world = SQLiteUtil.getInstance(this).findTypeTableInfo("education",
                101);

        // 新闻和政治
        // 北美town
        navInfos_news = SQLiteUtil.getInstance(this).findTypeTableInfo("news", 100);
        // 世界town
        navInfos_news_world = SQLiteUtil.getInstance(this).findTypeTableInfo("news",
                101);

        Log.v(TAG, "time---10-2-->" + System.currentTimeMillis());
        // 初始化各个title的recItem数据
        recPageMain_Search = new RecPage_Search(MainActivity.this);
        // Page ids follow the navigation positions: search 0, category pages their type index,
        // settings 9.
        recPageMain_Search.setId(0);
        recPageMain_Setting = new RecPage_Setting(MainActivity.this);
        recPageMain_Setting.setId(9);
        historypageView = new HistoryPageMain(MainActivity.this);//历史记录
        recPageMain_Setting.setId(8);
        
        // recPageMain1 is first built with the popular lists; for types 1..7, initTypeData then
        // replaces it with a page for the requested category.
        navInfos_up = navInfos_popular;
        navInfos_down = navInfos_popular_world;
        recPageMain1 = new RecPageMain(MainActivity.this, 1, navInfos_up, navInfos_down);//主界面RecPageMain；
        recPageMain1.setAdapter();
        recPageMain1.setId(1); 
        // Runs after the search, settings and history views exist, because it may add any of them
        // to relContent.
        initTypeData(typeIndex);
        
		// 设置banner
		AccountInfo temp = SQLiteUtil.getInstance(this).getCurrent();
		// The banner shows the stored current account's name and picture, or "Guest" with the
		// default image when no account is stored.
		if (temp != null) {
			Log.v(TAG, "temp");
			textCustomer.setText(temp.getDisplayName());
			imageViewCommon = new ImageViewCommon(this);
			imageViewCommon.setImage(temp.getImageUrl(), imageCustomer,
					2);
		} else {
			textCustomer.setText("Guest");
		}
        // The banner is refreshed later by handler case 17157, which reads the current account
        // again from the database.
        UserInfoRefresher refresher = new UserInfoRefresher(this);
        refresher.doRefresh();
        
    }

    /**
     * Sets up the first page for type_index. It chooses the category's up and world lists, starts
     * the matching network requests and adds the page view to relContent. It does not remove
     * existing views first, and it is called only from initData, when relContent is still empty.
     */
    private void initTypeData(int type_index) {
        switch (type_index) {
        case 0:
            navInfos_up = navInfos_popular;
            navInfos_down = navInfos_popular_world;
            break;
        case 1:
            navInfos_up = navInfos_popular;
            navInfos_down = navInfos_popular_world;
            // 开始网络请求数据；
            movieUtil.getRCMDMovies(101);
            movieUtil.getRCMDMovies(102);
            break;
        case 2:
            navInfos_up = navInfos_movie;
            navInfos_down = navInfos_movie_world;
            // 开始请求；
            movieUtil.getRCMDMovies(103);
            break;
        case 3:
            navInfos_up = navInfos_music;
            navInfos_down = navInfos_music_world;
            // 开始请求；
            movieUtil.getRCMDMovies(105);
            movieUtil.getRCMDMovies(106);
            break;
        case 4:
            navInfos_up = navInfos_game;
            navInfos_down = navInfos_game_world;
            // 开始请求；
            movieUtil.getRCMDMovies(107);
            movieUtil.getRCMDMovies(108);
            break;
        case 5:
            navInfos_up = navInfos_sport;
            navInfos_down = navInfos_sport_world;
            // 开始请求；
            movieUtil.getRCMDMovies(109);
            movieUtil.getRCMDMovies(110);
            break;
        case 6:
            navInfos_up = navInfos_education;
            navInfos_down = navInfos_education_world;
            // 开始请求；
            movieUtil.getRCMDMovies(111);
            movieUtil.getRCMDMovies(112);
            break;
        case 7:
            navInfos_up = navInfos_news;
            navInfos_down = navInfos_news_world;
            // 开始请求；
            movieUtil.getRCMDMovies(113);
            break;
        case 8:
            navInfos_up = navInfos_popular;
            navInfos_down = navInfos_popular_world;
            break;
        case 9:
            navInfos_up = navInfos_popular;
            navInfos_down = navInfos_popular_world;
            break;
        default:
            // A value outside 0..9 chooses lists and requests as case 1 does, but none of the
            // branches below adds a view for it.
            navInfos_up = navInfos_popular;
            navInfos_down = navInfos_popular_world;

            // 开始网络请求数据；
            movieUtil.getRCMDMovies(101);
            movieUtil.getRCMDMovies(102);
            break;
        }
        if (type_index == 0) {
            relContent.addView(recPageMain_Search);// 如果是要搜索的，跳转到搜索的一侧。
            bMainPageInit = false;
        } else if (type_index > 0 && type_index < 8) {
            // A fresh category page is built for the requested type so its constructor receives
            // the right pair of lists.
            recPageMain1 = new RecPageMain(MainActivity.this, type_index, navInfos_up, navInfos_down);
            recPageMain1.setAdapter();
            recPageMain1.setId(type_index);
            relContent.addView(recPageMain1);
            bMainPageInit = true;
        } else if (type_index == 8) {
            relContent.addView(historypageView);
            bMainPageInit = false;
        } else if (type_index == 9) {
            relContent.addView(recPageMain_Setting);
            bMainPageInit = false;
        }
        // Recorded so refreshPage accepts results for this page and onCreate focuses the matching
        // navigation entry.
        currentPosition = type_index;
    }

    /**
     * The handler is created on the thread running onCreate, so every case runs on the UI thread
     * and may change views. Messages from other threads are handled here in arrival order.
     */
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                // Sent by the debounced selection listener. setPage also sets currentPosition; it
                // is assigned again here after the title has been updated.
                case 17161: {
                    // 接收recitem获取焦点后，触发回调，重新获取焦点所在列表的数据，并inflate数据
                    setPage(recPageMain1, msg.arg1);
                    setPageTitle(recPageMain1, msg.arg1);
                    currentPosition = msg.arg1;
                }
                    break;
                // msg.obj is an Object[] with an id in slot 0 and an Integer choice in slot 1.
                // Choice 1 shows the account view when at least one user is stored, otherwise the
                // sign-in view. Choices 2, 3 and 4 load help, clear and policy, and any other
                // value does nothing.
                case 16899:
                    // 设置页面的子项被按下
                    Object[] param = (Object[]) msg.obj;                    
                    Log.i(TAG, "ID::"+param[0]+":::::::type"+param[1]);
                    RecPage_Setting rec=recPageMain_Setting;
                    Log.i(TAG, "按下了设置"+param[1]);
                    if ((Integer) param[1] == 1) {
                        SQLiteUtil s = SQLiteUtil.getInstance(context);
                        int n=s.getUserCount();
                        if(n>0)
                        {
                            rec.loadAccount(true);
                        }
                        else
                        {
                            rec.loadSign();
                        }
                    }
                    else if ((Integer) param[1] == 2) {
                        rec.loadHelp();
                    }
                    else if ((Integer) param[1] == 3) {
                        rec.loadClear();
                    }
                    else if ((Integer) param[1] == 4) {
                        rec.loadPolicy();
                    }                        
                    break;
                // arg1 1 moves up and 2 moves down. onKeyDown sends this message with arg1 0, so
                // the position stays the same and only focus returns to that navigation entry.
                case 17153:
                    // 接收handler子线程向handler主线程发送的消息，修改主线程中的焦点位置索引即滑动此page；
                    if (msg.arg1 == 1) {
                        // 上
                        currentPosition = currentPosition - 1;
                    } else if (msg.arg1 == 2) {
                        // 下
                        currentPosition = currentPosition + 1;
                    }
                    // Wraps around the ten entries: moving up from 0 gives -1, which becomes 9;
                    // moving down from 9 gives 10, which becomes 0.
                    if (currentPosition < 0)
                        currentPosition = 9;
                    else if (currentPosition > 9)
                        currentPosition = 0;
                    navgationView.OnNavgationGetFocus(currentPosition);
                    break;

                // Handles a freshly fetched list: each field is replaced by the list in msg.obj,
                // and refreshPage decides whether it reaches the screen. The lock is the Handler
                // object itself.
                case 17156:
                    // 使用网络请求来的数据去刷新单个recitemgroup
                    synchronized (this) {
                    switch (msg.arg1) {
                    case 101: {
                        // 人气热播 上行
                        navInfos_popular = (List<RecItemInfo>) msg.obj;
                        refreshPage(navInfos_popular, msg.arg1);
                        break;
                    }
                    case 102:{
                        // 人气热播 下行
                        navInfos_popular_world = (List<RecItemInfo>) msg.obj;
                        refreshPage(navInfos_popular_world, msg.arg1);
                        break;
                    }
                    // The movie result alternates between the two rows: for five items, indices 0,
                    // 2 and 4 go to navInfos_movie and 1 and 3 to navInfos_movie_world. Because
                    // both lists are cleared and refilled in place, navInfos_up or navInfos_down
                    // pointing at the same object see the new contents too.
                    case 103: {
                        // 电影预告片 上行
                        Log.v(TAG, "movie data refresh");
                        List<RecItemInfo> tempList = (List<RecItemInfo>) msg.obj;
                        navInfos_movie.clear();
                        navInfos_movie_world.clear();
                        for (int i = 0; i < tempList.size(); i++) {
                            if ((i + 1) % 2 != 0) {// 奇数
                                navInfos_movie.add(tempList.get(i));
                            } else {// 偶数
                                navInfos_movie_world.add(tempList.get(i));
                            }
                        }
                        Log.v("ckq1", "navInfos_movie size" + navInfos_movie.size());
                        Log.v("ckq1", "navInfos_movie_world size" + navInfos_movie_world.size());
                        refreshPage(navInfos_movie, msg.arg1);
                        // The second row is refreshed as 104, the even code, so refreshPage routes
                        // it to the lower row.
                        refreshPage(navInfos_movie_world, 104);
                        break;
                    }
                    case 105: {
                        // 音乐视频 上
                        navInfos_music = (List<RecItemInfo>) msg.obj;
                        refreshPage(navInfos_music, msg.arg1);
                        break;
                    }
                    case 106: {
                        // 音乐视频 下
                        navInfos_music_world = (List<RecItemInfo>) msg.obj;
                        refreshPage(navInfos_music_world, msg.arg1);
                        break;
                    }
                    case 107: {
                        // 游戏当道 上
                        navInfos_game = (List<RecItemInfo>) msg.obj;
                        refreshPage(navInfos_game, msg.arg1);
                        break;
                    }
                    case 108: {
                        // 游戏当道 下
                        navInfos_game_world = (List<RecItemInfo>) msg.obj;
                        refreshPage(navInfos_game_world, msg.arg1);
                        break;
                    }
                    case 109: {
                        // 体育竞技 上
                        navInfos_sport = (List<RecItemInfo>) msg.obj;
                        refreshPage(navInfos_sport, msg.arg1);
                        break;
                    }
                    case 110: {
                        // 体育竞技 下
                        navInfos_sport_world = (List<RecItemInfo>) msg.obj;
                        refreshPage(navInfos_sport_world, msg.arg1);
                        break;
                    }
                    case 111: {
                        // 趣味知识 上
                        navInfos_education = (List<RecItemInfo>) msg.obj;
                        refreshPage(navInfos_education, msg.arg1);
                        break;
                    }
                    case 112: {
                        // 趣味知识 下
                        navInfos_education_world = (List<RecItemInfo>) msg.obj;
                        refreshPage(navInfos_education_world, msg.arg1);
                        break;
                    }
                    // Same odd/even split as 103, producing the up and world news rows; the second
                    // row is refreshed as 114.
                    case 113: {
                        // 新闻 上
                        List<RecItemInfo> tempList = (List<RecItemInfo>) msg.obj;
                        navInfos_news.clear();
                        navInfos_news_world.clear();
                        for (int i = 0; i < tempList.size(); i++) {
                            if ((i + 1) % 2 != 0) {// 奇数
                                navInfos_news.add(tempList.get(i));
                            } else {// 偶数
                                navInfos_news_world.add(tempList.get(i));
                            }
                        }
                        Log.v("ckq1", "navInfos_news size" + navInfos_news.size());
                        Log.v("ckq1", "navInfos_news_world size" + navInfos_news_world.size());
                        refreshPage(navInfos_news, msg.arg1);
                        refreshPage(navInfos_news_world, 114);
                        break;
                    }
                    // Search results go straight to the search page without passing through
                    // refreshPage. A null list shows result count -1 and clears the data; any
                    // non-null list, even an empty one, shows the result group and its size.
                    case 9: {
                        // 搜索
                        // 使用网络请求来的数据刷新单个recItemGroup，用于搜索页面
                        List<RecItemInfo> navInfos = (List<RecItemInfo>) msg.obj;
                        if(navInfos==null)
                        {
                            recPageMain_Search.updateResultText(-1);
                            recPageMain_Search.addData(null);
                        }else if (navInfos.size() >= 0) {
                            Log.v(TAG, "TYPE_SERACH_navInfos--size-->" + navInfos.size());
                            recPageMain_Search.recItemGroup3.setVisibility(View.VISIBLE);
                            recPageMain_Search.addData(navInfos);
                            recPageMain_Search.updateResultText(navInfos.size());
                        }
                        break;
                    }
                    default:
                        break;
                    }
                    }

                    break;
                // Handles a list to be merged with the one already held. ComparePageListData
                // appends older items that are missing from the new list, and the merged list
                // becomes the field and is shown. Unlike 17156, codes 103 and 113 are not split
                // here; 104 and 114 arrive as separate codes.
                case 17177:
                    synchronized (this) {
                    switch (msg.arg1) {
                    case 9: {
                        // 搜索
                        // 使用网络请求来的数据刷新单个recItemGroup，用于搜索页面
                        List<RecItemInfo> navInfos = (List<RecItemInfo>) msg.obj;
                        if(navInfos==null)
                        {
                            recPageMain_Search.updateResultText(-1);
                            recPageMain_Search.addData(null);
                        }else if (navInfos.size() >= 0) {
                            Log.v(TAG, "TYPE_SERACH_navInfos--size-->" + navInfos.size());
                            recPageMain_Search.recItemGroup3.setVisibility(View.VISIBLE);
                            recPageMain_Search.addData(navInfos);
                            recPageMain_Search.updateResultText(navInfos.size());
                        }
                        break;
                    }
                    case 101: {
                        // 人气热播 上行
                        navInfos_data_temp = navInfos_popular;
                        navInfos_popular = ComparePageListData(navInfos_data_temp,
                                (List<RecItemInfo>) msg.obj);
                        refreshPage(navInfos_popular, msg.arg1);
                        break;
                    }
                    case 102: {
                        // 人气热播 下行
                        navInfos_data_temp = navInfos_popular_world;
                        navInfos_popular_world = ComparePageListData(navInfos_data_temp,
                                (List<RecItemInfo>) msg.obj);
                        refreshPage(navInfos_popular_world, msg.arg1);
                        break;
                    }
                    case 103: {
                        // 电影预告片 上行
                        Log.v(TAG, "movie data refresh");
                        navInfos_data_temp = navInfos_movie;
                        navInfos_movie = ComparePageListData(navInfos_data_temp,
                                (List<RecItemInfo>) msg.obj);
                        refreshPage(navInfos_movie, msg.arg1);
                        break;
                    }
                    case 104: {
                        // 电影预告片 下行
                        navInfos_data_temp = navInfos_movie_world;
                        navInfos_movie_world = ComparePageListData(navInfos_data_temp,
                                (List<RecItemInfo>) msg.obj);
                        refreshPage(navInfos_movie_world, msg.arg1);
                        break;
                    }
                    case 105: {
                        // 音乐视频 上
                        navInfos_data_temp = navInfos_music;
                        navInfos_music = ComparePageListData(navInfos_data_temp,
                                (List<RecItemInfo>) msg.obj);
                        refreshPage(navInfos_music, msg.arg1);
                        break;
                    }
                    case 106: {
                        // 音乐视频 下
                        navInfos_data_temp = navInfos_music_world;
                        navInfos_music_world = ComparePageListData(navInfos_data_temp,
                                (List<RecItemInfo>) msg.obj);
                        refreshPage(navInfos_music_world, msg.arg1);
                        break;
                    }
                    case 107: {
                        // 游戏当道 上
                        navInfos_data_temp = navInfos_game;
                        navInfos_game = ComparePageListData(navInfos_data_temp,
                                (List<RecItemInfo>) msg.obj);
                        refreshPage(navInfos_game, msg.arg1);
                        break;
                    }
                    case 108: {
                        // 游戏当道 下
                        navInfos_data_temp = navInfos_game_world;
                        navInfos_game_world = ComparePageListData(navInfos_data_temp,
                                (List<RecItemInfo>) msg.obj);
                        refreshPage(navInfos_game_world, msg.arg1);
                        break;
                    }
                    case 109: {
                        // 体育竞技 上
                        navInfos_data_temp = navInfos_sport;
                        navInfos_sport = ComparePageListData(navInfos_data_temp,
                                (List<RecItemInfo>) msg.obj);
                        refreshPage(navInfos_sport, msg.arg1);
                        break;
                    }
                    case 110: {
                        // 体育竞技 下
                        navInfos_data_temp = navInfos_sport_world;
                        navInfos_sport_world = ComparePageListData(navInfos_data_temp,
                                (List<RecItemInfo>) msg.obj);
                        refreshPage(navInfos_sport_world, msg.arg1);
                        break;
                    }
                    case 111: {
                        // 趣味知识 上
                        navInfos_data_temp = navInfos_education;
                        navInfos_education = ComparePageListData(navInfos_data_temp,
                                (List<RecItemInfo>) msg.obj);
                        refreshPage(navInfos_education, msg.arg1);
                        break;
                    }
                    case 112: {
                        // 趣味知识 下
                        navInfos_data_temp = navInfos_education_world;
                        navInfos_education_world = ComparePageListData(navInfos_data_temp,
                                (List<RecItemInfo>) msg.obj);
                        refreshPage(navInfos_education_world, msg.arg1);
                        break;
                    }
                    case 113: {
                        // 新闻 上
                        navInfos_data_temp = navInfos_news;
                        navInfos_news = ComparePageListData(navInfos_data_temp,
                                (List<RecItemInfo>) msg.obj);
                        refreshPage(navInfos_news, msg.arg1);
                        break;
                    }
                    case 114: {
                        // 新闻 下
                        navInfos_data_temp = navInfos_news_world;
                        navInfos_news_world = ComparePageListData(navInfos_data_temp,
                                (List<RecItemInfo>) msg.obj);
                        refreshPage(navInfos_news_world, msg.arg1);
                        break;
                    }

                    default:
                        break;
                    }
                    }
                    break;
                // Shows the loading dialog with forever set, so the 5-second check never removes
                // it; only a dismiss message or another dismiss call closes it.
                case 18176:
                    // 显示加载动画
                    showLoadingDilog(true);
                    break;
                case 18432:
                    // 取消加载动画
                    dismissProgressDialog();
                    break;

                // Posted by setPage after relContent is cleared. The page is rebuilt on a later
                // pass of the message loop, after the loading dialog has been shown.
                case 17158:
                    // 更新界面
                    RefreshPager(msg.arg1);
                    break;
                case 17159:
                    dismissProgressDialog();
                    break;
                // Reloads the banner after account information changes. Unlike initData, nothing
                // is changed when no current account is stored.
                case 17157:
                    AccountInfo temp = SQLiteUtil.getInstance(context).getCurrent();
                    if (temp != null) {
                        Log.i("userinfo", "url:=" + temp.getImageUrl());
                        textCustomer.setText(temp.getDisplayName());
                        if (imageViewCommon == null)
                            imageViewCommon = new ImageViewCommon(context);
                        imageViewCommon.setImage(temp.getImageUrl(), imageCustomer,
                                2);
                    }
                    break;
                // Closes the activity without the confirmation dialog.
                case 34816:
                    // 退出应用
                    finish();
                    break;
                }
            }
        };
    }

    /**
     * Sets the header of a category page. Only positions 1..7 change it; search, history and
     * settings return early. Positions 2 and 7 hide the recommendation label, and the other five
     * show it.
     */
    protected void setPageTitle(RecPageMain rtcPageMain, int arg1) 
    {
        if( arg1 < 1 || arg1 > 7)
        {
            return;
        }
        
        TextView titleTV = rtcPageMain.getTitleTextview();
        TextView recView = rtcPageMain.getRecommendTextView();
        String titleStr = "";
        switch(arg1)
        {
            case 1:
                titleStr = context.getResources().getString(R.string.title2);
                recView.setVisibility(View.VISIBLE);
                break;
            case 2:
                titleStr = context.getResources().getString(R.string.title3);
                recView.setVisibility(View.INVISIBLE);
                break;
            case 3:
                titleStr = context.getResources().getString(R.string.title4);
                recView.setVisibility(View.VISIBLE);
                break;
            case 4:
                titleStr = context.getResources().getString(R.string.title5);
                recView.setVisibility(View.VISIBLE);
                break;
            case 5:
                titleStr = context.getResources().getString(R.string.title6);
                recView.setVisibility(View.VISIBLE);
                break;
            case 6:
                titleStr = context.getResources().getString(R.string.title9);
                recView.setVisibility(View.VISIBLE);
                break;
            case 7:
                titleStr = context.getResources().getString(R.string.title10);
                recView.setVisibility(View.INVISIBLE);
                break;  
            default:
                break;
        }
        
        Log.v(TAG, "titleStr = " + titleStr);
        titleTV.setText(titleStr);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v(TAG, "time---4--->" + System.currentTimeMillis() + "current" + currentPosition);
    }

    /**
     * Closes an open exit dialog when the activity leaves the foreground, so it is not left
     * attached to a paused screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (exitDialog != null && exitDialog.isShowing() == true)
            exitDialog.dismiss();
    }

    /**
     * Builds the history page for one account. Dates from getDateByAccount are read in reverse
     * order, and each date's history items become one group. With more than four dates, the first
     * three groups stay and all the rest are merged into a fourth, labelled with the fourth date.
     * For six dates (groups g0..g5), the result is g0, g1, g2 and g3+g4+g5. With no dates, the
     * empty-history text is shown instead.
     */
    private void getDataFromDB(String useraccount) {
        dateText = SQLiteUtil.getInstance(context).getDateByAccount(useraccount);

        if (dateText == null || dateText.size() == 0) {
            Log.v(TAG, "current user has wacth nothing.");
            historypageView.noItemTextDisplay();
        } else {
            int dateTextsize = dateText.size();
            List<ArrayList<RecItemInfo>> list = new ArrayList<ArrayList<RecItemInfo>>();
            List<String> dateList = new ArrayList<String>();
            List<String> dateList0 = new ArrayList<String>();
            if (dateText != null && dateTextsize > 0) {
                Log.v(TAG, "dateText.size" + dateText.size());
                // Walks dateText backwards, so group i and label i stay paired in reversed order.
                for (int i = dateTextsize - 1; i >= 0; i--) {

                    Log.v(TAG, "dateText.get(" + i + ") = " + dateText.get(i));
                    ArrayList<RecItemInfo> dayInfo = SQLiteUtil.getInstance(context)
                            .getHistoryInfoByDate(useraccount, dateText.get(i));
                    list.add(dayInfo);
                    dateList0.add(dateText.get(i));
                }
                // Exactly four dates need no merging; the limit takes effect from five.
                if (dateTextsize > 4) {
                    dateList0 = dateList0.subList(0, 4);
                    ArrayList<RecItemInfo> list_final = new ArrayList<RecItemInfo>();
                    for (int i = 3; i < dateTextsize; i++) {
                        list_final.addAll(list.get(i));
                    }
                    Log.v(TAG, "list.get(4).size()=" + list_final.size());
                    list = list.subList(0, 3);
                    list.add(list_final);
                    Log.v(TAG, "list.get(3).size()=" + list.get(3).size());

                }
                // Labels are converted by MyDateUtils only after the four-label cut, so they match
                // the groups one to one.
                dateList = MyDateUtils.dateListChange(dateList0);
            }
            if (list != null && list.size() > 0) {
                historypageView.resetData(dateList, list);
            } else {
                Log.v(TAG, "current user has wacth nothing.");
                historypageView.noItemTextDisplay();
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        Log.v(TAG, "finalize closeDatabase end");
    }

    /**
     * @param forever
     *            显示加载动画，在页面无数据的时候
     */
    private void showLoadingDilog(boolean forever) {
        startProgressDialog(forever);
    }

    /**
     * Display the progress popup window;
     */
    private void startProgressDialog(final boolean forever) {
        // The dialog is created lazily. dismissProgressDialog sets it back to null, so a show
        // after a dismiss creates a new dialog.
        if (loading == null) {
            loading = CustomProgressDialog.createDialog(this);
        }

        // 1. 防止子线程结束后，加载动画依然显示在界面上的情况；
        // 2. 子线程耗时超出给定时间，依然进行了显示；
        // 3. 无数据时，强制显示；
        loading.show();
        // Every show restamps the shared time field, and each show starts its own 5-second
        // checker. Unless forever is set, a checker dismisses only if more than 4 s have passed
        // since the latest show. For shows at t=0 and t=3 s, the first checker wakes at 5 s, sees
        // 2 s and leaves the dialog; the second wakes at 8 s, sees 5 s and dismisses it.
        time = System.currentTimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!forever) {
                    long now = System.currentTimeMillis();
                    if (now - time > 4000) {
                        dismissProgressDialog();
                    }
                }
            }
        }).start();
    }

    /**
     * dismiss the loading progress popup window;
     */
    private void dismissProgressDialog() {
        // A second call does nothing because the reference has already been cleared.
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    /**
     * Time of the latest startProgressDialog call, read by the checker threads.
     */
    private long time = 0;
    /**
     * Switches the content area to position. Search and settings replace relContent's view
     * directly. Categories 1..7 refill recPageMain1 when it is already attached; otherwise they
     * clear relContent, show loading and post 17158 so RefreshPager attaches it. Each category
     * then requests rows whose Utils flag is false. History always goes through 17158.
     */
    private void setPage(RecPageMain recPageMain1, int position) {
        // Set before anything else so results arriving for the new page pass refreshPage's
        // currentPosition check.
        currentPosition = position;
        synchronized (this) {
            Log.v(TAG, "perPosition--->" + prePosition);
            switch (position) {
            case 0:
                // 搜索
                relContent.removeAllViews();
                relContent.addView(recPageMain_Search);// 如果是要搜索的，跳转到搜索的一侧。
                bMainPageInit = false;
                // 当焦点跳转的时候，防止失去所有焦点，强制设置焦点到内容区。
                if (relContent.findFocus() == null && navgationView.findFocus() == null) {
                    relContent.requestFocus();
                }
                break;
            case 1:
                // 人气热播
                if (!bMainPageInit) {
                    relContent.removeAllViews();
                    startProgressDialog(false);
                    Message msg = new Message();// 创建消息
                    msg.what = 17158;// 设置标志
                    msg.arg1 = position;
                    handler.sendMessage(msg);// 发送消息
                } else {
                    // The page is already attached, so only its two rows are swapped, with no
                    // removal or loading message.
                    SetPageData(navInfos_popular, navInfos_popular_world);
                }
                // A row is fetched only while its Utils flag is false; when the flag is true, the
                // lists already held are shown unchanged.
                if (!Utils.bPopular_Up) {
                    movieUtil.getRCMDMovies(101);
                }
                if (!Utils.bPopular_Down) {
                    movieUtil.getRCMDMovies(102);
                }
                break;
            case 2:
                if (!bMainPageInit) {
                    relContent.removeAllViews();
                    startProgressDialog(false);
                    Message msg = new Message();// 创建消息
                    msg.what = 17158;// 设置标志
                    msg.arg1 = position;
                    handler.sendMessage(msg);// 发送消息
                } else {
                    Log.v(TAG, "Constant.PAGE_MOVIE---");
                    SetPageData(navInfos_movie, navInfos_movie_world);
                }
                // Movies and news request a single code each, matching the handler's split of
                // codes 103 and 113 into two rows.
                if (!Utils.bMovie_Up) {
                    movieUtil.getRCMDMovies(103);
                }
                if (!Utils.bMovie_Down) {
                }
                break;
            case 3:
                if (!bMainPageInit) {
                    relContent.removeAllViews();
                    startProgressDialog(false);
                    Message msg = new Message();// 创建消息
                    msg.what = 17158;// 设置标志
                    msg.arg1 = position;
                    handler.sendMessage(msg);// 发送消息
                } else {
                    SetPageData(navInfos_music, navInfos_music_world);
                }
                if (!Utils.bMusic_Up) {
                    movieUtil.getRCMDMovies(105);
                }
                if (!Utils.bMusic_Down) {
                    movieUtil.getRCMDMovies(106);
                }
                break;
            case 4:
                if (!bMainPageInit) {
                    relContent.removeAllViews();
                    startProgressDialog(false);
                    Message msg = new Message();// 创建消息
                    msg.what = 17158;// 设置标志
                    msg.arg1 = position;
                    handler.sendMessage(msg);// 发送消息
                } else {
                    SetPageData(navInfos_game, navInfos_game_world);
                }
                if (!Utils.bGame_Up) {
                    movieUtil.getRCMDMovies(107);
                }
                if (!Utils.bGame_Down) {
                    movieUtil.getRCMDMovies(108);
                }
                break;
            case 5:
                if (!bMainPageInit) {
                    relContent.removeAllViews();
                    startProgressDialog(false);
                    Message msg = new Message();// 创建消息
                    msg.what = 17158;// 设置标志
                    msg.arg1 = position;
                    handler.sendMessage(msg);// 发送消息
                } else {
                    Log.v(TAG, "navInfos_sport-->" + navInfos_sport.size());
                    Log.v(TAG, "navInfos_sport_world-->" + navInfos_sport_world.size());
                    SetPageData(navInfos_sport, navInfos_sport_world);
                }
                if (!Utils.bSport_Up) {
                    movieUtil.getRCMDMovies(109);
                }
                if (!Utils.bSport_Down) {
                    movieUtil.getRCMDMovies(110);
                }
                break;
            case 6:
                if (!bMainPageInit) {
                    relContent.removeAllViews();
                    startProgressDialog(false);
                    Message msg = new Message();// 创建消息
                    msg.what = 17158;// 设置标志
                    msg.arg1 = position;
                    handler.sendMessage(msg);// 发送消息
                } else {
                    SetPageData(navInfos_education, navInfos_education_world);
                }
                if (!Utils.bEducation_Up) {
                    movieUtil.getRCMDMovies(111);
                }
                if (!Utils.bEducation_Down) {
                    movieUtil.getRCMDMovies(112);
                }
                break;
            case 7:
                if (!bMainPageInit) {
                    relContent.removeAllViews();
                    startProgressDialog(false);
                    Message msg = new Message();// 创建消息
                    msg.what = 17158;// 设置标志
                    msg.arg1 = position;
                    handler.sendMessage(msg);// 发送消息
                } else {
                    SetPageData(navInfos_news, navInfos_news_world);
                }
                if (!Utils.bNews_Up) {
                    movieUtil.getRCMDMovies(113);
                }
                if (!Utils.bNews_Down) {
                }
                break;
            case 8:

                // History never reuses the attached view: relContent is always cleared and rebuilt
                // through 17158, and RefreshPager sets bMainPageInit to false afterwards.
                relContent.removeAllViews();
                startProgressDialog(false);
                Message msg1 = new Message();// 创建消息
                msg1.what = 17158;// 设置标志
                msg1.arg1 = position;
                handler.sendMessage(msg1);// 发送消息
                break;
            case 9:
                relContent.removeAllViews();
                relContent.addView(recPageMain_Setting);// 跳转到设置页面
                bMainPageInit = false;
                // 当焦点跳转的时候，防止失去所有焦点，强制设置焦点到内容区。
                if (relContent.findFocus() == null && navgationView.findFocus() == null) {
                    relContent.requestFocus();
                }
                break;
            default:
                break;
            }
        }
        // Recorded after the switch so the selection listener skips a repeat of this position.
        prePosition = position;
    }

    List<RecItemInfo> navInfos_data;
    /**
     * Holds the previous list during a 17177 merge.
     */
    List<RecItemInfo> navInfos_data_temp;

    /**
     * Upper-row lists per category, from the database in initData and replaced by 17156/17177
     * results.
     */
    List<RecItemInfo> navInfos_popular;
    List<RecItemInfo> navInfos_movie;
    List<RecItemInfo> navInfos_music;
    List<RecItemInfo> navInfos_game;
    List<RecItemInfo> navInfos_sport;
    List<RecItemInfo> navInfos_education;
    List<RecItemInfo> navInfos_news;

    /**
     * Lower-row (world) lists per category, loaded and replaced in the same way as the upper rows.
     */
    List<RecItemInfo> navInfos_popular_world;
    List<RecItemInfo> navInfos_movie_world;
    List<RecItemInfo> navInfos_music_world;
    List<RecItemInfo> navInfos_game_world;
    List<RecItemInfo> navInfos_sport_world;
    List<RecItemInfo> navInfos_education_world;
    List<RecItemInfo> navInfos_news_world;

    // 上下行数据
    List<RecItemInfo> navInfos_up;
    /**
     * Together with navInfos_up, these are the two lists currently shown in recPageMain1.
     * SetPageData and refreshPage set them, and refreshPage compares sizes against them.
     */
    List<RecItemInfo> navInfos_down;

    /**
     * 显示异步请求回来的数据
     * 
     * @param recItemsInfo
     */
    private void refreshPage(List<RecItemInfo> recItemsInfo, int type) {
        // Shows an arriving list only when it is non-empty and belongs to the page on screen, as
        // given by Utils.getToPage(type). Only codes above 100 reach recPageMain1: odd codes go to
        // the upper row and even codes to the lower row. For example, 103 updates the upper row
        // and 104 the lower. The search code 9 is never drawn here.
        Log.v(TAG, "type-RefreshPage-->" + type);
        if (recItemsInfo.size() >= 1) {
            int pageIndex = Utils.getToPage(type);
            if (pageIndex >= 0 && currentPosition == pageIndex) {
                if (type > 100) {
                    // The upper row passes true whether or not the size changed; the lower row
                    // passes true only when the size differs from the shown list and false when it
                    // is the same.
                    if (type % 2 == 1) {
                        // 上
                        if (recItemsInfo.size() != navInfos_up.size()) {
                            recPageMain1.RefreshUp(recItemsInfo, true);
                        } else {
                            recPageMain1.RefreshUp(recItemsInfo, true);
                        }
                        navInfos_up = recItemsInfo;
                    } else {
                        // 下
                        if (recItemsInfo.size() != navInfos_down.size()) {
                            recPageMain1.RefreshDown(recItemsInfo, true);
                        } else {
                            recPageMain1.RefreshDown(recItemsInfo, false);
                        }
                        navInfos_down = recItemsInfo;
                    }
                }
            }
        }
    }
    
    /**
     * Static so it can be called without an instance. On any exception from getSystemCountryCode
     * the code falls back to "CA". A null returned without an exception is passed on unchanged to
     * Constant.initRegionCodeMap.
     */
    public static void initCountryInfo(Context con) {
		String code =null;
		try {
			code = TTvChannelManager.getInstance(con).getSystemCountryCode();
			Log.v(TAG, "initCountryInfo, code = " + code);
		} catch (Exception e) {
			e.printStackTrace();
			Log.v(TAG, "initCountryInfo, Exception e = " + e.toString());
			code = "CA";
		}
		Constant.initRegionCodeMap(code);
	}

    

    /**
     * Undoes the two registrations made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentPosition = 1;
        if (mNetworkStateReceiver != null)
            unregisterReceiver(mNetworkStateReceiver);
        contentResolver.unregisterContentObserver(messageObserver);
    }

    /**
     * Runs as message 17158 after setPage has cleared relContent. Indices other than 8 re-attach
     * recPageMain1 and fill it with the category's lists. Index 8 attaches the history page and
     * loads it for the current account's email, or for "Guest" when no account is stored. A 17159
     * message dismisses the loading dialog 100 ms later.
     */
    private void RefreshPager(int index) {

        // 添加显示数据的控件并显示界面
        if (index != 8) // 历史记录页面不添加recPageMain1
        {
            relContent.addView(recPageMain1);
            bMainPageInit = true;
            // 当焦点跳转的时候，防止失去所有焦点，强制设置焦点到内容区。
            if (relContent.findFocus() == null && navgationView.findFocus() == null) {
                relContent.requestFocus();
            }
        }

        switch (index) {
        case 1:
            SetPageData(navInfos_popular, navInfos_popular_world);
            break;
        case 2:
            SetPageData(navInfos_movie, navInfos_movie_world);
            break;
        case 3:
            SetPageData(navInfos_music, navInfos_music_world);
            break;
        case 4:
            SetPageData(navInfos_game, navInfos_game_world);
            break;
        case 5:
            SetPageData(navInfos_sport, navInfos_sport_world);
            break;
        case 6:
            SetPageData(navInfos_education, navInfos_education_world);
            break;
        case 7:
            SetPageData(navInfos_news, navInfos_news_world);
            break;
        case 8:
            relContent.addView(historypageView);
            AccountInfo cuurentUser = SQLiteUtil.getInstance(context).getCurrent();
            if (cuurentUser != null) {
                String useraccount = cuurentUser.getEmail();
                getDataFromDB(useraccount);
            } else {
                String useraccount = "Guest";
                getDataFromDB(useraccount);
            }
            bMainPageInit = false;
            // 当焦点跳转的时候，防止失去所有焦点，强制设置焦点到内容区。
            if (relContent.findFocus() == null && navgationView.findFocus() == null) {
                relContent.requestFocus();
                Log.i("devuser", "《history》右侧焦点已经设置");
                // When focus still cannot land in the content area, a back press and release are
                // dispatched through the activity. If no view consumes them, onKeyDown handles
                // back: with bNavFocusStatus false that posts 17153 with arg1 0, which refocuses
                // the navigation entry.
                if (relContent.findFocus() == null) {
                    dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
            }
            break;
        }

        Message msg = new Message();// 创建消息
        msg.what = 17159;// 设置标志
        handler.sendMessageDelayed(msg, 100);// 发送消息
    }

    /**
     * Fills both rows of recPageMain1 and scrolls it to the start. It shows the loading dialog
     * with the auto-dismiss check and posts 17159 to close it 100 ms later. If the up list is
     * empty, nothing is drawn, navInfos_up/navInfos_down are left unchanged, and only the 5-second
     * checker removes the dialog.
     */
    private void SetPageData(List<RecItemInfo> navInfos, List<RecItemInfo> navInfos1) {
        showLoadingDilog(false);

        recPageMain1.MoveToStart();

        if (navInfos.size() >= 1) {
            recPageMain1.RefreshUp(navInfos, true);
            recPageMain1.RefreshDown(navInfos1, true);

            Message msg1 = new Message();// 创建消息
            msg1.what = 17159;// 设置标志
            handler.sendMessageDelayed(msg1, 100);// 发送消息
            navInfos_up = navInfos;
            navInfos_down = navInfos1;
        }
    }

    /**
     * Only back is handled here; all other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        Log.v(TAG, "keycode--->" + keyCode + ", bNavFocusStatus = " + bNavFocusStatus);
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // In the navigation column, back leaves through the default handling when launched
            // with launcherEnterFlag, and otherwise asks for confirmation. In the content area it
            // posts 17153 with arg1 0, which moves focus back to the navigation entry. Both
            // non-launcher paths return true, consuming the key.
            if (bNavFocusStatus) {
                if (bFromLauncherStartFalg) {
                    return super.onKeyDown(keyCode, event);
                }
                dialog_Exit();// 如果在分类界面直接按back
            } else {//在内容界面；
                Message msg = new Message();// 创建消息
                msg.what = 17153;// 设置标志
                handler.sendMessage(msg);// 发送消息
            }
            return true;

        default:
            break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reuses one ExitDialog and sets its texts on every call. The OK button is looked up after
     * show and gets its listener then; the cancel button is not wired in this method.
     */
    private void dialog_Exit() {
        if (exitDialog == null) {
            exitDialog = new ExitDialog(context);

        }
        exitDialog.setTitleImage(R.drawable.warnning);
        exitDialog.setTwoButton();
        exitDialog.setTitle(getResources().getString(R.string.query));
        exitDialog.setContentContent(getResources().getString(R.string.querymessage));
        exitDialog.setOkText(getResources().getString(R.string.ok));
        exitDialog.setCancleText(getResources().getString(R.string.cancel));
        exitDialog.show();

        Button ok_Button = (Button) exitDialog.findViewById(R.id.button_ok);
        ok_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                Log.v(TAG, "MainActivity.this.finish() -> System.exit(0)");
                MainActivity.this.finish();

                // After finish, the process is ended as well.
                System.exit(0);
            }
        });
    }
    
    /**
     * Merges an older list into a new one by video id. When the new list has fewer than 29 items,
     * each older item whose id is missing is appended. For old [a, b, c] and new [b, d], the
     * result is [b, d, a, c]. With 29 or more new items, the new list is returned unchanged.
     */
    private List<RecItemInfo> ComparePageListData(List<RecItemInfo> navInfos,
            List<RecItemInfo> navInfos1) {
        int size = navInfos.size();
        int size1 = navInfos1.size();
        // navInfos1 is the list that arrived in msg.obj. The caller therefore gets that list back
        // with items added to it.
        if (size1 < 29) {
            // size1 is fixed before the loop, so appended items are not compared against later old
            // items; an id repeated in the old list is appended each time it appears.
            for (int i = 0; i < size; i++) {
                String id = navInfos.get(i).getvideoid();
                boolean flag = true;
                for (int j = 0; j < size1; j++) {
                    String id1 = navInfos1.get(j).getvideoid();
                    if (id.equals(id1))
                    {
                        flag = false;
                        break;
                    }
                }
                if(flag)
                navInfos1.add(navInfos.get(i));
            }
        } else {
            return navInfos1;
        }
        Log.v(TAG, "ComparePageListData end--" + System.currentTimeMillis() + ", infolist.size()"+navInfos1.size());
        return navInfos1;     
    }
    
    
    /**
     * Content observer for the poster Uri. It runs on the main-thread Handler passed in onCreate.
     */
    private class MessageObserver extends ContentObserver {
		public MessageObserver(Handler handler) {
			super(handler);
		}
     	// 当所监听的Uri发生改变时，就会回调此方法
	   @Override
		public void onChange(boolean selfChange) {
			// On each change, the poster Uri is queried, the row count is logged and the cursor is
			// closed; the screen and the lists are not changed.
			Cursor cursor = contentResolver.query(Uri.parse("content://com.ralsadex.youtube.contentprovider/poster"), null, null, null,
					null);
			if (cursor != null) {
				Log.v("test", "cursor.getCount()-1->" + cursor.getCount());
				cursor.close();
			}
		}
	}
    
}
