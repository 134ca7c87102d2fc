/*
 * Carries one quote row between MyDatabase and the screens: its id, favourite flag, text, author,
 * category and author image. All of these are plain fields with no checks.
 */
package com.zalvetia.EncouragementQuotesDaily.helper;

/**
 * One row of the quotes table, as MyDatabase fills it.
 */
public class QuotesHelper {
    /**
     * isFavorite is an int flag. SingleQuoteActivity treats 1 as liked and any other value as not
     * liked, and markFavorite writes 0 or 1.
     */
    private int quoteId, isFavorite;
    /**
     * Any field that a query does not set stays null, so callers reading categoryName or
     * authorImage depend on which query built the object.
     */
    private String quote, author, categoryName, authorImage;

    public int getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(int quoteId) {
        this.quoteId = quoteId;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getAuthorImage() {
        return authorImage;
    }

    public void setAuthorImage(String authorImage) {
        this.authorImage = authorImage;
    }
}
