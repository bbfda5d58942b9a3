/*
 * A two-sided tab view that lets the user switch between a source and a target language side. It
 * inflates its own layout and starts with the source side checked. A tap on either side goes
 * through onClick, which recolors both halves via setCheckSide and then tells the registered
 * listener. Calling setCheckSide directly only changes the look and state, with no listener call.
 * The text setters only change the language label on each side.
 */
package com.cylerex.translate.base.language

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.bramerel.translation.R
import com.bramerel.translation.databinding.LanguageChooseTabBinding

class LanguageChooseTab @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : RelativeLayout(context, attr), View.OnClickListener {
    /**
     * lateinit is safe to read after init, because inflation runs there before any other use.
     */
    private lateinit var binding: LanguageChooseTabBinding
    private var onSideChangeListener: SideChangeListener? = null
    /**
     * The side currently highlighted, kept in step with the colors by setCheckSide.
     */
    private lateinit var mCheckSide: CheckSide

    init {
        // Passing this with attachToRoot true makes the inflated layout a child of this
        // RelativeLayout, so binding must exist before setCheckSide reads it.
        binding = LanguageChooseTabBinding.inflate(LayoutInflater.from(context), this, true)
        setCheckSide(CheckSide.Source)
        binding.leftSide.setOnClickListener(this)
        binding.rightSide.setOnClickListener(this)
        mCheckSide = CheckSide.Source
    }

    /**
     * The view is recolored before the listener runs, so a listener that reads the view sees the
     * new side; with no listener set, only the look changes.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.left_side -> {
                setCheckSide(CheckSide.Source)
                onSideChangeListener?.onSideChange(CheckSide.Source)
            }
            R.id.right_side -> {
                setCheckSide(CheckSide.Target)
                onSideChangeListener?.onSideChange(CheckSide.Target)
            }
        }
    }

    fun setOnSideChangeListener(listener: SideChangeListener) {
        onSideChangeListener = listener
    }

    fun setSourceText(text: String) {
        binding.leftSource.text = text
    }

    fun setTargetText(text: String) {
        binding.rightSource.text = text
    }

    /**
     * Each branch sets both halves, one checked and one unchecked, so no mix of old and new styles
     * is left after a switch.
     */
    fun setCheckSide(checkSide: CheckSide) {
        mCheckSide = checkSide
        when (mCheckSide) {
            CheckSide.Source -> {
                binding.leftSide.setBackgroundResource(R.drawable.check_side_left_background)
                val selectedColor = getColor(R.color.mol_camera_language_dialg_tab_selected)
                val normalColor = getColor(R.color.mol_camera_language_dialg_tab_normal)
                binding.leftTitle.setTextColor(selectedColor)
                binding.leftSource.setTextColor(selectedColor)
                binding.rightSide.setBackgroundResource(R.drawable.uncheck_side_right_background)
                binding.rightSource.setTextColor(normalColor)
                binding.rightTitle.setTextColor(normalColor)
            }
            CheckSide.Target -> {
                binding.rightSide.setBackgroundResource(R.drawable.check_side_right_background)
                val selectedColor = getColor(R.color.mol_camera_language_dialg_tab_selected)
                val normalColor = getColor(R.color.mol_camera_language_dialg_tab_normal)
                binding.rightTitle.setTextColor(selectedColor)
                binding.rightSource.setTextColor(selectedColor)
                binding.leftSide.setBackgroundResource(R.drawable.uncheck_side_left_background)
                binding.leftSource.setTextColor(normalColor)
                binding.leftTitle.setTextColor(normalColor)
            }
        }
    }

    private fun getColor(color: Int): Int {
        return ContextCompat.getColor(context, color)
    }

    /**
     * A fun interface, so callers can pass a Kotlin lambda to setOnSideChangeListener.
     */
    fun interface SideChangeListener {
        fun onSideChange(side: CheckSide)
    }

    enum class CheckSide {
        Source, Target
    }
}
