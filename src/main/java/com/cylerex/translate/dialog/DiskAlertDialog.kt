package com.cylerex.translate.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.bramerel.translation.R
import com.bramerel.translation.databinding.DiskUsageAlertBinding

/**
 * Tells that the phone lacks free space; confirming hands on to the host's Callback.
 */
class DiskAlertDialog : DialogFragment(R.layout.disk_usage_alert) {

    interface Callback {
        fun onLackUsageConfirm()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DiskUsageAlertBinding.bind(view).confirm.setOnClickListener {
            dismiss()
            (activity as? Callback)?.onLackUsageConfirm()
        }
    }
}
