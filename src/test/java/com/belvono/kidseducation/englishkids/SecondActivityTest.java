package com.belvono.kidseducation.englishkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SecondActivityTest extends AppTest {

    @Test
    public void secondMenuOpensItsScreens() {
        SecondActivity menu = Robolectric.buildActivity(SecondActivity.class).setup().get();
        assertEquals(PlayMusic.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());
        Object[][] screens = {{"Shapes", Shapes.class}, {"ABC Song", AbcNzam.class},
                {"Animals", Animals.class}, {"Colours", ColorsShow.class}};
        for (Object[] screen : screens) {
            tap(menu, (String) screen[0]);
            assertOpened((Class<?>) screen[1]);
            assertPlaying(R.raw.multimedia_button_click, SecondActivity.mp);
        }
    }

    @Test
    public void callAnotherAndBackCloseIt() {
        SecondActivity menu = Robolectric.buildActivity(SecondActivity.class).setup().get();
        tap(menu, "Back");
        assertTrue(menu.isFinishing());

        menu = Robolectric.buildActivity(SecondActivity.class).setup().get();
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }
}
