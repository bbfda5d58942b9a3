/*
 * Builds the rows of a language picker as a Runnable and hands the result back through a Handler.
 * run first fills the recent and supported lists, then merges them into one sectioned list of
 * title and content rows. Finally it posts a Runnable that gives the merged list, the recent list
 * and the letters array to the callback on the Handler's thread. The callback receives the task's
 * own list instances.
 */
package com.cylerex.translate.base.language;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.bramerel.translation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置模块的异步加载语种线程
 */
public class LoadLanguageTask implements Runnable {

    private LoadLanguageCallback mCallback;
    private Handler mHandler;
    private Context mContext;
    private String mRecentLangFlag;
    /**
     * Set in sortLanguageBeans. It stays null when no supported rows remain and is otherwise a
     * zero-length array, since nothing is added to keys.
     */
    private String[] mLetters;
    private ArrayList<SelectLangBean> mLangBean = new ArrayList<>();
    private ArrayList<SelectLangBean> mRecentLangBean = new ArrayList<>();
    private List<String> mRecentLangList = new ArrayList<>();


    /**
     * @param callback 加载成功回调接口
     */
    LoadLanguageTask(Handler handler, LoadLanguageCallback callback, Context context, String flag) {
        mCallback = callback;
        mHandler = handler;
        mContext = context;
        mRecentLangFlag = flag;
    }

    @Override
    public void run() {
        // The lists must be complete before postLoadLanguage posts them, so this order matters.
        initData();
        postLoadLanguage();
    }

    private void initData() {


        // Only mLangBean is cleared; mRecentLangBean and mRecentLangList keep earlier contents, so
        // running again appends to them.
        mLangBean.clear();

        // 最近使用语种
        mRecentLangList.add("en");
        mRecentLangList.add("zh");
        for (String lanCode : mRecentLangList) {
            if (!TextUtils.isEmpty(lanCode)) {
                LanBean bean = new LanBean("zh", "zh", "zh", "zh", "zh", "zh");
                SelectLangBean selLangBean = new SelectLangBean();
                selLangBean.setLanguage(bean);
                // isSelected returns false, so every row starts unselected.
                selLangBean.setSelect(isSelected(bean.getLangCode()));
                selLangBean.setLangName("dfee");
                selLangBean.setTitle("abc");
                selLangBean.setType(SelectLangBean.TYPE_CONTENT);
                mRecentLangBean.add(selLangBean);
            }
        }

        //支持的语种
        List<LanBean> supportBeanList = new ArrayList<>();
        supportBeanList.add(new LanBean("zh", "zh", "zh", "zh", "zh", "zh"));
        if (supportBeanList != null) {
            for (LanBean bean : supportBeanList) {
                SelectLangBean selLangBean = new SelectLangBean();
                selLangBean.setLanguage(bean);
                selLangBean.setSelect(isSelected(bean.getLangCode()));
                selLangBean.setLangName("test88");
                selLangBean.setTitle("test");
                selLangBean.setType(SelectLangBean.TYPE_CONTENT);

                mLangBean.add(selLangBean);
            }
        }


        sortLanguageBeans();
    }


    /**
     * 给语种排序
     */
    private void sortLanguageBeans() {
        // delete duplicate items
        mLangBean.removeAll(mRecentLangBean);
        // tmpList keeps the supported rows left after removeAll. removeAll matches rows by
        // SelectLangBean.equals, which needs equal select, equal langName and the same LanBean
        // instance, since LanBean has no equals of its own.
        ArrayList<SelectLangBean> tmpList = new ArrayList<>();
        tmpList.addAll(mLangBean);
        mLangBean.clear();

        // 最近使用
        if (mRecentLangBean != null && mRecentLangBean.size() > 0) {
            // The recent section is a title row using the lang_recent_set string, followed by the
            // recent rows set to TYPE_CONTENT.
            mLangBean.add(SelectLangBean.newBean(SelectLangBean.TYPE_TITLE, null, mContext.getResources().getString(R.string.lang_recent_set)));


            for (SelectLangBean recentBean : mRecentLangBean) {
                recentBean.setType(SelectLangBean.TYPE_CONTENT);
                mLangBean.add(recentBean);
            }
        }

        String preGroupTitle = "";
        if (tmpList != null && tmpList.size() > 0) {
            SelectLangBean firstBean = tmpList.get(0);
            preGroupTitle = firstBean.getTitle();
            mLangBean.add(SelectLangBean.newBean(SelectLangBean.TYPE_TITLE, null, firstBean.getTitle()));
            List<String> keys = new ArrayList<>();
            for (SelectLangBean bean : tmpList) {
                // A title row is added only when a row's title differs from the previous one, so
                // rows must arrive grouped by title. Example: titles A, A, B give title A, two
                // rows, title B, one row; A, B, A would repeat title A.
                if (!preGroupTitle.equals(bean.getTitle())) {
                    mLangBean.add(SelectLangBean.newBean(SelectLangBean.TYPE_TITLE, null, bean.getTitle()));
                    preGroupTitle = bean.getTitle();
                }
                bean.setType(SelectLangBean.TYPE_CONTENT);
                mLangBean.add(bean);
            }
            mLetters = keys.toArray(new String[keys.size()]);
        }
    }

    private void postLoadLanguage() {
        // Nothing is delivered without a Handler, and the callback is skipped when null.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.afterLoadLanguageResult(mLangBean, mRecentLangBean, mLetters);
                    }
                }
            });
        }
    }

    public boolean isSelected(String code) {
        return false;
    }

    /**
     * 语种加载完成回调
     */
    public interface LoadLanguageCallback {
        void afterLoadLanguageResult(ArrayList<SelectLangBean> langBeans, ArrayList<SelectLangBean> recentLangBeans, String[] letters);
    }
}
