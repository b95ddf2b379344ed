// Stand-in for the Facebook Audience Network SDK, written for this build: no ad server behind it.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** The AdChoices icon of a native ad. */
public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
