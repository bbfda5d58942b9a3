/*
 * Shows the sentence comparison list from the activity-scoped ContrastViewModel and opens
 * ContrastEditActivity with the same data. Each completeModel value is turned into a new
 * ContrastAdapter. The menu button wraps the current value in a CompleteTransfer binder for the
 * edit screen. The toolbar's back arrow finishes the host activity.
 */
package com.cylerex.translate.ocr.result

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bramerel.translation.R
import com.bramerel.translation.databinding.ContrastSentenceFragmentBinding
import com.cylerex.translate.base.utils.PT_contrast_edit
import com.cylerex.translate.base.utils.logEvent

class ContrastSentenceFragment : Fragment(R.layout.contrast_sentence_fragment), View.OnClickListener {

    private lateinit var binding: ContrastSentenceFragmentBinding
    /**
     * Scoped to the activity, so the fragment reads the same completeModel instance that the
     * activity and its other fragments use.
     */
    private val model: ContrastViewModel by activityViewModels()

    private var mAdapter: ContrastAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ContrastSentenceFragmentBinding.bind(view)

        // Observed with viewLifecycleOwner so updates stop when the view is destroyed; each new
        // value replaces the adapter rather than updating it.
        model.completeModel.observe(viewLifecycleOwner) {
            mAdapter = ContrastAdapter(it)
            binding.contrast.adapter = mAdapter
        }
        binding.toolbar.setNavigationOnClickListener { activity?.finish() }
        binding.menu.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.menu) {
            val bundle = Bundle().apply {
                putBinder(
                    "complete_result",
                    CompleteTransfer(model.completeModel.value)
                )
            }
            val intent = Intent(requireContext(), ContrastEditActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
            // The event is logged after the activity is started, using the clicked view's context.
            logEvent(v.context, PT_contrast_edit)

        }
    }
}
