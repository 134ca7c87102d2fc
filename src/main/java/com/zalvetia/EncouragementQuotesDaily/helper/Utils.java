/*
 * Shared Intent-extra keys and TYPE labels; NotifyService sends DAY_QUOTE under TYPE, and QUOTE_ID
 * equals the "id" key it stores in TinyDB.
 */
package com.zalvetia.EncouragementQuotesDaily.helper;

public class Utils {
    public static String TITLE = "title", TYPE = "type", INDEX="index", QUOTES_LIST = "quotesList";
    public static final String AUTHORS = "Authors", CATEGORY = "Category", QUOTES = "Quotes", FAVORITES= "Favorites",
            ONLINE_QUOTE = "Daily Quote", DAY_QUOTE = "Quote of the Day";


    // QUOTE ID KEY
    public static final String QUOTE_ID = "id";

    // DATABASE AND PREFERENCES KEYS
    public static final int initDailyQuoteId = 4;
}
