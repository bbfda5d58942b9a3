/*
 * Shows recognized text next to its translation, lets the user edit the source text and translate
 * it again, and copies either side to the clipboard. onCreate takes a CompleteResult from a binder
 * argument, and onViewCreated joins its recognized blocks and translated texts into
 * newline-separated strings for the two fields. It then loads the language pair from shared
 * preferences and wires the listeners. The one action button changes role with the source field's
 * focus, and startTranslate sends the edited lines through TranslateViewModel and writes the
 * joined result back into the target field. Showing and hiding the keyboard also moves focus, so
 * these calls decide which role the button has.
 */
package com.cylerex.translate.ocr.result

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.bramerel.translation.R
import com.bramerel.translation.databinding.ContrastEditLayoutBinding
import com.cylerex.translate.base.utils.ENG_SEQUENCE
import com.cylerex.translate.base.utils.PREFER_KEY_SOURCE_LANG
import com.cylerex.translate.base.utils.PREFER_KEY_TARGET_LANG
import com.cylerex.translate.base.utils.PREFER_NAME
import com.cylerex.translate.base.utils.PT_edit_copy
import com.cylerex.translate.base.utils.PT_edit_edit
import com.cylerex.translate.base.utils.PT_edit_start_translate
import com.cylerex.translate.base.utils.PT_edit_translate_failure
import com.cylerex.translate.base.utils.PT_edit_translate_success
import com.cylerex.translate.base.utils.clipboard
import com.cylerex.translate.base.utils.isNetworkConnected
import com.cylerex.translate.base.utils.language
import com.cylerex.translate.base.utils.logEvent
import com.cylerex.translate.base.utils.type
import com.cylerex.translate.network.TransResponse
import com.cylerex.translate.ocr.datasource.CompleteResult
import java.util.Locale

class ContrastEditFragment : Fragment(R.layout.contrast_edit_layout), View.OnClickListener {

    /**
     * Assigned in onViewCreated; every listener, observer and keyboard helper reads it, so none of
     * them may run before the view is bound.
     */
    private lateinit var binding:ContrastEditLayoutBinding

    private val translateViewModel : TranslateViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }

    /**
     * Both start as "en" and are overwritten by readLanguage; their values also form the
     * "source-target" label logged with translation events.
     */
    private val sourceLiveData = MutableLiveData("en")
    private val targetLiveData = MutableLiveData("en")

    /**
     * Stays null when the argument is missing or of another type, and then both text fields start
     * empty.
     */
    private var completeResult : CompleteResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null instead of throwing when the binder is absent or is not a
        // CompleteTransfer.
        val complete = arguments?.getBinder("complete_result") as? CompleteTransfer
        completeResult = complete?.completeResult
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ContrastEditLayoutBinding.bind(view)
        completeResult?.let {completeResult ->
            val ocrSb = StringBuilder()
            // The counts keep a trailing newline off the text: blocks "a", "b", "c" give
            // "a\nb\nc", since a newline follows only indexes 0 and 1.
            val originSize = completeResult.ocrResult?.blocks?.size?:0
            val transSize = completeResult.transResponse?.result?.texts?.size?:0
            completeResult.ocrResult?.blocks?.forEachIndexed { index, ocr ->
                ocrSb.append(ocr.text)
                if (index < originSize - 1){
                    ocrSb.append("\n")
                }
            }
            binding.sourceEdit.setText(ocrSb)

            val resSb = StringBuilder()
            // Uses the same join as the source, so line i of the translation sits beside line i of
            // the source when the counts match.
            completeResult.transResponse?.result?.texts?.forEachIndexed { index, res ->
                resSb.append(res)
                if (index < transSize - 1){
                    resSb.append("\n")
                }
            }
            binding.targetText.setText(resSb)
        }

        // Must run before any translation so the live data hold the stored pair rather than the
        // initial "en".
        readLanguage()

        binding.sourceCopy.setOnClickListener(this)
        binding.targetCopy.setOnClickListener(this)

        binding.sourceEdit.setOnClickListener {
            binding.contrastEdit.setImageResource(R.drawable.source_edit_selector)
        }
        // Only acts while focused, so an emptied source field cannot start a translation; the
        // unfocused branch below enables the button again.
        binding.sourceEdit.doAfterTextChanged {
            if(binding.sourceEdit.hasFocus()){
                binding.contrastEdit.isEnabled = !it.isNullOrEmpty()
            }
        }
        // While the source is focused the button translates it, otherwise it starts editing
        binding.sourceEdit.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.contrastEdit.setImageResource(R.drawable.source_edit_selector)
                binding.contrastEdit.setOnClickListener {
                    if (TextUtils.isEmpty(binding.sourceEdit.text)){
                        return@setOnClickListener
                    }
                    // Splitting keeps empty lines, so "a\n\nb" gives ["a", "", "b"]; the elvis
                    // return is reached only for null text, which the empty check above already
                    // stops.
                    val texts = binding.sourceEdit.text?.split(Regex("\\n"))?: return@setOnClickListener
                    startTranslate(texts)
                    logEvent(v.context,
                        PT_edit_start_translate,
                        hashMapOf(language to "${sourceLiveData.value}-${targetLiveData.value}")
                    )
                }
            }else{
                // Turns the button back on in case editing an empty field turned it off, since
                // starting an edit needs no text.
                binding.contrastEdit.isEnabled = true
                binding.contrastEdit.setOnClickListener {
                    showSoftKeyboard()
                    logEvent(it.context, PT_edit_edit)
                }
            }

        }

         // The keyboard is hidden before the activity finishes, so it is closed on the way out.
         binding.toolbar.setNavigationOnClickListener {
             hideSoftKeyboard()
             activity?.finish()
         }

    }

    override fun onResume() {
        super.onResume()
        // Focusing the source field fires its focus listener, so after every resume the button
        // translates.
        showSoftKeyboard()
    }

    override fun onClick(v: View){
        when(v.id){
            R.id.source_copy -> {
                // The elvis return leaves without copying, showing a toast or logging when the
                // text is null; type "1" marks the source field and "2" the target.
                v.context.clipboard("Contrast", binding.sourceEdit.text?:return)
                Toast.makeText(v.context,R.string.copied_toast_contrast,Toast.LENGTH_SHORT).show()
                logEvent(v.context, PT_edit_copy, hashMapOf(type to "1"))
            }
            R.id.target_copy -> {
                v.context.clipboard("Contrast", binding.targetText.text?:return)
                Toast.makeText(v.context,R.string.copied_toast_contrast,Toast.LENGTH_SHORT).show()
                logEvent(v.context, PT_edit_copy, hashMapOf(type to "2"))
            }
        }
    }

    private fun readLanguage(){
        val prefer = context?.getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE) ?: return
        // The source falls back to English both when no value is stored and when the stored value
        // is not in ENG_SEQUENCE; the target is not checked and defaults to the device language.
        var sourceLang = prefer.getString(PREFER_KEY_SOURCE_LANG, Locale.ENGLISH.language) ?: Locale.ENGLISH.language
        if (sourceLang !in ENG_SEQUENCE){
            sourceLang = Locale.ENGLISH.language
        }
        val targetLang = prefer.getString(PREFER_KEY_TARGET_LANG, Locale.getDefault().language) ?: Locale.getDefault().language
        sourceLiveData.value = sourceLang
        targetLiveData.value = targetLang
    }

    private fun startTranslate(texts: List<String>){
        binding.loadingProgressBar.visibility = View.VISIBLE
        val from = sourceLiveData.value?: return
        val to = targetLiveData.value?: return
        // Hiding the keyboard clears focus, which switches the button to edit mode before the
        // result arrives.
        hideSoftKeyboard()
        val context = context?:return
        // The observer is bound to the view lifecycle, so it stops getting results once the view
        // is destroyed.
        translateViewModel.startTranslate(context, from, to, texts).observe(viewLifecycleOwner) {
            binding.loadingProgressBar.visibility = View.GONE
            binding.contrastEdit.setImageResource(R.drawable.ic_contrast_edit)
            val ctx = this@ContrastEditFragment.context?:return@observe
            // Shown whatever the outcome, so an offline user may see this toast and also the
            // failure toast.
            if (!ctx.isNetworkConnected()){
                Toast.makeText(ctx, R.string.network_unavailable, Toast.LENGTH_SHORT).show()
            }
            // A failed Result and a successful one holding a null response both end with the same
            // failure toast and event.
            if (it.isSuccess) {
                val transResponse: TransResponse? = it.getOrNull()
                if (transResponse != null) {
                    val resSb = StringBuilder()
                    // Uses the same newline join as the initial display, so the result lines stay
                    // aligned with the source lines.
                    val size = transResponse.result?.texts?.size?:0
                    transResponse.result?.texts?.forEachIndexed { index, res ->
                        resSb.append(res)
                        if (index < size - 1) {
                            resSb.append("\n")
                        }
                    }
                    binding.targetText.setText(resSb)
                    logEvent(ctx, PT_edit_translate_success, hashMapOf(language to "${sourceLiveData.value}-${targetLiveData.value}"))
                } else {
                    Toast.makeText(ctx, R.string.translate_fail, Toast.LENGTH_SHORT).show()
                    logEvent(ctx, PT_edit_translate_failure, hashMapOf(language to "${sourceLiveData.value}-${targetLiveData.value}"))
                }
            } else {
                Toast.makeText(ctx, R.string.translate_fail, Toast.LENGTH_SHORT).show()
                logEvent(ctx, PT_edit_translate_failure, hashMapOf(language to "${sourceLiveData.value}-${targetLiveData.value}"))
            }
        }
    }

    private fun hideSoftKeyboard() {
        val activity = activity?:return
        // Clearing focus first fires the focus listener, so the button is in edit mode once the
        // keyboard is gone.
        binding.sourceEdit.clearFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.sourceEdit.windowToken, 0)
    }

    private fun showSoftKeyboard() {
        // Focus is requested even without an activity, so the button still changes role; only the
        // keyboard needs the activity.
        binding.sourceEdit.requestFocus()
        val activity = activity?:return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.sourceEdit, 0)
    }
}
