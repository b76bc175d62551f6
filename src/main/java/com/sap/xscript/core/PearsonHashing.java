package com.sap.xscript.core;

/**
 * Pearson hashing: each input byte steps an 8-bit state through a fixed permutation table,
 * h = TABLE[h ^ byte].
 */
public abstract class PearsonHashing
{
    static private final int[] TABLE = new int[256];

    static
    {
        for (int i = 0; i < 256; i++)
            TABLE[i] = i;
        // Fisher-Yates shuffle driven by a fixed linear congruential sequence, so the table, and
        // so every hash, is the same in every run.
        int seed = 0x2545F491;
        for (int i = 255; i > 0; i--)
        {
            seed = seed * 1103515245 + 12345;
            int j = (seed >>> 16) % (i + 1);
            int t = TABLE[i];
            TABLE[i] = TABLE[j];
            TABLE[j] = t;
        }
    }

    /**
     * Four 8-bit Pearson hashes of the text, each started from a different table entry, give the
     * four bytes of the result. Each char feeds its low byte, and a char above 255 its high byte
     * too.
     */
    static public int hashString(String text)
    {
        int n = text.length();
        int result = 0;
        for (int k = 0; k < 4; k++)
        {
            int h = TABLE[k];
            for (int i = 0; i < n; i++)
            {
                char c = text.charAt(i);
                h = TABLE[h ^ (c & 255)];
                if (c > 255)
                    h = TABLE[h ^ (c >>> 8)];
            }
            result = (result << 8) | h;
        }
        return result;
    }
}
