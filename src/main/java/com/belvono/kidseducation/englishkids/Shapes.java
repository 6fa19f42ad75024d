/*
 * Shows a full-screen shape gallery that works like the colour screen: one index, count, picks a
 * shape picture, its word image and the spoken name. It reuses the colour screen's layout and view
 * ids, so a change to that layout affects both screens. Forward and back wrap count round the nine
 * shapes, update both views and speak the name, and a tap on the picture repeats it. Background
 * music is stopped, a banner ad loads, and an interstitial is kept loaded. That interstitial is
 * shown on some steps and when home closes the screen, and an analytics event is logged on
 * opening.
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

public class Shapes extends Activity {
    /**
     * Word images. txtArr, imgArr and pro are all read at count, so entries must stay at matching
     * positions; for example, index 3 is the pentagon in each.
     */
    int[] txtArr = {R.drawable.circleforshapes, R.drawable.triangleforshapes1, R.drawable.squareforshapes1,
            R.drawable.pentagon1, R.drawable.hexagon1, R.drawable.oval1,
            R.drawable.octagon1, R.drawable.cube1, R.drawable.sylinder1};

    int[] imgArr = {R.drawable.circle, R.drawable.triangle, R.drawable.square,
            R.drawable.pentagonal, R.drawable.hexagonalforshapes, R.drawable.oval,
            R.drawable.octagone, R.drawable.cube, R.drawable.cylinder};

    InterstitialAd mInterstitialAd;

    MediaPlayer mp;
    /**
     * Names spoken for each index, in the same order as the pictures.
     */
    String pro[] = {"circle", "triangle", "square", "Pentagon", "hexagon",
            "oval", "octagon", "cube", "cylinder"};

    ImageView iView;
    ImageView iView2;

    /**
     * Gallery position, kept between 0 and imgArr.length - 1 by the wrap checks in forwardd and
     * backwardd.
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

        // Stops the menu's background music while shapes are shown.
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
        // Requests a new interstitial whenever one closes, so a later isLoaded check can pass
        // again.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        iView = findViewById(R.id.imageView3);
        iView2 = findViewById(R.id.imageView4);
        iView.setImageResource(R.drawable.circle);
        iView2.setImageResource(R.drawable.circleforshapes);
        // This call decides what the second view shows: the word image at the starting index,
        // matching the circle picture set above.
        iView2.setImageResource(txtArr[count]);

        // TTS initialization
        txtToSpeech1 = new TextToSpeech(getApplicationContext(),
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        // Runs when the engine is ready, possibly after onCreate returns, and
                        // speaks the name at the current count.
                        txtToSpeech1.setLanguage(Locale.UK);
                        txtToSpeech1.speak(pro[count], TextToSpeech.QUEUE_FLUSH, null);
                    }
                });

        // Logs the screen opening as a select-content event tagged Shapes, with the same session
        // timings as the other screens.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Shapes");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Shapes");
        Analytics.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        Analytics.getFirebaseAnalytics().setAnalyticsCollectionEnabled(true);
        Analytics.getFirebaseAnalytics().setMinimumSessionDuration(5000); //miliseconds
        Analytics.getFirebaseAnalytics().setSessionTimeoutDuration(1000000); //miliseconds
    }

    // Request Ads
    private void requestNewInterstitial() {
        // Same G-rated, child-directed request as the banner. The load finishes later, which is
        // why every show() is guarded by isLoaded().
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

        if (count < imgArr.length && count >= 0) {
            count = count + 1;
            // Moving past the ninth shape (index 8) makes count 9, which wraps to 0.
            if (count == imgArr.length)
                count = 0;
            iView.setImageResource(imgArr[count]);
            iView2.setImageResource(txtArr[count]);
            // QUEUE_FLUSH cuts off a name still being spoken, so rapid taps voice only the newest
            // shape.
            txtToSpeech1.speak(pro[count], TextToSpeech.QUEUE_FLUSH, null);
            //The add will be shown on the condition, when it is loaded and it is the multiple of 8.
            if (count % 8 == 0 && mInterstitialAd.isLoaded()) {
                // Reached only at index 0 or 8, the multiples of 8 among nine shapes, and only
                // once an ad has loaded.
                mInterstitialAd.show();
            }
        }
    }

    // Backward button for gallery
    public void backwardd(View v) {
        buttonSounds(R.raw.multimedia_button_click);
        if (count >= 0 && count < imgArr.length) {
            count = count - 1;
            // Going back from 0 gives -1, which wraps to 8, the cylinder, and that index can also
            // trigger the ad.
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
        // Speaks the current name again without changing count.
        txtToSpeech1.speak(pro[count], TextToSpeech.QUEUE_FLUSH, null);
    }

    public void onImageClick(View v) {
        txtToSpeech1.speak(pro[count], TextToSpeech.QUEUE_FLUSH, null);
    }

    // Home
    public void home(View v) {
        if (mInterstitialAd.isLoaded())
            mInterstitialAd.show();

        buttonSounds(R.raw.multimedia_button_click);
        // Only finishes, so back navigation returns to whichever menu opened this screen. Unlike
        // the colour screen, it starts no new main menu.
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
