/*
 * Shared gallery checks. open builds an activity and calls its speech engine's init listener with
 * SUCCESS itself, so the gallery sees a ready engine and speaks its first word. check runs one
 * gallery through its start, a step forward, wrap-around both ways, repeat taps and Home, for
 * days, letters, numbers, shapes and colours. The last test counts Next taps against the
 * interstitial.
 */
package com.belvono.kidseducation.englishkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.function.Function;

public class GalleryTest extends AppTest {

    /** Opens a gallery as the menu does and lets its speech engine come up. */
    protected static <T extends Activity> T open(Class<T> gallery) {
        return open(Robolectric.buildActivity(gallery));
    }

    protected static <T extends Activity> T open(ActivityController<T> gallery) {
        T activity = gallery.setup().get();
        // The last engine created is the one this activity made during setup.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener()
                .onInit(TextToSpeech.SUCCESS);
        return activity;
    }

    protected static String spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    /**
     * Item 0 at start, a step forward whose click is released once played, both wraps, the word
     * repeated on a tap of the picture (and of Speak where there is one), and home. Pictures are
     * {first, last} of the picture view, then of the name view where there is one.
     */
    private <T extends Activity> void check(Class<T> gallery, Function<T, MediaPlayer> click,
            int pictureView, int nameView, String first, String second, String last, int... pictures) {
        T activity = open(gallery);
        ImageView picture = activity.findViewById(pictureView);
        // A nameView of 0 matches no view, so name is null and the name-picture and Speak checks
        // are skipped.
        ImageView name = activity.findViewById(nameView);
        assertStopped(PlayMusic.class);
        assertTrue(logged("FirebaseAnalytics", "select_content " + gallery.getSimpleName()));
        assertEquals(first, spoken());
        assertEquals(pictures[0], shown(picture));

        tap(activity, "Next");
        assertEquals(second, spoken());
        // Read right after Next, so it is the click player that the tap created.
        MediaPlayer player = click.apply(activity);
        // One second is the length AppTest gives every sound, so the click has completed by now
        // and must be released.
        idle(1000);
        assertReleased(player);
        tap(activity, "Back");
        // From the second item, two Backs go to the first and then wrap to the last.
        tap(activity, "Back");
        assertEquals(last, spoken());
        assertEquals(pictures[1], shown(picture));
        if (name != null) {
            // pictures[3] is the last item's name picture and pictures[2] is the first item's. For
            // shapes these are sylinder1 and circleforshapes.
            assertEquals(pictures[3], shown(name));
        }
        tap(activity, "Next");
        assertEquals(first, spoken());
        assertEquals(pictures[0], shown(picture));
        if (name != null) {
            assertEquals(pictures[2], shown(name));
        }

        // The word is already the last one spoken, so clearing it first lets the next assert prove
        // that the tap spoke again.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).clearLastSpokenText();
        picture.performClick();
        assertEquals(first, spoken());
        if (name != null) {
            shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).clearLastSpokenText();
            tap(activity, "Speak");
            assertEquals(first, spoken());
        }

        // Cleared so that the colours test's assertOpened sees only the activity Home starts.
        shadowOf(app()).clearNextStartedActivities();
        tap(activity, "Home");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void days() {
        check(Days.class, days -> days.mp, R.id.imageView5, 0, "sunday", "monday", "saturday",
                R.drawable.sunday, R.drawable.sat);
    }

    @Test
    public void alphabet() {
        check(ImageShow.class, letters -> letters.mp, R.id.imageView5, 0, "A", "B", "Z",
                R.drawable.abubles, R.drawable.zbubles);
    }

    @Test
    public void numbers() {
        check(Numeric.class, numbers -> numbers.mp, R.id.imageView5, 0, "one", "two", "ten",
                R.drawable.one, R.drawable.ten);
    }

    @Test
    public void shapes() {
        check(Shapes.class, shapes -> shapes.mp, R.id.imageView3, R.id.imageView4,
                "circle", "triangle", "cylinder",
                R.drawable.circle, R.drawable.cylinder, R.drawable.circleforshapes, R.drawable.sylinder1);
    }

    @Test
    public void coloursOpenTheMenuOnHome() {
        check(ColorsShow.class, colours -> colours.mp, R.id.imageView3, R.id.imageView4,
                "white", "black", "purple",
                R.drawable.whitekbootar, R.drawable.purplebengan, R.drawable.whiteness, R.drawable.purpleness);
        assertOpened(MainActivity.class);
    }

    @Test
    public void interstitialShowsOnMultiplesOfEightAndOnHomeAndReloads() {
        Shapes shapes = open(Shapes.class);
        // The banner request's log line carries its extras and child-directed tag, so these three
        // checks test how the request was built.
        assertTrue(logged("Ads", "banner loaded"));
        assertTrue(logged("Ads", "max_ad_content_rating=G"));
        assertTrue(logged("Ads", "child-directed"));
        // Seven Nexts bring the count to 7, one short of the first multiple of eight.
        for (int i = 1; i < 8; i++) {
            tap(shapes, "Next");
        }
        assertFalse(logged("Ads", "interstitial shown"));
        tap(shapes, "Next");
        assertTrue(logged("Ads", "interstitial shown"));
        // show() clears loaded in the ad stub, so true here means a new ad was loaded after the
        // show.
        assertTrue(shapes.mInterstitialAd.isLoaded());

        // Cleared so the next check can pass only on a show caused by Home.
        ShadowLog.clear();
        tap(shapes, "Home");
        assertTrue(logged("Ads", "interstitial shown"));
        assertTrue(shapes.mInterstitialAd.isLoaded());
    }
}
