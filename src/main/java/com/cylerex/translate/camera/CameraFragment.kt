/*
 * Takes a picture from the camera, the gallery or a screenshot uri, translates its text and shows
 * the result drawn over the picture. Every path ends in translatePicture, which decodes off the
 * main thread and hands the bitmap to TextState.onPictureTaken; that pauses the camera, shows the
 * picture with a progress view and starts the translation in the shared ImageTranslate view model.
 * The outcome reaches mTranslateObserver, then showResult (render and result sheet) or
 * showTranslateFail (back to the camera and a toast). mPicture being non-null marks result mode,
 * and enterCameraState clears it and reopens the camera. The language pair lives in the view
 * model's LiveData, seeded from preferences and saved on each change.
 */
package com.cylerex.translate.camera

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.LocaleListCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bramerel.translation.R
import com.bramerel.translation.databinding.FragmentCameraBinding
import com.cylerex.PhotoTranslateController
import com.cylerex.translate.activity.UserGuideActivity
import com.cylerex.translate.base.language.TargetLangDialog
import com.cylerex.translate.base.state.PhotoMLState
import com.cylerex.translate.base.utils.CustomLocale
import com.cylerex.translate.base.utils.PREFER_KEY_SOURCE_LANG
import com.cylerex.translate.base.utils.PREFER_KEY_SOURCE_LANG_LABEL
import com.cylerex.translate.base.utils.PREFER_KEY_TARGET_LANG
import com.cylerex.translate.base.utils.PREFER_KEY_TARGET_LANG_LABEL
import com.cylerex.translate.base.utils.PREFER_NAME
import com.cylerex.translate.base.utils.PT__camera_click_fail
import com.cylerex.translate.base.utils.PT__camera_click_success
import com.cylerex.translate.base.utils.PT__gallery_click_fail
import com.cylerex.translate.base.utils.PT__gallery_click_success
import com.cylerex.translate.base.utils.PT_camera_click
import com.cylerex.translate.base.utils.PT_camera_contrast
import com.cylerex.translate.base.utils.PT_camera_iden_click
import com.cylerex.translate.base.utils.PT_camera_refresh
import com.cylerex.translate.base.utils.PT_exit
import com.cylerex.translate.base.utils.PT_gallery_click
import com.cylerex.translate.base.utils.PT_gallery_iden_click
import com.cylerex.translate.base.utils.PT_lan_click_success
import com.cylerex.translate.base.utils.PT_lan_click_switch
import com.cylerex.translate.base.utils.PT_screen_shot_click
import com.cylerex.translate.base.utils.PT_screen_shot_iden_click
import com.cylerex.translate.base.utils.Trans_start_translate
import com.cylerex.translate.base.utils.Trans_translate_failure
import com.cylerex.translate.base.utils.Trans_translate_success
import com.cylerex.translate.base.utils.freeOcrLanguages
import com.cylerex.translate.base.utils.getLocaleListCompat
import com.cylerex.translate.base.utils.latinLanguages
import com.cylerex.translate.base.utils.logEvent
import com.cylerex.translate.base.utils.nonFreeOcrLanguages
import com.cylerex.translate.base.utils.pickerClickedEvent
import com.cylerex.translate.base.utils.saveLanguage
import com.cylerex.translate.base.utils.source_target_language
import com.cylerex.translate.base.utils.targetSupportLanguages
import com.cylerex.translate.base.utils.translationFailEvent
import com.cylerex.translate.camera.viewmodel.LanguageViewModel
import com.cylerex.translate.datasource.CameraCompatSource
import com.cylerex.translate.datasource.ICameraSource
import com.cylerex.translate.dialog.UserGuideDialog
import com.cylerex.translate.factory.TranslatorFactory
import com.cylerex.translate.ocr.CompatPhotoAnalyzer
import com.cylerex.translate.ocr.CvPhotoAnalyzer
import com.cylerex.translate.ocr.ImageTranslate
import com.cylerex.translate.ocr.PhotoAnalyzer
import com.cylerex.translate.ocr.Utils
import com.cylerex.translate.ocr.datasource.CompleteResult
import com.cylerex.translate.ocr.exception.NoContentException
import com.cylerex.translate.ocr.result.CompleteTransfer
import com.cylerex.translate.ocr.result.ContrastActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * The fragment is its own camera status listener: captures, capture failures and init failures
 * come back through the ICameraSource.Status overrides below.
 */
class CameraFragment : Fragment(R.layout.fragment_camera), ICameraSource.Status {

    /**
     * Set in onViewCreated and cleared in onDestroyView; binding throws outside that window, so
     * callbacks that can come late read _binding instead.
     */
    private var _binding: FragmentCameraBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the language LiveData and running translations are shared with
     * the host and its other fragments.
     */
    private val mImageTranslate by activityViewModels<ImageTranslate>()
    /**
     * Reads and writes the recently used languages shown in the language sheet.
     */
    private val mLanguageViewModel by viewModels<LanguageViewModel>()
    private val mCameraSource: ICameraSource = CameraCompatSource()
    /**
     * The single state object; picture handling, language changes and the return to the camera all
     * go through it.
     */
    private val mState: PhotoMLState = TextState()

    /**
     * Set by the host; it gates translateShot, picks the screenshot event name and is turned off
     * again by enterCameraState.
     */
    private var mScreenShotMode = false
    /**
     * A screenshot uri waiting to be translated; translateShot consumes it once.
     */
    private var mShotUri: Uri? = null
    /**
     * Written by each translatePicture call; it chooses the success, fail and picker event values.
     */
    private var mFromCamera = true
    // The picture being translated or shown; null while the camera is live.
    private var mPicture: Bitmap? = null
    /**
     * Set only after the rendered overlay is shown; non-null enables openContrast and changes the
     * picker code.
     */
    private var mCompleteResult: CompleteResult? = null
    private var mResultSheet: ResultBottomSheetFragment? = null
    /**
     * Last height reported by autoLayout; starting at 0 makes the first real height count as a
     * change.
     */
    private var mLayoutHeight = 0

    /**
     * One instance, so removeTranslateImage can detach exactly this observer when returning to the
     * camera.
     */
    private val mTranslateObserver = Observer<Result<CompleteResult>> { result ->
        result.onSuccess { showResult(it) }.onFailure { showTranslateFail(it) }
    }

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires; a
     * cancelled pick or one with no data returns quietly.
     */
    private val mGallery = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val uri = it.data?.data ?: return@registerForActivityResult
        translatePicture(false) { readBitmap(uri) }
    }

    /**
     * Looked up on every access, keyed by the current state.
     */
    private val source get() = mImageTranslate.getSourceData(mState)
    private val target get() = mImageTranslate.getTargetData(mState)

    /**
     * Must be on before a screenshot uri is handled; with it off, translateShot leaves mShotUri
     * stored and does nothing.
     */
    fun setScreenShotMode(screenShotMode: Boolean) {
        mScreenShotMode = screenShotMode
    }

    /**
     * Before the view exists the uri waits for onViewCreated.
     */
    fun setImageFromShot(uri: Uri) {
        mShotUri = uri
        // With the view already built the shot is translated now; otherwise onViewCreated picks it
        // up through translateShot.
        if (_binding != null) translateShot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentCameraBinding.bind(view).also { _binding = it }
        // Seeds the language LiveData before the labels observe it, so the first labels show the
        // saved pair.
        readLanguage()
        source.observe(viewLifecycleOwner) { binding.tvSourceLanguage.text = displayName(it) }
        target.observe(viewLifecycleOwner) { binding.tvTargetLanguage.text = displayName(it) }

        // The preview goes into previewContainer, and capture results come back to this fragment.
        mCameraSource.initialize(requireContext(), binding.previewContainer, this)
        mCameraSource.setStatusCallback(this)
        binding.btnControl.setOnClickListener {
            // No picture means the camera is live, so the button shoots; with a picture shown the
            // same button returns to the camera.
            if (mPicture == null) {
                logEvent(it.context, PT_camera_click)
                binding.btnControl.startAnim()
                mCameraSource.takePicture()
            } else {
                logEvent(it.context, PT_camera_refresh)
                mState.enterCameraState()
            }
        }
        // The gallery thumbnail opens the system picker limited to images.
        binding.ivPreview.setOnClickListener {
            logEvent(it.context, PT_gallery_click)
            mGallery.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
        }
        // Does nothing until a result is shown, since openContrast needs mCompleteResult.
        binding.overlay.setOnClickListener { openContrast() }
        binding.tvSourceLanguage.setOnClickListener { showLanguageDialog() }
        binding.tvTargetLanguage.setOnClickListener { showLanguageDialog() }
        // The icon and its larger touch area share one handler.
        listOf(binding.ivExchange, binding.ivExchangeClick).forEach {
            it.setOnClickListener { v ->
                logEvent(v.context, PT_lan_click_switch)
                // Swaps the pair by passing the current target as the new source and the current
                // source as the new target.
                mState.changeLanguageAfter(target.value, source.value)
            }
        }
        listOf(binding.info, binding.infoClick).forEach {
            it.setOnClickListener { v -> startActivity(Intent(v.context, UserGuideActivity::class.java)) }
        }
        listOf(binding.molCameraIvBack, binding.molCameraIvBackClick).forEach {
            it.setOnClickListener { v ->
                logEvent(v.context, PT_exit)
                activity?.finish()
            }
        }
        // Keeps an open result sheet as tall as the screen allows.
        binding.autoLayout.setBlock { _, height ->
            if (height != mLayoutHeight) {
                mLayoutHeight = height
                mResultSheet?.updateWidthHeight()
            }
        }
        // The guide shows on the first visit only.
        showGuideOnce()
        // Handles a screenshot uri given by setImageFromShot before the view existed.
        translateShot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so late callbacks and the delayed toast hide skip view work.
        _binding = null
    }

    /**
     * The language sheet, opened by either label.
     */
    fun showLanguageDialog() {
        val context = requireContext()
        // Picker code is 100 before any result, 400 after a camera result and 401 after a gallery
        // or screenshot result.
        pickerClickedEvent(context, if (mCompleteResult == null) 100 else if (mFromCamera) 400 else 401)
        mLanguageViewModel.queryUsedLanguages().observe(viewLifecycleOwner) { used ->
            used.forEach { it.displayString = displayName(it.languageTag) }
            // Rows of source type go to the first list; every other row counts as a target recent.
            val (sourceRecents, targetRecents) = used.partition { it.languageType == CustomLocale.TYPE_SOURCE }
            TargetLangDialog(
                context,
                mState.supportSourceLanguage.toCustomLocales(CustomLocale.TYPE_SOURCE), sourceRecents,
                mState.supportTargetLanguage.toCustomLocales(CustomLocale.TYPE_TARGET), targetRecents,
                source.value, target.value
            ).showSheetDialog { sourceLocale, targetLocale ->
                onLanguageSelected(sourceLocale, targetLocale, sourceRecents, targetRecents)
            }
        }
    }

    private fun onLanguageSelected(
        sourceLocale: CustomLocale, targetLocale: CustomLocale,
        sourceRecents: List<CustomLocale>, targetRecents: List<CustomLocale>
    ) {
        // The new pair is applied and saved first, then logged, then stored as recents.
        mState.changeLanguageAfter(sourceLocale, targetLocale)
        logEvent(
            requireContext(), PT_lan_click_success,
            hashMapOf(source_target_language to "${sourceLocale.languageTag}-${targetLocale.languageTag}")
        )
        // Recents keep their row, a new choice gets one.
        listOf(
            Triple(sourceLocale, CustomLocale.TYPE_SOURCE, sourceRecents),
            Triple(targetLocale, CustomLocale.TYPE_TARGET, targetRecents)
        ).forEach { (locale, type, recents) ->
            locale.lastUsed = System.currentTimeMillis()
            locale.languageType = type
            val recent = recents.find { it.languageTag == locale.languageTag }
            // A tag already in that side's recents reuses the row's id and is updated; for example
            // choosing "fr" as target with a target recent "fr" of id 7 updates row 7, otherwise
            // id is set to 0 and the locale is inserted as a new row.
            if (recent != null) {
                locale.id = recent.id
                mLanguageViewModel.updateUsedLanguages(locale)
            } else {
                locale.id = 0
                mLanguageViewModel.insertUsedLanguages(listOf(locale))
            }
        }
    }

    private fun readLanguage() {
        val prefer = requireContext().getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE)
        // Without saved values the pair is English to the device language, for example en to de on
        // a German device.
        source.value = prefer.getString(PREFER_KEY_SOURCE_LANG, null) ?: Locale.ENGLISH.language
        target.value = prefer.getString(PREFER_KEY_TARGET_LANG, null) ?: Locale.getDefault().language
    }

    private fun showGuideOnce() {
        val sp = requireContext().getSharedPreferences(UserGuideDialog.SP_NAME, Context.MODE_PRIVATE)
        // The flag is written right after the first showing, so later visits return here.
        if (sp.getBoolean(UserGuideDialog.KEY_SP_CAMERA_GUIDE, false)) return
        UserGuideDialog().show(childFragmentManager, "guide")
        sp.edit().putBoolean(UserGuideDialog.KEY_SP_CAMERA_GUIDE, true).apply()
    }

    private fun translateShot() {
        val uri = mShotUri ?: return
        // A shot needs both a pending uri and screenshot mode.
        if (!mScreenShotMode) return
        // Cleared before translating so a later onViewCreated does not translate the same uri
        // again.
        mShotUri = null
        logEvent(requireContext(), PT_screen_shot_click)
        translatePicture(false) { readBitmap(uri) }
    }

    /**
     * Null when the resolver gives no stream or the data does not decode; a thrown read error is
     * caught by runCatching in translatePicture.
     */
    private fun readBitmap(uri: Uri): Bitmap? =
        requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }

    /**
     * Decodes the picture off the main thread and hands it to the current state.
     */
    private fun translatePicture(fromCamera: Boolean, rotation: Int = 0, decode: () -> Bitmap?) {
        // Camera captures log the camera event; otherwise screenshot mode picks the screenshot
        // event over the gallery one.
        mFromCamera = fromCamera
        val event = if (fromCamera) PT_camera_iden_click
        else if (mScreenShotMode) PT_screen_shot_iden_click else PT_gallery_iden_click
        logEvent(requireContext(), event)
        viewLifecycleOwner.lifecycleScope.launch {
            // runCatching turns a thrown decode error into null, handled like a failed decode.
            val bitmap = withContext(Dispatchers.IO) { runCatching(decode).getOrNull() }
            if (bitmap == null) {
                // The shutter animation is undone and the default fail text shown.
                binding.btnControl.revertAnim()
                showFail(null)
            } else {
                // Rotation is only non-zero for camera captures; gallery and screenshot pictures
                // use the default 0.
                mState.onPictureTaken(bitmap, source.value!!, target.value!!, rotation)
            }
        }
    }

    private fun showResult(result: CompleteResult) {
        // A result arriving after the return to the camera finds no picture and is dropped.
        val picture = mPicture ?: return
        val context = requireContext()
        viewLifecycleOwner.lifecycleScope.launch {
            // Rendering copies and draws a full bitmap, so it runs on the Default dispatcher.
            val rendered = withContext(Dispatchers.Default) { render(context, picture, result) }
            // Back at the camera meanwhile.
            if (mPicture !== picture) return@launch
            // The result is kept only once its overlay is on screen, so the contrast view and
            // picker code match what is shown.
            mCompleteResult = result
            binding.progress.root.visibility = View.GONE
            binding.overlay.setImageBitmap(rendered)
            logEvent(context, if (mFromCamera) PT__camera_click_success else PT__gallery_click_success)
            logEvent(context, Trans_translate_success, languagePair(result))
            // A new sheet per result; enterCameraState dismisses it.
            mResultSheet = ResultBottomSheetFragment(result).also { it.show(childFragmentManager, "result") }
        }
    }

    /**
     * The picture with the text areas redrawn as background, and the translations on them.
     */
    private fun render(context: Context, picture: Bitmap, result: CompleteResult): Bitmap {
        // PhotoTranslateController.mAnalyzerCompat chooses which analyzer builds the background.
        val creator = if (PhotoTranslateController.mAnalyzerCompat) CompatPhotoAnalyzer else CvPhotoAnalyzer
        val analyzer = creator.createAnalyzer(picture)
        // One stub per OCR block with its rect, corners and the points of each line.
        val stubs = result.ocrResult!!.blocks.map { block ->
            PhotoAnalyzer.AnalyzerStub(
                null, block.rect.toRect(), block.blockCorners,
                block.lines.map { line -> line.linePoint.toTypedArray() }
            )
        }
        // A mutable ARGB_8888 copy is drawn on, leaving the picture shown during progress
        // unchanged.
        val rendered = picture.copy(Bitmap.Config.ARGB_8888, true)
        // The analyzer's background, when it returns one, covers the text areas before the
        // translations are drawn.
        analyzer.generateBgBitmap(stubs.toTypedArray())?.let { Canvas(rendered).drawBitmap(it, 0f, 0f, null) }
        // The analyzer is recycled once its background is drawn.
        analyzer.recycle()
        TranslatorFactory.getRender(context).renderOverlay(rendered, result)
        return rendered
    }

    private fun showTranslateFail(e: Throwable) {
        val context = requireContext()
        // Camera failures log code 402 and gallery or screenshot failures 403, with the exception.
        if (mFromCamera) {
            translationFailEvent(context, PT__camera_click_fail, 402, e)
        } else {
            translationFailEvent(context, PT__gallery_click_fail, 403, e)
        }
        // No result exists, so the pair comes from the current LiveData values.
        logEvent(context, Trans_translate_failure, hashMapOf(source_target_language to "${source.value}-${target.value}"))
        // enterCameraState hides failToast, so it has to run before showFail shows it again.
        mState.enterCameraState()
        // Only a NoContentException message is shown; other failures get the default text.
        showFail((e as? NoContentException)?.message)
    }

    /**
     * Reads _binding, so a run after the view is gone does nothing.
     */
    private val mHideFail = Runnable { _binding?.failToast?.visibility = View.GONE }

    private fun showFail(message: String?) {
        val binding = _binding ?: return
        binding.failToastText.text = message ?: getString(R.string.translate_fail)
        binding.failToast.visibility = View.VISIBLE
        // Removing the pending hide restarts the 2000 ms timer, so a second failure within two
        // seconds still stays up a full two seconds.
        binding.failToast.removeCallbacks(mHideFail)
        binding.failToast.postDelayed(mHideFail, 2000)
    }

    private fun openContrast() {
        val result = mCompleteResult ?: return
        logEvent(requireContext(), PT_camera_contrast)
        // CompleteTransfer is a Binder, so the result object goes to ContrastActivity within the
        // process without being parceled.
        startActivity(
            Intent(requireContext(), ContrastActivity::class.java)
                .putExtras(bundleOf("complete_result" to CompleteTransfer(result)))
        )
    }

    private fun languagePair(result: CompleteResult) =
        hashMapOf(source_target_language to "${result.sourceLanguage}-${result.targetLanguage}")

    /**
     * Name in the default locale; for example "fr" shows as French on an English device.
     */
    private fun displayName(tag: String?): String = Locale.forLanguageTag(tag ?: "").displayName

    /**
     * Each entry of the list becomes a CustomLocale of the given side.
     */
    private fun LocaleListCompat.toCustomLocales(type: Int) = (0 until size()).map {
        val tag = get(it)!!.toLanguageTag()
        CustomLocale(languageTag = tag, displayString = displayName(tag), languageType = type)
    }

    override fun onPictureTaken(data: ByteArray, rotation: Int) {
        // Decoding of the captured bytes is left to translatePicture, which runs it on the IO
        // dispatcher.
        translatePicture(true, rotation) { BitmapFactory.decodeByteArray(data, 0, data.size) }
    }

    override fun onPictureTakeFail(exception: Exception) {
        // _binding is used because the camera may report after the view is gone.
        _binding?.btnControl?.revertAnim()
        showFail(exception.message)
    }

    override fun cameraInitializeFail(exception: Exception) {
        showFail(exception.message)
    }

    /**
     * Status changes are ignored.
     */
    override fun onStatusChange(state: Int) {
    }

    /**
     * The text state: OCR languages in, translation languages out.
     */
    private inner class TextState : PhotoMLState {

        /**
         * The text type, matching the key used for the view model's language LiveData.
         */
        override val type = PhotoMLState.TYPE_TEXT

        /**
         * OCR languages from the free and non-free lists together.
         */
        override val supportSourceLanguage: LocaleListCompat =
            getLocaleListCompat(freeOcrLanguages, nonFreeOcrLanguages)

        /**
         * Target languages from the Latin list and the target support list together.
         */
        override val supportTargetLanguage: LocaleListCompat =
            getLocaleListCompat(latinLanguages, targetSupportLanguages)

        override fun enterCameraState() {
            // Detaching the observer first keeps an unfinished translation from reaching
            // showResult.
            mImageTranslate.removeTranslateImage(mTranslateObserver)
            // State loss is allowed because this can run after the fragment's state is saved.
            mResultSheet?.dismissAllowingStateLoss()
            mResultSheet = null
            mCompleteResult = null
            // With mPicture null the control button shoots again and showResult drops late
            // results.
            mPicture = null
            // Refreshing leaves screenshot mode, so later pictures log as gallery or camera.
            mScreenShotMode = false
            binding.overlay.setImageDrawable(null)
            binding.overlay.visibility = View.GONE
            binding.progress.root.visibility = View.GONE
            binding.failToast.visibility = View.GONE
            binding.btnControl.setState(binding.btnControl.cameraState)
            // Reopens the camera paused in onPictureTaken.
            mCameraSource.open()
        }

        override fun changeLanguageAfter(sourceLocale: CustomLocale, targetLocale: CustomLocale) {
            changeLanguageAfter(sourceLocale.languageTag, targetLocale.languageTag)
        }

        /**
         * A null side is left as it is; a given side has its tag and label saved and its LiveData
         * set, which updates the label through the observer.
         */
        override fun changeLanguageAfter(srcCode: String?, dstCode: String?) {
            val context = requireContext()
            srcCode?.let {
                saveLanguage(context, PREFER_KEY_SOURCE_LANG, it)
                saveLanguage(context, PREFER_KEY_SOURCE_LANG_LABEL, displayName(it))
                source.value = it
            }
            dstCode?.let {
                saveLanguage(context, PREFER_KEY_TARGET_LANG, it)
                saveLanguage(context, PREFER_KEY_TARGET_LANG_LABEL, displayName(it))
                target.value = it
            }
        }

        // The only state, so it never loses focus.
        override fun onStateChange(focus: Boolean) {
        }

        override fun onPictureTaken(bitmap: Bitmap, sourceLanguage: String, targetLanguage: String, rotation: Int) {
            logEvent(requireContext(), Trans_start_translate, hashMapOf(source_target_language to "$sourceLanguage-$targetLanguage"))
            // The preview is paused while the picture is shown.
            mCameraSource.pause()
            // Returns the bitmap itself when rotation is a multiple of 360.
            val picture = Utils.rotateBitmap(rotation, bitmap)
            // showResult compares against this exact object to drop results for an older picture.
            mPicture = picture
            binding.failToast.visibility = View.GONE
            binding.overlay.setImageBitmap(picture)
            binding.overlay.visibility = View.VISIBLE
            binding.progress.root.visibility = View.VISIBLE
            binding.btnControl.revertAnim()
            // The button switches to its result state, so the next click returns to the camera.
            binding.btnControl.setState(binding.btnControl.resultState)
            // Already turned upright here, so the OCR reads the picture the overlay draws on.
            mImageTranslate.translate(picture, 0, sourceLanguage, targetLanguage)
                ?.observe(viewLifecycleOwner, mTranslateObserver)
        }
    }
}
