// Stand-in for the Facebook Audience Network SDK, written for this build: no ad server behind it.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/** A blank banner of its AdSize's height. */
public class AdView extends View {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setBackgroundColor(Color.LTGRAY);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(adSize.height * context.getResources().getDisplayMetrics().density)));
    }

    /** Without a placement id the banner reports the error and stays away. */
    public void loadAd() {
        if (placementId.isEmpty()) {
            Log.e("AdView", AdError.NO_PLACEMENT_ID.getErrorMessage());
            setVisibility(GONE);
        }
    }

    /** With no ad server behind the banner, it holds nothing to let go of. */
    public void destroy() {
    }
}
