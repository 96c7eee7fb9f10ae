package com.dortavex.MarriageCalculator;

/**
 * Splits a text on a delimiter, one token at a time.
 */
public final class Tokenizer {

    private final String text;
    private final String delimiter;
    private int position;

    public Tokenizer(String text, String delimiter) {
        this.text = text;
        this.delimiter = delimiter;
    }

    // the next token, or null when none is left
    public String next() {
        if (position > text.length()) {
            return null;
        }
        int end = text.indexOf(delimiter, position);
        if (end < 0) {
            end = text.length();
        }
        String token = text.substring(position, end);
        position = end + delimiter.length();
        return token;
    }
}
