/*
 * Room database type whose only member hands out the VodDao.
 */
package com.cybenia.tv.base_room.data

import androidx.room.RoomDatabase
import imagedb.VodDao

abstract class AppVodDatabase : RoomDatabase() {

    abstract fun vodDao(): VodDao
}
