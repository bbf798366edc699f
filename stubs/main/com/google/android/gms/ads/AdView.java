// Stand-in for the Google Mobile Ads SDK: no ad server is reached; a request fills unless a test turns filling off.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** A banner that measures to its AdSize and, once loaded, shows one plain colour. */
public class AdView extends View {
    private AdListener m_Listener = null;
    private AdSize m_Size = null;
    private String m_AdUnitId;

    public AdView(Context context) { super(context); }
    public void setAdListener(AdListener listener) { m_Listener = listener; }
    public void setAdSize(AdSize size) { m_Size = size; }
    public void setAdUnitId(String adUnitId) { m_AdUnitId = adUnitId; }

    public void loadAd(AdRequest request) {
        MobileAds.fnRequest(m_AdUnitId, () -> {
            // A fill paints one colour, where the real view shows the ad.
            setBackgroundColor(Color.rgb(40, 110, 200));
            m_Listener.onAdLoaded();
        }, () -> m_Listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (m_Size.m_WidthDp * density), (int) (m_Size.m_HeightDp * density));
    }
}
