// Stand-in for the LetterSelectorLayout of the phone vendor's widget library
// com.transsion.widgetslib, which no registry serves: a column of index letters that reports which
// letter a touch is on. Its LetterSelectorConfig holds the letters, the selected one and the listener.
package com.transsion.widgetslib.view.letter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class LetterSelectorLayout extends View {

    private final LetterSelectorConfig mConfig = new LetterSelectorConfig(this);

    public LetterSelectorLayout(Context context) {
        this(context, null);
    }

    public LetterSelectorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mConfig.initConfig(context);
    }

    /**
     * The module passes (true, false); this stand-in draws the same either way.
     */
    public LetterSelectorConfig getLetterSelectorConfig(boolean first, boolean second) {
        return mConfig;
    }

    private float cellHeight() {
        return mConfig.mPaint.getTextSize() * 1.6f;
    }

    private float columnTop() {
        float column = cellHeight() * mConfig.mLetters.length;
        return mConfig.mVerticalCentre ? Math.max(0, (getHeight() - column) / 2) : getPaddingTop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mConfig.mPaint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (cellHeight() * mConfig.mLetters.length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LetterSelectorConfig.LetterSelectorListener listener = mConfig.mListener;
        if (listener != null && !listener.enabledDrawLetters()) {
            return;
        }
        Paint paint = mConfig.mPaint;
        float top = columnTop();
        float x = getWidth() / 2f;
        for (int i = 0; i < mConfig.mLetters.length; i++) {
            String letter = mConfig.mLetters[i];
            paint.setColor(letter.equals(mConfig.mSelectedLetter) ? Color.rgb(0x1E, 0x6F, 0xE8) : Color.DKGRAY);
            float baseline = top + cellHeight() * i + (cellHeight() - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(letter, x, baseline, paint);
        }
    }

    /**
     * Down reports touch type 1, move 3, up and cancel 2, each with the letter under the touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        String[] letters = mConfig.mLetters;
        if (letters.length == 0) {
            return false;
        }
        int touchType;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchType = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                touchType = 3;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchType = 2;
                break;
            default:
                return true;
        }
        int index = (int) ((event.getY() - columnTop()) / cellHeight());
        index = Math.max(0, Math.min(letters.length - 1, index));
        if (mConfig.mListener != null) {
            mConfig.mListener.onTouchLetter(letters[index], index, touchType, true);
        }
        return true;
    }

    public static class LetterSelectorConfig {
        private final LetterSelectorLayout mLayout;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private String[] mLetters = new String[0];
        private String mSelectedLetter;
        private boolean mVerticalCentre;
        private LetterSelectorListener mListener;

        LetterSelectorConfig(LetterSelectorLayout layout) {
            mLayout = layout;
        }

        public void initConfig(Context context) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                    context.getResources().getDisplayMetrics()));
        }

        public void setSelectorLettersAll(String[] letters) {
            mLetters = letters == null ? new String[0] : letters;
            requestSelectorLayout();
        }

        public void setVerticalCentre(boolean verticalCentre) {
            mVerticalCentre = verticalCentre;
            mLayout.invalidate();
        }

        public void setSelectorSelectedLetter(String letter) {
            mSelectedLetter = letter;
            mLayout.invalidate();
        }

        public void registerLetterSelectorListener(LetterSelectorListener listener) {
            mListener = listener;
        }

        public void requestSelectorLayout() {
            mLayout.requestLayout();
            mLayout.invalidate();
        }

        public interface LetterSelectorListener {
            void onTouchLetter(String letter, int letterIndex, int touchType, boolean enable);

            boolean enabledDrawLetters();
        }
    }
}
