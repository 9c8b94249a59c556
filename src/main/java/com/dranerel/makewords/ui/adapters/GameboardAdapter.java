/*
 * Shows the letters of a word as clickable tiles, one CharacterItem per char, and tracks which
 * tiles are already used. A tap on an unselected tile marks it selected, redraws only that row and
 * passes its char to OnCharacterClickedListener. setCharacterSelected does the same marking from
 * outside by char, without calling the listener. updateCharacters swaps in a new word and rebuilds
 * every item, so all selections reset. CharacterVH reads and changes the adapter's item list
 * directly, so the holder and the adapter share that state.
 */
package com.dranerel.makewords.ui.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranerel.makewords.R;
import com.dranerel.makewords.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class GameboardAdapter extends RecyclerView.Adapter<GameboardAdapter.CharacterVH> {
    private char[] wordCharacters;
    private List<CharacterItem> characterItemList;
    private OnCharacterClickedListener onCharacterClickedListener;
    private int columnCount;

    public GameboardAdapter(char[] word, OnCharacterClickedListener onCharacterClickedListener,
                            int columnCount) {
        this.wordCharacters = word;
        this.onCharacterClickedListener = onCharacterClickedListener;
        // Must run after wordCharacters is assigned, since buildCharacterItemList iterates that
        // field.
        characterItemList = buildCharacterItemList();
        this.columnCount = columnCount;
    }

    public void updateCharacters(char[] wordCharacters) {
        this.wordCharacters = wordCharacters;
        // Rebuilding creates fresh items with isSelected false, and notifyDataSetChanged then
        // redraws every tile.
        characterItemList = buildCharacterItemList();
        notifyDataSetChanged();
    }

    /**
     * Keeps the order and duplicates of the array: "ABA" yields three items, A, B and A, each
     * unselected.
     */
    private List<CharacterItem> buildCharacterItemList() {
        List<CharacterItem> characterItemList = new ArrayList<>();
        for (char character : wordCharacters) {
            CharacterItem characterItem = new CharacterItem(character);
            characterItemList.add(characterItem);
        }

        return characterItemList;
    }

    @NonNull
    @Override
    public CharacterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View characterView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_character, parent, false);
        return new CharacterVH(characterView);
    }

    @Override
    public void onBindViewHolder(@NonNull CharacterVH holder, int position) {
        CharacterItem characterItem = characterItemList.get(position);
        holder.characterTV.setText(String.valueOf(characterItem.getCharacter()));

        // Both branches set the background and the text color because recycled holders keep the
        // look of the item they last showed.
        if (characterItem.isSelected()) {
            holder.characterTV.setBackgroundResource(R.drawable.char_selected_bg);
            holder.characterTV.setTextColor(UIUtils.getColor(R.color.white));
        } else {
            holder.characterTV.setBackgroundResource(R.drawable.char_bg);
            holder.characterTV.setTextColor(UIUtils.getColor(R.color.darkText));
        }
    }

    @Override
    public int getItemCount() {
        return characterItemList != null? characterItemList.size() : 0;
    }

    /**
     * Selects only the first tile that matches and is not yet selected. For "LEVEL", two calls
     * with 'L' select positions 0 and then 4, and a third call finds nothing and changes nothing.
     * The click listener is not notified here.
     */
    public void setCharacterSelected(char character) {
        for (int position = 0; position < characterItemList.size(); position++) {
            CharacterItem characterItem = characterItemList.get(position);
            if (characterItem.isSelected || characterItem.character != character) {
                continue;
            }

            characterItem.setSelected(true);
            notifyItemChanged(position);
            break;
        }
    }


    public interface OnCharacterClickedListener {
        void onCharacterClicked(char character);
    }

    class CharacterVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView characterTV;

        public CharacterVH(@NonNull View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);

            characterTV = itemView.findViewById(R.id.ic_character_tv);
        }

        @Override
        public void onClick(View view) {
            if (onCharacterClickedListener == null) {
                return;
            }

            // A tile that is already selected is ignored, so each tile reports its char at most
            // once until the characters are rebuilt.
            CharacterItem characterItem = characterItemList.get(this.getAdapterPosition());
            if (characterItem.isSelected()) {
                return;
            }

            characterItem.setSelected(true);
            notifyItemChanged(this.getAdapterPosition());
            onCharacterClickedListener.onCharacterClicked(characterItem.getCharacter());
        }
    }


    public class CharacterItem {
        char character;
        boolean isSelected;

        public CharacterItem(char character) {
            this.character = character;
        }

        public char getCharacter() {
            return character;
        }

        public void setCharacter(char character) {
            this.character = character;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
