/*
 * Exercises MyDatabase's queries against the data the app ships with, so the expected counts and
 * ids (four authors, three categories, six quotes) describe that data. Robolectric gives each test
 * a new application, so favourites marked in one test do not carry into another.
 */
package com.zalvetia.EncouragementQuotesDaily.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest {

    private final MyDatabase db = new MyDatabase(RuntimeEnvironment.getApplication());

    @Test
    public void authorsSortedByNameAndTheirQuotesMatchAnApostropheName() {
        // Authors come back ordered by name, with Anne Frank first and Helen Keller last of the
        // four.
        List<Authors> authors = db.getAllAuthors();
        assertEquals(4, authors.size());
        assertEquals("Anne Frank", authors.get(0).getName());
        assertEquals(4, authors.get(0).getId());
        assertEquals("anne_frank", authors.get(0).getImage());
        assertEquals("Helen Keller", authors.get(3).getName());

        // A name containing an apostrophe must still match its one quote, so quote characters in
        // the argument must not break the query.
        List<QuotesHelper> quotes = db.getAuthorQuotes("Georgia O'Keeffe");
        assertEquals(1, quotes.size());
        assertEquals(3, quotes.get(0).getQuoteId());
        assertEquals("Georgia O'Keeffe", quotes.get(0).getAuthor());
        assertEquals("georgia_okeeffe", quotes.get(0).getAuthorImage());
    }

    @Test
    public void categoriesAndTheQuotesOfOne() {
        List<CategoriesHelper> categories = db.getCategories();
        assertEquals(3, categories.size());
        assertEquals("Courage", categories.get(1).getCategory());

        List<QuotesHelper> quotes = db.getCategoryQuotes("Courage");
        assertEquals(2, quotes.size());
        for (QuotesHelper quote : quotes) assertEquals("Courage", quote.getCategoryName());
        // Category matching is case-sensitive: the lowercase name finds nothing.
        assertTrue(db.getCategoryQuotes("courage").isEmpty());
    }

    @Test
    public void markFavoriteAddsAndRemovesAFavourite() {
        assertTrue(db.getFavouriteQuotes().isEmpty());
        // markFavorite returns the number of rows changed: 1 for an existing id and 0 for 99,
        // which has no row.
        assertEquals(1, db.markFavorite(5, 1));
        List<QuotesHelper> favourites = db.getFavouriteQuotes();
        assertEquals(1, favourites.size());
        assertEquals(5, favourites.get(0).getQuoteId());
        assertEquals(1, favourites.get(0).getIsFavorite());

        assertEquals(1, db.markFavorite(5, 0));
        assertTrue(db.getFavouriteQuotes().isEmpty());
        assertEquals(0, db.markFavorite(99, 1));
    }

    @Test
    public void randomQuotesAreLimitedAndQuotesAreFoundById() {
        assertEquals(2, db.getRandomQuotes(2).size());
        HashSet<Integer> ids = new HashSet<>();
        // A negative limit returns every quote. Collecting the ids in a set means the six counted
        // are distinct.
        for (QuotesHelper quote : db.getRandomQuotes(-1)) ids.add(quote.getQuoteId());
        assertEquals(6, ids.size());

        QuotesHelper quote = db.getQuotebyId(Utils.initDailyQuoteId).get(0);
        assertEquals("Anne Frank", quote.getAuthor());
        assertTrue(quote.getQuote().startsWith("How wonderful it is"));
        // An unknown id gives an empty list, not null.
        assertTrue(db.getQuotebyId(99).isEmpty());
    }
}
