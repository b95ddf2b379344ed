/*
 * Detail screen that shows one shayari from the array passed by MessageActivity and lets the user
 * step backward and forward through it or share it as plain text. onCreate reads the
 * "string_array" and "current_pos" extras, shows the entry at that index, and picks the header
 * from the static MessageActivity.selectedCategory. The previous and next listeners move
 * currentIndex within the array bounds and count each successful move. counter turns every third
 * move into a two-second loading dialog followed by the interstitial, if one is loaded. A banner
 * and an interstitial are set up in onCreate and destroyed in onDestroy.
 */
package alvenex.shayarijodeewanabanade;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyLog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class MainMessage extends AppCompatActivity implements View.OnClickListener {

    TextView text;
    public TextView header;
    ImageView next, prev, iv_Share_More;

    /**
     * Index into array. It stays between 0 and array.length - 1 because both listeners refuse
     * moves past the ends.
     */
    int currentIndex = 0;
    ProgressDialog dialog;
    /**
     * Successful moves since the last loading dialog. counter resets it to 0 when it reaches 3.
     */
    int clickcount = 0;

    Sharepref sp;

    /**
     * Every entry of the chosen category, as placed in the extras by MessageActivity.
     */
    String[] array;
    CharSequence charSequence;

    private InterstitialAd interstitialAd;
    private AdView madView;
    /**
     * Text of the tapped entry, taken from the "Sms" extra.
     */
    String text1;


    /**
     * Sends the text currently on screen as a text/plain ACTION_SEND, with the app name as
     * subject. A blank line and this app's store address are appended to the body. The chooser
     * lets the user pick a target on each share.
     */
    private void share() {

        String body = text.getText().toString();
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String packageName = getPackageName();
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, body + "\n\n" + "https://play.google.com/store/apps/details?id=" + packageName);
        startActivity(Intent.createChooser(sharingIntent, "Share using"));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_message);

        sp = new Sharepref(this);

        Fbbanner();
        initFBInterstitialAd();

        // The activity expects to be opened with these extras. current_pos falls back to 0 when it
        // is absent.
        array = getIntent().getExtras().getStringArray("string_array");
        currentIndex = getIntent().getIntExtra("current_pos", 0);

        text1 = getIntent().getStringExtra("Sms");
        text = findViewById(R.id.text);

        // The position comes from the list row MessageActivity tapped, so it lies within this same
        // array.
        text.setText(array[currentIndex]);

        header = findViewById(R.id.header);

        // The category is read from MessageActivity's static field rather than an extra, so the
        // header reflects the category last opened there. The numbering matches MainActivity's 0
        // to 9 mapping. Any other value leaves charSequence unset.
        if (MessageActivity.selectedCategory == 0) {
            charSequence = "Love Shayari";
        } else if (MessageActivity.selectedCategory == 1) {
            charSequence = "Romantic Shayari";
        } else if (MessageActivity.selectedCategory == 2) {
            charSequence = "Miss You Shayari";
        } else if (MessageActivity.selectedCategory == 3) {
            charSequence = "Birthday Shayari";
        } else if (MessageActivity.selectedCategory == 4) {
            charSequence = "Friendship Shayari";
        } else if (MessageActivity.selectedCategory == 5) {
            charSequence = "Funny Shayari";
        } else if (MessageActivity.selectedCategory == 6) {
            charSequence = "Success Shayari";
        } else if (MessageActivity.selectedCategory == 7) {
            charSequence = "Attitude_Shayari";
        } else if (MessageActivity.selectedCategory == 8) {
            charSequence = "Inspiration Shayari";
        } else if (MessageActivity.selectedCategory == 9) {
            charSequence = "Positive Shayari";
        }

        header.setText(charSequence);


        prev = findViewById(R.id.prev);
        // Both navigation listeners are inner classes. They receive this activity and also reach
        // clickcount and counter() of the same instance.
        prev.setOnClickListener(new PrevClickListener(this));

        next = findViewById(R.id.next);
        next.setOnClickListener(new NextClickListener(this));

        iv_Share_More = findViewById(R.id.iv_Share_More);
        iv_Share_More.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Share_More:
                share();
                break;
        }
    }


    /**
     * Steps back one entry and counts the move toward the next loading dialog.
     */
    class PrevClickListener implements View.OnClickListener {

        final MainMessage activity;

        PrevClickListener(MainMessage activity) {
            this.activity = activity;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view) {
            // At the first entry a toast is shown and the tap is not counted.
            if (activity.currentIndex == 0) {
                Toast.makeText(activity, "Please See Next Message", Toast.LENGTH_SHORT).show();
            } else {
                // The count rises before counter() checks it, so the third successful move is the
                // one that triggers.
                clickcount++;
                activity.currentIndex--;
                counter();
                activity.text.setText(activity.array[activity.currentIndex]);
            }
        }
    }

    class NextClickListener implements View.OnClickListener {

        final MainMessage activity;

        NextClickListener(MainMessage activity) {
            this.activity = activity;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view) {
            // The last valid index is length - 1. For example, with 25 entries the button stops at
            // index 24.
            if (activity.currentIndex == activity.array.length - 1) {
                Toast.makeText(activity, "Please See Previous Message", Toast.LENGTH_SHORT).show();
            } else {

                clickcount++;
                activity.currentIndex++;
                counter();
                activity.text.setText(activity.array[activity.currentIndex]);
            }
        }
    }

    // every third navigation shows a short loading dialog followed by an interstitial
    public void counter() {
        // Example: starting from index 0, three Next taps reach index 3. The third makes
        // clickcount 3, so it is reset here and the dialog appears just before entry 3 is set into
        // the text.
        if (clickcount == 3) {
            clickcount = 0;
            dialog = new ProgressDialog(MainMessage.this);
            dialog.setTitle("Loading...");
            dialog.setCancelable(false);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                }
            });

            // The Handler runs the runnable on this thread after 2000 ms. It then closes the
            // dialog and tries the interstitial. If no ad has loaded, only the dialog closes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    dialog.dismiss();
                    showFBInterstitial();

                }
            }, 2000);
            // Showing after posting works because the delayed runnable cannot run until this click
            // handler returns.
            dialog.show();
        }
    }

    /**
     * Creates a 50dp-high banner for its placement, adds it to banner_container and requests an
     * ad.
     */
    private void Fbbanner() {
        madView = new AdView(this, sp.getFbbanner(), AdSize.BANNER_HEIGHT_50);
        RelativeLayout adContainer = findViewById(R.id.banner_container);
        // add the ad view to the layout
        adContainer.addView(madView);
        // Request an ad
        madView.loadAd();
    }

    /**
     * Creates this screen's own interstitial and starts loading it. The listener reloads it after
     * each dismissal, so counter can show one again on a later third move.
     */
    public void initFBInterstitialAd() {

        interstitialAd = new InterstitialAd(this, sp.getFbinterstitial());

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(VolleyLog.TAG, "Interstitial ad displayed.");
            }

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
     * Shows the interstitial only when it exists and has finished loading. Otherwise nothing
     * happens.
     */
    public void showFBInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }

    }

    /**
     * The banner and interstitial are both created in onCreate and are released here before the
     * superclass teardown.
     */
    @Override
    protected void onDestroy() {
        madView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
