/*
 * Declares the icon styles a like button can use; currently only one.
 */
package com.zalvetia.EncouragementQuotesDaily.likeButton;

public enum IconType {
    Heart
}
