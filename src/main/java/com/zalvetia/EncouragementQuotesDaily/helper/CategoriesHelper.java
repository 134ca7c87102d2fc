/*
 * Holds one category's id, name and image string as unchecked fields. getCategory returns the
 * exact stored name, which getCategoryQuotes matches case-sensitively.
 */
package com.zalvetia.EncouragementQuotesDaily.helper;

/**
 * One row of the categories table, as MyDatabase fills it.
 */
public class CategoriesHelper {
    private int id;
    private String category, image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
