// Stand-in for the Google Mobile Ads SDK: no ad server is reached; a request fills unless a test turns filling off.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** A full-screen ad; its viewer closes it straight after it opens. */
public class InterstitialAd {
    private AdListener m_Listener = null;
    private String m_AdUnitId;
    private boolean m_isLoading = false;
    private boolean m_isLoaded = false;

    public InterstitialAd(Context context) {}
    public void setAdUnitId(String adUnitId) { m_AdUnitId = adUnitId; }
    public void setAdListener(AdListener listener) { m_Listener = listener; }
    public boolean isLoading() { return m_isLoading; }
    public boolean isLoaded() { return m_isLoaded; }

    public void loadAd(AdRequest request) {
        m_isLoading = true;
        MobileAds.fnRequest(m_AdUnitId, () -> {
            m_isLoading = false;
            m_isLoaded = true;
            m_Listener.onAdLoaded();
        }, () -> {
            m_isLoading = false;
            m_Listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }

    public void show() {
        if (!m_isLoaded)
            return;
        Log.d("Ads", "show " + m_AdUnitId);
        m_isLoaded = false;
        MobileAds.fnPost(() -> m_Listener.onAdOpened());
        MobileAds.fnPost(() -> m_Listener.onAdClosed());
    }
}
