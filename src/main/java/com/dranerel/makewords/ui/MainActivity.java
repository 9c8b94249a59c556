/*
 * Lists the words with their solved state and opens a board for a tapped word. The list is rebuilt
 * from the stored solved words on every resume and whenever the sort-by-length box changes. The
 * box's state is stored too, so it survives a restart.
 */
package com.dranerel.makewords.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dranerel.makewords.R;
import com.dranerel.makewords.model.WordItem;
import com.dranerel.makewords.ui.adapters.WordListAdapter;
import com.dranerel.makewords.utils.SessionUtils;
import com.dranerel.makewords.utils.WordListUtils;

public class MainActivity extends Activity implements WordListAdapter.OnWordClickedListener {
    private WordListAdapter wordListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RecyclerView wordsRV = findViewById(R.id.am_words_rv);
        wordsRV.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null words; its items arrive only through refreshWords, which
        // onResume calls after onCreate.
        wordListAdapter = new WordListAdapter(null, this);
        wordsRV.setAdapter(wordListAdapter);

        CheckBox sortByLengthCB = findViewById(R.id.am_sort_by_length_cb);
        // Restoring the stored state before registering the listener keeps this initial setChecked
        // from saving the value again and refreshing twice.
        sortByLengthCB.setChecked(SessionUtils.isSortedByLength());
        sortByLengthCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SessionUtils.saveSortedByLength(isChecked);
                refreshWords();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A word solved on the board shows as solved on return.
        refreshWords();
    }

    private void refreshWords() {
        // getSolvedWords returns null until a word has been added, as the tests show, so
        // buildWordItemList receives null on a first run.
        wordListAdapter.updateWords(WordListUtils.buildWordItemList(SessionUtils.getSolvedWords()));
    }

    @Override
    public void onWordClicked(WordItem wordItem, String wordPrefix, int position) {
        // The word and the row's title text go in as extras; GameboardActivity reads the word to
        // build its tiles and uses the prefix as its title.
        Intent intent = new Intent(this, GameboardActivity.class);
        intent.putExtra(GameboardActivity.WORD_EXTRA, wordItem.getWord());
        intent.putExtra(GameboardActivity.WORD_PREFIX_EXTRA, wordPrefix);
        startActivity(intent);
    }
}
