/*
 * Sets up Firebase Analytics and Remote Config for the game activity. fnCreate stores the
 * activity, gets the analytics instance, then configures Remote Config and starts a server fetch.
 * When the fetch completes, whether it succeeded or failed, the value of one test key is logged.
 * FirebaseAnalyticsSendLog sends an event with one to three string parameters.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.pivotgames.neonalllight.R;

public class FireBase {
    private AppActivity m_AppActivity = null;
    private FirebaseAnalytics m_FirebaseAnalytics = null;
    private FirebaseRemoteConfig m_FireBaseRemoteConfig = null;

    void fnCreate(AppActivity _Activity)
    {
        if(_Activity == null)
            return;

        m_AppActivity = _Activity;
        m_FirebaseAnalytics = FirebaseAnalytics.getInstance(m_AppActivity);
        fnFireBaseRemoteConfigInit();
    }

    /**
     * pKey1 is always added; pKey2 is skipped when it equals "Empty", and pKey3 is checked only
     * when pKey2 was added. Keys ("a","1","Empty","x","b","2") send only a=1.
     */
    public void FirebaseAnalyticsSendLog(String eventName, String pKey1, String pParam1, String pKey2, String pParam2, String pKey3, String pParam3) {
        Log.d("FirebaseAnalytics", "### FirebaseAnalyticsSendLog ### " +pKey1+" "+pParam1 + " " +pKey2+" "+pParam2 +" " +pKey3+" "+pParam3);

        Bundle bundle = new Bundle();
        bundle.putString(pKey1, pParam1);
        if(!pKey2.equals("Empty")) {
            bundle.putString(pKey2, pParam2);
            if(!pKey3.equals("Empty")) {
                bundle.putString(pKey3, pParam3);
            }
        }
        m_FirebaseAnalytics.logEvent(eventName, bundle);
    }

    public void fnFireBaseRemoteConfigInit()
    {
        m_FireBaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A zero interval means no fetch is throttled, so each fetchAndActivate goes to the
        // server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0) // 마지막으로 받아간 뒤 설정 한 시간 만큼됨
                .build();
        m_FireBaseRemoteConfig.setConfigSettings(configSettings);
        // Until a fetch is activated, getString returns the values from this XML resource.
        m_FireBaseRemoteConfig.setDefaults(R.xml.firebase_remote_config_default);
        fnFirebaseRemoteConfigFromServer();
    }

    public void fnFirebaseRemoteConfigFromServer()
    {
        m_FireBaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(m_AppActivity, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            Log.d("Firebase Config", "### FireBase Config Success ###");
                        } else {
                            Log.d("Firebase Config", "### FireBase Config Fail ###");
                        }
                        // This runs on failure too, when the logged value comes from the defaults
                        // or from the last activated config.
                        fnFireBaseRemoteConfigTest();
                    }
                });
    }

    public void fnFireBaseRemoteConfigTest()
    {
        Log.d("Firebase Config", "### FireBase Config Test : " + m_FireBaseRemoteConfig.getString("firebase_remote_config_test") + " ###");
    }
}
