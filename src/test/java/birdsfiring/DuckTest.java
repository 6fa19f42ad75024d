/*
 * Drives the duck screen under Robolectric. It checks the opening event, then lets three
 * one-second steps pass and expects more than one distinct position. A tap on the duck must give
 * one hit, play the click and move the duck, and Home must finish the activity.
 */
package birdsfiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.belvono.kidseducation.englishkids.AppTest;
import com.belvono.kidseducation.englishkids.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashSet;
import java.util.Set;

public class DuckTest extends AppTest {

    @Test
    public void duckMovesAboutAndATapFires() {
        // setup() takes the activity through create, start and resume, which posts the first fly.
        Duck game = Robolectric.buildActivity(Duck.class).setup().get();
        ImageView duck = game.findViewById(R.id.duck);
        TextView hits = game.findViewById(R.id.hits);
        assertTrue(logged("FirebaseAnalytics", "select_content Duck"));
        Set<String> spots = new HashSet<>();
        for (int second = 0; second < 3; second++) {
            // Each idle(1000) lets the fly runnable run once.
            idle(1000);
            spots.add(duck.getX() + "," + duck.getY());
        }
        // Random spots may repeat, so the test asks only for more than one distinct spot, not
        // three.
        assertTrue(spots.size() > 1);

        String spot = duck.getX() + "," + duck.getY();
        duck.performClick();
        assertEquals("1", hits.getText().toString());
        assertPlaying(R.raw.multimedia_button_click, game.mp);
        // The duck moves on the tap itself, without waiting for the timer.
        assertTrue(!spot.equals(duck.getX() + "," + duck.getY()));

        tap(game, "Home");
        assertTrue(game.isFinishing());
    }
}
