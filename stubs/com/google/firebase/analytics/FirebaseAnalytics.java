// Stand-in for Firebase Analytics, which no registry here serves: it sends nothing, and logs each
// event it is given while collection is enabled.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {

    private boolean collectionEnabled = true;

    /**
     * A new instance each call, unlike Firebase's singleton, so the collection flag isn't shared.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        if (collectionEnabled) {
            // Null params throws; Firebase accepts null.
            Log.i("FirebaseAnalytics", name + " " + params.getString(Param.ITEM_ID));
        }
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setMinimumSessionDuration(long milliseconds) {
        Log.i("FirebaseAnalytics", "minimum session " + milliseconds + " ms");
    }

    public void setSessionTimeoutDuration(long milliseconds) {
        Log.i("FirebaseAnalytics", "session timeout " + milliseconds + " ms");
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
    }

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }
}
