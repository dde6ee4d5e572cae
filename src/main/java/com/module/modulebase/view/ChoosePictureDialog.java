/*
 * Dialog anchored to the bottom with camera, album and cancel entries. Each entry dismisses the
 * dialog first, and camera and album then call the listener if one is set. The listener can be set
 * or replaced after construction, because the click handlers read the field at click time.
 */
package com.module.modulebase.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.quataro.zhuansong.business.R;

/**
 * 选择图片来源：拍照或相册
 */
public class ChoosePictureDialog extends Dialog {
    private IChooseListener iChooseListener;

    public ChoosePictureDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_choose_picture);
        // Full width and content height, anchored to the bottom of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.tv_camera).setOnClickListener(v -> {
            dismiss();
            if (iChooseListener != null) {
                iChooseListener.onOpenCamera();
            }
        });
        findViewById(R.id.tv_album).setOnClickListener(v -> {
            dismiss();
            if (iChooseListener != null) {
                iChooseListener.onOpenAlbum();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public void setiChooseListener(IChooseListener iChooseListener) {
        this.iChooseListener = iChooseListener;
    }

    public interface IChooseListener {
        void onOpenCamera();

        void onOpenAlbum();
    }
}
