/*
 * Resolves string and color resources through the application context from WordzyApp, so callers
 * such as the adapters need no Context of their own.
 */
package com.dranerel.makewords.utils;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

public class UIUtils {
    public static Context getAppContext() {
        return WordzyApp.getInstance().getApplicationContext();
    }

    public static String getString(@StringRes int resId) {
        return getAppContext().getString(resId);
    }

    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(getAppContext(), resId);
    }
}
