/*
 * Plain stand-in for the Qiniu upload SDK: extra upload options (the app passes none).
 */
package com.qiniu.android.storage;

public final class UploadOptions {
}
