/*
 * Plain stand-in for the Qiniu upload SDK (its cloud can't be reached here): the upload settings the
 * app makes. Nothing here needs them.
 */
package com.qiniu.android.storage;

public final class Configuration {

    private Configuration() {
    }

    /**
     * Every setting is ignored here; Qiniu's builder applies them to uploads.
     */
    public static class Builder {
        public Builder chunkSize(int size) {
            return this;
        }

        public Builder putThreshhold(int size) {
            return this;
        }

        public Builder connectTimeout(int seconds) {
            return this;
        }

        public Builder useHttps(boolean https) {
            return this;
        }

        public Builder responseTimeout(int seconds) {
            return this;
        }

        public Configuration build() {
            return new Configuration();
        }
    }
}
