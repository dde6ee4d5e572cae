/*
 * Starts the camera or the gallery for one activity and later routes the result back.
 * takePicFromCamera creates a file in the app's external pictures directory, shares it through a
 * FileProvider Uri and remembers that Uri, because the camera writes to it. takePicFromAlbum asks
 * the picker for an image. The host must forward its onActivityResult here, and this class then
 * calls the listener with the fixed PicType and the photo Uri.
 */
package com.module.modulebase.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照或从相册选择图片；结果在 onActivityResult 中交给 OnChooseResultListener
 */
public class PicChooserHelper {
    /**
     * Distinct request codes let onActivityResult tell the two sources apart, so the host must not
     * reuse them for other requests.
     */
    public static final int REQUEST_CODE_CAMERA = 5011;
    public static final int REQUEST_CODE_ALBUM = 5012;

    private final Activity activity;
    private final PicType type;
    private OnChooseResultListener onChooseResultListener;
    /**
     * Kept only in this object's memory between takePicFromCamera and onActivityResult.
     */
    private Uri cameraUri;

    public enum PicType {
        Cover
    }

    public interface OnChooseResultListener {
        void onChooseResult(PicType tag, Uri photoUri);
    }

    public PicChooserHelper(Activity activity, PicType type) {
        this.activity = activity;
        this.type = type;
    }

    public void setOnChooseResultListener(OnChooseResultListener listener) {
        this.onChooseResultListener = listener;
    }

    public void takePicFromCamera() {
        File photo = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus ".fileprovider". It must match a FileProvider
        // declared with a path that covers this directory, otherwise getUriForFile throws
        // IllegalArgumentException.
        cameraUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    public void takePicFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and so is every result when no listener is set.
        if (resultCode != Activity.RESULT_OK || onChooseResultListener == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA) {
            onChooseResultListener.onChooseResult(type, cameraUri);
        } else if (requestCode == REQUEST_CODE_ALBUM && data != null && data.getData() != null) {
            onChooseResultListener.onChooseResult(type, data.getData());
        }
    }
}
