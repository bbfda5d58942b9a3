/*
 * Shows a frameless guide dialog built from the dialog_user_guide layout. Its got_it button closes
 * it, and every dismissal is passed on to the optional callback given to the constructor.
 */
package com.cylerex.translate.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment

import com.bramerel.translation.R

class UserGuideDialog(private val dialogDismiss: IDialogDismiss? = null) : DialogFragment(R.layout.dialog_user_guide) {

    companion object {
        const val SP_NAME = "sp_camera_file"
        const val KEY_SP_CAMERA_GUIDE = "key_camera_guide_dialog"
    }

    interface IDialogDismiss {
        fun onDismiss(dialog: DialogInterface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, or the no-frame style
        // and the GuideDialog theme are not applied.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.GuideDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btn = view.findViewById<View>(R.id.got_it)
        btn?.setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This runs for every kind of dismissal, the button included, and the callback is called
        // only after the base class has finished.
        super.onDismiss(dialog)
        dialogDismiss?.onDismiss(dialog)
    }
}
