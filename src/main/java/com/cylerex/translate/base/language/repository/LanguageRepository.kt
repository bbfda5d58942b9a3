/*
 * A thin layer over the locale DAO taken from the app database, giving callers suspend functions
 * for reading, adding and updating used languages.
 */
package com.cylerex.translate.base.language.repository

import com.cylerex.AppDatabase
import com.cylerex.translate.base.language.dao.CustomLocaleDao
import com.cylerex.translate.base.utils.CustomLocale

class LanguageRepository(
    database: AppDatabase
) {

    private val customLocaleDao: CustomLocaleDao = database.localeDao()

    suspend fun queryUsedLanguages(): List<CustomLocale> {
        return customLocaleDao.queryUsedLanguage()
    }

    suspend fun insertUsedLanguages(languages: List<CustomLocale>) {
        customLocaleDao.insertUsedLanguage(languages)
    }

    /**
     * Wraps the single locale in a one-item list, because the DAO update takes a list.
     */
    suspend fun updateUsedLanguage(language: CustomLocale){
        customLocaleDao.updateUsedLanguage(listOf(language))
    }

}
