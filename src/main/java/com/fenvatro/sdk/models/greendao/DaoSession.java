/*
 * Builds one DAO per entity for a single session. For each of the four DAO classes it clones the
 * DaoConfig from the master's shared map and sets up an identity scope of the requested type on
 * the copy. It then constructs the DAO against this session and registers it under its entity
 * class. The getters return those same instances for the session's lifetime.
 */
package com.fenvatro.sdk.models.greendao;

import com.fenvatro.sdk.models.sql.SqlGiftModel;
import com.fenvatro.sdk.models.sql.SqlUserAccount;
import com.fenvatro.sdk.models.sql.redPacket.SqlLiveRedPacketModel;
import com.fenvatro.sdk.models.sql.redPacket.SqlRedPacketModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final SqlGiftModelDao sqlGiftModelDao;
    private final SqlRedPacketModelDao sqlRedPacketModelDao;
    private final SqlUserAccountDao sqlUserAccountDao;
    private final SqlLiveRedPacketModelDao sqlLiveRedPacketModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config and identity scope; initializing the map's
        // entry directly would change the config every later session clones.
        DaoConfig sqlGiftModelDaoConfig = daoConfigMap.get(SqlGiftModelDao.class).clone();
        sqlGiftModelDaoConfig.initIdentityScope(type);

        DaoConfig sqlRedPacketModelDaoConfig = daoConfigMap.get(SqlRedPacketModelDao.class).clone();
        sqlRedPacketModelDaoConfig.initIdentityScope(type);

        DaoConfig sqlUserAccountDaoConfig = daoConfigMap.get(SqlUserAccountDao.class).clone();
        sqlUserAccountDaoConfig.initIdentityScope(type);

        DaoConfig sqlLiveRedPacketModelDaoConfig = daoConfigMap.get(SqlLiveRedPacketModelDao.class).clone();
        sqlLiveRedPacketModelDaoConfig.initIdentityScope(type);

        // DAOs are built only after all four configs are ready, and each one is handed this
        // session.
        sqlGiftModelDao = new SqlGiftModelDao(sqlGiftModelDaoConfig, this);
        sqlRedPacketModelDao = new SqlRedPacketModelDao(sqlRedPacketModelDaoConfig, this);
        sqlUserAccountDao = new SqlUserAccountDao(sqlUserAccountDaoConfig, this);
        sqlLiveRedPacketModelDao = new SqlLiveRedPacketModelDao(sqlLiveRedPacketModelDaoConfig, this);

        // Registering by entity class lets AbstractDaoSession's generic insert, load and delete
        // calls find the DAO for an entity.
        registerDao(SqlGiftModel.class, sqlGiftModelDao);
        registerDao(SqlRedPacketModel.class, sqlRedPacketModelDao);
        registerDao(SqlUserAccount.class, sqlUserAccountDao);
        registerDao(SqlLiveRedPacketModel.class, sqlLiveRedPacketModelDao);
    }

    public SqlGiftModelDao getSqlGiftModelDao() {
        return sqlGiftModelDao;
    }

    public SqlRedPacketModelDao getSqlRedPacketModelDao() {
        return sqlRedPacketModelDao;
    }

    public SqlUserAccountDao getSqlUserAccountDao() {
        return sqlUserAccountDao;
    }

    public SqlLiveRedPacketModelDao getSqlLiveRedPacketModelDao() {
        return sqlLiveRedPacketModelDao;
    }
}
