/*
 * Bridges the game to the MergeSdk singleton for login, logout, payment, role-data reporting,
 * back-press exit and Activity lifecycle forwarding. Construction registers one IMergeListener and
 * then starts SDK init with keys read from the app's manifest meta-data. The listener's onInit
 * sets isInit, which sdkLogin and sdkLogout check before they act. onLoginResult sets the
 * inherited isLogin flag, which sdkPay checks, and onLogout clears it. Results reach the game as
 * numbered events on mSdkEventListener, while payment and role-report outcomes are only logged.
 */
package com.quavalin.cs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.widget.Toast;

import com.zennerel.extension.common.utils.ScreenUtils;
import com.zennerel.sdk.MergeSdk;
import com.zennerel.sdk.interfaces.IMergeListener;
import com.zennerel.sdk.models.MergeExtraDataType;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.models.MergeUserExtraData;
import com.zennerel.sdk.models.MergeUserResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformSDK extends BasePlatformSDK {

    private int age;
    /**
     * Set true only by the SDK's onInit callback; until then sdkLogin logs and returns, and
     * sdkLogout does nothing.
     */
    private boolean isInit = false;
    private String mUid;
    private String username;

    /**
     * Used as the log tag and also copied into channelName, which onLoginResult sends to the game.
     */
    private String TAG = "xj_5aw";

    public PlatformSDK(Activity context, Bundle bundle) {
        super(context , bundle);
        // channelName is assigned before _sdkInit runs, so any login event built later carries it.
        channelName = TAG;

        // Cleared before starting init so that login stays blocked until this init run reports
        // back through onInit.
        isInit = false;
        _sdkInit();
    }

    /**
     * onInit, onLoginResult and onLogout all send their events to the listener stored here, and
     * onInit calls it directly.
     */
    public void setSdkCompletionListener(OnSdkEventrListener obj) {
        mSdkEventListener = obj;
    }

    /**
     * sdk初始化
     */
    @Override
    protected void _sdkInit() {


        // The listener is registered before initSdk is called below, so callbacks from that init
        // already have a listener to reach.
        MergeSdk.getInstance().setSdkListener(new IMergeListener() {
            /**
             * SDK初始化回调
             */
            @Override
            public void onInit() {
                // Sends event 6 with no payload, then marks the SDK ready, which enables sdkLogin
                // and sdkLogout.
                mSdkEventListener.onSdkEvent( 6 , null);
                isInit = true;
                Log.i(TAG, "初始化成功");

            }

            /**
             * 结果回调
             * @param i 返回码
             * @param s 返回信息
             *
             */
            @Override
            public void onResult(int i, String s) {
                // Only logs: each known code gets a label and any other code falls to default. No
                // event reaches the game and no flag changes, so a failed init leaves isInit false
                // and a cancelled login leaves isLogin as it was.
                switch (i) {
                    case 404101:
                        Log.i(TAG, "初始化失败 , Code :" + i + " , message : " + s);
                        break;
                    case 404102:
                        Log.i(TAG, "注册失败 , Code :" + i + " , message : " + s);
                        break;
                    case 404103:
                        Log.i(TAG, "登录失败 , Code :" + i + " , message : " + s);
                        break;
                    case 404104:
                        Log.i(TAG, "支付失败 , Code :" + i + " , message : " + s);
                        break;
                    case 404105:
                        Log.i(TAG, "校验失败 , Code :" + i + " , message : " + s);
                        break;
                    case 404106:
                        Log.i(TAG, "退出当前账号失败 , Code :" + i + " , message : " + s);
                        break;
                    case 404107:
                        Log.i(TAG, "实名认证失败 , Code :" + i + " , message : " + s);
                        break;
                    case 404108:
                        Log.i(TAG, "游戏角色信息提交失败 , Code :" + i + " , message : " + s);
                        break;
                    case 4041011:
                        Log.i(TAG, "初始化失败 网络连接失败 ， Code : " + i + " , message : " + s);
                        break;
                    case 4041031:
                        Log.i(TAG, "用户尚未登录 , Code :" + i + " , message : " + s);
                        break;
                    case 4041032:
                        Log.i(TAG, "登录取消 , Code :" + i + " , message : " + s);
                        break;
                    case 4041033:
                        Log.i(TAG, "用户已登录 , Code :" + i + " , message : " + s);
                        break;
                    //Retcode为4041041：表示支付取消。
                    case 4041041:
                        Log.i(TAG, "支付取消 , Code :" + i + " , message : " + s);
                        break;

                    default :
                        Log.i(TAG, "onResult , Code :" + i + " , message : " + s);
                        break;
                }
            }

            /**
             * 登录结果回调
             * @param userResult
             */
            @Override
            public void onLoginResult(MergeUserResult userResult) {
                Log.i(TAG, "onLoginResult , UserResult : " + userResult);
                // Marks the session as logged in, which sdkPay requires before it opens payment.
                isLogin = true;
                String uid = userResult.getUserId();
                String token = userResult.getToken();
                // Sends event 0 with a payload such as
                // {"isOk":true,"channelName":...,"token":...,"uid":...}; if building it throws
                // JSONException, no event is sent.
                if(mSdkEventListener != null) {
                    try {
                        JSONObject json_obj = new JSONObject();
                        json_obj.put("isOk", true);
                        json_obj.put("channelName", channelName);
                        json_obj.put("token", token);
                        json_obj.put("uid", uid);
                        mSdkEventListener.onSdkEvent(0, json_obj);
                    } catch(JSONException e) {
                    }
                }

            }


            @Override
            public void onLogout() {
                Log.i(TAG, "onLogout , 退出当前账号成功 : ");
                // Clearing isLogin makes sdkPay refuse payment until the next login result
                // arrives.
                isLogin = false;

                Toast.makeText(mContext, "注销成功", Toast.LENGTH_LONG).show();
                // After the toast, event 3 goes to the game with no payload.
                if (mSdkEventListener != null) {
                    mSdkEventListener.onSdkEvent(3,null);
                }
            }

            /**
             * 支付结果回调
             * @param orderId
             */
            @Override
            public void onPayResult(String orderId) {
                // Only logs the order id; the log text says the server notification decides the
                // outcome, so no event goes to the game here.
                Log.i(TAG, "onPayResult , OrderId : " + orderId + " , 支付结果以服务器通知为准");
            }

            /**
             * 提交角色信息回调
             * @param s s
             */
            @Override
            public void onSubmitRoleInfoResult(String s) {
                Log.i(TAG, "游戏角色信息提交成功 , message : " + s );
            }


            /**
             * 退出游戏回调
             */
            @Override
            public void onExitResult() {
                // Finishes the Activity and then ends the whole process with status 0.
                Log.i(TAG, "onExitResult");
                // 退出逻辑
                mContext.finish();
                System.exit(0);
            }

        });
        try {
            // Reads GameId as an int and GameKey as a string from the application's meta-data. Any
            // failure, including a null meta-data bundle, is caught and logged, and initSdk is
            // then not called.
            ApplicationInfo info  =  mContext.getPackageManager().getApplicationInfo(mContext.getPackageName() , PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            int gameId = bundle.getInt("GameId");
            String gameKey = bundle.getString("GameKey");
            Log.i(TAG,"initSdk --> Game Id : " + gameId);
            // GameId is passed as its decimal string, so 1234 becomes "1234".
            MergeSdk.getInstance().initSdk(mContext,gameId + "",gameKey);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /*
    * 上报角色数据，参数为JSON字符串：
    * action : 0.进入游戏，1.升级，2.创建角色，4.退出游戏，5.选服 ， 其他值不上报
    * roleName : 角色名
    * roleId : 角色ID
    * gameLv : 角色等级
    * zoneId : 区Id
    * zoneName : 区名
    * roleCTime : 角色创建时间
    * vipLv : vip等级
    * */

    @Override
    public void subUserInfo(String strParam) {

        // A missing key or a value of the wrong type throws JSONException, which is logged, and
        // nothing is submitted.
        try {
            JSONObject jsonObject = new JSONObject(strParam);
            MergeExtraDataType gameType = MergeExtraDataType.None;
            int type = jsonObject.getInt("action"); // 0.进入游戏，1.升级 2.创建角色，4.退出游戏 5.选服
            // Action 3 and any value outside 0, 1, 2, 4 and 5 return before the role fields are
            // read, so such calls need no other keys.
            switch(type) {
                case 0: {
                    gameType = MergeExtraDataType.EnterGame; // 进入游戏
                    break;
                }
                case 1: {
                    gameType = MergeExtraDataType.LevelUp; // 等级提升
                    break;
                }
                case 2: {
                    gameType = MergeExtraDataType.CreateRole; // 创建角色
                    break;
                }
                case 4:
                    gameType = MergeExtraDataType.ExitGame; //退出游戏
                    break;
                case 5:
                    gameType = MergeExtraDataType.SelectServer; // 选择服务器
                    break;
                default:
                    return;
            }

            String roleName = jsonObject.getString("roleName");
            String roleId = jsonObject.getString("roleId");
            int gameLv = jsonObject.getInt("gameLv");

            String zoneId = jsonObject.getString("zoneId");
            String zoneName = jsonObject.getString("zoneName");

            // roleCTime and vipLv are read with getInt and, like gameLv, are turned into strings
            // for the SDK, so gameLv 35 becomes "35".
            int roleCTime = jsonObject.getInt("roleCTime");
            int vipLv = jsonObject.getInt("vipLv");

            MergeUserExtraData extraData = new MergeUserExtraData();
            extraData.setDataType(gameType);
            // The extension field is sent empty whatever the input holds.
            extraData.setExtension("");// 扩展参数
            extraData.setRoleId(roleId);
            extraData.setRoleName(roleName);
            extraData.setRoleLevel(gameLv + "");
            extraData.setRoleCreateTime(roleCTime + "");
            extraData.setRoleVipLevel(vipLv + "");
            extraData.setServerId(zoneId);
            extraData.setServerName(zoneName);
            MergeSdk.getInstance().submitExtraData(extraData);

        } catch (JSONException e) {
            Log.i(TAG, "上报信息出错:"+e.getMessage());
        }
    }

    /** 支付
     * 参数为JSON字符串，包含：
     * productId, roleId, roleName, gameLevel, extraData, zoneId, zoneName,
     * cpOrderId, vipLevel, amount, count, developerUrl, productName, productNameNoCount
     * amount : 价格
     * count : 数量
     */
    @Override
    public void sdkPay(String strParamIn) {
       // Payment is refused with a toast until onLoginResult has set isLogin.
       if(!isLogin)
       {
           Toast.makeText(mContext, "请先登录", Toast.LENGTH_LONG).show();
           return;
       }
        try {
            // Every listed key is required; a missing one throws JSONException, which is logged
            // under a separate tag, and no payment opens.
            JSONObject jsonObject = new JSONObject(strParamIn);
            String productId = jsonObject.getString("productId");
            String roleId = jsonObject.getString("roleId");
            String roleName = jsonObject.getString("roleName");
            String gameLevel = jsonObject.getString("gameLevel");
            String extraData = jsonObject.getString("extraData");
            String zoneId = jsonObject.getString("zoneId");
            String zoneName = jsonObject.getString("zoneName");
            String cpOrderId = jsonObject.getString("cpOrderId");
            String vipLevel = jsonObject.getString("vipLevel");
            String amount = jsonObject.getString("amount"); // 价格
            // count is read with getInt, while the other fields, including amount, are read as
            // strings.
            int count = jsonObject.getInt("count"); // 数量，整数
            String developerUrl = jsonObject.getString("developerUrl");
            String productName = jsonObject.getString("productName");
            String productNameNoCount = jsonObject.getString("productNameNoCount");
            Map param = new HashMap();

            MergePayParams payParams = new MergePayParams();
            // Coin count, ratio and product type are fixed here and are not taken from the input
            // JSON.
            payParams.setCoinNum(10);// 兑换商品后获得的游戏币
            payParams.setRatio(1);// 兑换比例

            payParams.setProductId(productId);
            payParams.setProductName(productName);
            payParams.setProductDesc(productNameNoCount);
            payParams.setProductType(0);  // 商品类型


            // amount is parsed as a float, so "6.00" becomes 6.0f. A non-numeric amount throws
            // NumberFormatException, which is not a JSONException, so the catch below does not
            // take it.
            payParams.setPrice(Float.parseFloat(amount));
            payParams.setBuyNum(count);
            payParams.setRoleId(roleId);
            payParams.setRoleName(roleName);
            payParams.setRoleLevel(gameLevel);
            payParams.setServerId(zoneId);
            payParams.setServerName(zoneName);
            payParams.setVip(vipLevel);
            payParams.setExtension(extraData); // 自定义内容
            // The game's cpOrderId is passed to the SDK as the order id.
            payParams.setOrderId(cpOrderId);
            MergeSdk.getInstance().showPay(payParams, true);

        } catch (JSONException e) {
            Log.e("payError====", e.getMessage());
            return;
        }

    }

    /**
     * SDK登录
     */
    @Override
    public void sdkLogin() {

        // Login is refused with only a log line if onInit has not arrived yet; anything thrown by
        // showLogin is printed and not passed on.
        if (!isInit) {

            Log.i(TAG, "it has not been init when call sdkLogin");
            return;
        }

        try {
            MergeSdk.getInstance().showLogin();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * SDK注销
     */
    @Override
    public void sdkLogout() {

        // Before init, logout is skipped without any message; after it, the result arrives later
        // through onLogout.
        if (isInit) {
            MergeSdk.getInstance().showLogout();
        }
    }

    /**
     * 将返回事件交给SDK处理退出
     */
    @Override
    public void onBackPressed() {
        // The back press goes to the SDK as an exit request; this class finishes the Activity only
        // when onExitResult runs.
        MergeSdk.getInstance().showExitGame(mContext);
    }

    /**
     * 游戏运行中时通知游戏上报角色信息（action 5）
     */
    @Override
    public void finish() {
        try {
            // Builds {"action":5} and, only while the game is running, asks the game through
            // mNativeAndroid to report role info. mContext must be a MainActivity or the cast
            // throws ClassCastException.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action" , 5);
            if( ((MainActivity) mContext).getIsRunGame())
                mNativeAndroid.callExternalInterface("noticeSubUserInfo" , jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        // Applies the ScreenUtils window settings before forwarding onCreate to the SDK.
        ScreenUtils.setWindowScreen(mContext.getWindow());
        MergeSdk.getInstance().onMergeCreate(mContext);
    }

    /**
     * This and each override after it forward their arguments unchanged, together with mContext,
     * to the matching MergeSdk lifecycle method.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MergeSdk.getInstance().onMergeActivityResult(mContext, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        MergeSdk.getInstance().onMergeNewIntent(mContext, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        MergeSdk.getInstance().onMergeConfigurationChanged(mContext, newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MergeSdk.getInstance().onMergeRequestPermissionsResult(mContext, requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        MergeSdk.getInstance().onMergeSaveInstanceState(mContext, outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        MergeSdk.getInstance().onMergeRestoreInstanceState(mContext, savedInstanceState, persistentState);
    }

    @Override
    protected void onStart() {
        MergeSdk.getInstance().onMergeStart(mContext);
    }

    @Override
    protected void onResume() {
        MergeSdk.getInstance().onMergeResume(mContext);
    }

    @Override
    protected void onPause() {
        MergeSdk.getInstance().onMergePause(mContext);
    }

    @Override
    protected void onStop() {
        MergeSdk.getInstance().onMergeStop(mContext);
    }

    @Override
    protected void onRestart() {
        MergeSdk.getInstance().onMergeRestart(mContext);
    }

    @Override
    protected void onDestroy() {
        MergeSdk.getInstance().onMergeDestroy(mContext);
    }

    @Override
    protected void onWindowFocusChanged(boolean hasFocus) {
        MergeSdk.getInstance().onMergeWindowFocusChanged(mContext, hasFocus);
        // The window settings are applied again only when focus is gained, not when it is lost.
        if (hasFocus) {
            ScreenUtils.setWindowScreen(mContext.getWindow());
        }
    }
}
