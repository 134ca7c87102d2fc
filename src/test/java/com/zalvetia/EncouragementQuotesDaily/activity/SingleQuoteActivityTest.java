/*
 * Opens SingleQuoteActivity for quote 4 under Robolectric and checks its title, text and author
 * line. It then checks that the heart writes the favourite flag through to MyDatabase. Opening the
 * activity a second time reloads the row, so the heart's starting state proves the write
 * persisted, and a second click clears it again.
 */
package com.zalvetia.EncouragementQuotesDaily.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zalvetia.EncouragementQuotesDaily.R;
import com.zalvetia.EncouragementQuotesDaily.helper.MyDatabase;
import com.zalvetia.EncouragementQuotesDaily.helper.Utils;
import com.zalvetia.EncouragementQuotesDaily.likeButton.LikeButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SingleQuoteActivityTest {

    private final Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleQuoteActivity.class)
            .putExtra(Utils.QUOTE_ID, 4).putExtra(Utils.TYPE, Utils.DAY_QUOTE);

    private SingleQuoteActivity open() {
        return Robolectric.buildActivity(SingleQuoteActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheQuoteAndItsHeartMarksItAFavourite() {
        SingleQuoteActivity activity = open();
        MyDatabase db = new MyDatabase(activity);
        // The title is the Utils.DAY_QUOTE extra itself, which this test expects to read "Quote of
        // the Day".
        assertEquals("Quote of the Day", activity.getTitle().toString());
        assertEquals(db.getQuotebyId(4).get(0).getQuote(),
                ((TextView) activity.findViewById(R.id.quote_tv)).getText().toString());
        // The author line is R.string.dash, a space, then the author, so this expects the dash
        // string to be "—".
        assertEquals("— Anne Frank", ((TextView) activity.findViewById(R.id.author_name)).getText().toString());

        LikeButton heart = activity.findViewById(R.id.like_button);
        assertFalse(heart.isLiked());
        heart.performClick();
        // Exactly one favourite appears because the database starts with none in a fresh test
        // application.
        assertEquals(4, db.getFavouriteQuotes().get(0).getQuoteId());

        // The second activity reads the row again instead of sharing state with the first one.
        LikeButton heartAgain = open().findViewById(R.id.like_button);
        assertTrue(heartAgain.isLiked());
        heartAgain.performClick();
        assertTrue(db.getFavouriteQuotes().isEmpty());
    }
}
