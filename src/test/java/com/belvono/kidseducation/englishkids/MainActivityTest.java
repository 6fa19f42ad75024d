/*
 * Tests the main menu. The launcher intent resolves to MainActivity, and opening the menu
 * initialises ads, logs its event, starts PlayMusic and shows nine visible buttons. Each section
 * button opens its screen with the click sound, and Share sends the store link through a chooser.
 * Back finishes the menu and opens the rate page, whose buttons open the store and exit, and
 * stopping the menu stops the music.
 */
package com.belvono.kidseducation.englishkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import birdsfiring.Duck;

import com.belvono.kidseducation.englishkids.firebase.Analytics;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTest {

    /** The start: the manifest's launcher opens the menu. README's start command runs this. */
    @Test
    public void launcherOpensTheMenu() {
        // Resolves the manifest's launcher activity the way a home screen would.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // The manifest names Analytics as the application class, so the shared analytics instance
        // exists before any screen logs.
        assertTrue(app() instanceof Analytics);
        assertTrue(logged("Ads", "initialised"));
        assertTrue(logged("FirebaseAnalytics", "select_content main"));
        assertStarted(PlayMusic.class);

        // android.R.id.content holds the inflated layout, and its root's direct children are taken
        // as the menu buttons. The cast below fails if one of them is not a Button.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View button = buttons.getChildAt(i);
            assertTrue(button.isShown());
            words.append(i == 0 ? "" : ", ").append(((Button) button).getText());
        }
        assertEquals(9, buttons.getChildCount());
        // Printed for whoever runs the test, as a readable list of the menu's words.
        System.out.println("Menu up: " + words);
    }

    @Test
    public void menuButtonsOpenTheirScreensWithTheClick() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertButtonsOpen(menu, () -> menu.mp, "Alphabet", ImageShow.class, "Numbers", Numeric.class,
                "Ducks", Duck.class, "Days", Days.class, "Shapes", Shapes.class, "Colours", ColorsShow.class,
                "Animals", Animals.class, "ABC Song", AbcNzam.class);
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(menu, "Share");
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser title comes from the action_settings string resource.
        assertEquals(menu.getString(R.string.action_settings), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("play.google.com/store/apps/details?id=com.belvono.kidseducation.englishkids"));
    }

    @Test
    public void backClosesTheMenuAndTheRatePageRatesOrExits() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back must both finish the menu and start the rate page as the next started activity.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(RateusPage.class.getName(), next.getComponent().getClassName());

        // Built with the intent the menu sent, as the system would build it.
        RateusPage page = Robolectric.buildActivity(RateusPage.class, next).setup().get();
        assertTrue(logged("FirebaseAnalytics", "select_content RateusPage"));
        tap(page, "Rate");
        Intent store = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.belvono.kidseducation.englishkids", store.getDataString());
        tap(page, "Exit");
        assertTrue(page.isFinishing());
    }

    @Test
    public void musicStopsWhenTheMenuStops() {
        ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
        // Leaving the menu with pause and then stop must stop PlayMusic, and that must be the
        // first stop in the queue.
        menu.pause().stop();
        assertEquals(PlayMusic.class.getName(),
                shadowOf(app()).getNextStoppedService().getComponent().getClassName());
    }
}
