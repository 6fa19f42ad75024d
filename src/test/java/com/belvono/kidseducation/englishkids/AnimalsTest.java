/*
 * Checks the animals gallery. Opening stops the menu music, logs the event, shows the first
 * picture and speaks its name, and the animal's own sound starts about a second later in mp. Next
 * and Back page with wrap-around, a tap on the picture repeats the name and sound, and Home
 * finishes.
 */
package com.belvono.kidseducation.englishkids;

import static com.belvono.kidseducation.englishkids.GalleryTest.open;
import static com.belvono.kidseducation.englishkids.GalleryTest.spoken;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

public class AnimalsTest extends AppTest {

    @Test
    public void eachNameIsFollowedBy1sByTheAnimalsSound() {
        ActivityController<Animals> screen = Robolectric.buildActivity(Animals.class);
        Animals animals = open(screen);
        ImageView picture = animals.findViewById(R.id.imageView5);
        assertStopped(PlayMusic.class);
        assertTrue(logged("FirebaseAnalytics", "select_content Animals"));
        assertEquals("bear", spoken());
        assertEquals(R.drawable.bearforanimals, shown(picture));
        // At 900 ms mp is still null, and by 1100 ms the bear sound plays, so the sound is
        // scheduled between the two.
        idle(900);
        assertNull(animals.mp);
        idle(200);
        assertPlaying(R.raw.bear, animals.mp);
        MediaPlayer sound = animals.mp;

        tap(animals, "Next");
        // mp now holds the click of Next. Once the cat sound plays, both that click and the
        // earlier bear sound must be released.
        MediaPlayer click = animals.mp;
        assertEquals("cat", spoken());
        idle(1000);
        assertPlaying(R.raw.cat, animals.mp);
        assertReleased(sound);
        assertReleased(click);

        tap(animals, "Back");
        // From the second card, two Backs go to the first card and then wrap to the last.
        tap(animals, "Back");
        assertEquals("zybra", spoken());
        assertEquals(R.drawable.zebraforshapes, shown(picture));
        idle(1000);
        assertPlaying(R.raw.zebrra, animals.mp);

        // Next from the last card wraps to the first.
        tap(animals, "Next");
        assertEquals("bear", spoken());
        idle(1000);
        picture.performClick();
        assertEquals("bear", spoken());
        idle(1000);
        assertPlaying(R.raw.bear, animals.mp);

        // A pause, as when the interstitial shows, leaves the speech engine up for the next card.
        screen.pause().resume();
        assertFalse(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());

        tap(animals, "Home");
        assertTrue(animals.isFinishing());
    }
}
