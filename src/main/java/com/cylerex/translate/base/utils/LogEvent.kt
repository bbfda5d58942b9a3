/*
 * Turns numeric screen states into analytics events sent through logEvent. pickerClickedEvent logs
 * PT_lan_click with a type code for states 100, 400 and 401. translationFailEvent sorts a failure
 * by exception class into an errorcode of timeout, network problem or generic translation failure.
 * Any other state logs nothing.
 */
package com.cylerex.translate.base.utils

import android.content.Context
import com.google.mlkit.common.MlKitException
import java.io.IOException

fun pickerClickedEvent(context: Context, state: Int) {
    when (state) {
        100 -> {
            logEvent(context, PT_lan_click, hashMapOf(type to type_initialize))
        }

        400 -> {
            logEvent(context, PT_lan_click, hashMapOf(type to type_camera_end))
        }

        401 -> {
            logEvent(context, PT_lan_click, hashMapOf(type to type_gallery_end))
        }
    }
}

/**
 * For state 402 the event name is the caller's id; for 403 it is fixed to PT__gallery_click_fail.
 * MlKitException is tested before IOException, and a null throwable falls to TRANSLATION_FAIL.
 */
fun translationFailEvent(context: Context, id: String, state: Int, throwable: Throwable?) {
    when (state) {
        402 -> {
            when (throwable) {
                is MlKitException -> {
                    logEvent(context, id, hashMapOf(errorcode to TIMEOUT))
                }

                is IOException -> {
                    logEvent(context, id, hashMapOf(errorcode to NETWORK_PROBLEM))
                }

                else -> {
                    logEvent(context, id, hashMapOf(errorcode to TRANSLATION_FAIL))
                }
            }
        }

        403 -> {
            when (throwable) {
                is MlKitException -> {
                    logEvent(context, PT__gallery_click_fail, hashMapOf(errorcode to TIMEOUT))
                }

                is IOException -> {
                    logEvent(
                        context, PT__gallery_click_fail, hashMapOf(
                            errorcode to NETWORK_PROBLEM
                        )
                    )
                }

                else -> {
                    logEvent(context, PT__gallery_click_fail, hashMapOf(errorcode to TRANSLATION_FAIL))
                }
            }
        }
    }
}
