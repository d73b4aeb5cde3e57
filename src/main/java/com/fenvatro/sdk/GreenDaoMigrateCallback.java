/*
 * Supplies the create and drop steps used during a schema migration by passing each call, with its
 * if-exists or if-not-exists flag, straight to DaoMaster.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.models.greendao.DaoMaster;
import com.orm.green.interfaces.IMigrateUpgradeCallback;

import org.greenrobot.greendao.database.Database;

/**
 * GreenDao Upgrade 回调实现
 */
public final class GreenDaoMigrateCallback implements IMigrateUpgradeCallback {
    @Override
    public void onCreateAllTables(Database db, boolean ifNotExists) {
        DaoMaster.createAllTables(db, ifNotExists);
    }

    @Override
    public void onDropAllTables(Database db, boolean ifExists) {
        DaoMaster.dropAllTables(db, ifExists);
    }
}
