package com.dortavex.MarriageCalculator;

import java.util.Random;

/**
 * Arithmetic helpers.
 */
public final class Util {

    private static final Random random = new Random();

    private Util() {
    }

    // pct percent of value
    public static int percent(int value, int pct) {
        return value * pct / 100;
    }

    // a random int from min up to, not including, max
    public static int random(int min, int max) {
        return min + random.nextInt(max - min);
    }
}
