package com.cylerex.datareport.report

import android.content.Context
import android.content.Intent
import android.util.Log
import com.cylerex.translate.base.utils.ACTION_DATA_ANALYSIS
import com.cylerex.translate.base.utils.EXTRA_EVENT_ID
import com.cylerex.translate.base.utils.EXTRA_EVENT_PARAMS

/**
 * The module's report helper: each event goes out as an ACTION_DATA_ANALYSIS broadcast, for the
 * host app to forward to its analytics.
 */
object DataAnalysisHelper {
    private const val TAG = "DataAnalysisHelper"
    private var debug = false

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    fun logEvent(context: Context, eventName: String, map: HashMap<String, String>?) {
        val intent = Intent(ACTION_DATA_ANALYSIS)
            .putExtra(EXTRA_EVENT_ID, eventName)
            .putExtra(EXTRA_EVENT_PARAMS, map)
        context.sendBroadcast(intent)
        if (debug) {
            Log.d(TAG, "logEvent: $eventName $map")
        }
    }
}
