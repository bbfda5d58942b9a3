/*
 * Room data access for the custom_locale table, which holds used languages; every call suspends,
 * so it must run from a coroutine.
 */
package com.cylerex.translate.base.language.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cylerex.translate.base.utils.CustomLocale

@Dao
interface CustomLocaleDao {
    @Query("SELECT * FROM custom_locale")
    suspend fun queryUsedLanguage() : List<CustomLocale>

    /**
     * With REPLACE, a row whose key matches an existing one overwrites it instead of failing the
     * insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUsedLanguage(languages: List<CustomLocale>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateUsedLanguage(languages: List<CustomLocale>)
}
