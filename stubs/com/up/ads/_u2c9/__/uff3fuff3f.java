/*
 * Stand-in for a class of the UPLTV ad SDK, under the name BaseProxy calls: its ads' loader.
 */
package com.up.ads._u2c9.__;

import com.up.ads.tool.___2;

public class uff3fuff3f {

    private static final uff3fuff3f sInstance = new uff3fuff3f();

    public static uff3fuff3f ___4() {
        return sInstance;
    }

    /** BaseProxy calls this when the app gains focus. */
    public void ˉ_() {
        ___2._＿("ads focus gained");
    }

    /** Loads the ads by hand. */
    public void ＿_() {
        ___2._＿("ads loaded by hand");
    }
}
