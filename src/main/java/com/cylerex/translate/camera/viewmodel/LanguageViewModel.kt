package com.cylerex.translate.camera.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.cylerex.AppDatabase
import com.cylerex.translate.base.language.repository.LanguageRepository
import com.cylerex.translate.base.utils.CustomLocale
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class LanguageViewModel constructor(application: Application) : AndroidViewModel(application) {

    private val repository = LanguageRepository(AppDatabase.getInstance(application))

    /**
     * Each call builds a new flow, so the returned LiveData queries the repository once when first
     * observed. Later inserts or updates are not pushed to it. The newest lastUsed comes first.
     */
    fun queryUsedLanguages() : LiveData<List<CustomLocale>> {
        return flow {
            emit(repository.queryUsedLanguages().sortedByDescending { it.lastUsed })
        }.asLiveData()
    }

    fun insertUsedLanguages(languages: List<CustomLocale>) {
        // Runs in viewModelScope, so an unfinished write is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            repository.insertUsedLanguages(languages)
        }
    }

    fun updateUsedLanguages(language: CustomLocale) {
        viewModelScope.launch {
            repository.updateUsedLanguage(language)
        }
    }

}
