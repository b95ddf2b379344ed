/*
 * Splash screen that checks permissions and network, posts to the settings endpoint, saves three
 * ad ids through Sharepref and a version name in a static field, then after three seconds opens
 * MainActivity and closes itself. The interstitial is built in onCreate from the id already stored
 * in preferences, so it uses what an earlier successful response saved. If permissions are still
 * pending, onRequestPermissionsResult starts the fetch instead.
 */
package alvenex.shayarijodeewanabanade;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    /**
     * Public and static, and null until a response with Status "1" and a VERSION object is parsed.
     */
    public static String getversion;
    ImageView img;
    private InterstitialAd interstitialAd;
    private RequestQueue requestQueue;
    Sharepref sp;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires the no-title feature to be requested before setContentView adds
        // content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        this.sp = new Sharepref(this);
        this.img = findViewById(R.id.imageview);
        // The fetch starts here only if every permission is already held; otherwise it waits for
        // onRequestPermissionsResult.
        if (mayRequestPermission()) {
            if (Utility.isOnline(this)) {
                shayridata();
            } else {
                Toast.makeText(this, "No Internet Connection.", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs even when permissions or network are missing, and before any response can arrive.
        initFBInterstitialAd();
    }


    /**
     * Below API 23 permissions are granted at install, so the method returns true at once.
     * Otherwise all three must be held; if not, they are requested together under code 333 and
     * false tells onCreate to hold off.
     */
    private boolean mayRequestPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (checkSelfPermission("android.permission.INTERNET") == PackageManager.PERMISSION_GRANTED && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPermissions(new String[]{"android.permission.INTERNET", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 333);
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array is ignored.
        if (grantResults.length != 0) {
            if (requestCode != 333) {
                // Reached for any request code other than 333. The snackbar's OK button opens this
                // app's system settings page through the package: URI.
                Snackbar.make(this.img, "Permission must be need", Snackbar.LENGTH_INDEFINITE).setAction(android.R.string.ok, new View.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.M)
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse("package:" + SplashActivity.this.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        SplashActivity.this.startActivity(intent);
                    }
                }).show();
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (Utility.isOnline(this)) {
                    shayridata();
                } else {
                    Toast.makeText(this, "No Internet Connection.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public void shayridata() {
        // Each call creates a new queue and keeps it in the field so that onDestroy can stop it.
        this.requestQueue = Volley.newRequestQueue(this);
        this.requestQueue.add(new StringRequest(Request.Method.POST, Utility.Shayri, new Response.Listener<String>() {
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Any other Status leaves the splash on screen with nothing scheduled. A
                    // missing key throws after the earlier setters have saved their values: a
                    // response without VERSION still stores all three ids but never navigates.
                    if (jsonObject.getString("Status").equals("1")) {
                        JSONObject fbObject = jsonObject.getJSONObject("FB");
                        SplashActivity.this.sp.setFbinterstitial(fbObject.getString("interstitial"));
                        SplashActivity.this.sp.setFbbanner(fbObject.getString("banner"));
                        SplashActivity.this.sp.setFbnative(fbObject.getString("native"));
                        SplashActivity.getversion = jsonObject.getJSONObject("VERSION").getString("versionName");
                        // After 3000 ms MainActivity starts, the interstitial is shown over it if
                        // it has loaded, and the splash finishes.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                SplashActivity.this.showFBInterstitial();
                                SplashActivity.this.finish();
                            }
                        }, 3000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                // Failures are only logged, so the splash stays on screen.
                Log.e("Volley", "" + volleyError);
            }
        }));
    }

    public void initFBInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this, this.sp.getFbinterstitial());
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(VolleyLog.TAG, "Interstitial ad displayed.");
            }

            public void onInterstitialDismissed(Ad ad) {
                Log.e(VolleyLog.TAG, "Interstitial ad dismissed.");
                // Starts a fresh load so that a later showFBInterstitial can find a loaded ad.
                SplashActivity.this.interstitialAd.loadAd();
            }

            public void onError(Ad ad, AdError adError) {
                Log.e(VolleyLog.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            public void onAdLoaded(Ad ad) {
                Log.d(VolleyLog.TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            public void onAdClicked(Ad ad) {
                Log.d(VolleyLog.TAG, "Interstitial ad clicked!");
            }

            public void onLoggingImpression(Ad ad) {
                Log.d(VolleyLog.TAG, "Interstitial ad impression logged!");
            }
        });
        this.interstitialAd.loadAd();
    }

    public void showFBInterstitial() {
        // Does nothing while loading is unfinished or has failed, so navigation never waits on the
        // ad.
        if (this.interstitialAd != null && this.interstitialAd.isAdLoaded()) {
            this.interstitialAd.show();
        }
    }

    protected void onDestroy() {
        // The queue is null when shayridata never ran, for example when permissions were pending
        // or the device was offline.
        if (this.requestQueue != null) {
            this.requestQueue.stop();
        }
        super.onDestroy();
    }
}
