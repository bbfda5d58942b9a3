package com.cylerex.translate.ocr.result

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bramerel.translation.R

/**
 * Hosts ContrastEditFragment, which reads the result from the intent's extras as its arguments.
 */
class ContrastEditActivity : AppCompatActivity(R.layout.fragment_container_layout_1) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ContrastEditFragment::class.java, intent.extras)
                .commitNow()
        }
    }
}
