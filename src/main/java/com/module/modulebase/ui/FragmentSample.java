/*
 * Placeholder fragment that shows an empty FrameLayout built in code, with no layout resource,
 * arguments or state.
 */
package com.module.modulebase.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 空白页（未知的标签页）
 */
public class FragmentSample extends Fragment {

    public static Fragment newInstance() {
        return new FragmentSample();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the inflater's Context so the view takes the host's theme.
        return new FrameLayout(inflater.getContext());
    }
}
