/*
 * The application class creates the FirebaseAnalytics instance in onCreate and holds it in a
 * static field, so any screen can log through getFirebaseAnalytics().
 */
package com.belvono.kidseducation.englishkids.firebase;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The application: it gets the analytics instance once, and every screen logs its events through
 * getFirebaseAnalytics().
 */
public class Analytics extends Application {

    private static FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        // This is null until the application's onCreate has run.
        return firebaseAnalytics;
    }
}
