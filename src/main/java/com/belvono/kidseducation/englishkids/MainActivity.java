/*
 * Main menu that opens each learning screen, playing a click sound for every button that starts
 * one. Background music runs as a service started in onStart and stopped in onStop, so it plays
 * only while this menu is visible. The colour and shape screens opened from here also stop it when
 * they are created. The Mobile Ads SDK is initialized when the menu is created, and an analytics
 * select-content event is logged. Pressing back leaves the menu for a rating page. A share button
 * sends a plain-text store link through the system chooser.
 */
package com.belvono.kidseducation.englishkids;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import birdsfiring.Duck;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.belvono.kidseducation.englishkids.firebase.Analytics;

public class MainActivity extends Activity{

    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // Initializes the Mobile Ads SDK before any of the screens opened from this menu request
        // their banner and interstitial ads.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // Same analytics setup as the learning screens, tagged main: 5000 ms minimum session,
        // 1000000 ms timeout.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "main");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "main");
        Analytics.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        Analytics.getFirebaseAnalytics().setAnalyticsCollectionEnabled(true);
        Analytics.getFirebaseAnalytics().setMinimumSessionDuration(5000); //miliseconds
        Analytics.getFirebaseAnalytics().setSessionTimeoutDuration(1000000); //miliseconds

    }

    /**
     * Each handler below plays the click and then starts its screen on top of the menu, which
     * stays on the back stack for the return trip.
     */
    public void alphabet(View v) {
        buttonSounds(R.raw.multimedia_button_click);
        startActivity(new Intent(this, ImageShow.class));
    }

    public void numeric(View v) {
        buttonSounds(R.raw.multimedia_button_click);
        startActivity(new Intent(this, Numeric.class));
    }
    public void ducks(View v) {
        buttonSounds(R.raw.multimedia_button_click);
        startActivity(new Intent(this, Duck.class));
    }

    public void weeks(View v) {
        buttonSounds(R.raw.multimedia_button_click);
        startActivity(new Intent(this, Days.class));
    }

    public void shapes(View v) {
        buttonSounds(R.raw.multimedia_button_click);
        startActivity(new Intent(this, Shapes.class));
    }

    public void colors(View v) {
        buttonSounds(R.raw.multimedia_button_click);
        startActivity(new Intent(this, ColorsShow.class));
    }
    public void animals(View v) {
        buttonSounds(R.raw.multimedia_button_click);
        startActivity(new Intent(this, Animals.class));
    }
    public void abcSong(View v) {
        buttonSounds(R.raw.multimedia_button_click);
        startActivity(new Intent(this, AbcNzam.class));
    }

    public void buttonSounds(int src) {
        // A new player is made per click and released by its completion listener, so overlapping
        // clicks each play in full on their own player.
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
        // Runs whenever another screen covers the menu or the app goes to the background. onStart
        // restarts the music on return.
        stopService(new Intent(this, PlayMusic.class));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the menu first. The rating page then starts with
        // FLAG_ACTIVITY_CLEAR_TOP, so an instance already in the task has the activities above it
        // cleared instead of a new one being stacked.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), RateusPage.class);
        // For closing all other activity and make it root activity
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    //This fuction share the url of the app
    public void sharingApp(View v) {
        String link = "Checkout this app ---> URL https://play.google.com/store/apps/details?id=com.belvono.kidseducation" +
                ".englishkids";
        // Sends the link as plain text. createChooser makes the user pick a target app each time,
        // with a title taken from the action_settings string.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "\n" + "\n");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, link);
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.action_settings)));
    }
}
