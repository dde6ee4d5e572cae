/*
 * Eagerly created singleton that wraps Glide to load an image into an ImageView from a URL string
 * or a local file path. Each method returns without loading when the view or its context is null,
 * and otherwise builds the Glide request from the view's context. The variants differ only in
 * options: center cropping, a placeholder, high priority, or rounded corners through
 * GlideRoundTransform.
 */
package com.module.modulebase.manager;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.module.modulebase.external.glide.GlideRoundTransform;

/**
 * 通过Glide加载图片
 */

public class AppImageLoader {

    private static final AppImageLoader ourInstance = new AppImageLoader();

    private AppImageLoader() {
    }

    public static AppImageLoader getInstance() {
        return ourInstance;
    }

    public void displayImage(String imgUrl, ImageView imageView) {
        // A null URL is turned into "" so the request is always built with a string.
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = "";
        }
        if (imageView == null || imageView.getContext() == null) return;
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .centerCrop()
                .priority(Priority.HIGH)
                .into(imageView);
    }


    public void displayImage(String imgUrl, ImageView imageView, int color) {
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = "";
        }
        if (imageView == null || imageView.getContext() == null) return;

        // The int is passed to placeholder, which Glide reads as a drawable resource id.
        RequestOptions options = new RequestOptions();
        options.placeholder(color)
                .centerCrop();
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .apply(options)
                .into(imageView);
    }

    public void displayRoundImage(String imgUrl, ImageView imageView, int radius) {
        if (imageView == null || imageView.getContext() == null) return;
        // Unlike displayImage, the URL is passed on as given, null included; the second
        // GlideRoundTransform argument is fixed at 0.
        Glide.with(imageView.getContext()).load(imgUrl).
                transform(new GlideRoundTransform(radius, 0)).into(imageView);
    }

    public void displayRoundImage(String imgUrl, ImageView imageView, int radius, int color) {
        RequestOptions options = new RequestOptions();
        options.placeholder(color);
        if (imageView == null || imageView.getContext() == null) return;
        Glide.with(imageView.getContext()).load(imgUrl)
                .transform(new GlideRoundTransform(radius, 0))
                .priority(Priority.HIGH)
                .apply(options)
                .into(imageView);
    }

    public void displayLocalSDCardImage(String absPath, ImageView imageView) {
        if (TextUtils.isEmpty(absPath)) {
            absPath = "";
        }
        Uri uri = Uri.parse("file://" + absPath);
        if (imageView == null || imageView.getContext() == null) return;
        Glide.with(imageView.getContext())
                .load(uri)
                .priority(Priority.HIGH)
                .into(imageView);
    }

    /**
     * Loads the URL unchanged at high priority, with no transform or crop.
     */
    public void displayBlurImage(String url, ImageView imageView) {
        if (imageView == null || imageView.getContext() == null) return;
        Glide.with(imageView.getContext())
                .load(url)
                .priority(Priority.HIGH)
                .into(imageView);
    }
}
