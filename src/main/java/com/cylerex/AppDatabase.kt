/*
 * Room database over the CustomLocale table, reached through CustomLocaleDao and built lazily as a
 * single shared instance.
 */
package com.cylerex

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.cylerex.translate.base.language.dao.CustomLocaleDao
import com.cylerex.translate.base.utils.CustomLocale

@Database(entities = [CustomLocale::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun localeDao(): CustomLocaleDao

    companion object {
        /**
         * Volatile so that a value written inside the synchronized block is seen by threads that
         * read it without the lock.
         */
        @Volatile private var instance: AppDatabase? = null

        /**
         * Checked twice: the unlocked read skips locking once the database exists, and the locked
         * read stops two racing callers from each building one.
         */
        fun getInstance(context: Context) = instance ?: synchronized(this) {
            instance ?: buildDatabase(context).also { instance = it }
        }

        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(context, AppDatabase::class.java, "camera_database")
                .build()
    }
}
