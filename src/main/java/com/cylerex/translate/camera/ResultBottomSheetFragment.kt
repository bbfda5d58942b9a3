/*
 * Shows a camera OCR translation result in a full-height bottom sheet, with a list that pairs each
 * recognized source block with its translation, a copy-all button and long-press copy on each row.
 * The constructor packs the result into the fragment arguments, and onCreate rebuilds it from
 * them, so an instance made by the no-arg constructor still gets the data. onCreateDialog, and
 * later updateWidthHeight, build the sheet content through initDialogData. Dragging the sheet is
 * accepted only while the drag handle is touched, and the isCanDrag flag carries that between the
 * touch listener and the sheet callback. A one-time long-press tip, gated by a stored flag, shows
 * with the list and goes away on the first list scroll or row long-press.
 */
package com.cylerex.translate.camera

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bramerel.translation.R
import com.cylerex.lib.language.open.statusBarHeight
import com.cylerex.translate.base.utils.clipboard
import com.cylerex.translate.base.utils.getLongPressTipFlag
import com.cylerex.translate.base.utils.setLongPressTipDone
import com.cylerex.translate.base.view.dp2px
import com.cylerex.translate.network.Result
import com.cylerex.translate.network.TransResponse
import com.cylerex.translate.ocr.datasource.CompleteResult
import com.transsion.effectengine.bounceeffect.OverScrollDecorHelper

import kotlin.math.max

/**
 * The onDismiss listener is not put in the arguments, so an instance made by the no-arg
 * constructor has a null listener.
 */
class ResultBottomSheetFragment(
    private var completeResult: CompleteResult,
    private val onDismiss: DialogDismiss? = null
) : BottomSheetDialogFragment() {
    /**
     * The system re-creates a shown sheet through this; onCreate reads the result back from the
     * arguments that init stores.
     */
    constructor() : this(CompleteResult("", ""))

    init {
        // The texts are wrapped in an ArrayList so the bundle can hold them as a string list, and
        // they are null when any link of transResponse is missing. The OCR result is read back as
        // a Parcelable.
        arguments = bundleOf(
            "source" to completeResult.sourceLanguage, "target" to completeResult.targetLanguage,
            "ocr" to completeResult.ocrResult, "texts" to completeResult.transResponse?.result?.texts?.let(::ArrayList)
        )
    }

    interface DialogDismiss {
        fun onDismiss(dialog: DialogInterface)
    }

    private var mTipFrameLayout: FrameLayout? = null
    private var mAdapter: Adapter? = null
    /**
     * Read from the stored tip flag in onCreate and cleared the first time the tip is hidden.
     */
    private var needShowLongPressTips = false
    companion object {
        /**
         * A dp value that is converted with dp2px and reduced by the status bar height to get the
         * gap left above the sheet.
         */
        private const val HEAD_OFFSET = 92f
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.onDismiss(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // The source and target keys are always written by init, so the non-null assertions hold.
        // transResponse is always rebuilt non-null, even when the stored texts are null.
        completeResult = CompleteResult(args.getString("source")!!, args.getString("target")!!).apply {
            ocrResult = args.getParcelable("ocr")
            transResponse = TransResponse(result = Result(args.getStringArrayList("texts")))
        }
        setStyle(STYLE_NORMAL, R.style.AppBottomSheet)
        val cxt = context ?: return
        // The tip shows only while the stored flag is not yet set.
        needShowLongPressTips = !cxt.getLongPressTipFlag()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        initDialogData(dialog)
        return dialog
    }

    private var isCanDrag = false
    /**
     * Each call inflates a fresh sheet and registers another bottom sheet callback on the dialog's
     * behavior.
     */
    private fun initDialogData(dialog: Dialog) {
        val screenHeight = resources.displayMetrics.heightPixels
        val statusBar = context?.statusBarHeight() ?: 0
        // For example, at density 3 the 92 dp offset is 276 px. With a 72 px status bar, diff is
        // 204, so on a 2400 px screen the height is 2196. If the status bar is taller than the
        // offset, max keeps diff at 0 and the sheet gets the full screen height.
        val diff = max(HEAD_OFFSET.dp2px() - statusBar, 0f)
        val height = (screenHeight - diff).toInt()
        Log.d("AutoConstraintLayout", "initDialogData, screenHeight:$screenHeight, height:$height")
        val sheet = View.inflate(context, R.layout.custom_bottom_sheet_dialog, null)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
        dialog.setContentView(sheet, params)
        if (dialog is BottomSheetDialog) {
            //dialog宽高配置
            dialog.behavior.apply {
                // Because the peek height equals the full sheet height, the collapsed state draws
                // the sheet in the same place as the expanded one.
                peekHeight = height
                maxWidth = height
                setSkipCollapsed(true)
                //禁止半展开状态
                state = BottomSheetBehavior.STATE_EXPANDED
                //设置自定义的bottomSheetCallback
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            BottomSheetBehavior.STATE_HIDDEN -> {
                                // Dismisses the dialog once the sheet is dragged or swiped fully
                                // hidden.
                                dialog.dismiss()
                            }

                            BottomSheetBehavior.STATE_DRAGGING -> {
                                // Dragging is only allowed from the drag handle
                                if (!isCanDrag) {
                                    // Setting the state to collapsed cancels a drag that did not
                                    // start on the handle. Since the peek height equals the full
                                    // height, the sheet stays where it was.
                                    dialog.behavior.state =
                                        BottomSheetBehavior.STATE_COLLAPSED
                                }
                            }

                            else -> {
                            }
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
        }

        // Reset on every rebuild so a stale touch-down cannot allow dragging.
        isCanDrag = false
        //监听触摸事件
        sheet.findViewById<View>(R.id.camera_drag_flag_touch)?.let {
            setTouchHook(it)
        }

        // This list is bound to the same data but left INVISIBLE, so it takes up layout space
        // without being shown.
        sheet.findViewById<RecyclerView?>(R.id.list0)?.apply {
            visibility = View.INVISIBLE
            layoutManager = LinearLayoutManager(context)
            adapter = Adapter(completeResult)
        }
        sheet.findViewById<RecyclerView?>(R.id.list)?.apply {
            visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(context)
            // Kept so hideLongPressTips can rebind the rows and clear the highlight on row 0.
            mAdapter = Adapter(completeResult)
            adapter = mAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The first drag of the list by the user hides the tip.
                    if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                        hideLongPressTips()
                    }
                }
            })
            OverScrollDecorHelper.setUpOverScroll(this, 0)
        }

        sheet.findViewById<View>(R.id.copy).setOnClickListener {
            // Appends each translated text followed by a newline, so ["a","b"] becomes "a\nb\n".
            // With no texts, an empty string is copied and the toast still shows.
            val clipSb = StringBuilder()
            completeResult.transResponse?.result?.texts?.forEach {
                clipSb.append(it).append("\n")
            }
            context?.clipboard("result", clipSb.toString())
            Toast.makeText(
                context,
                R.string.copied_toast_translation,
                Toast.LENGTH_SHORT
            ).show()
        }

        showLongPressTips(sheet)
    }

    private fun showLongPressTips(view: View) {
        // Returns at once after the tip has been hidden, or when the stored flag was already set.
        if (!needShowLongPressTips()) {
            return
        }
        val blocks = completeResult.ocrResult ?: return
        // Shows nothing if the OCR result, its first block or the first translation is missing.
        val sourceText = blocks.blocks?.getOrNull(0)?.text ?: return
        val transText = completeResult.transResponse?.result?.texts?.getOrNull(0) ?: return
        view.findViewById<FrameLayout>(R.id.tip_layout).apply {
            mTipFrameLayout = this
            visibility = View.VISIBLE
            var textV = findViewById<TextView>(R.id.source_text)
            textV.text = sourceText
            // Both tip texts are filled in but stay invisible. Only the frame is shown.
            textV.visibility = View.INVISIBLE
            textV = findViewById<TextView>(R.id.trans_text)
            textV.text = transText
            textV.visibility = View.INVISIBLE
            // The done flag is stored when the tip is shown, so later instances start with
            // needShowLongPressTips false.
            context?.setLongPressTipDone()
        }
    }

    private fun hideLongPressTips() {
        // Returns when no tip is showing, so the flag, store and rebind steps run only once for
        // each shown tip.
        if (mTipFrameLayout == null) {
            return
        }
        //仅消耗一次
        needShowLongPressTips = false
        mTipFrameLayout?.apply {
            visibility = View.GONE
            context?.setLongPressTipDone()
            // The rebind runs after the flag is cleared, so onBindViewHolder no longer marks row 0
            // as pressed.
            mAdapter?.notifyDataSetChanged()
        }
        mTipFrameLayout = null
    }

    private fun needShowLongPressTips(): Boolean {
        return needShowLongPressTips
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchHook(itemView: View) {
        // Returning true consumes every touch on the handle. ACTION_DOWN allows a sheet drag, and
        // ACTION_UP or ACTION_CANCEL stops it again.
        itemView.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {//按下
                    isCanDrag = true
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                -> {
                    isCanDrag = false
                }

                else -> {

                }
            }
            true
        }
    }

    inner class CustomViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val sourceText: TextView = itemView.findViewById<TextView>(R.id.source_text)
        val transText: TextView = itemView.findViewById<TextView>(R.id.trans_text)
    }

    inner class Adapter(
        private val completeResult: CompleteResult
    ) : RecyclerView.Adapter<CustomViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
            val curView =
                LayoutInflater.from(parent.context).inflate(R.layout.camera_language_item, parent, false)
            return CustomViewHolder(curView)
        }

        override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
            // The same position indexes both the OCR blocks and the texts. The item count comes
            // from the blocks, so texts must be non-null and hold at least as many entries.
            holder.sourceText.text =
                completeResult.ocrResult!!.blocks[position].text
            holder.transText.text =
                completeResult.transResponse!!.result!!.texts!![position]
            // While the tip is showing, row 0 is drawn pressed as the example row.
            holder.itemView.isPressed = position == 0 && needShowLongPressTips()
            holder.itemView.setOnLongClickListener {
                // Errors during the copy are printed, and the long click is still reported as
                // handled.
                try {
                    hideLongPressTips()
                    context?.clipboard("item", holder.transText.text.toString())
                    Toast.makeText(
                        context,
                        R.string.copied_toast_translation,
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@setOnLongClickListener true
            }
        }

        override fun getItemCount(): Int {
            // The row count comes from the OCR blocks, so ocrResult must be non-null whenever the
            // list is laid out.
            return completeResult.ocrResult!!.blocks.size
        }
    }

    fun updateWidthHeight() {
        Log.w("AutoConstraintLayout", "updateWidthHeight, height:")
        // Does nothing when no dialog exists. Otherwise it rebuilds the whole sheet at the current
        // screen height.
        val dialog = dialog ?: return
        initDialogData(dialog)
    }
}
