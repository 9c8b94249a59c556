/*
 * Lists WordItems with a title built from each row's 1-based position and a row-by-column size
 * derived from the word length. Solved items reveal the word with a checkmark and an overlay, and
 * unsolved ones hide those views. Taps forward the item, its title prefix and its position to
 * OnWordClickedListener. updateWords replaces the list reference and redraws every row.
 */
package com.dranerel.makewords.ui.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranerel.makewords.R;
import com.dranerel.makewords.model.WordItem;
import com.dranerel.makewords.utils.UIUtils;

import java.util.List;

public class WordListAdapter extends RecyclerView.Adapter<WordListAdapter.WordItemVH> {
    private List<WordItem> words;
    private OnWordClickedListener onWordClickedListener;

    public WordListAdapter(List<WordItem> words, OnWordClickedListener onWordClickedListener) {
        this.words = words;
        this.onWordClickedListener = onWordClickedListener;
    }

    /**
     * The list is held by reference and not copied here, so later changes the caller makes to it
     * appear on the next bind.
     */
    public void updateWords(List<WordItem> words) {
        this.words = words;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WordItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View wordItemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_word, parent, false);
        return new WordItemVH(wordItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull WordItemVH holder, int position) {
        WordItem wordItem = words.get(position);

        String wordTitle = getWordTitle(wordItem, position);
        holder.wordTV.setText(wordTitle);

        // Every view touched in one branch is reset in the other, since holders are recycled
        // between solved and unsolved rows.
        if (wordItem.isSolved()) {
            holder.correctWordTV.setVisibility(View.VISIBLE);
            holder.checkmarkIV.setVisibility(View.VISIBLE);
            holder.correctWordTV.setText(wordItem.getWord());
            holder.containerRL.setBackgroundResource(R.drawable.solved_overlay_bg);
            holder.containerRL.setClickable(false);
        } else {
            holder.correctWordTV.setVisibility(View.GONE);
            holder.checkmarkIV.setVisibility(View.GONE);
            // A resource id of 0 removes the background.
            holder.containerRL.setBackgroundResource(0);
            holder.containerRL.setClickable(true);
        }
    }

    @Override
    public int getItemCount() {
        return words != null? words.size() : 0;
    }

    /**
     * Position is zero-based, so the first row gets the number 1.
     */
    private String getWordPrefix(int position) {
        return UIUtils.getString(R.string.word_list_prefix) + " " + (position + 1);
    }

    /**
     * For example, the fourth row holding a 9-letter word gets the prefix string followed by " 4:
     * 3X3".
     */
    private String getWordTitle(WordItem wordItem, int position) {
        String dimension = getWordMatrix(wordItem.getWord().length());
        return getWordPrefix(position) + ": " + dimension;
    }

    /**
     * Columns are the truncated square root of the length, and rows are the length divided by
     * that, also truncated. A length of 9 gives 3X3. A length of 6 gives 2 columns and 3 rows, so
     * "3X2". A length of 7 also gives "3X2".
     */
    private String getWordMatrix(int wordLength) {
        int xDim = (int) Math.sqrt(wordLength);
        int yDim = wordLength / xDim;
        return yDim + "X" + xDim;
    }


    public interface OnWordClickedListener {
        void onWordClicked(WordItem wordItem, String wordPrefix, int position);
    }

    class WordItemVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView wordTV, correctWordTV;
        ImageView checkmarkIV;
        RelativeLayout containerRL;

        public WordItemVH(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            wordTV = itemView.findViewById(R.id.ilw_word_tv);
            correctWordTV = itemView.findViewById(R.id.ilw_correct_word_tv);
            checkmarkIV = itemView.findViewById(R.id.ilw_checkmark_iv);
            containerRL = itemView.findViewById(R.id.ilw_container_rl);
        }

        @Override
        public void onClick(View view) {
            if (onWordClickedListener == null) {
                return;
            }

            WordItem wordItem = words.get(getAdapterPosition());
            // Uses the same prefix as the row's title, so the listener gets the label the user
            // saw.
            String wordPrefix = getWordPrefix(getAdapterPosition());

            onWordClickedListener.onWordClicked(wordItem, wordPrefix, getAdapterPosition());
        }
    }
}
