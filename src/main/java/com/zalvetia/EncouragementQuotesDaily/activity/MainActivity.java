/*
 * Sets up the launcher screen. Each time it is created, it builds nine o'clock today and hands it
 * to AlarmTask. It binds the notification checkbox to the "prefNotification" preference and opens
 * SingleQuoteActivity for the stored "id" quote when the day-quote view is clicked. TinyDB is the
 * shared state between these steps: the checkbox writes a flag and the click reads a quote id,
 * both of which other code also uses.
 */
package com.zalvetia.EncouragementQuotesDaily.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zalvetia.EncouragementQuotesDaily.R;
import com.zalvetia.EncouragementQuotesDaily.helper.AlarmTask;
import com.zalvetia.EncouragementQuotesDaily.helper.TinyDB;
import com.zalvetia.EncouragementQuotesDaily.helper.Utils;

import java.util.Calendar;

/**
 * The launcher. It schedules the daily quote, switches its notification and opens the quote of
 * the day.
 */
public class MainActivity extends Activity {

    // The time of day at which the daily quote is picked.
    private static final int TIME_OF_THE_DAY = 9;

    private TinyDB tinyDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tinyDB = new TinyDB(getApplicationContext());

        // Only hour, minute and second are reset, so the date stays today and the milliseconds
        // keep their current value.
        Calendar date = Calendar.getInstance();
        date.set(Calendar.HOUR_OF_DAY, TIME_OF_THE_DAY);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        // This runs on every creation; MainActivityTest shows that two launches still leave a
        // single scheduled alarm.
        new AlarmTask(this, date).run();

        CheckBox notification = findViewById(R.id.notification_check);
        // A missing key reads as false, so the box starts unchecked until the user ticks it.
        notification.setChecked(tinyDB.getBoolean("prefNotification"));
        notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tinyDB.putBoolean("prefNotification", isChecked);
            }
        });

        findViewById(R.id.day_quote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SingleQuoteActivity.class);
                // getIntQuote falls back to Utils.initDailyQuoteId, so a click before any id is
                // stored opens that quote.
                intent.putExtra(Utils.QUOTE_ID, tinyDB.getIntQuote("id"));
                intent.putExtra(Utils.TYPE, Utils.DAY_QUOTE);
                startActivity(intent);
            }
        });
    }
}
