// Stand-in for Google Mobile Ads, which no registry here serves: the network that extras are
// added for.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
