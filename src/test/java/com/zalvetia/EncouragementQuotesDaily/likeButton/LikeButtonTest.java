/*
 * Builds a LikeButton directly with no attributes and records each listener call in a string, so
 * the order and target of the calls can be asserted at once. Clicks must toggle the state and the
 * icon and call liked, then unLiked, with this button. A direct setLiked must change the icon
 * without calling the listener.
 */
package com.zalvetia.EncouragementQuotesDaily.likeButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalvetia.EncouragementQuotesDaily.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LikeButtonTest {

    private final StringBuilder calls = new StringBuilder();
    private final LikeButton button = new LikeButton(RuntimeEnvironment.getApplication(), null);

    private int shownIcon() {
        // getCreatedFromResId gives the drawable resource the current image was built from.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aClickTogglesTheHeartAndCallsTheListener() {
        button.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                calls.append(likeButton == button ? "liked " : "other ");
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                calls.append(likeButton == button ? "unLiked " : "other ");
            }
        });
        // The constructor's setLiked(false) shows the empty heart before any click.
        assertEquals(R.drawable.heart_off, shownIcon());
        button.performClick();
        assertTrue(button.isLiked());
        assertEquals(R.drawable.heart_on, shownIcon());
        button.performClick();
        assertFalse(button.isLiked());
        assertEquals(R.drawable.heart_off, shownIcon());
        assertEquals("liked unLiked ", calls.toString());

        button.setLiked(true);
        assertEquals(R.drawable.heart_on, shownIcon());
        // The log is unchanged because setLiked never notifies the listener.
        assertEquals("liked unLiked ", calls.toString());
    }
}
