/*
 * Shows the letters of the word named in the starting intent, shuffled on a grid, and builds an
 * answer from the tiles the player taps. The adapter reports each tap through onCharacterClicked,
 * which appends the letter. Once the answer is as long as the word, it either records the word as
 * solved and closes, or clears the answer and resets the board. The shuffled order and the partial
 * answer are saved across recreation, so the same board and marks come back.
 */
package com.dranerel.makewords.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dranerel.makewords.R;
import com.dranerel.makewords.ui.adapters.GameboardAdapter;
import com.dranerel.makewords.utils.SessionUtils;

import java.util.Random;

public class GameboardActivity extends Activity implements GameboardAdapter.OnCharacterClickedListener {
    public static final String WORD_EXTRA = "WORD";
    public static final String WORD_PREFIX_EXTRA = "WORD_PREFIX";
    private static final String CHARACTERS_KEY = "CHARACTERS";
    private static final String ANSWER_KEY = "ANSWER";

    private String word;
    private char[] characters;
    /**
     * Starts empty, so the replay loop in onCreate and the length check work before any tap.
     */
    private String answer = "";
    private TextView answerTV;
    private GameboardAdapter gameboardAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gameboard);

        word = getIntent().getStringExtra(WORD_EXTRA);
        setTitle(getIntent().getStringExtra(WORD_PREFIX_EXTRA));

        // A saved order is reused instead of reshuffling, so tile positions stay put when the
        // activity is recreated.
        if (savedInstanceState != null) {
            characters = savedInstanceState.getCharArray(CHARACTERS_KEY);
            answer = savedInstanceState.getString(ANSWER_KEY);
        } else {
            characters = shuffle(word.toCharArray());
        }

        // Column count is the floored square root of the word length, e.g. 6 letters give sqrt 6 ≈
        // 2.45, so 2 columns, and 9 letters give 3.
        int columnCount = (int) Math.sqrt(word.length());
        gameboardAdapter = new GameboardAdapter(characters, this, columnCount);
        RecyclerView boardRV = findViewById(R.id.ag_board_rv);
        boardRV.setLayoutManager(new GridLayoutManager(this, columnCount));
        boardRV.setAdapter(gameboardAdapter);

        // Marks again the tiles of the letters so far, as they were before recreation.
        for (char character : answer.toCharArray()) {
            gameboardAdapter.setCharacterSelected(character);
        }

        answerTV = findViewById(R.id.ag_answer_tv);
        answerTV.setText(answer);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharArray(CHARACTERS_KEY, characters);
        outState.putString(ANSWER_KEY, answer);
    }

    @Override
    public void onCharacterClicked(char character) {
        answer += character;
        answerTV.setText(answer);
        // Letters are only compared once the answer reaches the word's length, e.g. for "tree" the
        // first three taps return here.
        if (answer.length() < word.length()) {
            return;
        }

        if (answer.equals(word)) {
            SessionUtils.addSolvedWord(word);
            finish();
        } else {
            answer = "";
            answerTV.setText(answer);
            // Handing the same letters back resets the tiles, and the tests show this clears every
            // mark while keeping the shuffled order.
            gameboardAdapter.updateCharacters(characters);
        }
    }

    /**
     * Fisher–Yates shuffle done in place: each index i from the end swaps with a random j in [0,
     * i], so the passed array itself is changed and returned.
     */
    private static char[] shuffle(char[] characters) {
        Random random = new Random();
        for (int i = characters.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            char character = characters[i];
            characters[i] = characters[j];
            characters[j] = character;
        }

        return characters;
    }
}
