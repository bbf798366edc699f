// Stand-in for the Google Mobile Ads SDK: no ad server is reached; a request fills unless a test turns filling off.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import java.util.function.Consumer;

/** Its videos are always watched to the end. */
public class RewardedVideoAd {
    public final Context m_Context;
    private RewardedVideoAdListener m_Listener = null;
    private boolean m_isLoaded = false;

    public RewardedVideoAd(Context context) { m_Context = context; }
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) { m_Listener = listener; }
    public boolean isLoaded() { return m_isLoaded; }

    public void loadAd(String adUnitId, AdRequest request) {
        MobileAds.fnRequest(adUnitId, () -> {
            m_isLoaded = true;
            fnTell(RewardedVideoAdListener::onRewardedVideoAdLoaded);
        }, () -> fnTell(listener -> listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL)));
    }

    public void show() {
        if (!m_isLoaded)
            return;
        Log.d("Ads", "show rewarded video");
        m_isLoaded = false;
        // Every callback fires in one posted task with no video played, while the SDK spreads them
        // over real playback.
        MobileAds.fnPost(() -> {
            fnTell(RewardedVideoAdListener::onRewardedVideoAdOpened);
            fnTell(RewardedVideoAdListener::onRewardedVideoStarted);
            fnTell(RewardedVideoAdListener::onRewardedVideoCompleted);
            fnTell(listener -> listener.onRewarded(new RewardItem()));
            fnTell(RewardedVideoAdListener::onRewardedVideoAdClosed);
        });
    }

    /**
     * These only log here, whereas the SDK pauses and resumes the ad along with the activity.
     */
    public void resume(Context context) { Log.d("Ads", "resume"); }
    public void pause(Context context) { Log.d("Ads", "pause"); }

    public void destroy(Context context) {
        Log.d("Ads", "destroy");
        m_Listener = null;
    }

    private void fnTell(Consumer<RewardedVideoAdListener> call) {
        if (m_Listener != null)
            call.accept(m_Listener);
    }
}
