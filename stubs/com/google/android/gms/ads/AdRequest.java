// Stand-in for Google Mobile Ads, which no registry here serves: a request holds its extras and
// its child-directed tag, and tells them in the ad log.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    private final Bundle extras;
    private final boolean childDirected;

    private AdRequest(Builder builder) {
        extras = builder.extras;
        childDirected = builder.childDirected;
    }

    @Override
    public String toString() {
        return "request " + extras + (childDirected ? " child-directed" : "");
    }

    public static class Builder {

        private final Bundle extras = new Bundle();
        private boolean childDirected;

        /**
         * This stub ignores the adapter class and merges every extras bundle into one, unlike the
         * library, which keeps a bundle per adapter.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle networkExtras) {
            extras.putAll(networkExtras);
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean tag) {
            childDirected = tag;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
