/*
 * Stand-in for a class of the UPLTV ad SDK, under the name BaseProxy calls: the reports of the
 * plugin methods that the engine received and sent, logged.
 */
package com.up.ads.uff3fuff3f;

import com.up.ads.tool.___2;

public class uff3f {

    public static void _＿(String extInfo) {
        ___2._＿("report plugin method received " + extInfo);
    }

    public static void __(String extInfo) {
        ___2._＿("report plugin method sent " + extInfo);
    }
}
