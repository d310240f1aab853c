package com.ralsadex.youtube;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsadex.stubs.YouTubeApiServer;
import com.ralsadex.stubs.tv.HardwareState;
import com.ralsadex.tvservice.AutoRunService;
import com.ralsadex.youtube.data.Constant;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the program as the set does, under Robolectric, and prints what is on screen. It does the
 * host's part and no more: it starts the YouTube Data API stand-in, starts AutoRunService as the set
 * does at boot, launches MainActivity, lets the loopers run and prints the view tree with its texts.
 * Not a test (surefire runs *Test classes only): start it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(RunApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Constant.API_BASE_URL = YouTubeApiServer.start();
        try {
            HardwareState.reset();
            Robolectric.buildService(AutoRunService.class).create();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            ActivityController<MainActivity> controller =
                    Robolectric.buildActivity(MainActivity.class, launch).setup();
            // the rows arrive from worker threads: let the main looper run until they are shown
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                SystemClock.sleep(100);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            View root = controller.get().getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1920, 1080);
            System.out.println("== screen of MainActivity:");
            print(root.findViewById(android.R.id.content), "  ");
        } finally {
            YouTubeApiServer.stop();
        }
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID && (v.getId() & 0xff000000) != 0) { // a resource id, not setId(n)
            line.append(" @").append(v.getResources().getResourceEntryName(v.getId()));
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
