/*
 * Home-screen widget that shows the quote whose id is stored in TinyDB under "id", with an author
 * line and a circular author photo. On each update it opens MyDatabase, looks up that quote, and
 * fills an app_widget RemoteViews for every widget instance of this provider. It then makes a tap
 * on the quote text open SingleQuoteActivity with the same id, marked as the day's quote. The
 * database is opened at the start of onUpdate and closed after the loop.
 */
package com.zalvetia.EncouragementQuotesDaily.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.Log;
import android.widget.RemoteViews;

import com.zalvetia.EncouragementQuotesDaily.R;
import com.zalvetia.EncouragementQuotesDaily.activity.SingleQuoteActivity;
import com.zalvetia.EncouragementQuotesDaily.helper.MyDatabase;
import com.zalvetia.EncouragementQuotesDaily.helper.QuotesHelper;
import com.zalvetia.EncouragementQuotesDaily.helper.TinyDB;
import com.zalvetia.EncouragementQuotesDaily.helper.Utils;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Implementation of App Widget functionality.
 */
public class AppWidget extends AppWidgetProvider {

    private MyDatabase db;
    TinyDB tinyDB;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        db = new MyDatabase(context.getApplicationContext());
        tinyDB = new TinyDB(context.getApplicationContext());
        ComponentName thisWidget = new ComponentName(context, AppWidget.class);
        // Refreshes all instances registered for this provider, not only the ids passed in by the
        // system.
        int[] allWidgets = appWidgetManager.getAppWidgetIds(thisWidget);
        for (int widgetId : allWidgets) {

            // The same stored id is looked up again for each widget, and only the first row is
            // used.
            ArrayList<QuotesHelper> quotesHelper = db.getQuotebyId(tinyDB.getIntQuote("id"));
            Log.e("rec", quotesHelper.get(0).getQuote());
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.app_widget);
            remoteViews.setTextViewText(R.id.quote_tv, String.valueOf(quotesHelper.get(0).getQuote()));
            remoteViews.setTextViewText(R.id.author_name, context.getResources().getString(R.string.dash) + " " + quotesHelper.get(0).getAuthor());
            AssetManager assetManager = context.getAssets();
            // If the author image is missing or cannot be decoded, the error is logged and the
            // widget is still updated with text only.
            try {
                // The stored image name is trimmed, so "smith " becomes "authors/smith.jpg".
                InputStream is = assetManager.open("authors/" + quotesHelper.get(0).getAuthorImage().trim() + ".jpg");
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                remoteViews.setImageViewBitmap(R.id.ivAuthor, getCroppedBitmap(bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent detailIntent = new Intent(context, SingleQuoteActivity.class);
            detailIntent.putExtra(Utils.QUOTE_ID, tinyDB.getIntQuote("id"));
            detailIntent.putExtra(Utils.TYPE, Utils.DAY_QUOTE);
            // Request code 0 with FLAG_UPDATE_CURRENT makes all instances share one PendingIntent,
            // whose extras are replaced by the latest ones.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.quote_tv, pendingIntent);
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }
        db.close();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

    }

    /**
     * Crops the bitmap to a circle centred on it, with a radius of half its width. A 200x100 image
     * gets a circle of radius 100 centred at (100,50), so only its left and right edges are
     * rounded.
     */
    public Bitmap getCroppedBitmap(Bitmap bitmap) throws Exception {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint.setAntiAlias(true);
        // Starts from a fully transparent canvas, so pixels outside the circle stay transparent.
        canvas.drawARGB(0, 0, 0, 0);
        // Only the colour's full alpha matters here, because SRC_IN keeps only the alpha of this
        // circle.
        paint.setColor(0xff424242);
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
                bitmap.getWidth() / 2, paint);
        // With SRC_IN, the photo is drawn only where the circle was painted.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

}
