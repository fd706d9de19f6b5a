package com.up.ads.unity;

/**
 * Stand-in for the UPLTV ad SDK's callback into a game engine, which the engine implements and
 * hands to BaseProxy.bindSDKWithPolyProxyCallback.
 */
public interface PolyProxyCallback {
    /** One ad event, such as "reward_didshow", for the given placement (null when none). */
    void onAdEvent(String event, String placementId);
}
