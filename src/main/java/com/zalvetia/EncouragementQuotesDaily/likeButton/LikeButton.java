/*
 * An ImageView that listens to its own clicks. Each click flips the liked flag, swaps the heart
 * drawable and then tells the OnLikeListener. setLiked on its own changes only the state and the
 * icon, so callers can restore a saved state without firing the listener.
 */
package com.zalvetia.EncouragementQuotesDaily.likeButton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zalvetia.EncouragementQuotesDaily.R;

/**
 * A button that a click toggles between liked and not liked, showing its icon for each state.
 */
public class LikeButton extends ImageView implements View.OnClickListener {

    private final IconType iconType = IconType.Heart;
    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is its own click listener. Calling setOnClickListener on it later would replace
        // this one and stop the toggling.
        setOnClickListener(this);
        setLiked(false);
    }

    @Override
    public void onClick(View v) {
        // State flips before the listener runs, so inside liked() isLiked() already returns true.
        setLiked(!liked);
        // With no listener set, the toggle and the icon change still happen.
        if (onLikeListener == null) return;
        if (liked) onLikeListener.liked(this);
        else onLikeListener.unLiked(this);
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        switch (iconType) {
            case Heart:
                setImageResource(liked ? R.drawable.heart_on : R.drawable.heart_off);
                break;
        }
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }
}
