package com.zalvetia.EncouragementQuotesDaily.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Schedules a daily repeating alarm starting at the given time. Running it again replaces the
 * earlier alarm, because the PendingIntent is equal: same request code 0 and same target service.
 */
public class AlarmTask implements Runnable {

    private final Context context;
    private final AlarmManager am;
    private final Calendar date;

    public AlarmTask(Context context, Calendar date) {
        this.context = context;
        // This class is going to prompt the app to create a notification upon our desired TimeOfTheDay
        this.am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        this.date = date;
    }

    @Override
    public void run() {
        // Intent to be fired by the AlarmManager (Select the Intent)
        // This Intent is going to be captured by our NotifyService
        Intent intent = new Intent(context, NotifyService.class);
        intent.putExtra(NotifyService.INTENT_NOTIFY, true);

        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);
        // RTC_WAKEUP follows wall-clock time and wakes the device. If date is already past, the
        // first delivery happens at once.
        am.setRepeating(AlarmManager.RTC_WAKEUP, date.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
