/*
 * Wraps Google Mobile Ads for the game: a bottom banner, an interstitial without reward, and a
 * rewarded video whose events reach the native layer through the two native methods. fnCreate must
 * run first because it stores the activity every other method uses and it starts the first
 * rewarded load. The rewarded flow is a loop: a load request clears the failure flag, the listener
 * callbacks set the ready or failure flag, showing clears the ready flag, and closing the video
 * requests the next load. The interstitial reloads itself on close, and on a show call that finds
 * nothing loaded.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.pivotgames.neonalllight.R;

public class Admob implements RewardedVideoAdListener {
    private Activity m_AppActivity = null;
    private AdView m_Banner = null;
    private InterstitialAd m_InterstitialAd = null;
    private RewardedVideoAd m_RewardedVideoAd = null;
    /**
     * Set by the load-failure callback and cleared on every load request, so fnRewardAdsReadyCheck
     * retries only after a failed load.
     */
    private boolean m_isRewardVideoFail = false;
    /**
     * True from the load callback until fnRewardAdsShow starts playback; this is what
     * fnRewardVideoReadyCheck reports to the game.
     */
    private boolean m_isRewardVideoReady = false;

    public void fnCreate(Activity _Activity)
    {
        // With a null activity nothing is set up, and the later methods that use m_AppActivity or
        // m_RewardedVideoAd need fnCreate to have succeeded.
        if(_Activity == null)
            return;

        m_AppActivity = _Activity;
        // The SDK is initialized with the app id resource before the rewarded instance is fetched
        // in fnRewardAdsInit.
        MobileAds.initialize(m_AppActivity, m_AppActivity.getString(R.string.admob_app_id));
        fnRewardAdsInit();
    }

    //Banner
    public void fnBannerInit()
    {
        // Needs fnCreate first for the activity; the listener below only logs and does not retry a
        // failed load.
        m_Banner = new AdView(m_AppActivity);

        AdListener listener = new AdListener(){
            @Override
            public void onAdClosed() {
                Log.d("Admob Banner", "### admob banner onAdClosed ###");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.d("Admob Banner", "### admob banner onAdFailedToLoad ###");
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("Admob Banner", "### admob banner onAdLeftApplication ###");
            }

            @Override
            public void onAdLoaded() {
                Log.d("Admob Banner", "### admob banner onAdLoaded");
            }

            @Override
            public void onAdOpened() {
                Log.d("Admob Banner", "### admob banner onAdOpened ###");
            }
        };


        m_Banner.setAdListener(listener);
        m_Banner.setAdSize(AdSize.BANNER);
        m_Banner.setAdUnitId(m_AppActivity.getString(R.string.admob_banner));

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B941843F2BB433F1230E327ECAD7D704")
                .addTestDevice("85EDEEC0C134A9358DCC825B300E0EEB")
                .addTestDevice("BD14724955E122A5BF79A74BD9D7672D")
                .build();

        // The view is placed in its overlay before loadAd, so the ad appears at the bottom centre
        // once it arrives.
        addToRootView(m_AppActivity, m_Banner, "bottom");

        m_Banner.loadAd(adRequest);
    }
    /**
     * Adds a new full-screen RelativeLayout over the activity content on every call and pins the
     * view inside it by a case-insensitive position name; "Bottom" gives ALIGN_PARENT_BOTTOM plus
     * CENTER_HORIZONTAL, and an unknown name or null falls to top centre.
     */
    private static void addToRootView(Activity activity, View view, String relativePosition) {

        RelativeLayout adLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams layoutParameters = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        activity.addContentView(adLayout, layoutParameters);

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if("top".equalsIgnoreCase(relativePosition)) {
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }else if("bottom".equalsIgnoreCase(relativePosition)) {
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if("right".equalsIgnoreCase(relativePosition)) {
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlp.addRule(RelativeLayout.CENTER_VERTICAL);
        }else if("left".equalsIgnoreCase(relativePosition)) {
            rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rlp.addRule(RelativeLayout.CENTER_VERTICAL);
        } else if("center".equalsIgnoreCase(relativePosition)) {
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        }else if("top_left".equalsIgnoreCase(relativePosition) || "left_top".equalsIgnoreCase(relativePosition)) {
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }else if("top_right".equalsIgnoreCase(relativePosition) || "right_top".equalsIgnoreCase(relativePosition)) {
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }else if("bottom_left".equalsIgnoreCase(relativePosition) || "left_bottom".equalsIgnoreCase(relativePosition)) {
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }else if("bottom_right".equalsIgnoreCase(relativePosition) ||"right_bottom".equalsIgnoreCase(relativePosition)) {
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }else{
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }

        adLayout.addView(view, rlp);
        // Keeps the full-screen overlay from taking focus away from the content below it.
        adLayout.setFocusable(false);

    }
    public void fnBannerDestroy()
    {
        try {
            if(m_Banner != null)
            {
                // Visibility has to change on the UI thread, and the field is cleared there too,
                // so m_Banner may still be non-null just after this returns.
                m_AppActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("AD", "### Banner_InVisible ###");
                        m_Banner.setVisibility(View.GONE);
                        m_Banner = null;
                        System.gc();
                    }
                });
            }
        }catch (Exception e)
        {

        }

    }

    //No Reward Ads
    public void fnNoRewardADSInit()
    {
        // Needs fnCreate first; the close callback below requests the next ad, so one is ready for
        // the next show.
        m_InterstitialAd = new InterstitialAd(m_AppActivity);
        m_InterstitialAd.setAdUnitId(m_AppActivity.getString(R.string.admob_Interstitial_stage_list));
        m_InterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                fnNoRewardADSLoad();
            }
        });
        fnNoRewardADSLoad();
    }
    public void fnNoRewardADSLoad()
    {
        // Skips a request while one is in flight or an ad is already waiting, so repeated calls
        // from the close callback and from fnNoRewardAdsShow never stack loads; m_InterstitialAd
        // must already exist here.
        if(m_InterstitialAd.isLoading())
        {
            Log.d("NoReward ADS", "### NOReward isLoading ###");
            return;
        }
        if(m_InterstitialAd.isLoaded())
        {
            Log.d("NoReward ADS", "### NOReward isLoad ###");
            return;
        }

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B941843F2BB433F1230E327ECAD7D704")
                .addTestDevice("85EDEEC0C134A9358DCC825B300E0EEB")
                .addTestDevice("BD14724955E122A5BF79A74BD9D7672D")
                .build();

        m_InterstitialAd.loadAd(adRequest);
    }
    public void fnNoRewardAdsShow()
    {
        // Before fnNoRewardADSInit this does nothing; when no ad is loaded yet it starts a load
        // instead, and a later call can show it.
        if(m_InterstitialAd != null)
        {
            if(m_InterstitialAd.isLoaded())
            {
                m_InterstitialAd.show();
            }else{
                fnNoRewardADSLoad();
            }
        }
    }

    //Reward Ads
    public void fnRewardAdsInit()
    {
        m_RewardedVideoAd = MobileAds.getRewardedVideoAdInstance(m_AppActivity);
        // Registers this object, so the overrides below drive both flags and the native
        // notifications.
        m_RewardedVideoAd.setRewardedVideoAdListener(this);
        fnRewardAdsLoad();
    }
    public void fnRewardAdsLoad()
    {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B941843F2BB433F1230E327ECAD7D704")
                .addTestDevice("85EDEEC0C134A9358DCC825B300E0EEB")
                .addTestDevice("BD14724955E122A5BF79A74BD9D7672D")
                .build();

        m_RewardedVideoAd.loadAd(m_AppActivity.getString(R.string.admob_rewarded_video), adRequest);
        // The flag is cleared once the request is made; if this load fails,
        // onRewardedVideoAdFailedToLoad sets it again.
        m_isRewardVideoFail = false;
    }
    /**
     * Implemented in the native library; called from the load and reward callbacks to tell the
     * game a video is ready or has paid out.
     */
    public static native void fnRewardVideoReady();
    public static native void fnRewardVideoComplete();

    public boolean fnRewardVideoReadyCheck()
    {
        return m_isRewardVideoReady;
    }
    public void fnRewardAdsShow()
    {
        // Does nothing when no video is loaded; otherwise the ready flag drops before playback, so
        // the game sees not-ready until the next load completes.
        if(m_RewardedVideoAd.isLoaded())
        {
            m_isRewardVideoReady = false;
            m_RewardedVideoAd.show();
        }
    }
    public void fnRewardAdsReadyCheck()
    {
        Log.d("Reward Video", "### RewardVideo fnRewardAdsReadyCheck in ###");
        // Retries only after a failure; while a load is pending or has succeeded, the call just
        // logs.
        if(m_isRewardVideoFail)
        {
            Log.d("Reward Video", "### RewardVideo fnRewardAdsReadyCheck Loading ###");
            fnRewardAdsLoad();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Tells the native side first, then marks the video ready for polling through
        // fnRewardVideoReadyCheck.
        fnRewardVideoReady();
        m_isRewardVideoReady = true;
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Starts the next load as soon as a video closes, rewarded or not, so another is available
        // later.
        fnRewardAdsLoad();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Only the reward callback notifies the native side that the reward was earned; closing
        // early does not reach it.
        fnRewardVideoComplete();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // The error code is ignored; only the flag is set, and a later fnRewardAdsReadyCheck or
        // close starts a new load.
        m_isRewardVideoFail = true;
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * These three forward activity lifecycle events to the rewarded ad and need fnCreate to have
     * run first.
     */
    public void fnResume()
    {
        m_RewardedVideoAd.resume(m_AppActivity);
    }
    public void fnPause()
    {
        m_RewardedVideoAd.pause(m_AppActivity);
    }
    public void fnDestroy()
    {
        m_RewardedVideoAd.destroy(m_AppActivity);
    }
}
