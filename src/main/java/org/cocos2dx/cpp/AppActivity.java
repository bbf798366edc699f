package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

/**
 * The app's start: makes the one Admob and the one FireBase whose public methods the native game
 * calls. The engine's own base activity is not rebuilt here.
 */
public class AppActivity extends Activity {
    Admob m_Admob = null;
    FireBase m_FireBase = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both objects exist only once onCreate has run; the lifecycle methods below dereference
        // m_Admob without a check.
        m_Admob = new Admob();
        m_Admob.fnCreate(this);
        m_FireBase = new FireBase();
        m_FireBase.fnCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        m_Admob.fnResume();
    }

    @Override
    protected void onPause() {
        // Ads are paused before the activity's own pause and destroyed before its own destroy,
        // while resume follows super.
        m_Admob.fnPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        m_Admob.fnDestroy();
        super.onDestroy();
    }
}
