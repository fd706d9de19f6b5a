/*
 * Connects the app to WeChat through its open SDK for login and sharing, and turns WeChat's
 * responses into JSON callbacks for the JavaScript side. initSDKImp must run first, because it
 * creates and registers wxApi, which the other methods use. login, ShareImage and ShareUrl send
 * requests; the entry activity hands incoming intents to OnWxEntry or OnWxEntryIntent, and
 * responses are reported through onResp. shareType_ links a share request to its later response:
 * the share methods set it and onResp reads it to pick the callback name.
 */
package sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sytavio.wb.zd.R;
import com.sytavio.wb.zd.wxapi.WXEntryActivity;

import demo.JSBridge;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class WXSdkImp {
    private static final String APP_ID = "YOUR_WX_APP_ID";

    private Activity mActivity;

    private IWXAPI wxApi;
    /** 类单例对象 **/
    private volatile static WXSdkImp instance = null;
    /**
     * Stays 0 until a share is made, then becomes 1 after ShareUrl and 2 after ShareImage; onResp
     * treats every value except 1 as an image share.
     */
    private int shareType_ = 0;
    /** 私有构造方法 **/
    private WXSdkImp() {

    }


    /**
     * 获取单例成员函数
     */
    public static WXSdkImp getInstance() {
        if (instance == null) {
            synchronized (WXSdkImp.class) {
                if (instance == null) {
                    instance = new WXSdkImp();
                }
            }
        }
        return instance;
    }


    public void initSDKImp(final Activity activity) {

        mActivity = activity;
        // The third argument asks the SDK to check the app's signature.
        wxApi = WXAPIFactory.createWXAPI(mActivity, APP_ID, true);
        wxApi.registerApp(APP_ID);
    }


    public void OnWxEntry(WXEntryActivity en) {
           // The entry activity is passed as the event handler, so the SDK reports the parsed
           // request or response to it.
           wxApi.handleIntent(en.getIntent(), en);
    }

    public void OnWxEntryIntent(Intent intent , WXEntryActivity en) {
        wxApi.handleIntent(intent, en);
    }



    //请求登录
    public void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The current time gives each login request its own state string, which WeChat returns
        // with the response.
        req.state = String.valueOf(System.currentTimeMillis());
        wxApi.sendReq(req);
    }

    //微信是否已安装
    public boolean isWXAppInstalled() {
        return wxApi.isWXAppInstalled();
    }



    //处理微信回调的数据
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp response = (SendAuth.Resp) resp;
            JSONObject jsonObject = new JSONObject();
            try {
                // On success "msg" holds the authorization code; for cancel, denial, send failure
                // and any other error it holds errStr, and "code" carries errCode so JS can tell
                // these cases apart.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        jsonObject.put("msg", response.code);
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        jsonObject.put("msg",resp.errStr);
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        jsonObject.put("msg",resp.errStr);
                        break;
                    case BaseResp.ErrCode.ERR_SENT_FAILED: // 发送失败
                        jsonObject.put("msg",resp.errStr);
                        break;
                    default:
                        jsonObject.put("msg",resp.errStr);
                        break;
                }
                jsonObject.put("code", resp.errCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d("wx", jsonObject.toString());
            JSBridge.CallBackToJS("wxLogin", jsonObject);
        }else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("code", resp.errCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Both branches choose the callback name the same way, so success or failure shows
            // only in the "code" field of the JSON.
            if(resp.errCode == BaseResp.ErrCode.ERR_OK){
                if(shareType_ == 1){
                    JSBridge.CallBackToJS("WXShareUrl", jsonObject);
                }else{
                    JSBridge.CallBackToJS("WXShareImg", jsonObject);
                }
            }else{

                if(shareType_ == 1){
                    JSBridge.CallBackToJS("WXShareUrl", jsonObject);
                }else{
                    JSBridge.CallBackToJS("WXShareImg", jsonObject);
                }
            }
        }
    }

    private Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            // Expects a data-URI style string: for "data:image/png;base64,AAAA" only arr[1], the
            // text after the first comma, is decoded. Text with no comma, bad Base64 or
            // undecodable image bytes all end with a null return.
            String[] arr = string.split(",");
            byte[] bitmapArray = Base64.decode(arr[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 is ignored.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // With needRecycle the bitmap is unusable afterwards; both callers pass a thumbnail they
        // no longer need.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    //Base64图片字符串转换为BMP后分享
    public void ShareImage(String imgurl) {
        // shareType_ is set before decoding, so a failed decode returns with no request and no JS
        // callback, yet still leaves the type at 2.
        shareType_ = 2;
        Bitmap bmp = stringToBitmap(imgurl);
        if (bmp == null) {
            return;
        }
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The 150x200 thumbnail is scaled from the full image, which is recycled right after; the
        // thumbnail itself is recycled inside bmpToByteArray once its PNG bytes are taken.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 200, true);
        bmp.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }
    public void ShareUrl(String url,String title,String des) {
        shareType_ = 1;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = des;
        // Link shares always take their thumbnail from the bundled share drawable, scaled to
        // 150x150, not from the page.
        Bitmap bmp = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.share);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;//朋友圈 WXSceneTimeline
        wxApi.sendReq(req);
    }
}
