/*
 * Drives MainActivity under Robolectric and follows the daily alarm through to NotifyService.
 * fireAlarm takes the next scheduled alarm from the shadow AlarmManager and checks that it is a
 * daily RTC_WAKEUP alarm aimed at NotifyService. It then starts that service with the saved
 * intent, as the system would. The tests inspect the shared preferences, the posted notifications
 * and the intents the activity started. This way the checkbox, the stored "id" and the
 * notification's back stack are checked against one another.
 */
package com.zalvetia.EncouragementQuotesDaily.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.zalvetia.EncouragementQuotesDaily.R;
import com.zalvetia.EncouragementQuotesDaily.helper.MyDatabase;
import com.zalvetia.EncouragementQuotesDaily.helper.NotifyService;
import com.zalvetia.EncouragementQuotesDaily.helper.TinyDB;
import com.zalvetia.EncouragementQuotesDaily.helper.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarmManager = app.getSystemService(AlarmManager.class);

    /** Runs the service as the scheduled alarm starts it. */
    private NotifyService fireAlarm() {
        // This returns null when nothing is scheduled, which makes the next line throw. fireAlarm
        // must therefore follow an activity setup.
        ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Intent service = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotifyService.class.getName(), service.getComponent().getClassName());
        // Passes flags 0 and start id 1; get() returns the service instance so a test can read its
        // fields.
        return Robolectric.buildService(NotifyService.class, service).create().startCommand(0, 1).get();
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void startSchedulesTheDailyQuoteWhoseNotificationOpensIt() {
        // The first launch only schedules. Building the activity a second time shows that onCreate
        // does not add a second alarm, because exactly one is asserted next.
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
        // The click ticks the box from its default false to true, storing prefNotification so that
        // the service posts.
        activity.findViewById(R.id.notification_check).performClick();

        fireAlarm();
        // The id is read only after the alarm fires, because the second test shows that "id" is
        // stored by then.
        int id = new TinyDB(app).getIntQuote("id");
        Notification notification = notifications().get(0);
        assertEquals("Quote of the Day", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(new MyDatabase(app).getQuotebyId(id).get(0).getQuote(),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The pending intent's stack puts MainActivity beneath SingleQuoteActivity, so Back from
        // the quote returns to the launcher.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), stack[0].getComponent().getClassName());
        assertEquals(SingleQuoteActivity.class.getName(), stack[1].getComponent().getClassName());
        assertEquals(id, stack[1].getIntExtra(Utils.QUOTE_ID, 0));

        // The button must open the same id the notification carried, which shows both read the one
        // stored value.
        activity.findViewById(R.id.day_quote).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleQuoteActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, opened.getIntExtra(Utils.QUOTE_ID, 0));
        assertEquals(Utils.DAY_QUOTE, opened.getStringExtra(Utils.TYPE));
    }

    @Test
    public void withTheCheckboxOffTheQuoteIdIsStoredNothingIsPostedAndTheDatabaseIsClosed() {
        // The checkbox is never clicked here, so prefNotification stays false.
        Robolectric.buildActivity(MainActivity.class).setup();
        NotifyService service = fireAlarm();
        // The test reads the private mDatabase of the service's db field by reflection and treats
        // null as the database having been closed.
        assertNull(ReflectionHelpers.getField(ReflectionHelpers.getField(service, "db"), "mDatabase"));
        // The id is stored even when nothing is posted, so the day-quote button still finds the
        // day's quote.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).contains("id"));
        assertTrue(notifications().isEmpty());
    }
}
