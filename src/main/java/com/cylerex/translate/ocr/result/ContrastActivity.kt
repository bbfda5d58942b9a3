/*
 * Shows a ContrastSentenceFragment and feeds ContrastViewModel a result passed in the launch
 * intent. onCreate tints the status bar for the night mode, hands over the result, then attaches
 * the fragment.
 */
package com.cylerex.translate.ocr.result

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.bramerel.translation.R

class ContrastActivity : AppCompatActivity(R.layout.fragment_container_layout_1) {

    private val mContrastViewModel by viewModels<ContrastViewModel> { contrastViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.fitsSystemWindows(true)
        // Dark icons only in day mode; night and undefined modes get light icons.
        immersionBar.statusBarDarkFont(currentNightMode == Configuration.UI_MODE_NIGHT_NO)
        immersionBar.statusBarColor(R.color.actionbar_background_color)
        immersionBar.init()

        // A missing extra, or a binder that is not a CompleteTransfer, gives null and skips the
        // update.
        val transfer = intent.extras?.getBinder("complete_result") as? CompleteTransfer
        if (transfer != null) {
            dealData(transfer)
        }
        supportFragmentManager.fragmentFactory.instantiate(
            classLoader,
            ContrastSentenceFragment::class.java.name)
            .also {
                // commitNow attaches the fragment before onCreate returns, replacing any restored
                // one on recreation.
                supportFragmentManager.beginTransaction().replace(R.id.container, it).commitNow()
            }
    }

    private fun dealData(completeTransfer: CompleteTransfer) {
        // A null completeResult returns early, leaving the view model unchanged.
        mContrastViewModel.updateResult(completeTransfer.completeResult ?: return)
    }
}
