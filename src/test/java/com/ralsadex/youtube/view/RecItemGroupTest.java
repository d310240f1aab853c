/*
 * Checks that RecItemGroup.RefreshDataByPage binds the item views the adapter left unbound, using
 * 20 items titled v0 to v19 and a focus moved left to position 11.
 */
package com.ralsadex.youtube.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import com.ralsadex.youtube.AppTestSupport;
import com.ralsadex.youtube.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecItemGroupTest {

    /**
     * Reads the title text of the child at a position; an empty string means that child was never
     * bound.
     */
    private static String title(RecItemGroup group, int position) {
        return ((TextView) group.getChildAt(position).findViewById(R.id.text_title)).getText().toString();
    }

    @Test
    public void aPageRefreshFillsTheItemsThatTheAdapterLeftEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        RecItemGroup group = new RecItemGroup(context);
        group.setAdapter(new RecItemAdapter(context, AppTestSupport.items("v", 100, 20), (RecPageMain) null));
        assertEquals("", title(group, 6)); // the adapter binds positions 0 to 5 only

        group.setFocusPosition(11); // moving left: the three items before the previous page
        group.RefreshDataByPage();

        // Only positions 6 and 7 are filled; 8 stays empty, so the refresh binds a limited range
        // rather than the whole list.
        assertEquals("v6", title(group, 6));
        assertEquals("v7", title(group, 7));
        assertEquals("", title(group, 8));
    }
}
