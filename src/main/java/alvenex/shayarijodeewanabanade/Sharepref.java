/*
 * Keeps three strings in the app's private preferences file under the fixed keys fb_banner,
 * fb_inters and fb_native. SplashActivity fills them from its settings response and reads
 * fb_inters when it builds its interstitial.
 */
package alvenex.shayarijodeewanabanade;

import android.content.Context;
import android.content.SharedPreferences;

public class Sharepref {
    SharedPreferences pref;

    /**
     * Preferences file is named after the app package and opened in private mode.
     */
    public Sharepref(Context c) {
        this.pref = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
    }

    public void setFbbanner(String s) {
        // apply() writes to disk in the background, but the in-memory value changes at once, so a
        // get right after sees it.
        this.pref.edit().putString("fb_banner", s).apply();
    }

    public String getFbbanner() {
        // A key that was never written returns the empty-string default.
        return this.pref.getString("fb_banner", "");
    }

    public void setFbinterstitial(String s) {
        this.pref.edit().putString("fb_inters", s).apply();
    }

    public String getFbinterstitial() {
        return this.pref.getString("fb_inters", "");
    }

    public void setFbnative(String s) {
        this.pref.edit().putString("fb_native", s).apply();
    }

    public String getFbnative() {
        return this.pref.getString("fb_native", "");
    }
}
