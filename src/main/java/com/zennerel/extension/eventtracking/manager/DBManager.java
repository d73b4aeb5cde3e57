/*
 * Holds one process-wide DBHelper and TrackEventDao and routes event saves, loads and deletes
 * through them. init must be called before any other method, since both stay null until then, and
 * repeated init calls return at once. The three data methods are synchronized on the same
 * instance, so they run one at a time across threads.
 */
package com.zennerel.extension.eventtracking.manager;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennerel.extension.eventtracking.db.TrackEventDao;
import com.zennerel.extension.eventtracking.models.TrackEvent;
import com.zennerel.extension.eventtracking.utils.DBHelper;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @类名: DBManager
 * @包路径: com.zennerel.extension.eventtracking.manager
 * @功能描述: 数据库功能管理类
 */
public class DBManager {

    private SQLiteOpenHelper mSQLiteHelper;
    private TrackEventDao mTrackEventDao;
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    /*---------- 共享的 DBManager 实例 ----------*/
    private static final DBManager INSTANCE = new DBManager();

    public static DBManager getInstance() {
        return INSTANCE;
    }

    /**
     * @函数描述: 初始化，如果已经初始化过就不用再初始化
     * @参数1 : context 上下文，创建数据库需要
     * @返回值: 无
     * @异常: 无
     */
    public synchronized void init(Context context) {
        // The check and the setup both run under the method lock, so two concurrent first calls
        // cannot each build a DBHelper.
        if (initialized.get()) {
            return;
        }
        mSQLiteHelper = new DBHelper(context);
        mTrackEventDao = new TrackEventDao();
        initialized.compareAndSet(false, true);
    }

    /*---------- 可能是多个线程在调用，函数为临界区代码区域 ----------*/
    public synchronized void saveEvents(TrackEvent events) {
        mTrackEventDao.saveEvents(mSQLiteHelper, events);
    }

    public synchronized List<TrackEvent> loadLastRecord() {
        return mTrackEventDao.loadLastRecord(mSQLiteHelper);
    }

    public synchronized void deleteEvents(Set<String> ids) {
        mTrackEventDao.deleteEvents(mSQLiteHelper, ids);
    }

    public void logDB(Context context) {
        mTrackEventDao.logEventTable(mSQLiteHelper);
    }

}
