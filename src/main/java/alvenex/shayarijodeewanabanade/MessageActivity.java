/*
 * List screen for one shayari category. onCreate reads the category index from the "category_name"
 * extra, with a default of 0, and stores it in the static selectedCategory that MainMessage reads
 * for its header. getData then picks the header text and the matching Config array. The whole
 * array backs the list through an ArrayAdapter. Tapping a row opens MainMessage with the array,
 * the tapped position and that entry's text, then shows the interstitial if it is loaded.
 */
package alvenex.shayarijodeewanabanade;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyLog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public class MessageActivity extends AppCompatActivity {
    ListView message_list;
    ArrayAdapter arrayAdapter;
    /**
     * Static fields outlive this activity and are shared with MainMessage. selectedItem is the
     * last tapped row and selectedCategory the last opened category, and the latest writer wins.
     */
    public static int selectedItem, selectedCategory;

    TextView header;
    /**
     * currentCategory records the index last passed to getData.
     */
    int currentCategory, messageIndex = 0;


    Sharepref sp;
    /**
     * The array shown in the list. It stays null until getData matches a category.
     */
    String[] str = null;

    private AdView madView;
    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_message);

        sp = new Sharepref(this);

        Fbbanner();
        initFBInterstitialAd();

        message_list = findViewById(R.id.message_list);
        header = findViewById(R.id.header);

        // A missing extra gives 0, which opens the Love category.
        selectedCategory = getIntent().getIntExtra("category_name", 0);


        getData(selectedCategory);
    }

    /**
     * Each branch from 0 to 9 sets the header and points str at one Config array. Their order must
     * stay aligned with MainActivity.onClick and with the header chain in MainMessage.
     */
    public void getData(int message_category) {
        currentCategory = message_category;
        ArrayList<String> smsList = new ArrayList<>();

        // Example: an index of 3 falls through to the Birthday branch, setting "Birthday Shayari"
        // and Config.Birthday_Shayari.
        if (message_category == 0) {
            header.setText("Love Shayari");
            str = Config.Love_shayari;
            smsList = new ArrayList<>(str.length);
            smsList.add(str[messageIndex]);
            messageIndex++;
        } else if (message_category == 1) {
            header.setText("Romantic Shayari");
            str = Config.Romantic_shayari;
            smsList = new ArrayList<>(str.length);
            smsList.add(str[messageIndex]);
            messageIndex++;
        } else if (message_category == 2) {
            header.setText("Miss You Shayari");
            str = Config.Missyou_Shayari;
            smsList = new ArrayList<>(str.length);
            smsList.add(str[messageIndex]);
            messageIndex++;
        } else if (message_category == 3) {
            header.setText("Birthday Shayari");
            str = Config.Birthday_Shayari;
            smsList = new ArrayList<>(str.length);
            smsList.add(str[messageIndex]);
            messageIndex++;
        } else if (message_category == 4) {
            header.setText("Friendship Shayari");
            str = Config.Friendship_shayari;
            smsList = new ArrayList<>(str.length);
            smsList.add(str[messageIndex]);
            messageIndex++;
        } else if (message_category == 5) {
            header.setText("Funny Shayari");
            str = Config.Funny_Shayari;
            smsList = new ArrayList<>(str.length);
            smsList.add(str[messageIndex]);
            messageIndex++;
        } else if (message_category == 6) {
            header.setText("Success Shayari");
            str = Config.Success_Shayari;
            smsList = new ArrayList<>(str.length);
            smsList.add(str[messageIndex]);
            messageIndex++;
        } else if (message_category == 7) {
            header.setText("Attitude_Shayari");
            str = Config.Attitude_Shayari;
            smsList = new ArrayList<>(str.length);
            smsList.add(str[messageIndex]);
            messageIndex++;
        } else if (message_category == 8) {
            header.setText("Inspiration Shayari");
            str = Config.Inspiration_Shayari;
            smsList = new ArrayList<>(str.length);
            smsList.add(str[messageIndex]);
            messageIndex++;
        } else if (message_category == 9) {
            header.setText("Positive Shayari");
            str = Config.Positive_Shayari;
            smsList = new ArrayList<>(str.length);
            smsList.add(str[messageIndex]);
            messageIndex++;
        } else {
            smsList.add("");
            messageIndex++;
        }
        // The adapter shows every entry of str, one per row, with each string placed in the
        // tv_liststatus view of the mylist layout.
        arrayAdapter = new ArrayAdapter(getApplicationContext(), R.layout.mylist, R.id.tv_liststatus, str);
        message_list.setAdapter(arrayAdapter);
        arrayAdapter.notifyDataSetChanged();
        // The listener is attached again on each call, which replaces the earlier one.
        message_list.setOnItemClickListener(new ItemClickListener(this));

    }

    /**
     * Opens the tapped entry in MainMessage and then tries the interstitial.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {

        final MessageActivity activity;

        ItemClickListener(MessageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Since the adapter is backed directly by str, the row position is also the index into
            // str.
            selectedItem = i;
            Intent intent = new Intent(activity, MainMessage.class);
            Bundle extras = new Bundle();
            // The full array is sent so MainMessage can step to neighbouring entries without this
            // activity.
            extras.putStringArray("string_array", activity.str);
            intent.putExtras(extras);
            intent.putExtra("current_pos", i);
            intent.putExtra("Sms", str[i]);
            startActivity(intent);
            // Shown after startActivity so the ad appears over MainMessage. If no interstitial has
            // loaded, nothing is shown.
            showFBInterstitial();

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
     * Creates this screen's interstitial and starts its first load. The listener only logs, except
     * after a dismissal, when it loads the next ad.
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
     * Both ad objects are created in onCreate and are released here before the superclass
     * teardown.
     */
    @Override
    protected void onDestroy() {
        madView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
