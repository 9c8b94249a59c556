/*
 * Robolectric tests that drive GameboardActivity through its real views. The helpers start a board
 * from an intent and read the tiles as one string, with white-text (marked) tiles in upper case.
 * They tap tiles by finding each letter in that string, so a letter already tapped is no longer
 * found and a repeated letter taps its next unmarked copy. The tests cover opening a board from
 * the list, solving a word, a wrong answer, recreation mid-word and the adapter's marking rules.
 */
package com.dranerel.makewords;

import static com.dranerel.makewords.MainActivityTest.row;
import static com.dranerel.makewords.MainActivityTest.startList;
import static com.dranerel.makewords.MainActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dranerel.makewords.ui.GameboardActivity;
import com.dranerel.makewords.ui.MainActivity;
import com.dranerel.makewords.ui.adapters.GameboardAdapter;
import com.dranerel.makewords.utils.SessionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameboardActivityTest {
    private static ActivityController<GameboardActivity> startBoard(String word) {
        Intent intent = new Intent().putExtra(GameboardActivity.WORD_EXTRA, word)
                .putExtra(GameboardActivity.WORD_PREFIX_EXTRA, "Word 3");
        // setup runs create, start and resume, so the answer view and the adapter exist before any
        // tap.
        return Robolectric.buildActivity(GameboardActivity.class, intent).setup();
    }

    private static RecyclerView board(GameboardActivity activity) {
        // Idling the main looper lets pending layout run, so the tiles exist as children before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.ag_board_rv);
    }

    /** The tiles' letters in board order, upper case where the tile is marked. */
    private static String tiles(GameboardActivity activity) {
        RecyclerView boardRV = board(activity);
        StringBuilder tiles = new StringBuilder();
        for (int i = 0; i < boardRV.getChildCount(); i++) {
            TextView tile = (TextView) boardRV.getChildAt(i);
            boolean marked = tile.getCurrentTextColor() == Color.WHITE;
            tiles.append(marked ? tile.getText().toString().toUpperCase() : tile.getText());
        }
        return tiles.toString();
    }

    private static void tap(GameboardActivity activity, String letters) {
        for (char letter : letters.toCharArray()) {
            // indexOf looks for a lower-case letter, so it skips marked tiles and picks the first
            // unmarked copy.
            int position = tiles(activity).indexOf(letter);
            board(activity).getChildAt(position).performClick();
        }
    }

    private static String answer(GameboardActivity activity) {
        return ((TextView) activity.findViewById(R.id.ag_answer_tv)).getText().toString();
    }

    private static char[] sorted(String letters) {
        // Lower-casing first makes marked and unmarked tiles compare equal to the word's letters.
        char[] characters = letters.toLowerCase().toCharArray();
        Arrays.sort(characters);
        return characters;
    }

    @Test
    public void tappingAnUnsolvedRowOpensItsShuffledBoard() {
        MainActivity list = startList();
        row(list, 3).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        GameboardActivity activity = Robolectric.buildActivity(GameboardActivity.class, intent)
                .setup().get();

        assertEquals("Word 4", activity.getTitle().toString());
        // Row 3 of the list is "garden", whose title is position plus one; its 6 letters give a
        // floored root of 2 columns.
        assertArrayEquals(sorted("garden"), sorted(tiles(activity)));
        assertEquals(2, ((GridLayoutManager) board(activity).getLayoutManager()).getSpanCount());
    }

    @Test
    public void spellingTheWordMarksTilesThenSavesItAndClosesTheBoard() {
        GameboardActivity activity = startBoard("tree").get();
        tap(activity, "tre");
        assertEquals("tre", answer(activity));
        // After "tre", stripping upper-case letters leaves only the one unmarked "e".
        assertEquals("e", tiles(activity).replaceAll("[A-Z]", ""));
        assertFalse(activity.isFinishing());

        tap(activity, "e");
        assertTrue(activity.isFinishing());
        assertArrayEquals(new String[]{"tree"}, SessionUtils.getSolvedWords());
        // In the list's default order, row 2 holds "tree", which now shows its solved word.
        assertEquals("tree", text(row(startList(), 2), R.id.ilw_correct_word_tv));
    }

    @Test
    public void aWrongAnswerClearsTheLettersAndUnmarksTheBoard() {
        GameboardActivity activity = startBoard("tree").get();
        String tiles = tiles(activity);
        // Four letters reach the word's length, so the comparison runs and fails.
        tap(activity, "eert");

        assertEquals("", answer(activity));
        // The board matches its state before tapping: same shuffled order, with every mark
        // cleared.
        assertEquals(tiles, tiles(activity));
        assertFalse(activity.isFinishing());
        assertNull(SessionUtils.getSolvedWords());
    }

    @Test
    public void recreatingMidWordKeepsTilesLettersAndMarks() {
        ActivityController<GameboardActivity> controller = startBoard("letter");
        tap(controller.get(), "lett");
        String tiles = tiles(controller.get());

        // recreate passes through onSaveInstanceState and then onCreate with the bundle, so the
        // same order and answer come back and the replay loop marks "lett" again.
        GameboardActivity activity = controller.recreate().get();
        assertEquals("lett", answer(activity));
        assertEquals(tiles, tiles(activity));
    }

    @Test
    public void markedTilesIgnoreTapsAndRepeatedLettersAreMarkedInOrder() {
        GameboardActivity activity = startBoard("eel").get();
        tap(activity, "l");
        int lPosition = tiles(activity).indexOf('L');
        // Tapping the already marked L adds nothing to the answer.
        board(activity).getChildAt(lPosition).performClick();
        assertEquals("l", answer(activity));

        GameboardAdapter adapter = (GameboardAdapter) board(activity).getAdapter();
        String firstE = tiles(activity).replaceFirst("e", "E");
        // Each call marks the first unmarked matching tile; the second "e" marks the last one. A
        // third "e" and an absent "x" change nothing.
        adapter.setCharacterSelected('e');
        assertEquals(firstE, tiles(activity));
        adapter.setCharacterSelected('e');
        String marked = tiles(activity);
        assertEquals(marked.toUpperCase(), marked);
        adapter.setCharacterSelected('e');
        adapter.setCharacterSelected('x');
        assertEquals(marked, tiles(activity));
    }
}
