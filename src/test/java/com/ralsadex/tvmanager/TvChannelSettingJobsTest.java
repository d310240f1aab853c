/*
 * Robolectric tests that drive TTvChannelManager's booking, country, power-on channel and CI+ list
 * calls and check what each call reads back. setUp runs TvChannelJobsTest.startServiceAndScan(0)
 * before it fetches the manager singleton, so every test starts from a running service and a
 * finished scan. The booking helper fills fixed fields and takes only an id and a start time from
 * the caller. The reminder test moves the main looper's clock in two steps to fix the moment the
 * reminder message is delivered.
 */
package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.tvmanager.vo.ENTCLChannelSelectMode;
import com.ralsadex.tvmanager.vo.EnTCLBookingMode;
import com.ralsadex.tvmanager.vo.EnTCLBookingRepeatMode;
import com.ralsadex.tvmanager.vo.EnTCLCountry;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.ScheduleInfo;
import com.ralsadex.youtube.MainActivity;
import com.ralsadex.youtube.data.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Bookings, country, power-on channel and CI+ list type, TTvChannelManager through TSystemSetting. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ralsadex.tvservice") // the sandbox where the service starts first
public class TvChannelSettingJobsTest {
    /**
     * Application context from Robolectric. The manager singletons are fetched with it.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();
    private TTvChannelManager mChannels;

    @Before
    public void setUp() {
        // The service start and the scan run before getInstance, so each test sees the same
        // started state. The argument 0 is passed to the helper as it stands.
        TvChannelJobsTest.startServiceAndScan(0);
        mChannels = TTvChannelManager.getInstance(mContext);
    }

    /**
     * Builds a weekly DTV play booking on channel number 4 (index 3) with duration 25 and a fixed
     * title, so only the id and the start time vary. Calendar months count from 0, so the +1
     * stores them as 1 to 12: MARCH (2) is stored as 3.
     */
    private static ScheduleInfo booking(int id, Calendar start) {
        ScheduleInfo s = new ScheduleInfo();
        s.bookingMode = EnTCLBookingMode.EN_TCL_PLAY;
        s.bookingRepeatMode = EnTCLBookingRepeatMode.EN_TCL_WEEKLY;
        s.channelName = "Kids Channel";
        s.channelNum = 4;
        s.duration = 25;
        s.programTitle = "Science Club";
        s.scheduleId = id;
        s.serviceType = EnTCLMemberServiceType.EN_TCL_DTV;
        s.startTimeYear = start.get(Calendar.YEAR);
        s.startTimeMonth = start.get(Calendar.MONTH) + 1;
        s.startTimeDay = start.get(Calendar.DAY_OF_MONTH);
        s.startTimeHour = start.get(Calendar.HOUR_OF_DAY);
        s.startTimeMinute = start.get(Calendar.MINUTE);
        s.tunerMode = EnTCLDtvType.EN_TCL_DVBC;
        s.channelIndex = 3;
        return s;
    }

    @Test
    public void aBookingIsStoredAndItsReminderReachesTheApp() {
        final List<Message> got = new ArrayList<Message>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The message is copied with Message.obtain because the Looper recycles the
                // original after handleMessage returns.
                got.add(Message.obtain(msg));
            }
        };
        // Registers on the booking-remind handler index. It is removed again before the
        // assertions, so a failing assert cannot leave it registered.
        TTvManager.getInstance(mContext).addHandler(handler, TTvUtils.TV_HANDLER_INDEX_BOOKING_REMIND_EVENT);
        // Sets the start five minutes ahead with seconds and milliseconds zeroed, which matches
        // the minute precision that the booking fields store.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MINUTE, 5);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);

        assertEquals(0, mChannels.addBookingRemindItem(booking(7, start)));
        // A booking with id 0 but the same start and channel still reads as reminded, so this
        // check does not depend on the schedule id.
        assertTrue(mChannels.isItemBookingReminded(booking(0, start)));
        ScheduleInfo stored = mChannels.getBookedItemBySchedule(7);
        assertEquals("Science Club", stored.programTitle);
        assertEquals(EnTCLBookingRepeatMode.EN_TCL_WEEKLY, stored.bookingRepeatMode);
        assertEquals(1, mChannels.getBookingRemindList().size());

        // The set reminds booking.aheadSecond (60) before the start.
        long due = start.getTimeInMillis() - 60000 - System.currentTimeMillis();
        // The reminder fires 60 s before the start. If the start is 300000 ms away, due is 240000
        // ms. Idling 239000 ms must deliver nothing, and the next 2000 ms crosses the due time.
        mChannels.bookingStart(true);
        ShadowLooper.idleMainLooper(due - 1000, TimeUnit.MILLISECONDS);
        assertTrue(got.isEmpty());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        TTvManager.getInstance(mContext).removeHandler(handler, TTvUtils.TV_HANDLER_INDEX_BOOKING_REMIND_EVENT);
        assertEquals(1, got.size());
        // The message's what is the play-start notice, and its bundle carries id 7 and channel
        // number 4 from the booking helper.
        assertEquals(TTvChannelManager.BookNotify.NOTIFY_BOOKING_PLAY_START, got.get(0).what);
        assertEquals(7, got.get(0).getData().getInt("scheduleId"));
        assertEquals(4, got.get(0).getData().getInt("channelNumber"));
    }

    @Test
    public void bookingsAreAddedOnceReplacedInPlaceAndDeleted() {
        Calendar start = Calendar.getInstance();
        ScheduleInfo s = booking(3, start);

        // Replacing an id that is not stored returns -1. Adding returns 0 the first time and -1
        // for the same id, so a duplicate is refused, not appended.
        assertEquals(-1, mChannels.replaceBookingRemindItem(s));
        assertEquals(0, mChannels.addBookingRemindItem(s));
        assertEquals(-1, mChannels.addBookingRemindItem(s));
        // The same object is changed and then replaced, and the list's first entry carries the new
        // title. This shows that replace updates the stored entry in place.
        s.programTitle = "Cartoon Time";
        assertEquals(0, mChannels.replaceBookingRemindItem(s));
        assertEquals("Cartoon Time", mChannels.getBookingRemindList().get(0).programTitle);
        assertTrue(mChannels.deleteBookingRemindItem(3));
        assertFalse(mChannels.deleteBookingRemindItem(3));
        // After the only booking is deleted, the list getter returns null, not an empty list.
        assertNull(mChannels.getBookingRemindList());
    }

    @Test
    public void theCountryCodeSetOnTheSetBecomesTheAppsRegion() {
        // The code set through the channel manager is what MainActivity.initCountryInfo copies
        // into Constant.RegionCode.
        assertTrue(mChannels.setSystemCountryCode("DE"));
        assertEquals("DE", mChannels.getSystemCountryCode());

        MainActivity.initCountryInfo(mContext);
        assertEquals("DE", Constant.RegionCode);
    }

    @Test
    public void powerOnChannelModeAndCiListTypeAreReadBack() {
        // Power-on channel 3 reads back as 3 from both the channel getter and the channel-number
        // getter.
        mChannels.setPowerOnChannel(3);
        assertEquals(3, mChannels.getPowerOnChannel());
        assertEquals(3, mChannels.getPowerOnChannelNumber());
        // E_TCL_MAX is stored and returned as it is, with no clamping.
        mChannels.setPowerOnOhannelSelectMode(ENTCLChannelSelectMode.E_TCL_MAX);
        assertEquals(ENTCLChannelSelectMode.E_TCL_MAX, mChannels.getPowerOnChannelSelectMode());
        mChannels.setCIOPChannelListType(2);
        assertEquals(2, mChannels.getCIOPChannelListType());
    }

    @Test
    public void storedCountriesOutsideTheEnumFallBackToTheDefault() {
        // EN_TCL_COUNTRY_NUM is not a real country, and reading it back gives EN_TCL_ARAB as the
        // fallback.
        mChannels.setSystemCountry(EnTCLCountry.EN_TCL_COUNTRY_NUM);
        assertEquals(EnTCLCountry.EN_TCL_ARAB, mChannels.getSystemCountry());
    }
}
