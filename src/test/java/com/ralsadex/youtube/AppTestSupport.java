package com.ralsadex.youtube;

import static org.junit.Assert.assertTrue;

import com.ralsadex.stubs.YouTubeApiServer;
import com.ralsadex.stubs.tv.HardwareState;
import com.ralsadex.youtube.data.Constant;
import com.ralsadex.youtube.data.RecItemInfo;
import com.ralsadex.youtube.data.Utils;
import com.ralsadex.youtube.database.DBOpenHelper;
import com.ralsadex.youtube.database.SQLiteUtil;
import com.ralsadex.youtube.http.MoiveUtil;
import com.ralsadex.youtube.view.MyRecyclerView;
import com.ralsadex.youtube.view.MyRecyclerViewAdapter;
import com.ralsadex.youtube.view.RecPage_Search;

import android.app.Activity;
import android.view.InputEvent;
import android.view.KeyEvent;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Shared set-up of the app tests: statics back to a fresh process, the API stand-in, waiting. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** A fresh set (HardwareState), the app pointed at the API stand-in, the app's statics reset. */
    public static void reset() throws Exception {
        HardwareState.reset();
        Constant.API_BASE_URL = YouTubeApiServer.start();
        for (Field f : Utils.class.getFields()) {
            if (f.getType() == boolean.class) {
                f.setBoolean(null, false);
            }
        }
        MoiveUtil.bStatus = false;
        RecPage_Search.pagetoken = "";
        MainActivity.bNavFocusStatus = true;
        resetDatabase();
    }

    /** A fresh database in this test's app data dir: drops the cached singleton and connection. */
    public static void resetDatabase() throws InterruptedException {
        awaitWorkers();
        for (String name : new String[] {"instance", "mDatabase", "dbOpenHelper"}) {
            ReflectionHelpers.setStaticField(SQLiteUtil.class, name, null);
        }
        ReflectionHelpers.setStaticField(SQLiteUtil.class, "mOpenCounter", new AtomicInteger());
        ReflectionHelpers.setStaticField(DBOpenHelper.class, "writeabledb", null);
    }

    /**
     * Waits for the request and caching threads that an earlier test left running: one that is
     * still writing when its database is dropped would wait on its own lock.
     */
    public static void awaitWorkers() throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement e : t.getStackTrace()) {
                if (t != Thread.currentThread() && e.getClassName().startsWith("com.ralsadex.youtube.http.")) {
                    t.join(10000);
                    break;
                }
            }
        }
    }

    /** Runs the main looper (and its clock) until the condition holds; replies come from threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    /**
     * A remote-control key press as the input system delivers it: to the focused window's
     * ViewRootImpl, which also moves focus on D-pad keys (Activity.dispatchKeyEvent would not).
     */
    public static void press(Activity activity, int keyCode) {
        Object root = activity.getWindow().getDecorView().getViewRootImpl();
        ((ShadowViewRootImpl) Shadow.extract(root)).callWindowFocusChanged(true);
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            ReflectionHelpers.callInstanceMethod(root, "dispatchInputEvent",
                    ClassParameter.from(InputEvent.class, new KeyEvent(action, keyCode)));
            ShadowLooper.idleMainLooper();
        }
    }

    public static List<String> ids(MyRecyclerView row) {
        List<String> ids = new ArrayList<String>();
        if (row.getAdapter() != null) {
            for (RecItemInfo info : ((MyRecyclerViewAdapter) row.getAdapter()).recItemInfos) {
                ids.add(info.getvideoid());
            }
        }
        return ids;
    }

    public static List<RecItemInfo> items(String prefix, int type, int count) {
        List<RecItemInfo> list = new ArrayList<RecItemInfo>();
        for (int i = 0; i < count; i++) {
            RecItemInfo info = new RecItemInfo();
            info.setvideoid(prefix + i);
            info.settitle(prefix + i);
            info.setTYPE(type);
            list.add(info);
        }
        return list;
    }
}
