/*
 * Stand-in for a class of the UPLTV ad SDK, under the name BaseProxy calls: the report switch,
 * on unless a test turns it off.
 */
package com.up.ads.uff3fuff3f;

public class __ {

    public static boolean reportOnline = true;

    public static boolean ___6() {
        return reportOnline;
    }
}
