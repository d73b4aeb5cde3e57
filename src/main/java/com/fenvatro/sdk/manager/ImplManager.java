/*
 * Forwards SDK lifecycle, account, role and payment events to an optional proxy object and calls
 * each of the proxy's methods by reflection. The proxy's class name comes from ChannelConfigs.
 * init must run first: it loads and creates the proxy, and until that succeeds mImplManager stays
 * null and no proxy method is called. Each forwarder looks up a fixed method name and parameter
 * list on the proxy's own class, then logs and swallows any failure, so a proxy that lacks a
 * method simply skips that event. pay adds a server round trip that can replace the reported
 * amount before invokePay reaches the proxy.
 */
package com.fenvatro.sdk.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.utils.ClassUtils;
import com.zennerel.extension.payment.models.OrderInfo;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * ImplManager Service 管理器
 */
 public class ImplManager {

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private volatile static ImplManager instance;

    /**
     * Proxy created by init, typed Object because it is only reached through reflection. It is
     * null when no class is configured, when loading failed, or before init has run.
     */
    private Object mImplManager;

    private ImplManager() {}

    public static  ImplManager getInstance(){
        if(instance == null){
            synchronized (ImplManager.class){
                if(instance == null){
                    instance = new  ImplManager();
                }
            }
        }
        return instance;
    }


    /**
     * Reads the proxy class name, loads it through ClassUtils and creates it with its no-argument
     * constructor. An empty name returns early and leaves any existing proxy in place.
     */
    public void init(Context context){
        try{
            String clazz = ChannelConfigs.getImplSdkProxyName(context);
             if (TextUtils.isEmpty(clazz)) {
                 Logger.debug("没有配置媒体代理");
                 return;
             }
             Logger.debug("Proxy Name : "+clazz);
             Class<?> proxy = ClassUtils.getInstance().loadClass(context,clazz);
             // A null class from loadClass keeps any proxy from an earlier init instead of
             // clearing it.
             if(proxy != null){
                 //初始化代理
                 mImplManager = proxy.newInstance();
             }
            Logger.debug("ImplManager : "+mImplManager);
        }catch (Exception e){
            // Load or constructor failures end up here. The proxy field keeps whatever value it
            // had before.
            Logger.error(e);
        }
    }


    /**
     * 在Application onCreate时候调用
     * @param application
     * @param context 上下文
     * @param channelId 渠道Id
     */
    public void applicationOnCreate(Application application, Context context, String channelId){
        Logger.debug("applicationOnCreate --> Context : "+context+" , ChannelId : "+channelId);
        try{
            if(mImplManager == null){
                return;
            }
            Class<?> impl = mImplManager.getClass();
            // getDeclaredMethod finds only methods declared on the proxy's own class, not
            // inherited ones, and the parameter types must match exactly. A NoSuchMethodException
            // lands in the catch below, as it does in every forwarder.
            Method method = impl.getDeclaredMethod("applicationOnCreate",Application.class,Context.class,String.class);
            method.invoke(mImplManager,application,context,channelId);
        }catch (Exception e){
            Logger.error(e);
        }
    }

    /**
     * 渠道初始化后调用
     * @param context 上下文
     * @param channelId 渠道Id
     */
    public void channelSdkOnInit(Context context, String channelId){
        Logger.debug("channelSdkOnInit --> Context : "+context+" , ChannelId : "+channelId);
        try{
            if(mImplManager == null){
                return;
            }
            Class<?> impl = mImplManager.getClass();
            Method method = impl.getDeclaredMethod("channelSdkOnInit",Context.class,String.class);
            method.invoke(mImplManager,context,channelId);
        }catch (Exception e){
            Logger.error(e);
        }
    }

    /**
     * 渠道登录成功
     * @param context
     * @param uuId    用户Id
     */
    public void login(Context context, String uuId){
        Logger.debug("login --> Context : "+context+" , uuId : "+uuId);
        try{
            if(mImplManager == null){
                return;
            }
            Class<?> impl = mImplManager.getClass();
            // The proxy method is named loginReport, not login. Most forwarders below likewise
            // call a name with a Report suffix.
            Method method = impl.getDeclaredMethod("loginReport",Context.class,String.class);
            method.invoke(mImplManager,context,uuId);
        }catch (Exception e){
            Logger.error(e);
        }
    }

    public void userRetention(Context context, String retentionDays){
        Logger.debug("userRetention --> Context : "+context+" , Retension Day : "+retentionDays);
        try{
            if(mImplManager == null){
                return;
            }
            Class<?> impl = mImplManager.getClass();
            // retentionDays travels as a String and is passed on without any parsing.
            Method method = impl.getDeclaredMethod("userRetentionReport",Context.class,String.class);
            method.invoke(mImplManager,context,retentionDays);
        }catch (Exception e){
            Logger.error(e);
        }
    }

    /**
     * 渠道App活跃
     * @param context
     */
    public void appActive(Context context){
        Logger.debug("appActive --> Context : "+context);
        try{
            if(mImplManager == null){
                return;
            }
            Class<?> impl = mImplManager.getClass();
            // The lookup is case-sensitive, so the proxy must declare AppActiveReport with a
            // capital A.
            Method method = impl.getDeclaredMethod("AppActiveReport",Context.class);
            method.invoke(mImplManager,context);
        }catch (Exception e){
            Logger.error(e);
        }
    }

    /**
     * 渠道用户注册
     * @param context
     * @param uuId    用户Id
     */
    public void register(Context context, String uuId){
        Logger.debug("register --> Context : "+context+" , uuId : "+uuId);
        try{
            if(mImplManager == null){
                return;
            }
            Class<?> impl = mImplManager.getClass();
            Method method = impl.getDeclaredMethod("registerReport",Context.class,String.class);
            method.invoke(mImplManager,context,uuId);
        }catch (Exception e){
            Logger.error(e);
        }
    }

    /**
     * 订单提交时调用
     * @param context
     * @param amount  金额
     */
    public void orderSubmit(Context context, double amount){
        Logger.log("orderSubmit --> Context : "+context+" , Amount : "+amount);
        try{
            if(mImplManager == null){
                return;
            }
            Class<?> impl = mImplManager.getClass();
            // The target must declare a boxed Double parameter, because a primitive double
            // parameter would not match Double.class. The amount is autoboxed when passed to
            // invoke.
            Method method = impl.getDeclaredMethod("orderSubmitReport",Context.class,Double.class);
            method.invoke(mImplManager,context,amount);
        }catch (Exception e){
            Logger.error(e);
        }
    }

    /**
     * 渠道进行支付
     * @param context 上下文
     * @param orderInfo 订单信息
     */
    public void pay(Context context, OrderInfo orderInfo){
        Logger.debug("pay --> Context : "+context+" , OrderInfo : "+orderInfo);
        // Requires a current login account. Its isTest flag decides whether the server is
        // consulted before reporting.
        if(ChannelManager.getInstance().getCurrentLoginAccount().isTest()){
            // 测试账号直接上报
            invokePay(context,orderInfo);
        }else{
            // For other accounts the server decides whether to report and with what amount, so the
            // report happens only after the request completes.
            ApiManager.getInstance().implGetPayInfo(orderInfo, new IApiCallback() {
                @Override
                public void onSuccess(final String data) {
                    try{
                        JSONObject content = new JSONObject(data);
                        // optString gives an empty string when money is missing.
                        // Double.parseDouble in invokePay then rejects it and nothing is reported.
                        String money = content.optString("money");
                        int reportState = content.optInt("reportState");
                        // Only reportState 1 leads to a report. A value of 0, any other number, or
                        // a missing key (optInt then returns 0) drops the event.
                        boolean isSendFlag = reportState == 1;
                        if(isSendFlag) {
                            // 以服务端下发的金额上报
                            OrderInfo emailInfo = new OrderInfo.Builder()
                                    .withUid(ChannelManager.getInstance().getCurrentLoginAccount().getUid())
                                    .withUserName(ChannelManager.getInstance().getCurrentLoginAccount().getUserName())
                                    .withPrice(money)
                                    .withServerId(orderInfo.getServerId())
                                    .withServerName(orderInfo.getServerName())
                                    .withRoleId(orderInfo.getRoleId())
                                    .withRoleName(orderInfo.getRoleName())
                                    .withRoleLevel(orderInfo.getRoleLevel())
                                    .withProductId(TextUtils.isEmpty(orderInfo.getProductId()) ? "pay" :orderInfo.getProductId())
                                    .withProductName(!TextUtils.isEmpty(orderInfo.getProductName()) ? orderInfo.getProductName() : "pay")
                                    .withCpOrderId(orderInfo.getCpOrderId())
                                    .withExtension(orderInfo.getExtension())
                                    .build();
                            // The rebuilt order takes uid and user name from the current account
                            // and the price from the server. The rest comes from the caller's
                            // order, with product id and name falling back to "pay" when empty.
                            invokePay(context,emailInfo);
                        }
                    }catch (Exception e){
                        // A malformed JSON reply is only printed, and nothing is reported for this
                        // order.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String msg) {
                    // A failed request falls back to reporting the caller's original order and
                    // price.
                    invokePay(context,orderInfo);
                }
            });
        }
    }

    /**
     * Turns the order's price string into a number and calls the proxy's payment report in one of
     * two shapes, chosen by the configured impl SDK name.
     */
    private void invokePay(Context context, OrderInfo orderInfo){
        Logger.debug("invokePay --> Context : "+context+" , OrderInfo : "+orderInfo);
        if(mImplManager == null){
            return;
        }
        try{
            // A null or non-numeric price throws here and is caught by the outer handler, so no
            // report is made.
            double price = Double.parseDouble(orderInfo.getPrice());
           try {
               String ImplName = ChannelConfigs.getImplSdkName(context);
               Logger.debug("Impl Name : " + ImplName);
               // One configured name gets two reports that each take a double amount. Every other
               // name, including the null case (which throws at equals and is caught below), gets
               // at most one report with product id, product name and an amount rounded up to an
               // int.
               if (ImplName.equals("KuaiShou")) { //快手上报支付金额
                   Class<?> impl = mImplManager.getClass();
                   Method method = impl.getDeclaredMethod("payReport", Context.class, double.class);
                   method.invoke(mImplManager, context, price);

                   impl = mImplManager.getClass();
                   // orderPayReport runs only if payReport succeeded, because an exception from
                   // the first call jumps straight to the catch.
                   method = impl.getDeclaredMethod("orderPayReport", Context.class, double.class);
                   method.invoke(mImplManager, context, price);
               } else {
                   Class<?> impl = mImplManager.getClass();
                   Method method = impl.getDeclaredMethod("payReport", Context.class, String.class, String.class, int.class);
                   // Math.ceil rounds any fraction up before the int cast: a price of "6.01"
                   // becomes 7, while "6.00" stays 6.
                   method.invoke(mImplManager, context, orderInfo.getProductId(), orderInfo.getProductName(), (int) Math.ceil(price));
               }
           }catch (Exception e){
                Logger.error(e);
           }
        }catch (Exception e){
            Logger.error(e);
        }
    }

    /**
     * 渠道用户注销
     * @param context 上下文
     */
    public void logout(Context context){
        Logger.debug("logout --> Context : "+context);
        try{
            if(mImplManager == null){
                return;
            }
            Class<?> impl = mImplManager.getClass();
            // The proxy method takes only the Context. Nothing about the account is passed along.
            Method method = impl.getDeclaredMethod("logoutReport",Context.class);
            method.invoke(mImplManager,context);
        }catch (Exception e){
            Logger.error(e);
        }
    }

    /**
     * 渠道创建角色
     * @param context 上下文
     * @param roleId 角色Id
     */
    public void createRole(Context context, String roleId){
        Logger.debug("createRole --> Context : "+context+" , RoleId : "+roleId);
        try{
            if(mImplManager == null){
                return;
            }
            Class<?> impl = mImplManager.getClass();
            // roleId is passed as a String exactly as received.
            Method method = impl.getDeclaredMethod("createRoleReport",Context.class,String.class);
            method.invoke(mImplManager,context,roleId);
        }catch (Exception e){
            Logger.error(e);
        }
    }

    /**
     * 渠道用户等级提升
     * @param context 上下文
     * @param level 等级
     */
    public void roleLevel(Context context, int level){
        Logger.debug("roleLevel --> Context : "+context+" , Level : "+level);
        try{
            if(mImplManager == null){
                return;
            }
            Class<?> impl = mImplManager.getClass();
            // int.class matches only a primitive int parameter. level is boxed for invoke and
            // unboxed again by reflection.
            Method method = impl.getDeclaredMethod("roleLevelReport",Context.class,int.class);
            method.invoke(mImplManager,context,level);
        }catch (Exception e){
            Logger.error(e);
        }
    }

    /**
     * 渠道退出游戏
     * @param context 上下文
     */
    public void exitGame(Context context){
        Logger.debug("exitGame --> Context : "+context);
        try{
            if(mImplManager == null){
                return;
            }
            Class<?> impl = mImplManager.getClass();
            // Forwards with the same single-Context signature as logout, under the exitGameReport
            // name.
            Method method = impl.getDeclaredMethod("exitGameReport",Context.class);
            method.invoke(mImplManager,context);
        }catch (Exception e){
            Logger.error(e);
        }
    }

    /**
     * Activity OnResume
     * @param activity 当前Activity
     */
    public void onActivityResume(Activity activity){
        Logger.debug("Impl --> onActivityResume");
        try{
            if(mImplManager == null){
                return;
            }
            Class<?> impl = mImplManager.getClass();
            // Each of the three Activity callbacks must be called from the matching Activity
            // lifecycle method. The proxy method has the same name as the forwarder.
            Method method = impl.getDeclaredMethod("onActivityResume",Activity.class);
            method.invoke(mImplManager,activity);
        }catch (Exception e){
            Logger.error(e);
        }
    }

    /**
     * Activity OnPause
     * @param activity 当前Activity
     */
    public void onActivityPause(Activity activity){
        Logger.debug("Impl --> onActivityPause");
        try{
            if(mImplManager == null){
                return;
            }
            Class<?> impl = mImplManager.getClass();
            Method method = impl.getDeclaredMethod("onActivityPause",Activity.class);
            method.invoke(mImplManager,activity);
        }catch (Exception e){
            Logger.error(e);
        }
    }

    /**
     * Activity OnDestroy
     * @param activity 当前Activity
     */
    public void onActivityDestroy(Activity activity){
        Logger.debug("Impl --> onActivityDestroy");
        try{
            if(mImplManager == null){
                return;
            }
            Class<?> impl = mImplManager.getClass();
            Method method = impl.getDeclaredMethod("onActivityDestroy",Activity.class);
            method.invoke(mImplManager,activity);
        }catch (Exception e){
            Logger.error(e);
        }
    }

    /**
     * 权限申请回调方法
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        Logger.debug("Impl --> onRequestPermissionsResult");
        try{
            if(mImplManager == null){
                return;
            }
            Class<?> impl = mImplManager.getClass();
            Method method = impl.getDeclaredMethod("onRequestPermissionsResult",int.class,String[].class,int[].class);
            // Passing three separate arguments keeps the String[] and int[] as two single
            // parameters, so invoke does not spread them as varargs.
            method.invoke(mImplManager,requestCode,permissions,grantResults);
        }catch (Exception e){
            Logger.error(e);
        }
    }
}
