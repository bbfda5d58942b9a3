/*
 * Room row for one language, kept unique by languageTag, that also serves as a list-adapter item;
 * displayString, select and type are ignored by Room and live only in memory.
 */
package com.cylerex.translate.base.utils

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.chad.library.adapter.base.entity.MultiItemEntity

@Entity(
    tableName = "custom_locale",
    indices = [Index(value = ["languageTag"], unique = true)]
)
data class CustomLocale(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,

    var languageTag: String = "",//key,

    @Ignore
    var displayString: String = "",

    @Ignore
    var select: Boolean = false,

    var lastUsed: Long? = null,

    var languageType: Int = TYPE_SOURCE
) : MultiItemEntity {
    /**
     * TYPE_TITLE and TYPE_CONTENT are adapter item kinds, while TYPE_SOURCE and TYPE_TARGET are
     * stored in languageType, so equal numbers belong to different fields.
     */
    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_CONTENT = 2

        const val TYPE_SOURCE = 0
        const val TYPE_TARGET = 1
    }

    @Ignore
    var type: Int = TYPE_TITLE

    override fun toString(): String {
        return displayString
    }

    override fun getItemType(): Int {
        return type
    }
}
