/*
 * Singleton over one private SharedPreferences file, fetched from the Application on every call,
 * so it works only after AppApplication.onCreate has run. Strings are stored as they are. Objects
 * go through Java serialization, are Base64 encoded without line breaks and are stored as strings,
 * so setObject and getObject must use the same key and the object must be Serializable.
 */
package com.module.modulebase.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.module.modulebase.application.AppApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 存取；对象以 Java 序列化后的 Base64 文本保存
 */
public class SPHelper {
    private static final SPHelper ourInstance = new SPHelper();

    public static SPHelper getInstance() {
        return ourInstance;
    }

    private SPHelper() {
    }

    private SharedPreferences sp() {
        // Looked up on each call rather than cached; the framework returns the same instance for
        // the same name.
        return AppApplication.getInstance().getSharedPreferences("app_sp", Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public void putString(String key, String value) {
        // apply writes to disk asynchronously, but the in-memory value is visible to the next read
        // at once.
        sp().edit().putString(key, value).apply();
    }

    /**
     * 保存对象，value 为 null 时删除
     */
    public void setObject(String key, Object value) {
        if (value == null) {
            clearObjectForKey(key);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // A value that isn't Serializable throws here. The exception is printed and nothing is
            // stored, so any older value under the key stays.
            out.writeObject(value);
            out.close();
            putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getObject(String key, Class<T> cls) {
        String text = getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            Object value = in.readObject();
            in.close();
            // Returns null when the key is missing, when the text can't be decoded or
            // deserialized, or when the object isn't an instance of cls.
            return cls.isInstance(value) ? (T) value : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void clearObjectForKey(String key) {
        sp().edit().remove(key).apply();
    }
}
