package com.belvono.kidseducation.englishkids;

import static com.belvono.kidseducation.englishkids.GalleryTest.open;
import static com.belvono.kidseducation.englishkids.GalleryTest.spoken;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.Test;

public class AnimalsTest extends AppTest {

    @Test
    public void eachNameIsFollowedBy1sByTheAnimalsSound() {
        Animals animals = open(Animals.class);
        ImageView picture = animals.findViewById(R.id.imageView5);
        assertStopped(PlayMusic.class);
        assertTrue(logged("FirebaseAnalytics", "select_content Animals"));
        assertEquals("bear", spoken());
        assertEquals(R.drawable.bearforanimals, shown(picture));
        idle(900);
        assertNull(animals.mp);
        idle(200);
        assertPlaying(R.raw.bear, animals.mp);

        tap(animals, "Next");
        assertEquals("cat", spoken());
        idle(1000);
        assertPlaying(R.raw.cat, animals.mp);

        tap(animals, "Back");
        tap(animals, "Back");
        assertEquals("zybra", spoken());
        assertEquals(R.drawable.zebraforshapes, shown(picture));
        idle(1000);
        assertPlaying(R.raw.zebrra, animals.mp);

        tap(animals, "Next");
        assertEquals("bear", spoken());
        idle(1000);
        picture.performClick();
        assertEquals("bear", spoken());
        idle(1000);
        assertPlaying(R.raw.bear, animals.mp);

        tap(animals, "Home");
        assertTrue(animals.isFinishing());
    }
}
