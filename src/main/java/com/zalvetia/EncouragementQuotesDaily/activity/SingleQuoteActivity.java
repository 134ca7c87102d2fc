/*
 * Shows one quote that MyDatabase loads by the id extra, and lets its heart write the favourite
 * flag back. The intent's TYPE string becomes the title, and the first row of getQuotebyId
 * supplies the text and author. The like button starts from that row's isFavorite value, and each
 * toggle writes 1 or 0 through markFavorite.
 */
package com.zalvetia.EncouragementQuotesDaily.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zalvetia.EncouragementQuotesDaily.R;
import com.zalvetia.EncouragementQuotesDaily.helper.MyDatabase;
import com.zalvetia.EncouragementQuotesDaily.helper.QuotesHelper;
import com.zalvetia.EncouragementQuotesDaily.helper.Utils;
import com.zalvetia.EncouragementQuotesDaily.likeButton.LikeButton;
import com.zalvetia.EncouragementQuotesDaily.likeButton.OnLikeListener;

/**
 * Shows one quote, given by Utils.QUOTE_ID, titled by Utils.TYPE. Its heart marks the quote a
 * favourite.
 */
public class SingleQuoteActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_quote);
        setTitle(getIntent().getStringExtra(Utils.TYPE));

        final MyDatabase db = new MyDatabase(this);
        // A missing extra falls back to Utils.initDailyQuoteId. The id must match a row, because
        // getQuotebyId returns an empty list for unknown ids and get(0) on it throws.
        final QuotesHelper quote = db.getQuotebyId(
                getIntent().getIntExtra(Utils.QUOTE_ID, Utils.initDailyQuoteId)).get(0);
        ((TextView) findViewById(R.id.quote_tv)).setText(quote.getQuote());
        ((TextView) findViewById(R.id.author_name)).setText(
                getString(R.string.dash) + " " + quote.getAuthor());

        LikeButton likeButton = findViewById(R.id.like_button);
        // setLiked changes only the icon and never calls the listener, so restoring this state
        // writes nothing back.
        likeButton.setLiked(quote.getIsFavorite() == 1);
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // The captured quote fixes which id is written. The loaded QuotesHelper keeps its
                // old isFavorite value.
                db.markFavorite(quote.getQuoteId(), 1);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                db.markFavorite(quote.getQuoteId(), 0);
            }
        });
    }
}
