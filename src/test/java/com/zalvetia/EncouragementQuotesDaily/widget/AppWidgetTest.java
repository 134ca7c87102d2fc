/*
 * Creates an AppWidget instance through the shadow AppWidgetManager, stores quote id 3 and
 * broadcasts an update for that widget. The text and author come from that quote's row, and the
 * author picture has a transparent corner and an opaque centre. Clicking the quote opens it as the
 * day's quote. The test also requires the provider's database handle to be null and the asset
 * manager's reference count to return to its earlier value, so the picture's asset stream must be
 * closed.
 */
package com.zalvetia.EncouragementQuotesDaily.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvetia.EncouragementQuotesDaily.R;
import com.zalvetia.EncouragementQuotesDaily.helper.MyDatabase;
import com.zalvetia.EncouragementQuotesDaily.helper.TinyDB;
import com.zalvetia.EncouragementQuotesDaily.helper.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * NATIVE graphics mode gives bitmaps real pixels, which the corner and centre checks need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppWidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheStoredQuoteItsAuthorAndTheRoundPictureAndClosesItsDatabaseAndAsset() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(AppWidget.class, R.layout.app_widget);
        View view = widgets.getViewFor(widgetId);
        assertNull(ReflectionHelpers.getField(ReflectionHelpers.getField(widgets.getAppWidgetProviderFor(widgetId), "db"), "mDatabase"));
        // The id is stored after the widget was created, so only the broadcast below can show
        // quote 3.
        new TinyDB(app).putInt("id", 3);
        // Records the asset reference count before the update, so an unclosed stream would leave
        // it higher afterwards.
        int openAssets = ReflectionHelpers.getField(app.getAssets(), "mNumRefs");
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, AppWidget.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {widgetId}));
        // The broadcast is delivered on the main looper, which must be idled before the view is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the picture's asset is closed", openAssets, (int) ReflectionHelpers.getField(app.getAssets(), "mNumRefs"));

        TextView quote = view.findViewById(R.id.quote_tv);
        assertEquals(new MyDatabase(app).getQuotebyId(3).get(0).getQuote(), quote.getText().toString());
        assertEquals("— Georgia O'Keeffe", ((TextView) view.findViewById(R.id.author_name)).getText().toString());
        Bitmap picture = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.ivAuthor)).getDrawable()).getBitmap();
        // The corner at (0, 0) is transparent and the centre at (32, 32) is fully opaque, so the
        // bitmap must be larger than 32 pixels each way.
        assertEquals(Color.TRANSPARENT, picture.getPixel(0, 0));
        assertEquals(0xFF, Color.alpha(picture.getPixel(32, 32)));

        quote.performClick();
        // The click starts its activity through the application, so the shadow application records
        // it.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(3, opened.getIntExtra(Utils.QUOTE_ID, 0));
        assertEquals(Utils.DAY_QUOTE, opened.getStringExtra(Utils.TYPE));
    }
}
