/*
 * Checks the second menu. It starts the background music, its four buttons each open their screen
 * with the click sound, and both its Back button and the system back finish it.
 */
package com.belvono.kidseducation.englishkids;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SecondActivityTest extends AppTest {

    @Test
    public void secondMenuOpensItsScreens() {
        SecondActivity menu = Robolectric.buildActivity(SecondActivity.class).setup().get();
        assertStarted(PlayMusic.class);
        assertButtonsOpen(menu, () -> menu.mp, "Shapes", Shapes.class, "ABC Song", AbcNzam.class,
                "Animals", Animals.class, "Colours", ColorsShow.class);
    }

    @Test
    public void callAnotherAndBackCloseIt() {
        SecondActivity menu = Robolectric.buildActivity(SecondActivity.class).setup().get();
        tap(menu, "Back");
        assertTrue(menu.isFinishing());

        // A fresh menu, because the first one is already finishing.
        menu = Robolectric.buildActivity(SecondActivity.class).setup().get();
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }
}
