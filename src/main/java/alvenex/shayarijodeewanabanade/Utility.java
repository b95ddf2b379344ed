/*
 * Holds the settings endpoint that the splash screen posts to and the connectivity check it runs
 * before posting.
 */
package alvenex.shayarijodeewanabanade;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utility {
    public static String Shayri = "http://app.settings.example/AppSetting/apis/app.php?action=getAppSetting&package=alvenex.shayarijodeewanabanade";

    public static boolean isOnline(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // Returns true only when an active network exists and is connecting or connected,
        // available and connected. When there is no active network, the method returns false
        // instead of dereferencing null.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting() || !cm.getActiveNetworkInfo().isAvailable() || !cm.getActiveNetworkInfo().isConnected()) {
            return false;
        }
        return true;
    }
}
