/*
 * Builds the word list shown to the player. It reads one word per line from a raw resource, marks
 * each word solved if it appears among the saved solved words, and sorts the result by the stored
 * preference. Both sort methods copy the input and return a new list, and they return null only
 * for null input.
 */
package com.dranerel.makewords.utils;

import android.util.Log;

import com.dranerel.makewords.R;
import com.dranerel.makewords.model.WordItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WordListUtils {
    public static List<WordItem> sortWordsUnsolvedFirst(List<WordItem> wordItems) {
        if (wordItems == null) {
            return null;
        }

        List<WordItem> sortedWords = new ArrayList<>(wordItems);
        // Collections.sort is stable, so words keep their incoming order within the unsolved and
        // solved groups; coming from buildWordItemList, that order is by length.
        Collections.sort(sortedWords, new Comparator<WordItem>() {
            @Override
            public int compare(WordItem w1, WordItem w2) {
                if (!w1.isSolved() && w2.isSolved()) {
                    return -1;
                } else if (w1.isSolved() && !w2.isSolved()) {
                    return 1;
                }

                return 0;
            }
        });

        return sortedWords;
    }

    public static List<WordItem> sortWordsByLength(List<WordItem> wordItems) {
        if (wordItems == null) {
            return null;
        }

        List<WordItem> sortedWords = new ArrayList<>(wordItems);
        Collections.sort(sortedWords, new Comparator<WordItem>() {
            @Override
            public int compare(WordItem w1, WordItem w2) {
                // Shorter words come first. Words of equal length fall back to String.compareTo,
                // which orders by char value, so uppercase letters sort before lowercase.
                if (w1.getWord().length() != w2.getWord().length()){
                    return w1.getWord().length() - w2.getWord().length();
                } else
                    return w1.getWord().compareTo(w2.getWord());
            }
        });

        return sortedWords;
    }

    public static List<WordItem> buildWordItemList(String[] solvedWords) {
        List<String> wordList = getWordList();
        if (wordList == null) {
            return null;
        }

        List<WordItem> wordItemList = new ArrayList<>();
        for (int i = 0; i < wordList.size(); ++i) {
            String word = wordList.get(i);
            // isWordSolved scans the whole solved array for each word, using exact, case-sensitive
            // matching.
            WordItem wordItem = new WordItem(word, isWordSolved(word, solvedWords));
            wordItemList.add(wordItem);
        }

        return SessionUtils.isSortedByLength()? sortWordsByLength(wordItemList) :
                sortWordsUnsolvedFirst(wordItemList);
    }

    /**
     * A null array means nothing has been solved yet, which is what SessionUtils.getSolvedWords
     * returns when nothing is stored.
     */
    private static boolean isWordSolved(String word, String[] solvedWords) {
        if (solvedWords == null) {
            return false;
        }

        for (String solvedWord : solvedWords) {
            if (word.equals(solvedWord)) {
                return true;
            }
        }

        return false;
    }

    private static List<String> getWordList() {
        List<String> wordList = new ArrayList<>();
        try {
            // Words are decoded as UTF-8, one per line. If reading throws an IOException, it is
            // logged and the words read so far are still returned.
            InputStream is = UIUtils.getAppContext().getResources().openRawResource(R.raw.words);
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader reader = new BufferedReader(isr);

            String word;
            while ((word = reader.readLine()) != null) {
                wordList.add(word);
            }

            reader.close();
        }
        catch (IOException e) {
            Log.d("", e.getMessage());
        }

        // Sorts by length only; because the sort is stable, words of the same length keep their
        // order from the file.
        Collections.sort(wordList, new Comparator<String>() {
            @Override
            public int compare(String w1, String w2) {
                return w1.length() - w2.length();
            }
        });

        return wordList;
    }
}
