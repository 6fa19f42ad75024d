/*
 * Shows ten animal cards one at a time. For the current card it speaks the name with
 * text-to-speech and, a second later, plays the animal's recorded sound. The forward and back
 * handlers move count through three parallel arrays with wraparound, while a banner and an
 * occasional interstitial are loaded alongside. The speech engine is created once in onCreate,
 * speaks the first card when ready, is stopped on pause and is shut down on destroy.
 */
package com.belvono.kidseducation.englishkids;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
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

public class Animals extends Activity {
	ImageView iView;

	MediaPlayer mp;

	InterstitialAd mInterstitialAd;

	/**
	 * imgArr, soundsrc and pro are indexed by the same count and must stay the same length, ten
	 * each, or stepping past the shortest array fails.
	 */
	int[] imgArr = { R.drawable.bearforanimals, R.drawable.catforanimals,
			R.drawable.dogforshapes, R.drawable.donkeyforshapes,
			R.drawable.horseforanimals, R.drawable.lionforanimals,
			R.drawable.monkeyforanimals, R.drawable.tigerforanimals,
			R.drawable.rabitforanimals, R.drawable.zebraforshapes };

	int[] soundsrc = { R.raw.bear, R.raw.cat, R.raw.dog, R.raw.donkey,
			R.raw.horse, R.raw.lionsound, R.raw.monkey, R.raw.tigersound,
			R.raw.rabbit, R.raw.zebrra };

	TextToSpeech txtToSpeech1;

	/**
	 * Used only as text for the speech engine, passed exactly as written.
	 */
	String[] pro = { "bear", "cat", "dog", "donkey", "horse", "lion", "monkey",
			"tiger", "rabit", "zybra" };

	/**
	 * Current card, kept within 0 to 9 by the wraparound in forwardd and backwardd.
	 */
	int count = 0;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_animals_names);

		// Stops the PlayMusic background service so it does not play over the names and sounds.
		stopService(new Intent(Animals.this,PlayMusic.class));
		
		
		// Same G-rating and child-directed settings as requestNewInterstitial, applied here to the
		// banner.
		Bundle extras = new Bundle();
		extras.putString("max_ad_content_rating", "G");

		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.tagForChildDirectedTreatment(true)
				.build();
		mAdView.loadAd(adRequest);

		
		
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
		requestNewInterstitial();
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});

		iView = findViewById(R.id.imageView5);
		iView.setImageResource(R.drawable.bearforanimals);

		// speak only works once the engine reports ready, so the first name is spoken from onInit;
		// on ERROR the card stays silent.
		txtToSpeech1 = new TextToSpeech(getApplicationContext(),
				new TextToSpeech.OnInitListener() {

					@Override
					public void onInit(int status) {

						if (status != TextToSpeech.ERROR) {
							txtToSpeech1.setLanguage(Locale.UK);
							txtToSpeech1.speak(pro[count],
									TextToSpeech.QUEUE_FLUSH, null);
						}
					}
				});

		// Plays the first card's sound one second after creation.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				animalSounds();

			}
		}, 1000);

		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Animals");
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Animals");
		Analytics.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
		
		Analytics.getFirebaseAnalytics().setAnalyticsCollectionEnabled(true);
		Analytics.getFirebaseAnalytics().setMinimumSessionDuration(5000l);
		Analytics.getFirebaseAnalytics().setSessionTimeoutDuration(1000000l);

		
	}

	/**
	 * Stops any speech and frees the engine before the activity goes; after shutdown txtToSpeech1
	 * cannot be used again.
	 */
	@Override
	public void onDestroy() {
		if (txtToSpeech1 != null) {
			txtToSpeech1.stop();
			txtToSpeech1.shutdown();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Only the speech stops; the engine stays up for the cards after a resume, and
		// onDestroy releases it.
		if (txtToSpeech1 != null) {
			txtToSpeech1.stop();
		}
		super.onPause();
	}

	/**
	 * Plays the sound for count as it is when this runs, not when it was posted, on a new player
	 * that releases itself on completion.
	 */
	public void animalSounds() {

		mp = MediaPlayer.create(Animals.this, soundsrc[count]);
		mp.setOnCompletionListener(MediaPlayer::release);
		mp.start();

	}

	private void requestNewInterstitial() {

		Bundle extras = new Bundle();
		extras.putString("max_ad_content_rating", "G");

		AdRequest adRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.tagForChildDirectedTreatment(true)
				.build();

		mInterstitialAd.loadAd(adRequest);

	}

	/**
	 * Advances one card, wrapping from 9 to 0, speaks the name at once and queues the sound for
	 * one second later. The interstitial is tried whenever the new count is a multiple of 8; with
	 * ten cards that means arriving at card 8 or wrapping to card 0.
	 */
	public void forwardd(View v) {
		buttonSounds(R.raw.multimedia_button_click);

		if (count >= 0 && count < imgArr.length) {
			count++;
			if (count == imgArr.length) {
				count = 0;
			}

			iView.setImageResource(imgArr[count]);

			if (txtToSpeech1.isSpeaking()) {
				Log.i("Tag", "Stop speaking");
				txtToSpeech1.stop();

			}
			txtToSpeech1.speak(pro[count], TextToSpeech.QUEUE_FLUSH, null);

			// Each press posts its own delayed sound; since animalSounds reads count when it runs,
			// two presses within a second both play the sound of the card then showing.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					animalSounds();

				}
			}, 1000);
			
	
			if ((count % 8) == 0) {
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Log.i("Tag1", "Not Working");
				}
			}
		}

	}

	/**
	 * Steps back one card, wrapping from 0 to the last index, 9; unlike forwardd it never offers
	 * the interstitial.
	 */
	public void backwardd(View v) {
		buttonSounds(R.raw.multimedia_button_click);

		if (count >= 0 && count < imgArr.length) {
			count--;
			if (count == -1) {
				count = imgArr.length - 1;
			}
			iView.setImageResource(imgArr[count]);
			txtToSpeech1.speak(pro[count], TextToSpeech.QUEUE_FLUSH, null);
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					animalSounds();

				}
			}, 1000);
		}
	}

	/**
	 * Repeats the current card: the name now, the sound one second later.
	 */
	public void onImageClick(View v) {
		txtToSpeech1.speak(pro[count], TextToSpeech.QUEUE_FLUSH, null);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				animalSounds();

			}
		}, 1000);
	}

	/**
	 * Shows the interstitial only if loading has finished, then plays the click and closes the
	 * screen.
	 */
	public void home(View v) {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
		buttonSounds(R.raw.multimedia_button_click);

		finish();

	}

	public void buttonSounds(int src) {

		mp = MediaPlayer.create(Animals.this, R.raw.multimedia_button_click);
		mp.setOnCompletionListener(MediaPlayer::release);
		mp.start();

	}

	/**
	 * super.onBackPressed already finishes the activity, so the back key leaves without an ad or a
	 * click.
	 */
	@Override
	 public void onBackPressed() {

		super.onBackPressed();
		
		finish();

	}

}
