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

/**
 * Weekday gallery. Each step shows one image and speaks one name, and count selects the day.
 */
public class Days extends Activity {

    /**
     * Parallel to pro by index. With seven entries, count wraps between 0 and 6.
     */
    int[] imgArr = {R.drawable.sunday, R.drawable.monday, R.drawable.tuesday,
            R.drawable.wed, R.drawable.thursday, R.drawable.friday,
            R.drawable.sat};


    InterstitialAd mInterstitialAd;

    MediaPlayer mp;
    /**
     * Name spoken for imgArr[i]. It must keep the same order and at least the same length as
     * imgArr.
     */
    String pro[] = {"sunday", "monday", "tuesday", "wednesday", "thursday",
            "friday", "saturday"};

    ImageView iView;

    int count = 0;
    TextToSpeech txtToSpeech1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_days_show);

        // Stops the PlayMusic service so background music does not run under the spoken names.
        stopService(new Intent(this, PlayMusic.class));

        // Get the Mobile Ads SDK to treat this ad request as a young
        // adChildren-directed treatment, and
        // serve an appropriate ad.
        Bundle extras = new Bundle();
        // requestNewInterstitial uses the same rating and child-directed tag, and both requests
        // need to carry them.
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
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loads a fresh interstitial after each close so the next show() has one ready.
                requestNewInterstitial();
            }
        });

        iView = findViewById(R.id.imageView5);
        // Matches pro[count] so image and speech agree before any paging.
        iView.setImageResource(imgArr[count]);

        // TTS initialization
        txtToSpeech1 = new TextToSpeech(getApplicationContext(),
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        txtToSpeech1.setLanguage(Locale.UK);
                        // Speaks the starting day once the engine is ready.
                        txtToSpeech1.speak(pro[count], TextToSpeech.QUEUE_FLUSH, null);
                    }
                });


        Bundle bundle = new Bundle();
        // Named by the screen's class, so ImageShow and Numeric log their own events.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, getClass().getSimpleName());
        Analytics.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        Analytics.getFirebaseAnalytics().setAnalyticsCollectionEnabled(true);
        Analytics.getFirebaseAnalytics().setMinimumSessionDuration(5000); //miliseconds
        // 5000 ms is 5 s. 1000000 ms is about 16.7 minutes.
        Analytics.getFirebaseAnalytics().setSessionTimeoutDuration(1000000); //miliseconds
    }

    // Request Ads
    private void requestNewInterstitial() {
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
            // From saturday (6), 6+1 = 7 equals the length and wraps to sunday (0).
            if (count == imgArr.length)
                count = 0;
            iView.setImageResource(imgArr[count]);
            txtToSpeech1.speak(pro[count], TextToSpeech.QUEUE_FLUSH, null);
            //The add will be shown on the condition, when it is loaded and it is the multiple of 8.
            if (count % 8 == 0 && mInterstitialAd.isLoaded()) {
                // With seven days count never reaches 8. This fires only on index 0, reached
                // forward from saturday or backward from monday.
                mInterstitialAd.show();
            }
        }
    }

    // Backward button for gallery
    public void backwardd(View v) {
        buttonSounds(R.raw.multimedia_button_click);
        if (count >= 0 && count < imgArr.length) {
            count = count - 1;
            // From sunday (0) the step gives -1, which becomes 6, saturday.
            if (count == -1)
                count = imgArr.length - 1;
            iView.setImageResource(imgArr[count]);
            txtToSpeech1.speak(pro[count], TextToSpeech.QUEUE_FLUSH, null);
            //The add will be shown on the condition, when it is loaded and it is the multiple of 8.
            if (count % 8 == 0 && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    public void onImageClick(View v) {
        txtToSpeech1.speak(pro[count], TextToSpeech.QUEUE_FLUSH, null);
    }

    // Home
    public void home(View v) {
        //The add will be shown on the condition, when it is loaded.
        if (mInterstitialAd.isLoaded())
            mInterstitialAd.show();

        buttonSounds(R.raw.multimedia_button_click);
        // Ends this screen and returns to the one that opened it.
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
