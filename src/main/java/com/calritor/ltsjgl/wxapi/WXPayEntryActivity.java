/*
 * Receives WeChat Open SDK callbacks for the launching intent and any later one, and turns a
 * payment response into a toast plus a WXPayResultEvent posted on the default EventBus, then
 * closes itself. Requests are ignored.
 */
package com.calritor.ltsjgl.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calritor.ltsjgl.R;
import com.calritor.ltsjgl.bean.WXPayResultEvent;
import com.calritor.ltsjgl.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    /***
     * 1、必须在这个类中接受回调
     * 2、该activity必须放在 主包名.wxapi 包下
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay_entry);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // handleIntent parses the intent started by WeChat and calls back onReq or onResp on this
        // activity.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent when the running activity is reused.
        this.setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of other types leave the activity open.
        if(baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            WXPayResultEvent wxPayResultEvent ;
            // Codes posted: 0 for success, 1 for user cancel, 2 for any other error code together
            // with WeChat's errStr.
            switch (baseResp.errCode){
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtil.showShort(this,"支付成功");
                    //支付成功的回调
                    wxPayResultEvent = new WXPayResultEvent(0,"","");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtil.showShort(this,"用户取消支付");
                    wxPayResultEvent = new WXPayResultEvent(1,"用户取消支付");
                    //取消支付回调
                    break;
                default:
                    ToastUtil.showShort(this,"支付失败"+ baseResp.errStr);
                    wxPayResultEvent = new WXPayResultEvent(2,baseResp.errStr);
                    //失败的支付回调 Toast提示失败
                    break;
            }
            // Subscribers on the default bus get exactly one event per payment response, after
            // which the activity finishes.
            EventBus.getDefault().post(wxPayResultEvent);
            this.finish();
        }
    }
}
