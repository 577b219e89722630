/*
 * Wires up one greenDAO session over a single SQLiteDatabase for ten DAOs, seven general and three
 * child ones. The constructor copies each DAO's config from the shared map, sets up that copy's
 * identity scope for the requested type, builds the DAO on the copy, and registers it under its
 * entity class. The order is configs, then DAOs, then registration. Each DAO shares its config,
 * and so its identity scope, only with this session. clear() empties all ten scopes. The getters
 * hand out the same DAO instances for the whole session.
 */
package com.cybenia.tv.vod.lib.db.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;

import java.util.Map;

import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * One DaoConfig per DAO, owned by this session; the DAO built from it and clear() both go
     * through this same object.
     */
    private final DaoConfig playHistoryDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig myMessageDaoConfig;
    private final DaoConfig pushMessageDataDaoConfig;
    private final DaoConfig collectionDaoConfig;
    private final DaoConfig logEventDaoConfig;
    //子版
    private final DaoConfig childPlayHistoryDaoConfig;
    private final DaoConfig childCollectionDaoConfig;
    private final DaoConfig childSearchHistoryDaoConfig;

    /**
     * Every DAO is final and created once in the constructor, so each getter returns the same
     * instance for the life of the session.
     */
    private final PlayHistoryDao playHistoryDao;
    private final UserDao userDao;
    private final SearchHistoryDao searchHistoryDao;
    private final MyMessageDao myMessageDao;
    private final PushMessageDataDao pushMessageDataDao;
    private final CollectionDao collectionDao;
    private final LogEventDao logEventDao;
    //子版
    private final ChildPlayHistoryDao childPlayHistoryDao;
    private final ChildCollectionDao childCollectionDao;
    private final ChildSearchHistoryDao childSearchHistoryDao;

    /**
     * daoConfigMap must contain an entry for every DAO class listed below; each entry is copied
     * into a new DaoConfig, so adjusting it here does not change the shared map.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The copy keeps this session's identity scope separate from the shared map's config, and
        // initIdentityScope sets up that scope according to the IdentityScopeType passed in.
        playHistoryDaoConfig = new DaoConfig(daoConfigMap.get(PlayHistoryDao.class));
        playHistoryDaoConfig.initIdentityScope(type);

        userDaoConfig = new DaoConfig(daoConfigMap.get(UserDao.class));
        userDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = new DaoConfig(daoConfigMap.get(SearchHistoryDao.class));
        searchHistoryDaoConfig.initIdentityScope(type);

        myMessageDaoConfig = new DaoConfig(daoConfigMap.get(MyMessageDao.class));
        myMessageDaoConfig.initIdentityScope(type);

        pushMessageDataDaoConfig = new DaoConfig(daoConfigMap.get(PushMessageDataDao.class));
        pushMessageDataDaoConfig.initIdentityScope(type);

        collectionDaoConfig = new DaoConfig(daoConfigMap.get(CollectionDao.class));
        collectionDaoConfig.initIdentityScope(type);

        logEventDaoConfig = new DaoConfig(daoConfigMap.get(LogEventDao.class));
        logEventDaoConfig.initIdentityScope(type);

        //子版
        childPlayHistoryDaoConfig = new DaoConfig(daoConfigMap.get(ChildPlayHistoryDao.class));
        childPlayHistoryDaoConfig.initIdentityScope(type);

        childCollectionDaoConfig = new DaoConfig(daoConfigMap.get(ChildCollectionDao.class));
        childCollectionDaoConfig.initIdentityScope(type);

        childSearchHistoryDaoConfig = new DaoConfig(daoConfigMap.get(ChildSearchHistoryDao.class));
        childSearchHistoryDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config is ready, because each takes its config and
        // this session.
        playHistoryDao = new PlayHistoryDao(playHistoryDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        myMessageDao = new MyMessageDao(myMessageDaoConfig, this);
        pushMessageDataDao = new PushMessageDataDao(pushMessageDataDaoConfig, this);
        collectionDao = new CollectionDao(collectionDaoConfig, this);
        logEventDao = new LogEventDao(logEventDaoConfig, this);

        //子版
        childPlayHistoryDao = new ChildPlayHistoryDao(childPlayHistoryDaoConfig, this);
        childCollectionDao = new ChildCollectionDao(childCollectionDaoConfig, this);
        childSearchHistoryDao = new ChildSearchHistoryDao(childSearchHistoryDaoConfig, this);

        // Registering maps each entity class to its DAO in the base session. That lets the
        // session's generic entity methods find the right DAO; an entity class that is not
        // registered here cannot be handled that way.
        registerDao(PlayHistory.class, playHistoryDao);
        registerDao(User.class, userDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(MyMessage.class, myMessageDao);
        registerDao(PushMessageData.class, pushMessageDataDao);
        registerDao(Collection.class, collectionDao);
        registerDao(LogEvent.class, logEventDao);

        //子版
        registerDao(ChildPlayHistory.class, childPlayHistoryDao);
        registerDao(ChildCollection.class, childCollectionDao);
        registerDao(ChildSearchHistory.class, childSearchHistoryDao);
    }

    /**
     * Clears the identity scope of every config; a DAO added to the session must get a line
     * here as well.
     */
    public void clear() {
        // Emptying the scopes drops the cached entity instances, so later loads read from the
        // database instead of returning objects cached earlier in this session.
        playHistoryDaoConfig.getIdentityScope().clear();
        userDaoConfig.getIdentityScope().clear();
        searchHistoryDaoConfig.getIdentityScope().clear();
        myMessageDaoConfig.getIdentityScope().clear();
        pushMessageDataDaoConfig.getIdentityScope().clear();
        collectionDaoConfig.getIdentityScope().clear();
        logEventDaoConfig.getIdentityScope().clear();

        //子版
        childPlayHistoryDaoConfig.getIdentityScope().clear();
        childCollectionDaoConfig.getIdentityScope().clear();
        childSearchHistoryDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the instance created in the constructor and registered for ChildCollection.class.
     */
    public ChildCollectionDao getChildCollectionDao() {
        return childCollectionDao;
    }

    public ChildPlayHistoryDao getChildPlayHistoryDao() {
        return childPlayHistoryDao;
    }

    public ChildSearchHistoryDao getChildSearchHistoryDao() {
        return childSearchHistoryDao;
    }

    public CollectionDao getCollectionDao() {
        return collectionDao;
    }

    public LogEventDao getLogEventDao() {
        return logEventDao;
    }

    public MyMessageDao getMyMessageDao() {
        return myMessageDao;
    }

    public PlayHistoryDao getPlayHistoryDao() {
        return playHistoryDao;
    }

    public PushMessageDataDao getPushMessageDataDao() {
        return pushMessageDataDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
