/*
 * Persists the player's solved words and the word-list sort preference in one private
 * SharedPreferences file reached through the application context. Solved words are kept as a
 * single string in which each word is followed by the delimiter constant, and they are read back
 * by splitting on it.
 */
package com.dranerel.makewords.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SessionUtils {
    private static final String SESSION_PREFERENCES = "user_sh_preferences";
    private static final String SOLVED_WORDS_KEY = "SOLVED_WORDS";
    private static final String SOLVED_WORDS_DELIMITER = "SOLVED_WORDS_DELIMITER";
    private static final String SORTED_BY_LENGTH_KEY = "SORTED_BY_LENGTH";

    public static void addSolvedWord(String word) {
        // Appends without checking for duplicates, so solving the same word twice stores it twice.
        String newSolvedWords = getSessionPreferences().getString(SOLVED_WORDS_KEY, "") +
                        word + SOLVED_WORDS_DELIMITER;

        getSessionPreferences().edit().putString(SOLVED_WORDS_KEY, newSolvedWords).apply();
    }

    public static String[] getSolvedWords() {
        String solvedWords = getSessionPreferences().getString(SOLVED_WORDS_KEY, "");
        if (TextUtils.isEmpty(solvedWords)) {
            return null;
        }

        // split drops trailing empty strings, so the final delimiter adds no empty entry: two
        // saved words give an array of two.
        return solvedWords.split(SOLVED_WORDS_DELIMITER);
    }

    public static void saveSortedByLength(boolean sortedByLength) {
        getSessionPreferences().edit().putBoolean(SORTED_BY_LENGTH_KEY, sortedByLength).apply();
    }

    public static boolean isSortedByLength() {
        return getSessionPreferences().getBoolean(SORTED_BY_LENGTH_KEY, true);
    }

    private static SharedPreferences getSessionPreferences() {
        return WordzyApp.getInstance().getApplicationContext()
                .getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE);
    }
}
