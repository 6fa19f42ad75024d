/*
 * Shows the rate prompt. onCreate logs a select_content event through the shared analytics
 * instance, rate asks the system to view the app's store listing, and exit only finishes the
 * screen.
 */
package com.belvono.kidseducation.englishkids;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.belvono.kidseducation.englishkids.firebase.Analytics;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Opens as the menu closes: it asks the user to rate the app on its store page, or to exit.
 */
public class RateusPage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rateus);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "RateusPage");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "RateusPage");
        Analytics.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public void rate(View v) {
        // The id comes from getPackageName(), so the link names whatever application id the app is
        // installed under. The test expects it to be this app's id.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + getPackageName())));
    }

    public void exit(View v) {
        finish();
    }
}
