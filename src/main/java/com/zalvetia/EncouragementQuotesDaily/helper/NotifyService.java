/*
 * Posts a daily quote notification when started by the repeating alarm from AlarmTask, which sends
 * INTENT_NOTIFY set to true. onStartCommand checks that extra and calls showNotification.
 * showNotification picks one random quote from MyDatabase and records its id in TinyDB. When the
 * prefNotification setting is on, it also posts a notification whose tap opens SingleQuoteActivity
 * on that quote. The service then stops itself, so it lives for one alarm.
 */
package com.zalvetia.EncouragementQuotesDaily.helper;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.zalvetia.EncouragementQuotesDaily.R;
import com.zalvetia.EncouragementQuotesDaily.activity.SingleQuoteActivity;

import java.util.ArrayList;

public class NotifyService extends Service {

    /**
     * A fixed notification id means each new post replaces the previous quote notification instead
     * of adding another.
     */
    private static final int NOTIFICATION = 1243;
    public static final String INTENT_NOTIFY = "com.com.zalvetia.EncouragementQuotesDaily.INTENT_NOTIFY";
    private MyDatabase db;
    private QuotesHelper quote;
    private ArrayList<QuotesHelper> quotes = new ArrayList<>();

    public class ServiceBinder extends Binder {
        NotifyService getService() {
            return NotifyService.this;
        }
    }

    @Override
    public void onCreate() {
        Log.i("NotifyService", "onCreate()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("LocalService", "Received start id " + startId + ": " + intent);
        // ensures whether to create a notification or not
        if (intent.getBooleanExtra(INTENT_NOTIFY, false)) showNotification();
        // If the process is killed after this returns, the system does not recreate the service
        // until the next start request, such as the following alarm.
        return START_NOT_STICKY;
    }

    TinyDB tinyDB;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    private final IBinder mBinder = new ServiceBinder();


    // Instructs Android what to do when the AlarmManager tells the app to create a push notification upon to TimeOfTheDay
    private void showNotification() {
        tinyDB= new TinyDB(getApplicationContext());
        db= new MyDatabase(getApplicationContext());
        quotes = db.getRandomQuotes(1);
        db.close();
        // Expects the quotes table to hold at least one row; get(0) throws on an empty result.
        quote = quotes.get(0);

        // The id is saved before the preference check, so it changes even when notifications are
        // turned off.
        tinyDB.putInt("id",quote.getQuoteId());
        if (tinyDB.getBoolean("prefNotification"))
        {

        CharSequence title = getResources().getString(R.string.quote_of_the_day);
        CharSequence text = quote.getQuote();
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(text)
                        .setAutoCancel(true);
        Intent detailIntent = new Intent(getApplicationContext(), SingleQuoteActivity.class);
        detailIntent.putExtra(Utils.QUOTE_ID, quote.getQuoteId());
        detailIntent.putExtra(Utils.TYPE, Utils.DAY_QUOTE);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // Places SingleQuoteActivity's declared parent activities beneath it, so Back from the
        // opened quote returns into the app.
        stackBuilder.addParentStack(SingleQuoteActivity.class);
        stackBuilder.addNextIntent(detailIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras, so the tap carries this call's quote id.
        PendingIntent pendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        mBuilder.setContentIntent(pendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(NOTIFICATION, mBuilder.build());
        }

        this.stopSelf();
    }

}
