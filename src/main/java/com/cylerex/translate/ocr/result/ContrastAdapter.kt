/*
 * Lists each OCR block of a result beside its translation, matched by position. The row count
 * comes from the blocks, and each row reads its block's text and the translation at the same
 * index. The copy button puts that row's translation on the clipboard, shows a toast and logs the
 * copy.
 */
package com.cylerex.translate.ocr.result

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.translation.R
import com.bramerel.translation.databinding.ContrastItemBinding
import com.cylerex.translate.base.utils.PT_contrast_copy
import com.cylerex.translate.base.utils.clipboard
import com.cylerex.translate.base.utils.logEvent
import com.cylerex.translate.ocr.datasource.CompleteResult

/**
 * One row per OCR block: its text and its translation, with a button that copies the translation.
 */
class ContrastAdapter(private val completeResult: CompleteResult) :
    RecyclerView.Adapter<ContrastAdapter.ViewHolder>() {

    class ViewHolder(val binding: ContrastItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ContrastItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * A missing translation for this position shows, and copies, as empty text.
         */
        val target = completeResult.transResponse?.result?.texts?.getOrNull(position) ?: ""
        holder.binding.source.text = completeResult.ocrResult?.blocks?.get(position)?.text
        holder.binding.target.text = target
        /**
         * Set again on every bind, so a recycled row copies its current translation.
         */
        holder.binding.icCopy.setOnClickListener {
            it.context.clipboard("Contrast", target)
            Toast.makeText(it.context, R.string.copied_toast_translation, Toast.LENGTH_SHORT).show()
            logEvent(it.context, PT_contrast_copy)
        }
    }

    /**
     * Rows follow the blocks: extra translations are not shown, and missing ones leave empty
     * targets.
     */
    override fun getItemCount(): Int = completeResult.ocrResult?.blocks?.size ?: 0
}
