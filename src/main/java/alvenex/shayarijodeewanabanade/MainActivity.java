/*
 * Home screen that offers ten shayari categories and shows three kinds of ads around them.
 * onCreate builds the full-screen layout and creates the Sharepref helper, whose getters supply
 * the ad placement IDs. It then starts the native, banner and interstitial ad loads, and compares
 * the installed version name with SplashActivity.getversion to decide whether to show an update
 * prompt. Tapping a category tile maps its view ID to an index from 0 to 9 and opens
 * MessageActivity with that index. It then shows the interstitial only if one has finished
 * loading. onDestroy releases the three ad objects.
 */
package alvenex.shayarijodeewanabanade;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyLog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Category tiles. All of them share this activity's onClick, which tells them apart by view
     * ID.
     */
    private LinearLayout loveBtn, romanticBtn, positiveBtn, missyouBtn, BirthdayBtn, funnyBtn, inspirationBtn
            , friendshipBtn, successBtn, attitudeBtn;
    /**
     * Category index sent to MessageActivity. Its numbering must match the branches of
     * MessageActivity.getData and the header chain in MainMessage. For example, attitudeBtn gives
     * 7, which selects Config.Attitude_Shayari.
     */
    private int position;
    /**
     * Intent built by the latest onClick and replaced on every tap.
     */
    Intent i;
    private AdView madView;
    private InterstitialAd interstitialAd;

    /**
     * Current native ad. onAdLoaded compares the callback's ad against this field before inflating
     * anything.
     */
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    /**
     * Row inflated from native_ad_layout that holds the native ad's views.
     */
    private LinearLayout adView;

    /**
     * Source of the placement IDs. It must exist before any of the ad setup methods run, since
     * each of them reads from it.
     */
    Sharepref sharepref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, which is why these two calls
        // come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);


        // Created before the three ad calls below because each of them reads its placement ID from
        // here.
        sharepref = new Sharepref(this);

        // Loading is asynchronous, so the native ad only appears later, when its listener calls
        // inflateAd. By then setContentView has already supplied the container it needs.
        loadNativeAd();
        Fbbanner();
        initFBInterstitialAd();


        // offer an update when the installed version differs from the expected one
        try {
            String versionName = "";
            PackageInfo pInfo;
            // Flags 0 fetch only the basic package data, which is enough to read versionName for
            // this app's own package.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
            // This is plain string equality, so any difference triggers the dialog, whether the
            // installed version is older or newer. For example, installed "1.2" against "1.3"
            // shows it, and so does "1.3" against "1.2". A null getversion also makes equals
            // return false.
            if (!versionName.equals(SplashActivity.getversion)) {
                showUpdateDialog();
            }
        } catch (PackageManager.NameNotFoundException e1) {
            // The exception is only logged, so the screen continues without an update prompt.
            e1.printStackTrace();
        }

        // Every tile is looked up after setContentView and receives this activity as its click
        // listener.
        loveBtn = findViewById(R.id.loveBtn);
        loveBtn.setOnClickListener(this);

        romanticBtn = findViewById(R.id.romanticBtn);
        romanticBtn.setOnClickListener(this);

        friendshipBtn = findViewById(R.id.friendshipBtn);
        friendshipBtn.setOnClickListener(this);

        missyouBtn = findViewById(R.id.missyouBtn);
        missyouBtn.setOnClickListener(this);

        BirthdayBtn = findViewById(R.id.BirthdayBtn);
        BirthdayBtn.setOnClickListener(this);

        funnyBtn = findViewById(R.id.funnyBtn);
        funnyBtn.setOnClickListener(this);

        successBtn = findViewById(R.id.successBtn);
        successBtn.setOnClickListener(this);

        inspirationBtn = findViewById(R.id.inspirationBtn);
        inspirationBtn.setOnClickListener(this);

        positiveBtn = findViewById(R.id.positiveBtn);
        positiveBtn.setOnClickListener(this);

        attitudeBtn = findViewById(R.id.attitudeBtn);
        attitudeBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The index follows the order expected by MessageActivity.getData, not the order of the
        // tiles. For example, friendshipBtn is 4 while missyouBtn is 2.
        switch (view.getId()) {
            case R.id.loveBtn:
                position = 0;
                i = new Intent(MainActivity.this, MessageActivity.class);
                break;
            case R.id.romanticBtn:
                position = 1;
                i = new Intent(MainActivity.this, MessageActivity.class);
                break;

            case R.id.missyouBtn:
                position = 2;
                i = new Intent(MainActivity.this, MessageActivity.class);
                break;
            case R.id.BirthdayBtn:
                position = 3;
                i = new Intent(MainActivity.this, MessageActivity.class);
                break;
            case R.id.friendshipBtn:
                position = 4;
                i = new Intent(MainActivity.this, MessageActivity.class);
                break;
            case R.id.funnyBtn:
                position = 5;
                i = new Intent(MainActivity.this, MessageActivity.class);
                break;
            case R.id.successBtn:
                position = 6;
                i = new Intent(MainActivity.this, MessageActivity.class);
                break;
            case R.id.attitudeBtn:
                position = 7;
                i = new Intent(MainActivity.this, MessageActivity.class);
                break;
            case R.id.inspirationBtn:
                position = 8;
                i = new Intent(MainActivity.this, MessageActivity.class);
                break;
            case R.id.positiveBtn:
                position = 9;
                i = new Intent(MainActivity.this, MessageActivity.class);
                break;
        }
        // The index travels as the "category_name" int extra, which MessageActivity reads with a
        // default of 0.
        i.putExtra("category_name", position);
        startActivity(i);
        // Shown after startActivity so the ad appears over the new screen. If no interstitial has
        // loaded yet, nothing is shown.
        showFBInterstitial();
    }

    /**
     * Creates the native ad for its placement and attaches a listener, then requests it. The only
     * path to display is onAdLoaded calling inflateAd.
     */
    private void loadNativeAd() {
        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(this, sharepref.getFbnative());

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                // Ignore callbacks for an ad other than the current one
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Builds the visible native ad. It inflates native_ad_layout into native_ad_container and
     * places the AdChoices view in ad_choices_container. It then fills the text fields from the
     * ad's metadata and registers the title and call-to-action button as the clickable parts,
     * while the media and icon views are handed to the SDK to render.
     */
    private void inflateAd(NativeAd nativeAd) {

        // Releases any views registered for this ad before the new registration at the end of the
        // method.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(MainActivity.this, nativeAd, nativeAdLayout);
        // Clearing first keeps a single AdChoices view in the container if this method runs again.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE hides the button but keeps its space, so the rest of the row does not shift.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Creates the interstitial for its placement and attaches a listener that mostly just logs. It
     * then starts the first load, so an ad can be ready by the first tile tap.
     */
    public void initFBInterstitialAd() {

        interstitialAd = new InterstitialAd(this, sharepref.getFbinterstitial());

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(VolleyLog.TAG, "Interstitial ad displayed.");
            }

            // Reloading after each dismissal prepares the next ad, because showFBInterstitial
            // ignores an ad that has not finished loading.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(VolleyLog.TAG, "Interstitial ad dismissed.");
                // Load a new interstitial ad
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(VolleyLog.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(VolleyLog.TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(VolleyLog.TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(VolleyLog.TAG, "Interstitial ad impression logged!");
            }
        });

        interstitialAd.loadAd();

    }

    /**
     * Shows the interstitial only when it exists and has loaded. Otherwise the call does nothing,
     * so the tap still proceeds without an ad.
     */
    public void showFBInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }

    }

    /**
     * Creates a 50dp-high banner for its placement, adds it to banner_container and requests an
     * ad.
     */
    private void Fbbanner() {
        madView = new AdView(this, sharepref.getFbbanner(), AdSize.BANNER_HEIGHT_50);
        RelativeLayout adContainer = findViewById(R.id.banner_container);
        // add the ad view to the layout
        adContainer.addView(madView);
        // Request an ad
        madView.loadAd();
    }

    /**
     * Builds the update prompt. "Update" opens this package's store page through an ACTION_VIEW
     * intent, and "Cancel" just closes the dialog.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.appicon);
        builder.setTitle("Update Available");
        builder.setMessage("A new version of Shayaro Ki Shayari is available. Please update to version");
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The package name makes the target this app's own listing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Back presses and outside taps do not close the dialog, so the user has to pick one of
        // the two buttons.
        builder.setCancelable(false);
        builder.show();

    }

    @Override
    protected void onDestroy() {
        // All three ad objects are created in onCreate, so each is released here before the
        // superclass teardown.
        madView.destroy();
        nativeAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
