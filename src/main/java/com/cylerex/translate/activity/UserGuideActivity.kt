/*
 * Shows the camera user guide layout, styles the status bar to suit the current night mode, and
 * closes the screen from the back button.
 */
package com.cylerex.translate.activity

import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.bramerel.translation.R
import com.bramerel.translation.databinding.CameraUserGuideLayoutBinding

class UserGuideActivity : AppCompatActivity() {
    private lateinit var binding: CameraUserGuideLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDarkMode()
        binding = CameraUserGuideLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
    }

    private fun setDarkMode() {
        // Masking uiMode keeps only the night bits. Dark status-bar text is chosen only when night
        // mode is explicitly off, not when it is undefined.
        val mode: Int = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val barConfig: ImmersionBar = ImmersionBar.with(this, false)
        barConfig.fitsSystemWindows(true)
        barConfig.statusBarDarkFont(mode == Configuration.UI_MODE_NIGHT_NO)
        barConfig.statusBarColor(R.color.actionbar_background_color)
        barConfig.init()
    }
}
