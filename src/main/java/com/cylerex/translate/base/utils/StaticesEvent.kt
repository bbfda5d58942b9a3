/*
 * logEvent forwards an event name and optional string parameters, null by default, to
 * DataAnalysisHelper; every helper in LogEvent sends through it.
 */
package com.cylerex.translate.base.utils

import android.content.Context
import com.cylerex.datareport.report.DataAnalysisHelper

const val ACTION_DATA_ANALYSIS = "ACTION_DATA_ANALYSIS"

const val EXTRA_EVENT_ID = "EXTRA_EVENT_ID"
const val EXTRA_EVENT_PARAMS = "EXTRA_EVENT_PARAMS"

fun logEvent(context: Context, eventName: String, map: HashMap<String, String>? = null) {
    DataAnalysisHelper.logEvent(context, eventName, map)
}
