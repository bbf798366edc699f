// Stand-in for Firebase Remote Config: its server holds only the values a test sets, and with none it is out of reach.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig s_Instance = null;
    private final Context m_Context;
    private final Map<String, String> m_Defaults = new HashMap<>();
    private final Map<String, String> m_Active = new HashMap<>();
    private final Map<String, String> m_Server = new HashMap<>();

    private FirebaseRemoteConfig(Context context) { m_Context = context; }

    /** One instance for the running application, which hands its callers no Context. */
    public static FirebaseRemoteConfig getInstance() {
        Context app;
        try {
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (s_Instance == null || s_Instance.m_Context != app)
            s_Instance = new FirebaseRemoteConfig(app);
        return s_Instance;
    }

    /**
     * Ignores the settings, such as the fetch interval, which the real config applies.
     */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {}

    /** Reads a defaults XML resource: defaultsMap, entry, key, value. */
    public void setDefaults(int resourceId) {
        try (XmlResourceParser parser = m_Context.getResources().getXml(resourceId)) {
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG)
                    continue;
                if ("key".equals(parser.getName()))
                    key = parser.nextText();
                else if ("value".equals(parser.getName()))
                    m_Defaults.put(key, parser.nextText());
            }
        } catch (Exception e) {
            Log.d("FirebaseRemoteConfig", "### defaults not read: " + e + " ###");
        }
    }

    /** Only a test calls this: the server then holds the value, and a fetch reaches it. */
    public void setServerValue(String key, String value) { m_Server.put(key, value); }

    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (m_Server.isEmpty()) {
                source.setException(new IOException("Remote Config server out of reach"));
            } else {
                m_Active.clear();
                m_Active.putAll(m_Server);
                // Always true here; the real task gives false when nothing new was activated.
                source.setResult(true);
            }
        });
        return source.getTask();
    }

    public String getString(String key) {
        return m_Active.getOrDefault(key, m_Defaults.getOrDefault(key, ""));
    }
}
