/*
 * Plain stand-in for the PDF view (com.lidong.pdf, not served; a renderer, not rebuilt): fetches the
 * file from the url into local storage and reports it loaded, with its pages counted from the file.
 * It draws no pages.
 */
package com.lidong.pdf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lidong.pdf.listener.OnDrawListener;
import com.lidong.pdf.listener.OnLoadCompleteListener;
import com.lidong.pdf.listener.OnPageChangeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PDFView extends FrameLayout {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");
    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The drawListener argument is ignored and never called because nothing is drawn, whereas the
     * library's view calls onLayerDrawn as it draws the pages.
     */
    public void fileFromLocalStorage(final OnPageChangeListener pageListener, final OnLoadCompleteListener loadListener,
                                     OnDrawListener drawListener, final String url, final String fileName) {
        final File target = new File(getContext().getCacheDir(), fileName);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                byte[] bytes = response.body().bytes();
                try (FileOutputStream out = new FileOutputStream(target)) {
                    out.write(bytes);
                }
                Matcher pages = PAGE.matcher(new String(bytes, StandardCharsets.ISO_8859_1));
                int count = 0;
                while (pages.find()) {
                    count++;
                }
                final int total = count;
                main.post(() -> {
                    loadListener.loadComplete(total);
                    pageListener.onPageChanged(1, total);
                });
            } catch (IOException e) {
                android.util.Log.w("PDFView", "could not load " + url, e);
            }
        }).start();
    }
}
