package com.cybenia.tv.base_room.data

import dao.ImageInfoDao
import p1.l_2

/**
 * Declares the database's single DAO accessor; the concrete subclass supplies it.
 */
abstract class AppDatabase : l_2() {
    abstract fun getImageInfoDao(): ImageInfoDao
}
