/*
 * Moves a duck image to a random spot once a second and counts taps on it. onCreate posts fly
 * after one second, fly moves the duck and reposts itself, and onDestroy removes it, so the loop
 * runs only while the activity lives. fire plays the click sound, raises count, shows it in hits
 * and moves the duck at once.
 */
package birdsfiring;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvono.kidseducation.englishkids.R;
import com.belvono.kidseducation.englishkids.firebase.Analytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Random;

/**
 * Duck-firing game. The duck moves to a random spot every second; a tap on it fires, counts a hit
 * and moves it at once.
 */
public class Duck extends Activity {

    ImageView duck;
    TextView hits;
    int count = 0;
    MediaPlayer mp;
    Handler handler = new Handler();
    Random random = new Random();

    Runnable fly = new Runnable() {
        @Override
        public void run() {
            moveDuck();
            // Reposting this keeps a single pending callback, since each run schedules only the
            // next one, 1000 ms later.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_duck);

        duck = findViewById(R.id.duck);
        hits = findViewById(R.id.hits);
        handler.postDelayed(fly, 1000);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Duck");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Duck");
        Analytics.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    // Moves the duck to a random spot inside the screen.
    void moveDuck() {
        View sky = (View) duck.getParent();
        // The bound is the parent's size minus the duck's, so the duck stays inside its parent.
        // Math.max keeps it at least 1 because nextInt throws on 0, which happens before layout
        // when both sizes are 0. Example: parent 1080 wide and duck 200 give x from 0 to 879.
        duck.setX(random.nextInt(Math.max(1, sky.getWidth() - duck.getWidth())));
        duck.setY(random.nextInt(Math.max(1, sky.getHeight() - duck.getHeight())));
    }

    public void fire(View v) {
        mp = MediaPlayer.create(this, R.raw.multimedia_button_click);
        // Each tap creates a new player that releases itself when its sound completes, and mp
        // keeps only the latest one.
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
        count++;
        hits.setText(String.valueOf(count));
        moveDuck();
    }

    public void home(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removed first, so no queued move runs on the destroyed screen.
        handler.removeCallbacks(fly);
        super.onDestroy();
    }
}
