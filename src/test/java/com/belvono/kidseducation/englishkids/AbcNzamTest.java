/*
 * Checks the ABC song screen against a timeline on the manual clock. The song service starts, the
 * replay button img9 stays disabled, and the letter bubbles appear across eight image views in a
 * fixed order. Some seconds after the last bubble, img9 is enabled with its button picture and the
 * song is stopped. A tap on img9 restarts both the song and the bubbles, and Home or back finishes
 * the screen and stops the song.
 */
package com.belvono.kidseducation.englishkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class AbcNzamTest extends AppTest {

    /** Each bubble as it comes, as "view:drawable", read every 100 ms till all are in. */
    private static List<String> bubbles(ImageView[] views, int count) {
        List<String> seen = new ArrayList<>();
        // last holds the drawable each view showed at the previous tick. It starts at 0, which
        // shown() gives for no drawable, so any first picture counts as a bubble.
        int[] last = new int[views.length];
        // The cap of 1000 ticks of 100 ms each ends the loop after 100 s if fewer bubbles come,
        // and the shorter list then fails the equals check.
        for (int tick = 0; seen.size() < count && tick < 1000; tick++) {
            idle(100);
            for (int v = 0; v < views.length; v++) {
                // Only changes are recorded, so a view given the same drawable twice in a row
                // counts once.
                if (shown(views[v]) != last[v]) {
                    last[v] = shown(views[v]);
                    seen.add(v + ":" + last[v]);
                }
            }
        }
        return seen;
    }

    @Test
    public void songBubblesInOrderThenReplay() {
        AbcNzam abc = Robolectric.buildActivity(AbcNzam.class).setup().get();
        assertStarted(PlayAbcSound.class);
        assertTrue(logged("FirebaseAnalytics", "select_content AbcNzam"));
        assertFalse(abc.img9.isEnabled());
        // At 3900 ms the first view is still empty; the replay below shows the first letter by
        // 4000 ms.
        idle(3900);
        assertEquals(0, shown(abc.image));

        // Indexes 0 to 3 are the first four bubble views and 4 to 7 the other four, the order in
        // which expected names them.
        ImageView[] views = {abc.image, abc.img3, abc.img2, abc.img4, abc.img5, abc.img6, abc.img7, abc.img8};
        List<String> expected = new ArrayList<>();
        // The first 39 items cycle over views 0 to 3; for example, item 5 lands on view 1 (img3).
        for (int i = 0; i < 39; i++) {
            expected.add(i % 4 + ":" + abc.img[i]);
        }
        // Then items 0 to 26 cycle over views 4 to 7; for example, item 26 lands on 4 + 2 = 6
        // (img7). That makes 66 entries in all.
        for (int i = 0; i <= 26; i++) {
            expected.add(4 + i % 4 + ":" + abc.img[i]);
        }
        assertEquals(expected, bubbles(views, expected.size()));

        // bubbles() returns within 100 ms of the last change, so replay is enabled some 7 to 7.5 s
        // after the last bubble.
        idle(7000);
        assertFalse(abc.img9.isEnabled());
        idle(500);
        assertTrue(abc.img9.isEnabled());
        assertEquals(R.drawable.abcbutton, shown(abc.img9));
        assertStopped(PlayAbcSound.class);

        assertTrue(abc.img9.performClick());
        // A replay tap must stop the running song service and then start it again.
        assertStopped(PlayAbcSound.class);
        assertStarted(PlayAbcSound.class);
        assertFalse(abc.img9.isEnabled());
        idle(4000);
        assertEquals(R.drawable.abubles, shown(abc.image));
    }

    @Test
    public void homeAndBackEndTheSong() {
        AbcNzam abc = Robolectric.buildActivity(AbcNzam.class).setup().get();
        tap(abc, "Home");
        assertTrue(abc.isFinishing());
        assertStopped(PlayAbcSound.class);

        abc = Robolectric.buildActivity(AbcNzam.class).setup().get();
        abc.onBackPressed();
        assertTrue(abc.isFinishing());
        assertStopped(PlayAbcSound.class);
    }
}
