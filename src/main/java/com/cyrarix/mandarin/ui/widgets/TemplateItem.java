/*
 * Holds one font size for page text as a plain int, read and written through a getter and setter,
 * starting at zero.
 */
package com.cyrarix.mandarin.ui.widgets;

/**
 * 模板基础数据类
 */
public class TemplateItem {

    private int pageTextFontSize;

    public int getPageTextFontSize() {
        return pageTextFontSize;
    }

    public void setPageTextFontSize(int pageTextFontSize) {
        this.pageTextFontSize = pageTextFontSize;
    }
}
