/*
 * Stand-in for the UPLTV ad SDK's callback into a game engine, which the engine implements and
 * hands to BaseProxy.bindSDKWithPolyProxyCallback.
 */
package com.up.ads.unity;

public interface PolyProxyCallback {
    /** One ad event, such as "reward_didshow", for the given placement (null when none). */
    void onAdEvent(String event, String placementId);
}
