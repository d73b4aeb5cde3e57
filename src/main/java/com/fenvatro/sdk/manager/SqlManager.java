/*
 * Stores local login accounts in a database through SqlDataBaseHelper and UserAccountDao, and
 * moves accounts kept in an older SharedPreferences list into that store. init creates the helper
 * and DAO and must run before the other methods. Until then each method only logs, and the two
 * readers return null or an empty list. Every method catches its own exceptions, so callers never
 * see a database failure, only a missing result.
 */
package com.fenvatro.sdk.manager;

import android.content.Context;
import android.text.TextUtils;

import com.fenvatro.sdk.models.account.LocalAccount;
import com.fenvatro.sdk.sql.SqlDataBaseHelper;
import com.fenvatro.sdk.sql.UserAccountDao;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.utils.Base64;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class SqlManager {

    private volatile static SqlManager instance;

    private SqlDataBaseHelper mHelper;
    private UserAccountDao mUserAccountDao;

    private SqlManager(){
        Logger.debug("Constructor");
    }

    public static SqlManager getInstance(){
        if(instance == null){
            synchronized (SqlManager.class){
                if(instance == null){
                    instance = new SqlManager();
                }
            }
        }

        return instance;
    }

    /**
     * The helper and DAO are created only when null, so repeated calls reuse them. The legacy
     * import runs on every call but finds an empty string after a successful one.
     */
    public void init(Context context){
        try{
            if(mHelper == null){
                mHelper = new SqlDataBaseHelper(context);
            }

            if(mUserAccountDao == null){
                mUserAccountDao = new UserAccountDao();
            }

            //-----old Cache-----------
            // 从缓存数据中获取账号密码
            String oldCacheAccountData = SharedPreferencesUtils.loadCacheData(context,"data_sdk_preferences_account","qiqu_account_info_list","");
            Logger.debug("oldCacheAccountData : "+oldCacheAccountData);
            if(oldCacheAccountData != null && !TextUtils.isEmpty(oldCacheAccountData)){
                // The entries are separated by commas, and each one has the form
                // account:base64-password:flag.
                String [] accounts = oldCacheAccountData.split(",");
                // The cache is cleared once every entry is saved. An exception on any entry ends the
                // loop, is logged and leaves the cache for the next init.
                for(String value : accounts){
                    // String.split drops trailing empty fields, so an entry needs a non-empty flag
                    // for fields[2] to exist.
                    String[] fields = value.split(":");
                    String mAccount = fields[0];
                    boolean isAuto = false;
                    // The flag "2" turns auto-login off, and any other value, such as "1" or "0",
                    // turns it on.
                    if(TextUtils.equals(fields[2],"2")){
                        isAuto = false;
                    }else {
                        isAuto = true;
                    }
                    String base64 = fields[1];
                    String password = base64;
                    // An empty password field stays empty. Otherwise the Base64 text is decoded
                    // and the result is wrapped in a new String.
                    if (!TextUtils.isEmpty(base64)) {
                        password = new String(Base64.decode(base64));
                    }

                    LocalAccount account = new LocalAccount();
                    account.setAccount(mAccount);
                    account.setPassword(password);
                    account.setAutoLogin(isAuto);
                    Logger.debug("old Cache --> Account : "+account);
                    //存数据库
                    saveAccountInfo(account);
                }
                //清空缓存
                SharedPreferencesUtils.saveCacheData(context,"data_sdk_preferences_account","qiqu_account_info_list","");
            }
        }catch (Exception e){
            Logger.error(e);
        }
    }

    // 保存账号密码等信息
    public void saveAccountInfo(LocalAccount account){
        // Each write method below checks the helper and then the DAO and logs which one is
        // missing. Exceptions only print a stack trace, so the caller cannot tell whether the
        // write happened.
        try{
            if(mHelper != null){
                if(mUserAccountDao != null){
                    mUserAccountDao.saveAccountInfo(mHelper,account);
                }else {
                    Logger.debug("数据库-用户表初始化失败");
                }
            }else {
                Logger.debug("数据库初始化失败");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 更新缓存账号自动登录标志
    public void updateAccountAutoLoginState(String account, boolean state){

        // The account string is the key the DAO matches on. The boolean is handed over unchanged.
        try{
            if(mHelper != null){
                if(mUserAccountDao != null){
                    mUserAccountDao.updateAccountAutoLoginState(mHelper,account,state);
                }else {
                    Logger.debug("数据库-用户表初始化失败");
                }
            }else {
                Logger.debug("数据库初始化失败");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    // 更新用户信息数据
    public void updateAccountInfo(LocalAccount account ){
       try{
           if(mHelper != null){
               if(mUserAccountDao != null){
                   // The DAO decides which stored row the account object replaces. This wrapper
                   // only guards and forwards.
                   mUserAccountDao.updateAccountInfo(mHelper,account);
               }else {
                   Logger.debug("数据库-用户表初始化失败");
               }
           }else {
               Logger.debug("数据库初始化失败");
           }
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    // 移除用户缓存账号信息
    public void deleteAccountInfo(String account){
        try{
            if(mHelper != null){
                if(mUserAccountDao != null){
                    mUserAccountDao.deleteAccountInfo(mHelper,account);
                }else {
                    Logger.debug("数据库-用户表初始化失败");
                }
            }else {
                Logger.debug("数据库初始化失败");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 查找单个用户缓存账号信息
    public LocalAccount getAccountInfo(String account){
        // Returns the DAO's result, or null when init has not run or the lookup throws.
        try{
            if(mHelper != null){
                if(mUserAccountDao != null){
                    return mUserAccountDao.getAccountInfo(mHelper,account);
                }else {
                    Logger.debug("数据库-用户表初始化失败");
                }
            }else {
                Logger.debug("数据库初始化失败");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    // 获取用户表中账号数据
    public   List<LocalAccount> loadAccountData(){
        // A new list is returned in every case, so callers get an empty list rather than null. If
        // the DAO returns null, addAll throws and the list also comes back empty.
        List<LocalAccount> cacheList = new ArrayList<>();
        try{
            if(mHelper != null){
                if(mUserAccountDao != null){
                    List<LocalAccount> mAccounts = mUserAccountDao.loadAccountData(mHelper);
                    Logger.debug("loadAccountData --> " +mAccounts);
                    cacheList.addAll(mAccounts);
                }else {
                    Logger.debug("数据库-用户表初始化失败");
                }
            }else {
                Logger.debug("数据库初始化失败");
            }
        }catch (Exception e){
            Logger.error(e);
        }
        return cacheList;
    }
}
