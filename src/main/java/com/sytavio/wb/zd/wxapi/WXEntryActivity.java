/*
 * Receives WeChat SDK callbacks: the launch intent and any later intent are handed to the WXSdkImp
 * singleton with this activity as handler, and each response is passed there before the activity
 * closes itself.
 */
package com.sytavio.wb.zd.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import sdk.WXSdkImp;

public class WXEntryActivity extends Activity implements  IWXAPIEventHandler {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXSdkImp.getInstance().OnWxEntry(this);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Stored so that getIntent returns this newer intent instead of the one that first
        // launched the activity.
        setIntent(intent);
        WXSdkImp.getInstance().OnWxEntryIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        WXSdkImp.getInstance().onResp(baseResp);
        Log.d("wx","onResp");
        finish();
    }
}
