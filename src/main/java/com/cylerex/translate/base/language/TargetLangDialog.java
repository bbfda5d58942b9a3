/*
 * Shows a bottom-sheet dialog for choosing a source and a target language, then reports the chosen
 * pair to an ISelectLangListener when the user confirms. The constructor builds, for each side, a
 * recent-languages block and an alphabetically sorted supported-languages block, and picks each
 * side's current language. showSheetDialog must run after the constructor: it inflates the sheet,
 * locates the views, and wires the tab, the list, the letter index and the search bar, in that
 * order. All of these share mCheckSide, the per-side lists and the two current selections. Tab
 * switches, letter touches, search queries and item clicks all read or update that shared state.
 */
package com.cylerex.translate.base.language;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bramerel.translation.R;
import com.cylerex.translate.base.utils.CustomLocale;
import com.transsion.widgetslib.view.letter.LetterSelectorLayout;
import com.transsion.widgetslib.widget.SearchBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Both adapters built here get this object as their click listener, so selections from the main
 * list and from the search list both arrive in onClickItemListener.
 */
public class TargetLangDialog implements TargetLangAdapter.OnItemClickListener {
    private Context mContext;
    private BottomSheetDialog mBottomSheetDialog;
    private View mProgressLayout;
    private ProgressBar mProgressBar;
    private LanguageChooseTab mChooseTab;
    /**
     * The tab starts on Source. This side decides which lists the main list, the letter index, the
     * search and the letter-scroll handler use.
     */
    private LanguageChooseTab.CheckSide mCheckSide = LanguageChooseTab.CheckSide.Source;
    private View mConfirm;
    /**
     * The current selections are set by reSortSource and replaced by onItemSelected, and confirm
     * hands them to the listener. initData reads their display strings, so each side needs at
     * least one language before showSheetDialog runs.
     */
    private CustomLocale mCurrentSource;
    private CustomLocale mCurrentTarget;
    /**
     * Each of these lists holds a title row followed by sorted languages. A recents list holds a
     * title row plus the recents, or nothing when no recents were given.
     */
    private ArrayList<CustomLocale> mSourceLanguages = new ArrayList<>();
    private ArrayList<CustomLocale> mSourceRecents = new ArrayList<>();
    /**
     * doSearch clears and refills this list in place, then notifies mSearchAdapter, which was
     * built from it.
     */
    private ArrayList<CustomLocale> mSearchResultList = new ArrayList<>();
    private ArrayList<CustomLocale> mTargetLanguages = new ArrayList<>();
    private ArrayList<CustomLocale> mTargetRecents = new ArrayList<>();
    private View mSearchRoot;
    private TargetLangAdapter mLangAdapter, mSearchAdapter;
    private RecyclerView mLangRecyclerView;
    private RecyclerView mSearchRecycleView;
    //搜索框
    private SearchBar mSearchBar;
    private LetterSelectorLayout mLangSelectorLayout;
    private LetterSelectorLayout.LetterSelectorConfig mLangConfig;
    private LetterSelectorLayout.LetterSelectorConfig.LetterSelectorListener mLangSelectorListener;
    /**
     * Holds the current query. afterPopSearchBar resets it whenever the search area opens or
     * closes.
     */
    private String mSearchKeyWord = "";
    private Handler mMainHandler;
    private View mSearchEmptyRoot;
    private ViewGroup mSetLanguageTitleRoot;
    //标记位，设置字母的时候不需要更新字母指示器
    private boolean mNeedUpdateIndicator = true;
    /**
     * The scroll listener reads this flag; a letter touch clears it and a delayed empty handler
     * message sets it again.
     */
    private View.OnScrollChangeListener mOnScrollChangeListener;
    private Handler mLetterMoveHandler;
    /**
     * This is the delay before the indicator follows scrolling again after a letter touch ends.
     */
    private final int mDelayTime = 500;//ms
    private View mSearchListRoot;
    /**
     * This listener may be null, in which case confirm only dismisses the sheet.
     */
    ISelectLangListener mSelectListener;

    @Keep
    public TargetLangDialog(@NonNull Context context,
                            @NonNull List<CustomLocale> surLangList, @NonNull List<CustomLocale> surRecentList,
                            @NonNull List<CustomLocale> tarLangList, @NonNull List<CustomLocale> tarRecentList,
                            @Nullable String currentSurLang, @Nullable String currentTarLang) {
        this.mContext = context;
        // A currentSurLang or currentTarLang that is null or matches no entry in its lists selects
        // the first language that side lists.
        reSortSource(mSourceLanguages, mSourceRecents, surLangList, surRecentList, true, currentSurLang);
        reSortSource(mTargetLanguages, mTargetRecents, tarLangList, tarRecentList, false, currentTarLang);
    }

    @SuppressWarnings("SameParameterValue")
    private void reSortSource(List<CustomLocale> languageGlobalList, List<CustomLocale> recentGlobalList,
                              List<CustomLocale> languageList, List<CustomLocale> recentList,
                              boolean isSourceCurrent, String current) {
        // Both output lists are cleared first, so calling this again rebuilds a side instead of
        // appending to it.
        recentGlobalList.clear();
        languageGlobalList.clear();
        // The title row is added only when recents exist, so an empty recent list makes the recent
        // block zero rows.
        if (!recentList.isEmpty()) {
            CustomLocale title = new CustomLocale();
            title.setDisplayString(mContext.getString(R.string.recent_used));
            title.setType(SelectLangBean.TYPE_TITLE);
            recentGlobalList.add(title);
        }
        for (CustomLocale customLocale : recentList) {
            // The type is set on the caller's own objects, and the lists built here hold those
            // same objects.
            customLocale.setType(SelectLangBean.TYPE_CONTENT);
            if (customLocale.getLanguageTag().equals(current)) {
                if (isSourceCurrent) {
                    mCurrentSource = customLocale;
                } else {
                    mCurrentTarget = customLocale;
                }
            }
        }
        recentGlobalList.addAll(recentList);

        // The supported-list title is always added, so each languages list has its title at index
        // 0 even when no languages remain.
        CustomLocale title = new CustomLocale();
        title.setDisplayString(mContext.getString(R.string.supported_list));
        title.setType(SelectLangBean.TYPE_TITLE);
        languageGlobalList.add(title);

        ArrayList<CustomLocale> languageTmp = new ArrayList<>();
        for (CustomLocale customLocale : languageList) {
            boolean notRecent = true;
            // A language already in the recent block is left out of the supported block, so no tag
            // appears in both blocks on one side.
            for (CustomLocale recent : recentGlobalList) {
                if (recent.getLanguageTag().equals(customLocale.getLanguageTag())) {
                    notRecent = false;
                    break;
                }
            }
            if (notRecent) {
                customLocale.setType(SelectLangBean.TYPE_CONTENT);
                if (customLocale.getLanguageTag().equals(current)) {
                    if (isSourceCurrent) {
                        mCurrentSource = customLocale;
                    } else {
                        mCurrentTarget = customLocale;
                    }
                }
                languageTmp.add(customLocale);
            }
        }
        // Only the first character is compared, and List.sort is stable, so ties keep their input
        // order. For example, English, French, Español sorts to English, Español, French: the E
        // entries stay in input order. The char difference cannot overflow an int.
        languageTmp.sort((o1, o2) -> {
            char tag1 = getLetterFirstChar(o1);
            char tag2 = getLetterFirstChar(o2);
            return tag1 - tag2;
        });
        languageGlobalList.addAll(languageTmp);
        // The default comes from the recents without their title row, or from the sorted languages
        // when there are no recents. It stays null only when both are empty.
        List<CustomLocale> listed = recentList.isEmpty() ? languageTmp : recentList;
        if (isSourceCurrent && mCurrentSource == null && !listed.isEmpty()) {
            mCurrentSource = listed.get(0);
        } else if (!isSourceCurrent && mCurrentTarget == null && !listed.isEmpty()) {
            mCurrentTarget = listed.get(0);
        }
    }

    /**
     * Rows with an empty or null tag, such as the title rows, map to a space, and resetLangLetters
     * and doSearch skip them.
     */
    private char getLetterFirstChar(@NonNull CustomLocale customLocale) {
        if (TextUtils.isEmpty(customLocale.getLanguageTag())) {
            return ' ';
        }

        // In a Chinese default locale, the letter is the first character of the upper-cased tag,
        // so "fr" gives 'F'. Otherwise it is the display string's first character, so "Deutsch"
        // gives 'D'.
        if (isZhCn()) {
            return customLocale.getLanguageTag().toUpperCase().charAt(0);
        }
        return customLocale.getDisplayString().charAt(0);
    }

    private boolean isZhCn() {
        String curLanguage = Locale.getDefault().getLanguage();
        return "zh".equalsIgnoreCase(curLanguage);
    }

    /**
     * The listener is stored before anything else, so confirm can reach it once the sheet is
     * shown.
     */
    public void showSheetDialog(ISelectLangListener listener) {
        this.mSelectListener = listener;
        mMainHandler = new Handler(Looper.getMainLooper());
        final int height = getScreenHeight();

        mBottomSheetDialog = new BottomSheetDialog(mContext);
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(mContext).inflate(R.layout.camera_show_lang_list, null);
        mBottomSheetDialog.setContentView(view);
        final BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) view.getParent());
        // The peek height is 88% of the screen height; for example, a 2400 px screen gives 2112
        // px.
        behavior.setPeekHeight((int) (0.88 * height));
        // With skipCollapsed set, dragging the sheet down hides it instead of stopping at the
        // collapsed state. The callback then dismisses the dialog when it reaches STATE_HIDDEN.
        behavior.setSkipCollapsed(true);
        //Callback
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mBottomSheetDialog.dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        //Ensure that the animation is displayed correctly
        mBottomSheetDialog.setDismissWithAnimation(true);
        //Make the bottom sheet background transparent
        View dialogView = mBottomSheetDialog.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (dialogView != null) {
            dialogView.setBackgroundColor(Color.TRANSPARENT);
        }
        // The sheet is shown before the views are looked up, and initAllView must run first
        // because every later init step uses the view fields it fills. languageLoadProcessing runs
        // last because it needs mLangConfig from initRecyclerView.
        mBottomSheetDialog.show();

        initAllView(mBottomSheetDialog);
        initData();
        initRecyclerView(mBottomSheetDialog, mContext);
        initSearchBar(mBottomSheetDialog, mContext);
        languageLoadProcessing();
    }

    private void initData() {
        // These two calls need both current selections to be non-null.
        mChooseTab.setSourceText(mCurrentSource.getDisplayString());
        mChooseTab.setTargetText(mCurrentTarget.getDisplayString());
        mChooseTab.setOnSideChangeListener(new LanguageChooseTab.SideChangeListener() {
            @Override
            public void onSideChange(@NonNull LanguageChooseTab.CheckSide side) {
                // On a side change, the side is updated on both adapters, and the main list is
                // rebuilt as that side's recents followed by its languages. The letter index is
                // then rebuilt from that side's languages. The search results are not refiltered
                // here.
                mCheckSide = side;
                mLangAdapter.setSide(side);
                mSearchAdapter.setSide(side);
                switch (side) {
                    case Source:
                        List<CustomLocale> data = new ArrayList<>();
                        data.addAll(mSourceRecents);
                        data.addAll(mSourceLanguages);
                        mLangAdapter.setNewData(data);
                        resetLangLetters(mSourceLanguages);
                        break;
                    case Target:
                        List<CustomLocale> tarData = new ArrayList<>();
                        tarData.addAll(mTargetRecents);
                        tarData.addAll(mTargetLanguages);
                        mLangAdapter.setNewData(tarData);
                        resetLangLetters(mTargetLanguages);
                        break;
                    default:
                        break;
                }
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed whether or not a listener is set.
                if (mSelectListener != null) {
                    mSelectListener.onLanguageSelected(mCurrentSource, mCurrentTarget);
                }
                mBottomSheetDialog.dismiss();
            }
        });
    }

    private void initAllView(BottomSheetDialog dialog) {
        mSearchBar = dialog.findViewById(R.id.lang_search_bar);
        mChooseTab = dialog.findViewById(R.id.choose_tab);
        mSearchRoot = dialog.findViewById(R.id.fl_search_root);
        mSearchListRoot = dialog.findViewById(R.id.ll_search_list_root);
        mSearchRecycleView = dialog.findViewById(R.id.rv_search_result);
        mSearchEmptyRoot = dialog.findViewById(R.id.rl_search_empty_root);
        mSetLanguageTitleRoot = dialog.findViewById(R.id.ll_set_language_title_root);
        mLangRecyclerView = dialog.findViewById(R.id.rv_lang_lists);
        mLangSelectorLayout = dialog.findViewById(R.id.mLetterSelectorLayout);
        mProgressBar = dialog.findViewById(R.id.pb_loading);
        mProgressLayout = dialog.findViewById(R.id.pb_layout);
        mConfirm = dialog.findViewById(R.id.confirm);
    }

    private void updateLangLetters(String[] letters) {
        // The whole letter set is replaced each time, so switching tabs leaves no letters from the
        // other side.
        mLangConfig.setSelectorLettersAll(letters);
        mLangConfig.setVerticalCentre(true);
    }

    private void initRecyclerView(BottomSheetDialog dialog, Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mLangRecyclerView.setLayoutManager(layoutManager);
        List<CustomLocale> data = new ArrayList<>();
        // The main adapter starts with the source side's rows because mCheckSide starts as Source.
        data.addAll(mSourceRecents);
        data.addAll(mSourceLanguages);
        mLangAdapter = new TargetLangAdapter(data, this, mCurrentSource, mCurrentTarget, mCheckSide);
        mLangRecyclerView.setAdapter(mLangAdapter);
        mOnScrollChangeListener = new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    // While a letter is being touched, the indicator keeps the touched letter
                    // instead of following the scroll.
                    if (!mNeedUpdateIndicator) {
                        return;
                    }
                    RecyclerView.LayoutManager layoutManager = mLangRecyclerView.getLayoutManager();
                    if (!(layoutManager instanceof LinearLayoutManager)) {
                        return;
                    }
                    // An empty list gives a negative position, which getSelectorLetters turns into
                    // null.
                    int firstItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    String letter = getSelectorLetters(firstItemPosition);
                    if (letter != null) {
                        mLangConfig.setSelectorSelectedLetter(letter);
                    }
                } catch (Exception e) {
                    // Exceptions are caught and printed so that an indicator update can never
                    // break scrolling.
                    e.printStackTrace();
                }
            }
        };
        mLangRecyclerView.setOnScrollChangeListener(mOnScrollChangeListener);
        initLangSelectorLayout(dialog, context);
    }

    @Nullable
    private String getSelectorLetters(int firstItemPosition) {
        // For example, with 3 recents (4 rows), a first visible row at position 6 reads index 2 of
        // the languages list. Index 0 of that list is its title row, which maps to a space.
        List<CustomLocale> recent;
        List<CustomLocale> language;
        if (mCheckSide == LanguageChooseTab.CheckSide.Target) {
            recent = mTargetRecents;
            language = mTargetLanguages;
        } else {
            recent = mSourceRecents;
            language = mSourceLanguages;
        }
        // The recent block already holds its title row, e.g. 3 recents take 4 rows. With no recents
        // it takes 0.
        firstItemPosition = firstItemPosition - recent.size();
        // Returns null when the side has no languages or the top row is a recent one, and the
        // scroll listener then leaves the indicator unchanged.
        return (language == null || language.size() == 0 || firstItemPosition < 0) ? null : String.valueOf(getLetterFirstChar(language.get(firstItemPosition)));
    }

    private void scrollToPosition(int position) {
        // scrollToPositionWithOffset with offset 0 places the row at the top of the list, not just
        // somewhere in view.
        mLangRecyclerView.scrollToPosition(position);
        LinearLayoutManager layoutManager = (LinearLayoutManager) mLangRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    private void initLangSelectorLayout(BottomSheetDialog dialog, Context context) {
        // The listener is registered before requestSelectorLayout, and mLetterMoveHandler is
        // created just after. The listener only uses the handler once a letter is touched.
        mLangConfig = mLangSelectorLayout.getLetterSelectorConfig(true, false);
        mLangConfig.initConfig(context);
        mLangSelectorListener = new LetterSelectorLayout.LetterSelectorConfig.LetterSelectorListener() {
            @Override
            public void onTouchLetter(String letter, int letterIndex, int touchType, boolean enable) {
                // For touch types 1 and 3 with enable set, scrolling stops moving the indicator,
                // the touched letter is highlighted, and a message carrying the letter is posted
                // to scroll the list.
                if (enable && (touchType == 1 || touchType == 3)) {
                    mNeedUpdateIndicator = false;
                    mLangConfig.setSelectorSelectedLetter(letter);
                    mLetterMoveHandler.obtainMessage(touchType, letter).sendToTarget();
                } else {
                    // For other touches, earlier messages of the same type are dropped and an
                    // empty message is posted after mDelayTime. When that message arrives,
                    // indicator updates resume.
                    mLetterMoveHandler.removeMessages(touchType);
                    mLetterMoveHandler.sendEmptyMessageDelayed(touchType, mDelayTime);
                }
            }

            @Override
            public boolean enabledDrawLetters() {
                return true;
            }
        };
        mLangConfig.registerLetterSelectorListener(mLangSelectorListener);
        mLangConfig.requestSelectorLayout();
        // The handler runs on the looper of the thread that called showSheetDialog.
        mLetterMoveHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // A message carrying a letter scrolls the list, and an empty message only sets
                // mNeedUpdateIndicator again.
                if (msg.obj != null) {
                    String letter = (String) msg.obj;
                    if (letter.equalsIgnoreCase("♡")) {
                        // The heart letter scrolls to the top of the list, where the recent block
                        // starts.
                        scrollToPosition(0);
                    } else {
                        switch (mCheckSide) {
                            case Source:
                                if (mSourceLanguages == null || mSourceLanguages.size() == 0) {
                                    return;
                                }
                                // The list shows the recents, title included, above the languages.
                                for (int i = 0; i < mSourceLanguages.size(); i++) {
                                    String appLetter = String.valueOf(getLetterFirstChar(mSourceLanguages.get(i)));
                                    // Scrolling goes to the first language with that letter. Title
                                    // rows map to a space, so they never match a letter from the
                                    // index.
                                    if (appLetter.startsWith(letter)) {
                                        scrollToPosition(mSourceRecents.size() + i);
                                        break;
                                    }
                                }
                                break;
                            case Target:
                                if (mTargetLanguages == null || mTargetLanguages.size() == 0) {
                                    return;
                                }
                                // The list shows the recents, title included, above the languages.
                                for (int i = 0; i < mTargetLanguages.size(); i++) {
                                    String appLetter = String.valueOf(getLetterFirstChar(mTargetLanguages.get(i)));
                                    if (appLetter.startsWith(letter)) {
                                        scrollToPosition(mTargetRecents.size() + i);
                                        break;
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    mNeedUpdateIndicator = true;
                }
            }
        };
    }

    @Override
    public void onCheckedChanged(View view, boolean isChecked, int position) {

    }

    @Override
    public void onClickItemListener(View v, @NonNull CustomLocale bean, @NonNull LanguageChooseTab.CheckSide sideEnum) {
        // The selection is recorded first, so confirm sees it whichever branch runs below.
        onItemSelected(bean, sideEnum);
        if (isSearchMode()) {
            switch (sideEnum) {
                case Source:
                    // Search results come from a separate adapter, so the main adapter's current
                    // selection and rows are refreshed here before the search area closes.
                    mLangAdapter.setCurrentSource(bean);
                    mChooseTab.setSourceText(bean.getDisplayString());
                    break;
                case Target:
                    mLangAdapter.setCurrentTarget(bean);
                    mChooseTab.setTargetText(bean.getDisplayString());
                    break;
                default:
                    break;
            }
            mLangAdapter.notifyDataSetChanged();
            // afterPopSearchBar only sets visibilities and clears the keyword, so running it again
            // when the search ends changes nothing more.
            afterPopSearchBar(false);
            mSearchBar.endSearch();
        } else {
            switch (sideEnum) {
                case Source:
                    // Outside search mode, only the tab text is updated here.
                    mChooseTab.setSourceText(bean.getDisplayString());
                    break;
                case Target:
                    mChooseTab.setTargetText(bean.getDisplayString());
                    break;
                default:
                    break;
            }
        }
    }

    private void updateUI() {
        if (mLangAdapter != null) {
            mLangAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the index of the first equal entry in mSourceLanguages, or 0 when there is none or
     * the list is null. A result of 0 cannot be told apart from a match at index 0, which is the
     * title row.
     */
    private int getPosInTargetLanguageList(CustomLocale searchBean) {
        int pos = 0;
        if (mSourceLanguages != null) {
            int index = 0;
            for (CustomLocale bean : mSourceLanguages) {
                if (bean.equals(searchBean)) {
                    pos = index;
                    break;
                }
                index++;
            }
        }
        return pos;
    }

    /**
     * 初始化搜索相关
     */
    private void initSearchBar(BottomSheetDialog dialog, Context context) {
        if (mSearchBar.getChildCount() > 0) {
            // The search bar's first child is given the dialog's background color.
            mSearchBar.getChildAt(0).setBackgroundResource(R.color.camera_color_bottom_dialog);
        }

        mSearchBar.setHint(context.getResources().getString(R.string.lang_search_bar_hint));
        //状态变化监听
        mSearchBar.setOnStateChangeListener(new SearchBar.OnStateChangeListener() {
            @Override
            public void onSearchStart() {
                //搜索开始状态，开始监听输入的内容
                mSearchAdapter.setCurrentSource(mCurrentSource);
                mSearchAdapter.setCurrentTarget(mCurrentTarget);
                mSearchAdapter.setSide(mCheckSide);
                afterPopSearchBar(true);
            }

            @Override
            public void onSearchEnd() {
                afterPopSearchBar(false);
            }
        });

        //文字变化监听，事件监听
        mSearchBar.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    //获取输入的文字内容
                    mSearchKeyWord = s.toString();
                } else {
                    mSearchKeyWord = "";
                }
                onSearchTextChanged();
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back closes the search area and consumes the event. Outside search mode, false
                // lets the dialog handle Back as usual.
                if (isSearchMode() && keyCode == KeyEvent.KEYCODE_BACK) {
                    afterPopSearchBar(false);
                    mSearchBar.endSearch();
                    return true;
                }
                return false;
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mSearchRecycleView.setLayoutManager(layoutManager);

        mSearchAdapter = new TargetLangAdapter(mSearchResultList, this, mCurrentSource, mCurrentTarget, mCheckSide);
        mSearchRecycleView.setAdapter(mSearchAdapter);
        // The search area starts hidden, so isSearchMode is false until the search starts.
        mSearchRoot.setVisibility(View.GONE);
    }

    private void afterPopSearchBar(boolean isPop) {
        if (isPop) {
            mSearchRoot.setVisibility(View.VISIBLE);
            mSetLanguageTitleRoot.setVisibility(View.GONE);
        } else {
            mSearchRoot.setVisibility(View.GONE);
            mSetLanguageTitleRoot.setVisibility(View.VISIBLE);
        }
        // The keyword is cleared, so updateSearchUi hides both the results and the empty view. Old
        // results stay in mSearchResultList, hidden, until the next text change refilters.
        mSearchKeyWord = "";
        updateSearchUi();
    }

    private boolean isSearchMode() {
        // Search mode is read from the search area's visibility rather than a separate flag, so
        // afterPopSearchBar is what switches it.
        return mSearchRoot.getVisibility() == View.VISIBLE;
    }

    //搜索结果变化时的操作，可以在此统一List的更新
    private void onSearchTextChanged() {
        // Filtering, then refreshing the adapter, then choosing which view to show must run in
        // this order, so the visibility check sees the new result count.
        doSearch();
        notifyRefreshSearchList();
        updateSearchUi();
    }

    private void doSearch() {
        mSearchResultList.clear();
        // An empty query leaves the results empty.
        if (!TextUtils.isEmpty(mSearchKeyWord)) {
            switch (mCheckSide) {
                case Source:
                    for (CustomLocale bean : mSourceLanguages) {
                        // Matching is a case-insensitive substring test on the display string, and
                        // title rows with an empty tag are skipped. For example, "SH" matches
                        // English and Spanish. Results keep the list's sorted order.
                        if (!bean.getLanguageTag().isEmpty()) {
                            if (bean.getDisplayString().toLowerCase().contains(mSearchKeyWord.toLowerCase())) {
                                mSearchResultList.add(bean);
                            }
                        }
                    }
                    break;
                case Target:
                    for (CustomLocale bean : mTargetLanguages) {
                        if (!bean.getLanguageTag().isEmpty()) {
                            if (bean.getDisplayString().toLowerCase().contains(mSearchKeyWord.toLowerCase())) {
                                mSearchResultList.add(bean);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void notifyRefreshSearchList() {
        mSearchAdapter.notifyDataSetChanged();
    }

    private void updateSearchUi() {
        // There are three states: no query hides both views, results show the list, and no results
        // show the empty view.
        if (TextUtils.isEmpty(mSearchKeyWord)) {
            mSearchListRoot.setVisibility(View.GONE);
            mSearchEmptyRoot.setVisibility(View.GONE);
        } else {
            if (mSearchResultList.size() > 0) {
                mSearchListRoot.setVisibility(View.VISIBLE);
                mSearchEmptyRoot.setVisibility(View.GONE);
            } else {
                mSearchListRoot.setVisibility(View.GONE);
                mSearchEmptyRoot.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showProgressBar(boolean bShow) {
        if (mProgressBar != null) {
            // The layout is resized to 98% of the screen height on every call, whether it is shown
            // or hidden. Only mProgressBar is null-checked.
            ViewGroup.LayoutParams params = mProgressLayout.getLayoutParams();
            params.height = (int) (0.98 * getScreenHeight());
            mProgressLayout.setLayoutParams(params);
            int visible = bShow ? View.VISIBLE : View.GONE;
            mProgressBar.setVisibility(visible);
        }
    }

    private int getScreenHeight() {
        // On API 30 and above, the height comes from the context's display; below that, it comes
        // from the resource display metrics.
        if (Build.VERSION.SDK_INT >= 30) {
            return mContext.getDisplay().getHeight();
        } else {
            return mContext.getResources().getDisplayMetrics().heightPixels;
        }
    }

    private void languageLoadProcessing() {
        //建立索引
        resetLangLetters(mSourceLanguages);

        updateUI();
        showProgressBar(false);
    }

    private void resetLangLetters(ArrayList<CustomLocale> source) {
        List<String> lettersList = new ArrayList<>();
        // Letters keep the list's sorted order with duplicates dropped, and title rows are
        // skipped. For example, English, Español, French gives E, F.
        for (CustomLocale locale : source) {
            if (!locale.getLanguageTag().isEmpty()) {
                String letter = String.valueOf(getLetterFirstChar(locale));
                if (!lettersList.contains(letter)) {
                    lettersList.add(letter);
                }
            }
        }
        String[] letters = new String[lettersList.size()];
        updateLangLetters(lettersList.toArray(letters));
    }

    public void onItemSelected(CustomLocale bean, LanguageChooseTab.CheckSide side) {
        // Only the stored selection changes here; tab text and adapters are updated by the caller.
        switch (side) {
            case Source:
                mCurrentSource = bean;
                break;
            case Target:
                mCurrentTarget = bean;
                break;
            default:
                break;
        }
    }

    public interface ISelectLangListener {
        /**
         * Called once per confirm with the current source and target, either of which can be the
         * default chosen by reSortSource.
         */
        void onLanguageSelected(CustomLocale source, CustomLocale target);
    }
}
