/*
 * Callback that migrateUpgrade uses to drop every table and then recreate them, between copying
 * data out and copying it back.
 */
package com.orm.green.interfaces;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级时重建全部表 ( 通常交给 DaoMaster.createAllTables / dropAllTables )
 */
public interface IMigrateUpgradeCallback {
    void onCreateAllTables(Database db, boolean ifNotExists);

    void onDropAllTables(Database db, boolean ifExists);
}
