/*
 * Adapter for a language picker list of CustomLocale items, showing title rows and selectable
 * language rows with separate layouts. It tracks the current source and target locale and which
 * side is being chosen. When a row is bound, its box is checked if its language tag matches the
 * current locale for that side. Clicking a row makes its item the current locale for that side,
 * redraws the old and clicked rows, and tells the listener. Checkbox changes are reported with the
 * row's position.
 */
package com.cylerex.translate.base.language;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramerel.translation.R;
import com.cylerex.translate.base.utils.CustomLocale;

import java.util.List;

public class TargetLangAdapter extends BaseMultiItemQuickAdapter<CustomLocale, BaseViewHolder> {
    public OnItemClickListener mListener;
    private CustomLocale mCurrentSource;
    private CustomLocale mCurrentTarget;
    private LanguageChooseTab.CheckSide mCheckSide;

    public TargetLangAdapter(List<CustomLocale> list, OnItemClickListener listener, CustomLocale currentSource, CustomLocale currentTarget, LanguageChooseTab.CheckSide side) {
        super(list);

        initItemLayoutRes();

        mListener = listener;
        mCurrentTarget = currentTarget;
        mCurrentSource = currentSource;
        mCheckSide = side;
    }

    private void initItemLayoutRes() {
        addItemType(SelectLangBean.TYPE_TITLE, R.layout.camera_item_lang_title);
        addItemType(SelectLangBean.TYPE_CONTENT, R.layout.camera_item_language);
    }

    public void setSide(LanguageChooseTab.CheckSide side) {
        mCheckSide = side;
    }

    public void setCurrentSource(CustomLocale currentSource) {
        this.mCurrentSource = currentSource;
    }

    public void setCurrentTarget(CustomLocale currentTarget) {
        this.mCurrentTarget = currentTarget;
    }


    /**
     * Scans the data in order using CustomLocale.equals and returns the first matching index, or
     * -1 when the item is absent or there is no data.
     */
    public int getBeanPosition(CustomLocale bean) {
        int position = -1;

        if (getData() != null) {
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).equals(bean)) {
                    return i;
                }
            }
        }

        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomLocale bean) {
        if (helper.getItemViewType() == SelectLangBean.TYPE_CONTENT) {
            helper.addOnClickListener(R.id.root_item);

            View root = helper.getView(R.id.root_item);
            CheckBox cb = helper.getView(R.id.rb_selected);

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The old position is found before the current locale is replaced, so that row
                    // can be redrawn; indexOf relies on CustomLocale.equals.
                    switch (mCheckSide){
                        case Source:
                            int oldPos = getData().indexOf(mCurrentSource);
                            mCurrentSource = bean;
                            notifyItemChanged(oldPos);
                            break;
                        case Target:
                            int oldPos1 = getData().indexOf(mCurrentTarget);
                            mCurrentTarget = bean;
                            notifyItemChanged(oldPos1);
                            break;
                    }


                    if (mListener != null) {
                        mListener.onClickItemListener(v, bean, mCheckSide);
                    }

                    // getAdapterPosition is read when the click happens, not at bind time, so it
                    // still points at this row after the list has shifted.
                    notifyItemChanged(helper.getAdapterPosition());
                }
            });

            // The listener is taken off while setChecked below binds the row, so a recycled row
            // whose state flips reports no onCheckedChanged to mListener.
            cb.setOnCheckedChangeListener(null);
            // The tags let mCheckedListener find a checkbox's item, which it then turns into a
            // position.
            root.setTag(bean);
            cb.setTag(bean);

            helper.setText(R.id.tv_lang_title, bean.getDisplayString());
            switch (mCheckSide){
                case Source:
                    // The current locale for the active side must be non-null, since its language
                    // tag is read. Matching compares tags, not objects.
                    cb.setChecked(bean.getLanguageTag().equals(mCurrentSource.getLanguageTag()));
                    break;
                case Target:
                    cb.setChecked(bean.getLanguageTag().equals(mCurrentTarget.getLanguageTag()));
                    break;
            }
            cb.setOnCheckedChangeListener(mCheckedListener);


        } else if (helper.getItemViewType() == SelectLangBean.TYPE_TITLE) {
            helper.setText(R.id.tv_lang_title, bean.getDisplayString());
        }
    }

    private CompoundButton.OnCheckedChangeListener mCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mListener != null) {
                // The position comes from a scan of the data, so each toggle costs one pass over
                // the list.
                mListener.onCheckedChanged(buttonView, isChecked, getBeanPosition((CustomLocale) buttonView.getTag()));
            }
        }
    };

    public interface OnItemClickListener {
        void onCheckedChanged(View view, boolean isChecked, int position);

        void onClickItemListener(View item, CustomLocale bean, LanguageChooseTab.CheckSide side);
    }
}
