/*
 * Holds one puzzle word and whether it is solved; there are no setters, so both values stay as
 * constructed.
 */
package com.dranerel.makewords.model;

public class WordItem {
    private String word;
    private boolean solved;

    public WordItem(String word, boolean solved) {
        this.word = word;
        this.solved = solved;
    }

    public String getWord() {
        return word;
    }

    public boolean isSolved() {
        return solved;
    }
}
