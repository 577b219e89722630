package com.cybenia.tv.vod.lib.db.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;

import java.util.Map;

import na.a_2;

/**
 * Holds one DAO per entity table, all sharing the session's database and the one type value passed
 * in.
 */
public class DaoSession extends AbstractDaoSession {

    private final a_2 playHistoryDaoConfig;
    private final a_2 userDaoConfig;
    private final a_2 searchHistoryDaoConfig;
    private final a_2 myMessageDaoConfig;
    private final a_2 pushMessageDataDaoConfig;
    private final a_2 collectionDaoConfig;
    private final a_2 logEventDaoConfig;
    //子版
    private final a_2 childPlayHistoryDaoConfig;
    private final a_2 childCollectionDaoConfig;
    private final a_2 childSearchHistoryDaoConfig;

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
     * into a new a_2, so adjusting it here does not change the shared map.
     */
    public DaoSession(SQLiteDatabase db, ma.c_2 type, Map<Class<? extends AbstractDao<?, ?>>,
            a_2> daoConfigMap) {
        super(db);

        // Each config is built and given the type before its DAO is created, because the DAO
        // constructor takes the config as it stands.
        playHistoryDaoConfig = new a_2(daoConfigMap.get(PlayHistoryDao.class));
        playHistoryDaoConfig.a(type);

        userDaoConfig = new a_2(daoConfigMap.get(UserDao.class));
        userDaoConfig.a(type);

        searchHistoryDaoConfig = new a_2(daoConfigMap.get(SearchHistoryDao.class));
        searchHistoryDaoConfig.a(type);

        myMessageDaoConfig = new a_2(daoConfigMap.get(MyMessageDao.class));
        myMessageDaoConfig.a(type);

        pushMessageDataDaoConfig = new a_2(daoConfigMap.get(PushMessageDataDao.class));
        pushMessageDataDaoConfig.a(type);

        collectionDaoConfig = new a_2(daoConfigMap.get(CollectionDao.class));
        collectionDaoConfig.a(type);

        logEventDaoConfig = new a_2(daoConfigMap.get(LogEventDao.class));
        logEventDaoConfig.a(type);

        //子版
        childPlayHistoryDaoConfig = new a_2(daoConfigMap.get(ChildPlayHistoryDao.class));
        childPlayHistoryDaoConfig.a(type);

        childCollectionDaoConfig = new a_2(daoConfigMap.get(ChildCollectionDao.class));
        childCollectionDaoConfig.a(type);

        childSearchHistoryDaoConfig = new a_2(daoConfigMap.get(ChildSearchHistoryDao.class));
        childSearchHistoryDaoConfig.a(type);

        // DAOs are created only after every config is ready; passing this ties each DAO to this
        // session.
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

        // Registering maps each entity class to its DAO so session-wide calls can find the right
        // DAO from an entity's class; an unregistered entity cannot be handled that way.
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
     * Runs the same clear() on every config's j field; a DAO added to the session must get a line
     * here as well.
     */
    public void clear() {
        playHistoryDaoConfig.j.clear();
        userDaoConfig.j.clear();
        searchHistoryDaoConfig.j.clear();
        myMessageDaoConfig.j.clear();
        pushMessageDataDaoConfig.j.clear();
        collectionDaoConfig.j.clear();
        logEventDaoConfig.j.clear();

        //子版
        childPlayHistoryDaoConfig.j.clear();
        childCollectionDaoConfig.j.clear();
        childSearchHistoryDaoConfig.j.clear();
    }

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
