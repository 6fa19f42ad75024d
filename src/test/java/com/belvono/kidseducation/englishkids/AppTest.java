/*
 * Base for the Robolectric screen tests. Before each test, every MediaPlayer source gets a 1000 ms
 * length with no preparation delay, the log is cleared, and frames are held. The helpers click
 * buttons found by their text, read the resource a view or player was made from, and check the
 * application shadow's queues of started and stopped activities and services. Reading a queue
 * takes entries off it, so each check sees only what came after the last one.
 */
package com.belvono.kidseducation.englishkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.Supplier;

/**
 * What the screen tests share: media that plays, a clock that moves only when a test moves it
 * (drawn frames move it otherwise), and taps on a layout's own buttons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void mediaPlays() {
        // With one second as the length, a sound that starts and is followed by idle(1000) reaches
        // its end. That is how tests see completion listeners release players.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowLog.clear();
        ShadowChoreographer.setPaused(true);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Taps the button that shows this word, through its android:onClick binding. */
    protected static void tap(Activity activity, String word) {
        Button button = find(activity.getWindow().getDecorView(), word);
        assertNotNull("no button " + word, button);
        assertTrue(button.performClick());
    }

    /**
     * Searches depth-first from the given view, children in order, and returns the first Button
     * whose text equals the word, or null. contentEquals compares with the CharSequence text.
     */
    private static Button find(View view, String word) {
        if (view instanceof Button && word.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void idle(long millis) {
        // Runs every main-looper task due within the span and advances the clock, so a postDelayed
        // of 1000 ms runs on idle(1000) but not on idle(900).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static int shown(ImageView view) {
        // Gives 0 when there is no drawable, and otherwise the resource id the drawable was
        // created from.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    protected static void assertPlaying(int sound, MediaPlayer player) {
        assertEquals(sound, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
    }

    /** The player has let its native resources go. */
    protected static void assertReleased(MediaPlayer player) {
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /** Each word's button opens its screen and plays the click, which the menu keeps in mp. */
    protected static void assertButtonsOpen(Activity menu, Supplier<MediaPlayer> click, Object... wordsAndScreens) {
        // Arguments alternate word and class, as in "Days", Days.class. An odd count throws when
        // it looks for the missing class.
        for (int i = 0; i < wordsAndScreens.length; i += 2) {
            tap(menu, (String) wordsAndScreens[i]);
            assertOpened((Class<?>) wordsAndScreens[i + 1]);
            assertPlaying(R.raw.multimedia_button_click, click.get());
        }
    }

    protected static void assertStarted(Class<?> service) {
        // Takes the oldest started service off the queue, so two calls check two starts in order.
        assertEquals(service.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    /** Some stopService call since the last look named this service. */
    protected static void assertStopped(Class<?> service) {
        Intent stopped;
        // Skips stops of other services. stopped becomes null once the queue is used up, and the
        // assert then fails.
        do {
            stopped = shadowOf(app()).getNextStoppedService();
        } while (stopped != null && !service.getName().equals(stopped.getComponent().getClassName()));
        assertNotNull(service.getSimpleName() + " not stopped", stopped);
    }

    protected static void assertOpened(Class<?> screen) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    protected static boolean logged(String tag, String text) {
        // A substring match over every message logged under the tag since the last clear.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }
}
