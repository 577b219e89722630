/*
 * Room database base class exposing one data access object, VodDao.
 */
package com.cybenia.tv.base_room.data

import androidx.room.RoomDatabase
import imagedb.VodDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun getImageInfoDao(): VodDao
}
