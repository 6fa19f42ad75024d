/*
 * Plays an animated alphabet song. A background service started here supplies the audio, while a
 * chain of delayed Handler posts shows the entries of img one at a time, each with a slide
 * animation. Phase one cycles move1 to move4 over four views until all 39 entries have shown;
 * move4 then resets count and hands off to move5. Phase two cycles move5 to move8 over four other
 * views with a top-to-bottom animation and ends after index 26. Each step reads and advances the
 * shared count, and the pause it posts sets the rhythm. After the last step the service stops, and
 * img9 is enabled so againPlay can restart the chain.
 */
package com.belvono.kidseducation.englishkids;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.belvono.kidseducation.englishkids.firebase.Analytics;

public class AbcNzam extends Activity {

	/**
	 * Holds only the most recently loaded animation; each step loads a fresh instance before
	 * starting it, so no two views share one running animation object.
	 */
	Animation animation1;

	/**
	 * image, img3, img2 and img4 carry phase one in that order; img5 to img8 carry phase two; img9
	 * is the replay view.
	 */
	ImageView image, img2, img3, img4, img5, img6, img7, img8,
			img9;

	/**
	 * Index of the next entry of img to show, shared by all eight move steps; each step reads it
	 * both to pick the picture and to choose the gap, so which branch runs depends on where the
	 * song is.
	 */
	int count = 0;

	MediaPlayer mp;

	/**
	 * Created on the main thread, so every posted step runs there, where view changes must happen.
	 */
	Handler handler = new Handler();
	int round = 1;

	InterstitialAd mInterstitialAd;
	PlayAbcSound mPlayAbcSound;

	/**
	 * 39 entries shown in order; phase one shows all of them, phase two only indices 0 to 26. The
	 * special gaps in the move methods are tied to positions, so inserting an entry shifts which
	 * picture each gap follows.
	 */
	int[] img = {R.drawable.abubles, R.drawable.bbubles, R.drawable.cbubles,
			R.drawable.dbubles, R.drawable.ebubles, R.drawable.fbubles,
			R.drawable.gbubles, R.drawable.hbubles, R.drawable.iknow,
			R.drawable.jbubles, R.drawable.kbubles, R.drawable.lbubles,
			R.drawable.mbubles, R.drawable.nbubles, R.drawable.obubles,
			R.drawable.pbubles, R.drawable.qbubles, R.drawable.rbubles,
			R.drawable.sbubles, R.drawable.tbubles, R.drawable.ububles,
			R.drawable.ttbubles, R.drawable.wbubles, R.drawable.xbubles,
			R.drawable.ybubles, R.drawable.andd, R.drawable.zbubles,
			R.drawable.now, R.drawable.iknow, R.drawable.know,
			R.drawable.my, R.drawable.abc, R.drawable.next,
			R.drawable.ttime, R.drawable.wont, R.drawable.you,
			R.drawable.sing, R.drawable.with, R.drawable.me };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested once content
		// has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_abcsong);

		// Intent to start the service
		startService(new Intent(this, PlayAbcSound.class));

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
		// Loads the first ad now so one may be ready by the time home or back is pressed; the
		// listener loads a replacement after each close, because a shown interstitial cannot be
		// shown again.
		requestNewInterstitial();
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});

		image = findViewById(R.id.imageView);
		img2 = findViewById(R.id.imageView2);
		img3 = findViewById(R.id.imageView3);
		img4 = findViewById(R.id.imageView4);
		img5 = findViewById(R.id.imageView5);
		img6 = findViewById(R.id.imageView6);
		img7 = findViewById(R.id.imageView7);
		img8 = findViewById(R.id.imageView8);
		img9 = findViewById(R.id.imageView11);
		// The replay view waits, disabled, for the end of the song; android:enabled in a layout
		// does not reach an ImageView.
		img9.setEnabled(false);

		// The first bubble appears 4 seconds after the song service is started; againPlay uses the
		// same delay.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				move1();
			}
		}, 4000);

		// Reports that this screen was opened, then turns collection on and sets session timing: a
		// session counts after 5000 ms and ends after 1000000 ms without activity.
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "AbcNzam");
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "AbcNzam");
		Analytics.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
		Analytics.getFirebaseAnalytics().setAnalyticsCollectionEnabled(true);
		Analytics.getFirebaseAnalytics().setMinimumSessionDuration(5000l);
		Analytics.getFirebaseAnalytics().setSessionTimeoutDuration(1000000l);

	}

	/**
	 * Builds a request limited to G-rated ad content and tagged as child-directed, then starts
	 * loading it into the shared interstitial; callers check isLoaded before showing.
	 */
	private void requestNewInterstitial() {

		Bundle extras = new Bundle();
		extras.putString("max_ad_content_rating", "G");

		AdRequest adRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.tagForChildDirectedTreatment(true).build();

		mInterstitialAd.loadAd(adRequest);

	}

	/**
	 * First of four steps in the first phase. move1, move2, move3 and move4 each show one
	 * entry and post the next, so this method shows indices 0, 4, 8, … 36. The test reads count
	 * before the increment, so count == 12 means index 12 gets a 200 ms gap instead of 400 ms.
	 */
	public void move1() {

		if (count == 12) {
			image.setImageResource(img[count++]);
			animation1 = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.move);
			image.startAnimation(animation1);

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					move2();

				}
			}, 200);

		} else {
			image.setImageResource(img[count++]);
			animation1 = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.move);
			image.startAnimation(animation1);

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					move2();

				}
			}, 400);
		}

	}

	/**
	 * Second step of phase one, on img3: shows indices 1, 5, 9, … 37. Index 13 gets the 200 ms
	 * gap; with 10, 11 and 12 handled by the other steps, entries 10 through 13 follow each other
	 * 200 ms apart.
	 */
	public void move2() {

		if (count == 13) {
			img3.setImageResource(img[count++]);
			animation1 = AnimationUtils.loadAnimation(getApplication(),
					R.anim.move);
			img3.startAnimation(animation1);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					move3();

				}
			}, 200);
		} else {
			img3.setImageResource(img[count++]);
			animation1 = AnimationUtils.loadAnimation(getApplication(),
					R.anim.move);
			img3.startAnimation(animation1);

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					move3();

				}
			}, 400);
		}
	}

	/**
	 * Third step, on img2: shows indices 2, 6, 10, … 38. Only 10 and 18 reach the special
	 * branches; after index 18 the chain pauses 700 ms, and after index 10 it moves on in 200 ms.
	 */
	public void move3() {

		if (count == 18) {
			img2.setImageResource(img[count++]);
			animation1 = AnimationUtils.loadAnimation(getApplication(),
					R.anim.move);
			img2.startAnimation(animation1);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					move4();

				}
			}, 700);
		} else if (count == 10) {
			img2.setImageResource(img[count++]);
			animation1 = AnimationUtils.loadAnimation(getApplication(),
					R.anim.move);
			img2.startAnimation(animation1);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					move4();

				}
			}, 200);

		} else {
			img2.setImageResource(img[count++]);
			animation1 = AnimationUtils.loadAnimation(getApplication(),
					R.anim.move);
			img2.startAnimation(animation1);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					move4();

				}
			}, 400);
		}
	}

	/**
	 * Shows indices 3, 7, 11, … 35 and loops back to move1. After move3 shows index 38,
	 * count is 39 on entry here, so nothing is shown and the second phase begins.
	 */
	public void move4() {

		// Index 31 is followed by the longest gap in the song, a full second.
		if (count == 31) {
			img4.setImageResource(img[count++]);
			animation1 = AnimationUtils.loadAnimation(getApplication(),
					R.anim.move);
			img4.startAnimation(animation1);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					round++;
					move1();

				}
			}, 1000);
		}

		else if (count == 11) {
			img4.setImageResource(img[count++]);
			animation1 = AnimationUtils.loadAnimation(getApplication(),
					R.anim.move);
			img4.startAnimation(animation1);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					round++;
					move1();

				}
			}, 200);
		} else if (count == img.length) {

			// Reset before move5 so phase two starts again at index 0; nothing is shown on this
			// pass, so the 400 ms is an empty beat between the phases.
			count = 0;
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					move5();

				}
			}, 400);
		} else {

			img4.setImageResource(img[count++]);
			animation1 = AnimationUtils.loadAnimation(getApplication(),
					R.anim.move);
			img4.startAnimation(animation1);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					round++;
					move1();

				}
			}, 400);
		}
	}

	/**
	 * First step of phase two, on img5 with the top-to-bottom animation: shows indices 0, 4, 8, …
	 * 24, with the 200 ms gap after index 12 as in phase one.
	 */
	public void move5() {

		if (count == 12) {
			img5.setImageResource(img[count++]);
			animation1 = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.movetoptobottom);
			img5.startAnimation(animation1);

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					move6();

				}
			}, 200);

		} else {
			img5.setImageResource(img[count++]);
			animation1 = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.movetoptobottom);
			img5.startAnimation(animation1);

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					move6();

				}
			}, 400);
		}

	}

	/**
	 * Shows indices 1, 5, … 25 on img6; index 13 gets the 200 ms gap.
	 */
	public void move6() {

		if (count == 13) {
			img6.setImageResource(img[count++]);
			animation1 = AnimationUtils.loadAnimation(getApplication(),
					R.anim.movetoptobottom);

			img6.startAnimation(animation1);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					move7();

				}
			}, 200);
		} else {
			img6.setImageResource(img[count++]);
			animation1 = AnimationUtils.loadAnimation(getApplication(),
					R.anim.movetoptobottom);

			img6.startAnimation(animation1);

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					move7();

				}
			}, 400);
		}
	}

	/**
	 * Shows indices 2, 6, … 26 on img7, with the same 700 ms and 200 ms gaps as move3 after
	 * indices 18 and 10.
	 */
	public void move7() {

		if (count == 18) {
			img7.setImageResource(img[count++]);
			animation1 = AnimationUtils.loadAnimation(getApplication(),
					R.anim.movetoptobottom);

			img7.startAnimation(animation1);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					move8();

				}
			}, 700);
		} else if (count == 10) {
			img7.setImageResource(img[count++]);
			animation1 = AnimationUtils.loadAnimation(getApplication(),
					R.anim.movetoptobottom);

			img7.startAnimation(animation1);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					move8();

				}
			}, 200);
		} else {
			img7.setImageResource(img[count++]);
			animation1 = AnimationUtils.loadAnimation(getApplication(),
					R.anim.movetoptobottom);

			img7.startAnimation(animation1);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					move8();

				}
			}, 400);
		}
	}

	/**
	 * Last step of phase two, on img8: shows indices 3, 7, … 23 and loops back to move5. Unlike
	 * move4 it does not wait for the end of img; after move7 shows index 26, count is 27 on entry,
	 * the test against 25 passes and the song ends.
	 */
	public void move8() {

		if (count == 11) {
			img8.setImageResource(img[count++]);
			animation1 = AnimationUtils.loadAnimation(getApplication(),
					R.anim.movetoptobottom);

			img8.startAnimation(animation1);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					round++;
					move5();

				}
			}, 200);
		} else if (count >= 25) {
			// Leaves a 7 second tail for the song before its service stops and img9 shows the
			// replay image and accepts taps.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					stopService(new Intent(AbcNzam.this,PlayAbcSound.class));
					img9.setImageResource(R.drawable.abcbutton);
					img9.setEnabled(true);

				}
			}, 7000);

		} else {
			img8.setImageResource(img[count++]);
			animation1 = AnimationUtils.loadAnimation(getApplication(),
					R.anim.movetoptobottom);

			img8.startAnimation(animation1);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					round++;
					move5();

				}
			}, 400);
		}

	}

	/**
	 * Plays the click on a new MediaPlayer per call; each player releases itself when playback
	 * completes, and mp keeps only the latest one.
	 */
	public void buttonSounds(int src) {

		mp = MediaPlayer.create(AbcNzam.this, R.raw.multimedia_button_click);
		mp.setOnCompletionListener(MediaPlayer::release);
		mp.start();

	}

	/**
	 * Shows an interstitial only if one has finished loading, then closes the screen, plays the
	 * click and stops the song service.
	 */
	public void home(View v) {

		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}

		finish();
		buttonSounds(R.raw.multimedia_button_click);
		stopService(new Intent(AbcNzam.this,PlayAbcSound.class));

	}

	/**
	 * Replays the song: stops and restarts the song service, disables the replay view again and
	 * restarts phase one 4 seconds later with count back at 0.
	 */
	public void againPlay(View v) {
		count = 0;
		stopService(new Intent(AbcNzam.this, PlayAbcSound.class));

		// Intent to start the service
		startService(new Intent(this, PlayAbcSound.class));

		img9.setEnabled(false);

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				move1();

			}
		}, 4000);

	}

	/**
	 * Stops the song whenever the screen is no longer visible; pending posts are cleared only in
	 * onDestroy.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		buttonSounds(R.raw.multimedia_button_click);
		stopService(new Intent(AbcNzam.this,PlayAbcSound.class));

	}

	/**
	 * Passing null to removeCallbacksAndMessages removes every pending post on handler, including
	 * a queued 7 second end step, so no step touches views once the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The bubble chain ends with the screen.
		handler.removeCallbacksAndMessages(null);
		buttonSounds(R.raw.multimedia_button_click);
		stopService(new Intent(AbcNzam.this,PlayAbcSound.class));

	}

	/**
	 * super.onBackPressed already finishes the activity; the ad, click and service stop still run
	 * afterward within this call.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();

		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
		
		buttonSounds(R.raw.multimedia_button_click);
		stopService(new Intent(AbcNzam.this,PlayAbcSound.class));
		finish();
	}

}
