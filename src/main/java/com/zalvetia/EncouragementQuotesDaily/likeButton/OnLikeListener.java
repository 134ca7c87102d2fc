/*
 * Callback that a like button uses to report being liked or unliked.
 */
package com.zalvetia.EncouragementQuotesDaily.likeButton;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
