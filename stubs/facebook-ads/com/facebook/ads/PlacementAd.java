// Stand-in for the Facebook Audience Network SDK, written for this build: no ad server behind it.
package com.facebook.ads;

/** What InterstitialAd and NativeAd share: a load that answers at once. */
abstract class PlacementAd<L extends AdListener> implements Ad {
    private final String placementId;
    L listener;
    boolean adLoaded;

    PlacementAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    /** An error without a placement id, else a loaded ad. */
    public void loadAd() {
        adLoaded = !placementId.isEmpty();
        if (adLoaded) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, AdError.NO_PLACEMENT_ID);
        }
    }

    /** Lets go of the listener and the loaded ad. */
    public void destroy() {
        listener = null;
        adLoaded = false;
    }
}
