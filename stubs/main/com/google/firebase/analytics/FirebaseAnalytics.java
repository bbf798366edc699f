// Stand-in for Firebase Analytics: no Firebase project or server here; each event is written to the log under "FA".
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics s_Instance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) { return s_Instance; }

    public void logEvent(String name, Bundle params) {
        Log.d("FA", "Logging event: name=" + name + ", params=" + params);
    }
}
