/*
 * Exercises RandomUtil.randomInt's half-open range and its -1 result for an empty or reversed
 * range.
 */
package com.zenrivo.catlockscreen.util;

import com.zenrivo.AppTest;

import org.junit.Test;

import static org.junit.Assert.*;

/** RandomUtil.randomInt: [0, end) covering every value; -1 for an empty range. */
public class RandomUtilTest extends AppTest {

    @Test
    public void drawsCoverTheRangeOnly() {
        boolean[] seen = new boolean[6];
        // A draw outside 0..5 would overflow the array, so the loop checks both bounds as well as
        // coverage.
        for (int i = 0; i < 1000; i++) seen[RandomUtil.randomInt(0, 6)] = true;
        for (boolean value : seen) assertTrue(value);
        assertEquals(-1, RandomUtil.randomInt(3, 3));
        assertEquals(-1, RandomUtil.randomInt(4, 2));
    }
}
