/*
 * Shows a full-screen colour gallery in which one shared index, count, picks a picture, a word
 * image and a spoken word at the same time. The forward and back buttons move count round the
 * gallery with wrap-around, update both image views and have the text-to-speech engine say the
 * word. Tapping the picture repeats the word. The screen stops the background music service and
 * loads a banner ad. It keeps a child-directed interstitial loaded and shows it on some steps and
 * when leaving for home. Opening the screen also logs a select-content analytics event.
 */
package com.belvono.kidseducation.englishkids;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.belvono.kidseducation.englishkids.firebase.Analytics;

import java.util.Locale;

public class ColorsShow extends Activity {
    /**
     * Pictures by index. imgArr, txtArr and pro are all read at the same count, so an entry added
     * to one must go at the same position in the others.
     */
    int[] imgArr = {R.drawable.whitekbootar, R.drawable.blackcat, R.drawable.apple,
            R.drawable.sun , R.drawable.bluepri, R.drawable.graps,
            R.drawable.redstar,R.drawable.greycot, R.drawable.purplebengan };

    int[] txtArr = { R.drawable.whiteness, R.drawable.blackness,
            R.drawable.redness, R.drawable.yellowness, R.drawable.blueness, R.drawable.greeness,
            R.drawable.pinkness,R.drawable.greyness, R.drawable.purpleness};

    InterstitialAd mInterstitialAd;

    MediaPlayer mp;
    /**
     * Words spoken for each index. Only the first imgArr.length entries are ever reached, because
     * count is bounded by imgArr's length.
     */
    String pro[] = {"white", "black", "red", "yellow", "blue", "green",
            "pink", "grey", "purple", "brown"};

    ImageView iView;
    ImageView iView2;

    /**
     * Current gallery position, kept between 0 and imgArr.length - 1 by forwardd and backwardd. It
     * starts at 0 so the first picture, word image and spoken word agree.
     */
    int count = 0;
    TextToSpeech txtToSpeech1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_colors_show);

        // Silences the menu's background music while this screen is in use.
        stopService(new Intent(this, PlayMusic.class));

        // Get the Mobile Ads SDK to treat this ad request as a young
        // adChildren-directed treatment, and
        // serve an appropriate ad.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true)
                .build();
        mAdView.loadAd(adRequest);

        // Prepare an Interstitial Ad Listener
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        requestNewInterstitial();
        // Loads a fresh interstitial each time one is closed, so the isLoaded check in forwardd,
        // backwardd or home can pass again later.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        iView = findViewById(R.id.imageView3);
        iView2 = findViewById(R.id.imageView4);
        iView.setImageResource(R.drawable.whitekbootar);
        iView2.setImageResource(R.drawable.white1);
        // This call decides what the second view shows: the word image for the starting index.
        iView2.setImageResource(txtArr[count]);

        // TTS initialization
        txtToSpeech1 = new TextToSpeech(getApplicationContext(),
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        // Runs once the engine is ready, which can be after onCreate has returned,
                        // so it speaks whatever word count points to at that moment.
                        txtToSpeech1.setLanguage(Locale.UK);
                        txtToSpeech1.speak(pro[count], TextToSpeech.QUEUE_FLUSH, null);
                    }
                });


        // Logs the screen opening as a select-content event. Sessions start after 5000 ms of use
        // and end after 1000000 ms (about 16.7 minutes) of inactivity.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "ColorsShow");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "ColorsShow");
        Analytics.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        Analytics.getFirebaseAnalytics().setAnalyticsCollectionEnabled(true);
        Analytics.getFirebaseAnalytics().setMinimumSessionDuration(5000); //miliseconds
        Analytics.getFirebaseAnalytics().setSessionTimeoutDuration(1000000); //miliseconds
    }

    // Request Ads
    private void requestNewInterstitial() {
        // Builds the same G-rated, child-directed request as the banner. Loading is asynchronous,
        // so show() is only ever called after isLoaded() reports true.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true)
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    // Forward button for gallery
    public void forwardd(View v) {
        buttonSounds(R.raw.multimedia_button_click);

        // Holds on every call while count stays in range. The increment then wraps, e.g. from 8,
        // the last of nine pictures, to 0.
        if (count < imgArr.length && count >= 0) {
            count = count + 1;
            if (count == imgArr.length)
                count = 0;
            iView.setImageResource(imgArr[count]);
            iView2.setImageResource(txtArr[count]);
            // QUEUE_FLUSH drops any word still being spoken, so quick taps voice only the latest
            // index.
            txtToSpeech1.speak(pro[count], TextToSpeech.QUEUE_FLUSH, null);
            //The add will be shown on the condition, when it is loaded and it is the multiple of 8.
            if (count % 8 == 0 && mInterstitialAd.isLoaded()) {
                // With nine pictures, the only indexes divisible by 8 are 0 and 8. The ad can
                // appear on stepping forward onto the last picture or wrapping round to the first.
                mInterstitialAd.show();
            }
        }
    }

    // Backward button for gallery
    public void backwardd(View v) {
        buttonSounds(R.raw.multimedia_button_click);
        if (count >= 0 && count < imgArr.length) {
            count = count - 1;
            // Stepping back from 0 gives -1, which wraps to imgArr.length - 1 (8 here), so the
            // gallery loops in both directions. Landing on 8 or 0 can then show the ad.
            if (count == -1)
                count = imgArr.length - 1;
            iView.setImageResource(imgArr[count]);
            iView2.setImageResource(txtArr[count]);
            txtToSpeech1.speak(pro[count], TextToSpeech.QUEUE_FLUSH, null);
            //The add will be shown on the condition, when it is loaded and it is the multiple of 8.
            if (count % 8 == 0 && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    // Speak image
    public void speakImage(View v) {
        // Repeats the current word without moving count, cutting off any speech in progress.
        txtToSpeech1.speak(pro[count], TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Same effect as speakImage, for a tap on the picture itself.
     */
    public void onImageClick(View v) {
        txtToSpeech1.speak(pro[count], TextToSpeech.QUEUE_FLUSH, null);
    }

    // Home
    public void home(View v) {
        //The add will be shown on the condition, when it is loaded.
        if (mInterstitialAd.isLoaded())
            mInterstitialAd.show();

        buttonSounds(R.raw.multimedia_button_click);
        // Opens the main menu and finishes this screen, so it is not left on the back stack
        // beneath the menu.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public void buttonSounds(int src) {
        // Each call creates a new player for the click sound, released once it has played.
        mp = MediaPlayer.create(this, R.raw.multimedia_button_click);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine as the screen goes away.
        txtToSpeech1.shutdown();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
}
