/*
 * Plain stand-in for the PDF view (com.lidong.pdf, not served; a renderer, not rebuilt): fetches the
 * file from the url into local storage and reports it loaded, with its pages counted from the file.
 * It draws no pages.
 */
package com.lidong.pdf.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
