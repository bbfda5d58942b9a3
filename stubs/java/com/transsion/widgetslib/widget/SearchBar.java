// Stand-in for the SearchBar of the phone vendor's widget library com.transsion.widgetslib, which
// no registry serves: a bar whose first child is an editable field. The field taking focus starts a
// search; endSearch() clears it and ends the search.
package com.transsion.widgetslib.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SearchBar extends LinearLayout {

    private final EditText mEditText;
    private OnStateChangeListener mListener;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar itself can hold focus, so ending a search can take it off the field.
        setFocusable(true);
        setFocusableInTouchMode(true);
        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        mEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && mListener != null) {
                mListener.onSearchStart();
            }
        });
        addView(mEditText, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHint(CharSequence hint) {
        mEditText.setHint(hint);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mListener = listener;
    }

    public void setTextWatcher(TextWatcher watcher) {
        mEditText.addTextChangedListener(watcher);
    }

    public void endSearch() {
        mEditText.setText("");
        requestFocus();
        mEditText.clearFocus();
        if (mListener != null) {
            mListener.onSearchEnd();
        }
    }

    public interface OnStateChangeListener {
        void onSearchStart();

        void onSearchEnd();
    }
}
