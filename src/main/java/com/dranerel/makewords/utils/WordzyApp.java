/*
 * Stores the running application in a static field during onCreate; getInstance returns null
 * before then.
 */
package com.dranerel.makewords.utils;

import android.app.Application;

public class WordzyApp extends Application {
    private static WordzyApp instance;

    public static WordzyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
