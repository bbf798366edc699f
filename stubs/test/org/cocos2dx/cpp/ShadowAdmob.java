// Stand-in for the game's C++ side, which implements Admob's native methods: counts each call.
package org.cocos2dx.cpp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Admob.class)
public class ShadowAdmob {
    public static int s_ReadyCount = 0;
    public static int s_CompleteCount = 0;

    @Implementation
    protected static void fnRewardVideoReady() { s_ReadyCount++; }

    @Implementation
    protected static void fnRewardVideoComplete() { s_CompleteCount++; }
}
