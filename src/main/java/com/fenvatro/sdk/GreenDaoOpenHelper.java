/*
 * Opens the SQLite database named FawSdkGreenDao through DaoMaster.OpenHelper and migrates the
 * gift, user account and live red packet tables when the schema version rises. On upgrade the
 * parent handler runs first and both versions are logged. The three DAO classes are then handed,
 * with a GreenDaoMigrateCallback, to SqlDataManager.
 */
package com.fenvatro.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenvatro.sdk.models.greendao.DaoMaster;
import com.fenvatro.sdk.models.greendao.SqlGiftModelDao;
import com.fenvatro.sdk.models.greendao.SqlLiveRedPacketModelDao;
import com.fenvatro.sdk.models.greendao.SqlUserAccountDao;
import com.fenvatro.sdk.utils.Logger;

/**
 * GreenDao Open Helper
 */
public final class GreenDaoOpenHelper extends DaoMaster.OpenHelper {

    public GreenDaoOpenHelper(Context context) {
        super(context, "FawSdkGreenDao");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        Logger.debug("OrmDaoOpenHelper --> onUpgrade , Old : " + oldVersion + " , New : " + newVersion);
        // Migration runs only when the version rises; for example, 3 to 4 migrates, but 4 to 4
        // does not.
        if (oldVersion < newVersion) {
            SqlDataManager.getInstance().migrateUpgrade(db, new GreenDaoMigrateCallback(), SqlGiftModelDao.class, SqlUserAccountDao.class, SqlLiveRedPacketModelDao.class);
        }
    }
}
