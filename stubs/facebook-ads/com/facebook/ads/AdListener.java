// Stand-in for the Facebook Audience Network SDK, written for this build: no ad server behind it.
package com.facebook.ads;

/** What InterstitialAdListener and NativeAdListener share. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
