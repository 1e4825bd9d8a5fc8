package com.yb.lib.pinyin;

/**
 * 资源管理类
 */

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        /**
         * 横向的间隔
         */
        public static final int horizontalSpace = 0x7f0301e6;
        /**
         * 拼音文本颜色
         */
        public static final int pinyinColor = 0x7f03036c;
        /**
         * 拼音文本框的比例
         */
        public static final int pinyinTextRatio = 0x7f03036d;
        /**
         * 拼音文本的尺寸
         */
        public static final int pinyinTextSize = 0x7f03036e;
        /**
         * 拼音跟文字的间隔
         */
        public static final int pinyinTextSpace = 0x7f03036f;
        /**
         * 文字颜色
         */
        public static final int textColor = 0x7f030434;
        /**
         * 需要缩进的字数
         */
        public static final int textIndent = 0x7f030439;
        /**
         * 文字尺寸
         */
        public static final int textSize = 0x7f030441;
        /**
         * 是否有下划线
         */
        public static final int underLine = 0x7f0304ac;
        /**
         * 下划线的颜色
         */
        public static final int underLineColor = 0x7f0304ad;
        /**
         * 下划线实线
         */
        public static final int underLineSolid = 0x7f0304ae;
        /**
         * 纵向的间隔
         */
        public static final int underLineVerticalSpace = 0x7f0304af;
        /**
         * 下划线的高度
         */
        public static final int underLineWidth = 0x7f0304b0;
        /**
         * 纵向的间隔
         */
        public static final int verticalSpace = 0x7f0304b8;
    }

    public static final class styleable {
        private styleable() {
        }

        /**
         * <p>属性
         * <p>Attributes:<br>
         * <ul>
         * <li>
         * <b>{@link com.yb.lib.pinyin.R.styleable#PinyinTextView_horizontalSpace}
         * :</b>{@link com.yb.lib.pinyin.R.attr#horizontalSpace}
         * <br>
         * <li>
         * <b>{@link com.yb.lib.pinyin.R.styleable#PinyinTextView_pinyinColor}
         * :</b>{@link com.yb.lib.pinyin.R.attr#pinyinColor}
         * <br>
         * <li>
         * <b>{@link com.yb.lib.pinyin.R.styleable#PinyinTextView_pinyinTextRatio}
         * :</b>{@link com.yb.lib.pinyin.R.attr#pinyinTextRatio}
         * <br>
         * <li>
         * <b>{@link com.yb.lib.pinyin.R.styleable#PinyinTextView_pinyinTextSize}
         * :</b>{@link com.yb.lib.pinyin.R.attr#pinyinTextSize}
         * <br>
         * <li>
         * <b>{@link com.yb.lib.pinyin.R.styleable#PinyinTextView_pinyinTextSpace}
         * :</b>{@link com.yb.lib.pinyin.R.attr#pinyinTextSpace}
         * <br>
         * <li>
         * <b>{@link com.yb.lib.pinyin.R.styleable#PinyinTextView_textColor}
         * :</b>{@link com.yb.lib.pinyin.R.attr#textColor}
         * <br>
         * <li>
         * <b>{@link com.yb.lib.pinyin.R.styleable#PinyinTextView_textIndent}
         * :</b>{@link com.yb.lib.pinyin.R.attr#textIndent}
         * <br>
         * <li>
         * <b>{@link com.yb.lib.pinyin.R.styleable#PinyinTextView_textSize}
         * :</b>{@link com.yb.lib.pinyin.R.attr#textSize}
         * <br>
         * <li>
         * <b>{@link com.yb.lib.pinyin.R.styleable#PinyinTextView_underLine}
         * :</b>{@link com.yb.lib.pinyin.R.attr#underLine}
         * <br>
         * <li>
         * <b>{@link com.yb.lib.pinyin.R.styleable#PinyinTextView_underLineColor}
         * :</b>{@link com.yb.lib.pinyin.R.attr#underLineColor}
         * <br>
         * <li>
         * <b>{@link com.yb.lib.pinyin.R.styleable#PinyinTextView_underLineSolid}
         * :</b>{@link com.yb.lib.pinyin.R.attr#underLineSolid}
         * <br>
         * <li>
         * <b>{@link com.yb.lib.pinyin.R.styleable#PinyinTextView_underLineVerticalSpace}
         * :</b>{@link com.yb.lib.pinyin.R.attr#underLineVerticalSpace}
         * <br>
         * <li>
         * <b>{@link com.yb.lib.pinyin.R.styleable#PinyinTextView_underLineWidth}
         * :</b>{@link com.yb.lib.pinyin.R.attr#underLineWidth}
         * <br>
         * <li>
         * <b>{@link com.yb.lib.pinyin.R.styleable#PinyinTextView_verticalSpace}
         * :</b>{@link com.yb.lib.pinyin.R.attr#verticalSpace}
         * <br>
         * </ul>
         */
        public static final int[] PinyinTextView = {
                0x7f0301e6, 0x7f03036c, 0x7f03036d, 0x7f03036e,
                0x7f03036f, 0x7f030434, 0x7f030439, 0x7f030441,
                0x7f0304ac, 0x7f0304ad, 0x7f0304ae, 0x7f0304af,
                0x7f0304b0, 0x7f0304b8
        };
        /**
         * 横向的间隔
         */
        public static final int PinyinTextView_horizontalSpace = 0;
        /**
         * 拼音文本颜色
         */
        public static final int PinyinTextView_pinyinColor = 1;
        /**
         * 拼音文本框的比例
         */
        public static final int PinyinTextView_pinyinTextRatio = 2;
        /**
         * 拼音文本的尺寸
         */
        public static final int PinyinTextView_pinyinTextSize = 3;
        /**
         * 拼音跟文字的间隔
         */
        public static final int PinyinTextView_pinyinTextSpace = 4;
        /**
         * 文字颜色
         */
        public static final int PinyinTextView_textColor = 5;
        /**
         * 需要缩进的字数
         */
        public static final int PinyinTextView_textIndent = 6;
        /**
         * 文字尺寸
         */
        public static final int PinyinTextView_textSize = 7;
        /**
         * 是否有下划线
         */
        public static final int PinyinTextView_underLine = 8;
        /**
         * 下划线的颜色
         */
        public static final int PinyinTextView_underLineColor = 9;
        /**
         * 下划线实线
         */
        public static final int PinyinTextView_underLineSolid = 10;
        /**
         * 纵向的间隔
         */
        public static final int PinyinTextView_underLineVerticalSpace = 11;
        /**
         * 下划线的高度
         */
        public static final int PinyinTextView_underLineWidth = 12;
        /**
         * 纵向的间隔
         */
        public static final int PinyinTextView_verticalSpace = 13;
    }
}
