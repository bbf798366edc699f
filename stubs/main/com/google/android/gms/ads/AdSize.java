// Stand-in for the Google Mobile Ads SDK: no ad server is reached; a request fills unless a test turns filling off.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    final int m_WidthDp, m_HeightDp;

    public AdSize(int widthDp, int heightDp) { m_WidthDp = widthDp; m_HeightDp = heightDp; }
}
