/*
 * Gives callers a Render by building a new TranslatorRender from the given context on each call.
 */
package com.cylerex.translate.factory

import android.content.Context

import com.cylerex.translate.render.Render
import com.cylerex.translate.render.TranslatorRender

class TranslatorFactory {

    companion object {
        fun getRender(context: Context): Render {
            return TranslatorRender(context)
        }
    }
}
