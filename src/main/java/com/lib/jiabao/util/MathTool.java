package com.lib.jiabao.util;

import java.util.Random;

public class MathTool {
    private static final Random RANDOM = new Random();

    /** A random index from 0 to bound - 1. */
    public static int getRandom(int bound) {
        // nextInt throws IllegalArgumentException when bound is zero or negative.
        return RANDOM.nextInt(bound);
    }
}
