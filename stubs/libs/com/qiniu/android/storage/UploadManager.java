/*
 * Plain stand-in for the Qiniu upload SDK (its cloud can't be reached here). An upload token is
 * "accessKey:sign:policy" with the put policy as URL-safe Base64 JSON; the upload is accepted while
 * the policy's deadline (seconds) has not passed, and answered as the cloud does, with the key and a
 * hash of the data.
 */
package com.qiniu.android.storage;

import android.util.Base64;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;

public final class UploadManager {

    public UploadManager(Configuration config) {
    }

    public void put(byte[] data, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        JSONObject response = new JSONObject();
        ResponseInfo info;
        try {
            String[] parts = token == null ? new String[0] : token.split(":");
            long deadline = parts.length == 3
                    ? new JSONObject(new String(Base64.decode(parts[2], Base64.URL_SAFE), "UTF-8")).optLong("deadline") : 0;
            if (deadline * 1000 < System.currentTimeMillis()) {
                info = new ResponseInfo(401, "expired or bad token");
                response.put("error", info.error);
            } else {
                info = new ResponseInfo(200, null);
                response.put("hash", hash(data));
                response.put("key", key);
            }
        } catch (JSONException | java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            info = new ResponseInfo(401, "bad token");
        }
        // The handler runs at once on the caller's thread; Qiniu's SDK answers later, after
        // uploading.
        handler.complete(key, info, response);
    }

    private static String hash(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
