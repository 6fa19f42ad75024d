/*
 * A secondary menu whose buttons play a click sound and open the shapes, song, animals and colours
 * screens, while callAnother just closes it. Like the main menu, it starts the background music
 * service in onStart and stops it in onStop, so the music plays only while this menu is visible.
 */
package com.belvono.kidseducation.englishkids;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

public class SecondActivity extends Activity {

    /**
     * The last click player of this screen.
     */
    public MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);
        setContentView(R.layout.activity_second);
    }

    public void shapes(View v) {
        buttonSounds(R.raw.multimedia_button_click);
        startActivity(new Intent(this, Shapes.class));
    }

    public void abcSong(View v) {
        buttonSounds(R.raw.multimedia_button_click);
        startActivity(new Intent(this, AbcNzam.class));
    }


    public void callAnother(View v) {

        // Plays no click; it only closes this menu, returning to the screen that started it.
        finish();
    }

    public void animals(View v) {
        buttonSounds(R.raw.multimedia_button_click);
        startActivity(new Intent(this, Animals.class));
    }

    public void colors(View v) {
        buttonSounds(R.raw.multimedia_button_click);
        startActivity(new Intent(this, ColorsShow.class));
    }

    public void buttonSounds(int src) {
        mp = MediaPlayer.create(this, R.raw.multimedia_button_click);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The background music plays while this menu shows; onStop stops it.
        startService(new Intent(this, PlayMusic.class));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Also runs when a screen opened from here covers this menu. The colours and shapes
        // screens stop the service again in their own onCreate.
        stopService(new Intent(this, PlayMusic.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
}
