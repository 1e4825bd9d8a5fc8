// Stand-in for the PinyinTextView library view: lays out characters in wrapping lines and draws each one's
// pinyin above it, with paragraph indent, "\n" line breaks and an underline under tagged characters.
package com.yb.lib.pinyin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PinYinTextView extends View {

    public enum PIN_YIN_TYPE {TYPE_PINYIN_AND_TEXT, TYPE_PLAIN_TEXT}

    public static class PinyinBean {
        private final String text;
        private final String pinyin;
        private final boolean underline;

        private PinyinBean(String text, String pinyin, boolean underline) {
            this.text = text == null ? "" : text;
            this.pinyin = pinyin == null ? "" : pinyin;
            this.underline = underline;
        }

        public static PinyinBean create(String text, String pinyin) {
            return new PinyinBean(text, pinyin, false);
        }

        public static PinyinBean create(String text, String pinyin, boolean underline) {
            return new PinyinBean(text, pinyin, underline);
        }

        public String getText() {
            return text;
        }

        public String getPinyin() {
            return pinyin;
        }
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pinyinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<PinyinBean> data = new ArrayList<>();
    private PIN_YIN_TYPE drawType = PIN_YIN_TYPE.TYPE_PINYIN_AND_TEXT;
    private int textColor = Color.BLACK;
    private int pinyinColor = Color.GRAY;
    private int textSize;
    private int pinyinTextSize;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int pinyinTextSpace;
    private boolean underline;
    private int underlineWidth;
    private int underlineColor = Color.LTGRAY;
    private int textIndent;

    // Layout of the last measure: left edge, cell width and line of each bean.
    private float[] cellX = new float[0];
    private float[] cellW = new float[0];
    private int[] cellLine = new int[0];
    private int lineCount;
    private float laidOutWidth = -1;

    public PinYinTextView(Context context) {
        this(context, null);
    }

    public PinYinTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinYinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = px(TypedValue.COMPLEX_UNIT_SP, 16);
        pinyinTextSize = px(TypedValue.COMPLEX_UNIT_SP, 12);
        horizontalSpacing = px(TypedValue.COMPLEX_UNIT_DIP, 2);
        verticalSpacing = px(TypedValue.COMPLEX_UNIT_DIP, 6);
        pinyinTextSpace = px(TypedValue.COMPLEX_UNIT_DIP, 2);
        underlineWidth = px(TypedValue.COMPLEX_UNIT_DIP, 1);
    }

    private int px(int unit, float value) {
        return Math.round(TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics()));
    }

    public List<PinyinBean> getData() {
        return data;
    }

    public void setData(List<PinyinBean> data) {
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        changed();
    }

    /** One bean per character when the pinyin has one syllable per character, else the whole text under it. */
    public void setData(String text, String pinyin) {
        List<PinyinBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            String[] syllables = pinyin == null ? new String[0] : pinyin.trim().split("\\s+");
            if (syllables.length == text.length()) {
                for (int i = 0; i < text.length(); i++) {
                    list.add(PinyinBean.create(text.substring(i, i + 1), syllables[i]));
                }
            } else {
                list.add(PinyinBean.create(text, pinyin));
            }
        }
        setData(list);
    }

    public PIN_YIN_TYPE getDrawType() {
        return drawType;
    }

    public void setDrawType(PIN_YIN_TYPE drawType) {
        this.drawType = drawType;
        changed();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public int getPinyinColor() {
        return pinyinColor;
    }

    public void setPinyinColor(int pinyinColor) {
        this.pinyinColor = pinyinColor;
        invalidate();
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int px) {
        textSize = px;
        changed();
    }

    public int getPinyinTextSize() {
        return pinyinTextSize;
    }

    public void setPinyinTextSize(int px) {
        pinyinTextSize = px;
        changed();
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public void setHorizontalSpacing(int px) {
        horizontalSpacing = px;
        changed();
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
        changed();
    }

    public void setUnderlineWidth(int px) {
        underlineWidth = px;
        changed();
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    public int getTextIndent() {
        return textIndent;
    }

    /** Number of character widths left blank at the start of every paragraph. */
    public void setTextIndent(int chars) {
        textIndent = chars;
        changed();
    }

    private void changed() {
        laidOutWidth = -1;
        requestLayout();
        invalidate();
    }

    private boolean showPinyin() {
        return drawType == PIN_YIN_TYPE.TYPE_PINYIN_AND_TEXT;
    }

    private boolean isBreak(PinyinBean bean) {
        return "\n".equals(bean.text);
    }

    private boolean hasPinyin(PinyinBean bean) {
        return !TextUtils.isEmpty(bean.pinyin) && !bean.pinyin.equals(bean.text) && !isBreak(bean);
    }

    private float lineHeight() {
        textPaint.setTextSize(textSize);
        pinyinPaint.setTextSize(pinyinTextSize);
        float h = textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent;
        if (showPinyin()) {
            h += pinyinPaint.getFontMetrics().descent - pinyinPaint.getFontMetrics().ascent + pinyinTextSpace;
        }
        return underline ? h + underlineWidth : h;
    }

    /** Places every bean for the given content width (no limit when <= 0); returns the widest line. */
    private float layout(float maxWidth) {
        textPaint.setTextSize(textSize);
        pinyinPaint.setTextSize(pinyinTextSize);
        laidOutWidth = maxWidth;
        int n = data.size();
        cellX = new float[n];
        cellW = new float[n];
        cellLine = new int[n];
        float indent = textIndent * (textPaint.measureText("中") + horizontalSpacing);
        float x = indent, widest = 0;
        int line = 0;
        boolean lineEmpty = true;
        for (int i = 0; i < n; i++) {
            PinyinBean bean = data.get(i);
            if (isBreak(bean)) {
                cellLine[i] = line;
                cellX[i] = x;
                line++;
                x = indent;
                lineEmpty = true;
                continue;
            }
            float w = textPaint.measureText(bean.text);
            if (showPinyin() && hasPinyin(bean)) {
                w = Math.max(w, pinyinPaint.measureText(bean.pinyin));
            }
            if (!lineEmpty && maxWidth > 0 && x + w > maxWidth) {
                line++;
                x = 0;
            }
            cellX[i] = x;
            cellW[i] = w;
            cellLine[i] = line;
            widest = Math.max(widest, x + w);
            x += w + horizontalSpacing;
            lineEmpty = false;
        }
        lineCount = n == 0 ? 0 : line + (lineEmpty && line > 0 ? 0 : 1);
        return widest;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int hPad = getPaddingLeft() + getPaddingRight();
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        float widest = layout(mode == MeasureSpec.UNSPECIFIED ? 0 : size - hPad);
        int width = mode == MeasureSpec.EXACTLY ? size
                : mode == MeasureSpec.AT_MOST ? Math.min(size, (int) Math.ceil(widest) + hPad)
                : (int) Math.ceil(widest) + hPad;
        float contentH = lineCount * lineHeight() + Math.max(0, lineCount - 1) * verticalSpacing;
        int height = resolveSize((int) Math.ceil(contentH) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (laidOutWidth != contentWidth) {
            layout(contentWidth);
        }
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        pinyinPaint.setTextSize(pinyinTextSize);
        pinyinPaint.setColor(pinyinColor);
        linePaint.setColor(underlineColor);
        linePaint.setStrokeWidth(underlineWidth);
        Paint.FontMetrics tfm = textPaint.getFontMetrics();
        Paint.FontMetrics pfm = pinyinPaint.getFontMetrics();
        float pinyinH = showPinyin() ? pfm.descent - pfm.ascent + pinyinTextSpace : 0;
        float step = lineHeight() + verticalSpacing;
        float left = getPaddingLeft();
        for (int i = 0; i < data.size(); i++) {
            PinyinBean bean = data.get(i);
            if (isBreak(bean)) {
                continue;
            }
            float top = getPaddingTop() + cellLine[i] * step;
            float center = left + cellX[i] + cellW[i] / 2;
            if (showPinyin() && hasPinyin(bean)) {
                canvas.drawText(bean.pinyin, center - pinyinPaint.measureText(bean.pinyin) / 2, top - pfm.ascent, pinyinPaint);
            }
            float baseline = top + pinyinH - tfm.ascent;
            canvas.drawText(bean.text, center - textPaint.measureText(bean.text) / 2, baseline, textPaint);
            if (underline && bean.underline) {
                float y = baseline + tfm.descent + underlineWidth / 2f;
                canvas.drawLine(left + cellX[i], y, left + cellX[i] + cellW[i], y, linePaint);
            }
        }
    }
}
