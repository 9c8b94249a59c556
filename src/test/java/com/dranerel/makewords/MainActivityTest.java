/*
 * Robolectric tests for the word list and its helper classes. A tall screen qualifier keeps all
 * thirteen rows laid out, so rows can be fetched by adapter position. startList builds and resumes
 * MainActivity, then idles the looper so the list is bound. The tests cover the default
 * length-sorted list with solved rows, the stored sort checkbox, storage of solved words, both
 * sort orders and the size shown in a row title.
 */
package com.dranerel.makewords;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dranerel.makewords.model.WordItem;
import com.dranerel.makewords.ui.MainActivity;
import com.dranerel.makewords.ui.adapters.WordListAdapter;
import com.dranerel.makewords.utils.SessionUtils;
import com.dranerel.makewords.utils.WordListUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainActivityTest {
    static MainActivity startList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static View row(MainActivity activity, int position) {
        RecyclerView wordsRV = activity.findViewById(R.id.am_words_rv);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which the
        // tall qualifier avoids.
        return wordsRV.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void startListsEveryWordByLengthAndShowsSolvedRows() {
        SessionUtils.addSolvedWord("garden");
        MainActivity activity = startList();

        // Each size is the length divided by its floored square root, then that root: 4 letters
        // give 2X2, 8 give 4X2, 12 give 3 and 12/3, so 4X3.
        String[] dimensions = {"2X2", "2X2", "2X2", "3X2", "3X2", "3X2", "4X2", "4X2", "4X2",
                "3X3", "3X3", "3X3", "4X3"};
        assertEquals(13, ((RecyclerView) activity.findViewById(R.id.am_words_rv)).getChildCount());
        for (int i = 0; i < dimensions.length; i++) {
            assertEquals("Word " + (i + 1) + ": " + dimensions[i], text(row(activity, i), R.id.ilw_word_tv));
        }

        View garden = row(activity, 3);
        assertEquals("garden", text(garden, R.id.ilw_correct_word_tv));
        assertEquals(View.VISIBLE, garden.findViewById(R.id.ilw_checkmark_iv).getVisibility());
        // A solved row is not clickable, so its board cannot be reopened.
        assertFalse(garden.isClickable());
        View book = row(activity, 0);
        assertEquals(View.GONE, book.findViewById(R.id.ilw_correct_word_tv).getVisibility());
        assertEquals(View.GONE, book.findViewById(R.id.ilw_checkmark_iv).getVisibility());
        assertTrue(book.isClickable());
    }

    @Test
    public void uncheckingSortByLengthPutsUnsolvedFirstAndIsKept() {
        SessionUtils.addSolvedWord("book");
        MainActivity activity = startList();
        CheckBox sortByLengthCB = activity.findViewById(R.id.am_sort_by_length_cb);
        // With no stored choice, the box starts checked and the solved "book" stays first.
        assertTrue(sortByLengthCB.isChecked());
        assertEquals("book", text(row(activity, 0), R.id.ilw_correct_word_tv));

        // performClick unchecks the box and calls the listener, which saves and refreshes; idling
        // lets the rows rebind.
        sortByLengthCB.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.ilw_correct_word_tv).getVisibility());
        // Unsolved words now come first, so the only solved word, "book", moves to the last row.
        assertEquals("book", text(row(activity, 12), R.id.ilw_correct_word_tv));

        // A fresh activity reads the stored unchecked state and keeps the same order.
        activity = startList();
        assertFalse(((CheckBox) activity.findViewById(R.id.am_sort_by_length_cb)).isChecked());
        assertEquals("book", text(row(activity, 12), R.id.ilw_correct_word_tv));
    }

    @Test
    public void solvedWordsAreNullUntilAddedThenSplitOnTheDelimiter() {
        assertNull(SessionUtils.getSolvedWords());
        SessionUtils.addSolvedWord("tree");
        SessionUtils.addSolvedWord("book");
        // Words come back in the order they were added.
        assertArrayEquals(new String[]{"tree", "book"}, SessionUtils.getSolvedWords());
    }

    @Test
    public void sortsByLengthThenTextAndUnsolvedFirstKeepingOrder() {
        List<WordItem> words = Arrays.asList(new WordItem("bb", true), new WordItem("a", false),
                new WordItem("ab", true), new WordItem("c", false));
        // Sorted by length, then by text: "a" and "c" have length 1, then "ab" comes before "bb".
        assertEquals(Arrays.asList("a", "c", "ab", "bb"), wordsOf(WordListUtils.sortWordsByLength(words)));
        // Unsolved words come first, and the sort is stable: "bb" keeps its place before "ab" from
        // the input.
        assertEquals(Arrays.asList("a", "c", "bb", "ab"), wordsOf(WordListUtils.sortWordsUnsolvedFirst(words)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void titleSizeIsFlooredRootByLengthOverIt() {
        RecyclerView.Adapter adapter = new WordListAdapter(
                Arrays.asList(new WordItem("example", false)), null);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(
                new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, 0);
        // "example" has 7 letters; the floored root of 7 is 2, and 7/2 is 3 in integer division,
        // giving 3X2.
        assertEquals("Word 1: 3X2", text(holder.itemView, R.id.ilw_word_tv));
    }

    private static List<String> wordsOf(List<WordItem> wordItems) {
        // Copies the words out so the result can be compared with an expected list.
        String[] words = new String[wordItems.size()];
        for (int i = 0; i < words.length; i++) {
            words[i] = wordItems.get(i).getWord();
        }
        return Arrays.asList(words);
    }
}
