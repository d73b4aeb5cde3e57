/*
 * Singleton store over a greenDAO SQLite database holding gift, red-packet and user-account rows.
 * Each data method opens its own GreenDaoOpenHelper on the inherited mContext, builds a fresh
 * DaoMaster and DaoSession, runs one read or write, and closes the helper through
 * try-with-resources. Exceptions in the data methods are logged rather than thrown, so readers
 * return an empty list or null. The save methods act as upserts: they look up an existing row by
 * username, gift id, or packet id plus reward type, copy fields onto it, and otherwise insert.
 */
package com.fenvatro.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.fenvatro.sdk.models.greendao.DaoMaster;
import com.fenvatro.sdk.models.greendao.DaoSession;
import com.fenvatro.sdk.models.greendao.SqlGiftModelDao;
import com.fenvatro.sdk.models.greendao.SqlRedPacketModelDao;
import com.fenvatro.sdk.models.greendao.SqlUserAccountDao;
import com.fenvatro.sdk.models.sql.SqlGiftModel;
import com.fenvatro.sdk.models.sql.SqlUserAccount;
import com.fenvatro.sdk.models.sql.redPacket.SqlRedPacketModel;
import com.fenvatro.sdk.utils.Logger;
import com.orm.green.BaseOrmManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 数据库管理
 */
public final class SqlDataManager extends BaseOrmManager {
    /**
     * 单例模式引用
     */
    public static volatile SqlDataManager instance;

    /**
     * 获取单例模式
     *
     * @return SqlDataManager
     */
    public static SqlDataManager getInstance() {
        // The unlocked check skips locking once the instance exists. The second check under the
        // lock stops two threads that both saw null from each creating an instance; the volatile
        // field makes the finished object visible to other threads.
        if (instance == null) {
            synchronized (SqlDataManager.class) {
                if (instance == null) {
                    instance = new SqlDataManager();
                } //if
            } //synchronized
        } //if
        return instance;
    } //getInstance

    @Override
    public final void init(Context context) {
        // Base initialisation runs first; this override only adds a log line.
        super.init(context);
        Logger.debug("初始化数据库");
    } //init

    /**
     * 获取存在的全部礼包
     *
     * @return List
     */
    public List<SqlGiftModel> getAllGifts() {
        // Starts as an empty list, so callers get a non-null result when the table is empty, the
        // DAO is missing, or the query throws.
        List<SqlGiftModel> models = new ArrayList<>();
        // The helper is closed when the block exits, so every call pays for opening the database
        // again.
        try (SQLiteOpenHelper mSqliteOpenHelper = new GreenDaoOpenHelper(mContext)) {
            SQLiteDatabase db = mSqliteOpenHelper.getWritableDatabase();
            DaoMaster mDaoMaster = new DaoMaster(db);
            DaoSession mDaoSession = mDaoMaster.newSession();
            AbstractDao<SqlGiftModel, Long> dao = mDaoSession.getSqlGiftModelDao();
            if (dao != null) {
                // An empty table skips the query and keeps the empty list.
                if (dao.count() != 0) {
                    models = dao.loadAll();
                } //if
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            } //if
        } catch (Exception e) {
            Logger.error(e);
        } //try catch
        return models;
    } //getAllGifts

    /**
     * 获取存在的全部红包
     *
     * @return List
     */
    public ArrayList<SqlRedPacketModel> getAllRedPackets() {
        // The result holds all rows of reward type 12, then 13, then 17 in that order; rows of any
        // other type are left out. Each getRedPacketsByType call opens its own connection, so this
        // makes three separate reads.
        ArrayList<SqlRedPacketModel> models = new ArrayList<>();
        ArrayList<SqlRedPacketModel> rewardModel;
        ArrayList<SqlRedPacketModel> giftModel;

        rewardModel = new ArrayList<>();
        rewardModel.addAll(getRedPacketsByType(12));
        rewardModel.addAll(getRedPacketsByType(13));
        models.addAll(rewardModel);
        giftModel = new ArrayList<>(getRedPacketsByType(17));
        models.addAll(giftModel);
        return models;
    } //getAllRedPackets

    /**
     * 清空所有的礼包
     */
    public void deleteAllGifts() {
        final String methodName = "Remove All Gift Data";
        Logger.debug(methodName);
        try (SQLiteOpenHelper mSqliteOpenHelper = new GreenDaoOpenHelper(mContext)) {
            SQLiteDatabase db = mSqliteOpenHelper.getWritableDatabase();
            DaoMaster mDaoMaster = new DaoMaster(db);
            DaoSession mDaoSession = mDaoMaster.newSession();
            AbstractDao<SqlGiftModel, Long> dao = mDaoSession.getSqlGiftModelDao();
            if (dao != null) {
                // Removes every gift row, including stored gift codes.
                dao.deleteAll();
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            } //if
        } catch (Exception e) {
            Logger.error(e);
        } //try catch
    } //deleteAllGifts

    /**
     * 清空所有的的红包
     */
    public void deleteAllRedPackets() {
        final String methodName = "Remove All RedPacket Data";
        Logger.debug(methodName);
        try (SQLiteOpenHelper mSqliteOpenHelper = new GreenDaoOpenHelper(mContext)) {
            SQLiteDatabase db = mSqliteOpenHelper.getWritableDatabase();
            DaoMaster mDaoMaster = new DaoMaster(db);
            DaoSession mDaoSession = mDaoMaster.newSession();
            AbstractDao<SqlRedPacketModel, Long> dao = mDaoSession.getSqlRedPacketModelDao();
            if (dao != null) {
                // Removes every red-packet row of every reward type.
                dao.deleteAll();
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            } //if
        } catch (Exception e) {
            Logger.error(e);
        } //try catch
    } //deleteAllRedPackets

    /**
     * 记录或者更新用户账号信息
     *
     * @param userAccount user account
     */
    public void saveAccount(SqlUserAccount userAccount) {
        final String methodName = "Save Account : ";
        // The account object is logged through its string form, so whatever that includes reaches
        // the debug log.
        Logger.debug(methodName + userAccount);
        try (SQLiteOpenHelper mSqliteOpenHelper = new GreenDaoOpenHelper(mContext)) {
            SQLiteDatabase db = mSqliteOpenHelper.getWritableDatabase();
            DaoMaster mDaoMaster = new DaoMaster(db);
            DaoSession mDaoSession = mDaoMaster.newSession();
            AbstractDao<SqlUserAccount, Long> dao = mDaoSession.getSqlUserAccountDao();
            if (dao != null) {
                // Looks the row up by username through getAccount, which opens a second helper
                // while this one is still open. A null userAccount throws here, and the exception
                // is caught and logged.
                SqlUserAccount httpUser = getAccount(userAccount.getUsername());
                if (httpUser != null) {
                    // Only password, token, date and auto-login are copied. The stored row keeps
                    // its primary key and username, so its other columns are not changed by a
                    // resave.
                    httpUser.setPassword(userAccount.getPassword());
                    httpUser.setToken(userAccount.getToken());
                    httpUser.setDate(userAccount.getDate());
                    httpUser.setAutoLoginEnabled(userAccount.isAutoLogin());
                    dao.update(httpUser);
                } else {
                    // No row has this username, so the passed object is inserted as a new row.
                    dao.insert(userAccount);
                } //if
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            } //if
        } catch (Exception e) {
            Logger.error(e);
        } //try catch
    } //saveAccount

    /**
     * 获得所有账号数据
     * 并按照历史登录时间降序排列
     *
     * @return List
     */
    public List<SqlUserAccount> getAllAccounts() {
        List<SqlUserAccount> list = new ArrayList<>();
        try (SQLiteOpenHelper mSqliteOpenHelper = new GreenDaoOpenHelper(mContext)) {
            SQLiteDatabase db = mSqliteOpenHelper.getWritableDatabase();
            DaoMaster mDaoMaster = new DaoMaster(db);
            DaoSession mDaoSession = mDaoMaster.newSession();
            AbstractDao<SqlUserAccount, Long> dao = mDaoSession.getSqlUserAccountDao();
            if (dao != null) {
                if (dao.count() != 0) {
                    // Newest first by the Date column, so the most recently saved account is at
                    // index 0.
                    list = dao.queryBuilder().orderDesc(SqlUserAccountDao.Properties.Date).list();
                } //if
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            } //if
        } catch (Exception e) {
            Logger.error(e);
        } //try catch
        return list;
    } //getAllAccounts

    /**
     * 获取账号信息 , 根据 UserName
     *
     * @param userName 用户名
     * @return SqlUserAccount
     */
    public SqlUserAccount getAccount(String userName) {
        SqlUserAccount userAccount = null;
        try (SQLiteOpenHelper mSqliteOpenHelper = new GreenDaoOpenHelper(mContext)) {
            SQLiteDatabase db = mSqliteOpenHelper.getWritableDatabase();
            DaoMaster mDaoMaster = new DaoMaster(db);
            DaoSession mDaoSession = mDaoMaster.newSession();
            AbstractDao<SqlUserAccount, Long> dao = mDaoSession.getSqlUserAccountDao();
            if (dao != null) {
                // Returns null when no row matches. greenDAO's unique() throws when more than one
                // row matches; the exception is caught, and the method then also returns null.
                userAccount = dao.queryBuilder().where(SqlUserAccountDao.Properties.Username.eq(userName)).unique();
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            } //if
        } catch (Exception e) {
            Logger.error(e);
        } //try catch
        return userAccount;
    } //getAccount

    /**
     * 更新用户的密码信息
     *
     * @param username 用户名
     * @param pass     密码
     */
    public void updatePassword(String username, String pass) {
        final String methodName = "Update Account Password Data ";
        // The password is masked in the log, unlike saveAccount, which logs the whole account
        // object.
        Logger.debug(methodName + " UserName : " + username + " , Password : ******");
        try (SQLiteOpenHelper mSqliteOpenHelper = new GreenDaoOpenHelper(mContext)) {
            SQLiteDatabase db = mSqliteOpenHelper.getWritableDatabase();
            DaoMaster mDaoMaster = new DaoMaster(db);
            DaoSession mDaoSession = mDaoMaster.newSession();
            AbstractDao<SqlUserAccount, Long> dao = mDaoSession.getSqlUserAccountDao();
            if (dao != null) {
                // An unknown username does nothing. Otherwise the row goes through saveAccount,
                // which looks it up again by username and updates it in place.
                SqlUserAccount userAccount = getAccount(username);
                if (userAccount != null) {
                    userAccount.setPassword(pass);
                    saveAccount(userAccount);
                } //if
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            } //if
        } catch (Exception e) {
            Logger.error(e);
        } //try catch
    } //updatePassword

    /**
     * 更新用户账号是否自动登录
     *
     * @param username    用户名
     * @param autoLoginEnabled 是否自动登录
     */
    public void updateAutoLogin(String username, boolean autoLoginEnabled) {
        final String methodName = "Update Account Auto Login Data ";
        Logger.debug(methodName + " UserName : " + username + " , isAutoLogin : " + autoLoginEnabled);
        try (SQLiteOpenHelper mSqliteOpenHelper = new GreenDaoOpenHelper(mContext)) {
            SQLiteDatabase db = mSqliteOpenHelper.getWritableDatabase();
            DaoMaster mDaoMaster = new DaoMaster(db);
            DaoSession mDaoSession = mDaoMaster.newSession();
            AbstractDao<SqlUserAccount, Long> dao = mDaoSession.getSqlUserAccountDao();
            if (dao != null) {
                // Same lookup-then-save path as updatePassword, changing only the auto-login flag.
                SqlUserAccount userAccount = getAccount(username);
                if (userAccount != null) {
                    userAccount.setAutoLoginEnabled(autoLoginEnabled);
                    saveAccount(userAccount);
                } //if
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            } //if
        } catch (Exception e) {
            Logger.error(e);
        } //try catch
    } //updateAutoLogin

    /**
     * 更新礼包码
     *
     * @param giftId 礼包ID
     * @param code   礼包码
     */
    public void updateGiftCode(String giftId, String code) {
        final String methodName = "Update Gift Code Data ";
        Logger.debug(methodName + "Gift Id : " + giftId + " , Code : " + code);
        try (SQLiteOpenHelper mSqliteOpenHelper = new GreenDaoOpenHelper(mContext)) {
            SQLiteDatabase db = mSqliteOpenHelper.getWritableDatabase();
            DaoMaster mDaoMaster = new DaoMaster(db);
            DaoSession mDaoSession = mDaoMaster.newSession();
            AbstractDao<SqlGiftModel, Long> dao = mDaoSession.getSqlGiftModelDao();
            if (dao != null) {
                // An unknown gift id does nothing and never inserts a row. saveGift only copies a
                // non-empty code, so passing null or an empty string leaves the stored code
                // unchanged.
                SqlGiftModel sqlGift = getGift(giftId);
                if (sqlGift != null) {
                    sqlGift.setCode(code);
                    saveGift(sqlGift);
                } //if
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            } //if
        } catch (Exception e) {
            Logger.error(e);
        } //try catch
    } //updateGiftCode

    /**
     * 记录或者更新礼包数据
     *
     * @param giftModel 礼包数据
     */
    public void saveGift(SqlGiftModel giftModel) {
        final String methodName = "Save Gift : ";
        Logger.debug(methodName + giftModel);
        try (SQLiteOpenHelper mSqliteOpenHelper = new GreenDaoOpenHelper(mContext)) {
            SQLiteDatabase db = mSqliteOpenHelper.getWritableDatabase();
            DaoMaster mDaoMaster = new DaoMaster(db);
            DaoSession mDaoSession = mDaoMaster.newSession();
            AbstractDao<SqlGiftModel, Long> dao = mDaoSession.getSqlGiftModelDao();
            if (dao != null) {
                // The lookup is by gift id. On a match, name and description are always
                // overwritten, even with null.
                SqlGiftModel httpUser = getGift(giftModel.getGiftId());
                if (httpUser != null) {
                    httpUser.setName(giftModel.getName());
                    httpUser.setDesc(giftModel.getDesc());
                    // An empty or null incoming code keeps the stored one. For example, a resave
                    // from a list without codes does not erase a code already redeemed.
                    if (!TextUtils.isEmpty(giftModel.getCode())) {
                        httpUser.setCode(giftModel.getCode());
                    } //if
                    dao.update(httpUser);
                } else {
                    // The model is inserted whole when no row with this gift id exists, including
                    // an empty code.
                    dao.insert(giftModel);
                } //if
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            } //if
        } catch (Exception e) {
            Logger.error(e);
        } //try catch
    } //saveGift

    /**
     * 获取礼包数据 , 根据 Gift id
     *
     * @param giftId 礼包ID
     * @return SqlGiftModel
     */
    public SqlGiftModel getGift(String giftId) {
        SqlGiftModel giftModel = null;
        try (SQLiteOpenHelper mSqliteOpenHelper = new GreenDaoOpenHelper(mContext)) {
            SQLiteDatabase db = mSqliteOpenHelper.getWritableDatabase();
            DaoMaster mDaoMaster = new DaoMaster(db);
            DaoSession mDaoSession = mDaoMaster.newSession();
            AbstractDao<SqlGiftModel, Long> dao = mDaoSession.getSqlGiftModelDao();
            if (dao != null) {
                // Null when no gift has this id. As with getAccount, more than one match throws
                // inside the try, and null is returned.
                giftModel = dao.queryBuilder().where(SqlGiftModelDao.Properties.GiftId.eq(giftId)).unique();
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            } //if
        } catch (Exception e) {
            Logger.error(e);
        } //try catch
        return giftModel;
    } //getGift

    /**
     * 记录或者更新新手福利数据
     *
     * @param redPacketModel 新手福利数据
     */
    public void saveRedPacket(SqlRedPacketModel redPacketModel) {
        final String methodName = "Save Novice RedPacket : ";
        Logger.debug(methodName + redPacketModel);
        try (SQLiteOpenHelper mSqliteOpenHelper = new GreenDaoOpenHelper(mContext)) {
            SQLiteDatabase db = mSqliteOpenHelper.getWritableDatabase();
            DaoMaster mDaoMaster = new DaoMaster(db);
            DaoSession mDaoSession = mDaoMaster.newSession();
            AbstractDao<SqlRedPacketModel, Long> dao = mDaoSession.getSqlRedPacketModelDao();
            if (dao != null) {
                // A row is matched only when both packet id and reward type are equal. The same
                // packet id under another type is a separate row and is inserted separately.
                SqlRedPacketModel httpUser = getRedPacket(redPacketModel.getPacketId(), redPacketModel.getRewardType());
                if (httpUser != null) {
                    httpUser.setName(redPacketModel.getName());
                    // The reward type is rewritten with the value it was just matched on. The
                    // packet id is never copied, so the row's key fields stay as stored.
                    httpUser.setRewardType(redPacketModel.getRewardType());
                    httpUser.setGift(redPacketModel.getGift());
                    httpUser.setDesc(redPacketModel.getDesc());
                    httpUser.setState(redPacketModel.getState());
                    httpUser.setAwardAmount(redPacketModel.getAwardAmount());
                    httpUser.setMinAmount(redPacketModel.getMinAmount());
                    httpUser.setMaxAmount(redPacketModel.getMaxAmount());
                    httpUser.setRemainCount(redPacketModel.getRemainCount());
                    httpUser.setLevelCondition(redPacketModel.getLevelCondition());
                    httpUser.setRewardImg(redPacketModel.getRewardImg());
                    httpUser.setLimitDate(redPacketModel.getLimitDate());
                    httpUser.setCreateRoleDateCondition(redPacketModel.getCreateRoleDateCondition());
                    dao.update(httpUser);
                } else {
                    dao.insert(redPacketModel);
                } //if
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            } //if
        } catch (Exception e) {
            Logger.error(e);
        } //try catch
    } //saveRedPacket

    /**
     * 获取新手福利数据 , 根据 Packet id 和 Type
     *
     * @param packetId   红包ID
     * @param packetType 奖励类型
     * @return SqlRedPacketModel
     */
    public SqlRedPacketModel getRedPacket(int packetId, Integer packetType) {
        SqlRedPacketModel redPacketModel = null;
        try (SQLiteOpenHelper mSqliteOpenHelper = new GreenDaoOpenHelper(mContext)) {
            SQLiteDatabase db = mSqliteOpenHelper.getWritableDatabase();
            DaoMaster mDaoMaster = new DaoMaster(db);
            DaoSession mDaoSession = mDaoMaster.newSession();
            AbstractDao<SqlRedPacketModel, Long> dao = mDaoSession.getSqlRedPacketModelDao();
            if (dao != null) {
                // Both conditions are joined with AND, so only the row with this id and this type
                // can match.
                redPacketModel = dao.queryBuilder().where(SqlRedPacketModelDao.Properties.PacketId.eq(packetId),
                        SqlRedPacketModelDao.Properties.RewardType.eq(packetType)).unique();
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            } //if
        } catch (Exception e) {
            Logger.error(e);
        } //try catch
        // Logged after the try block, so the log line also appears when the lookup failed and the
        // model is null.
        Logger.debug("Load RedPacket Id : " + packetId + " , RewardType : " + packetType + " , Model : " + redPacketModel);
        return redPacketModel;
    } //getRedPacket

    /**
     * 获取红包类型的红包
     *
     * @param packetType 奖励类型
     * @return List
     */
    public List<SqlRedPacketModel> getRedPacketsByType(int packetType) {
        final String methodName = "Load All RedPacket Type : ";
        List<SqlRedPacketModel> models = new ArrayList<>();
        Logger.debug(methodName + packetType);
        try (SQLiteOpenHelper mSqliteOpenHelper = new GreenDaoOpenHelper(mContext)) {
            SQLiteDatabase db = mSqliteOpenHelper.getWritableDatabase();
            DaoMaster mDaoMaster = new DaoMaster(db);
            DaoSession mDaoSession = mDaoMaster.newSession();
            AbstractDao<SqlRedPacketModel, Long> dao = mDaoSession.getSqlRedPacketModelDao();
            if (dao != null) {
                // An empty table skips the query. A non-empty table with no rows of this type
                // still returns an empty list from the query.
                if (dao.count() != 0) {
                    models = dao.queryBuilder().where(SqlRedPacketModelDao.Properties.RewardType.eq(packetType)).list();
                } //if
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            } //if
        } catch (Exception e) {
            Logger.error(e);
        } //try catch
        return models;
    } //getRedPacketsByType

} //SqlDataManager
