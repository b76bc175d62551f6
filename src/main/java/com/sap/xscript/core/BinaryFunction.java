package com.sap.xscript.core;

public abstract class BinaryFunction
{
    /**
     * Orders byte by byte, each byte taken as unsigned (0 to 255); when one array is a prefix of
     * the other, the shorter comes first.
     */
    static public int compareTo(byte[] left, byte[] right)
    {
        int n = Math.min(left.length, right.length);
        for (int i = 0; i < n; i++)
        {
            int d = (left[i] & 255) - (right[i] & 255);
            if (d != 0)
                return d;
        }
        return left.length - right.length;
    }

    /**
     * The first position at or after start where part occurs in data, or -1.
     */
    static public int indexOf(byte[] data, byte[] part, int start)
    {
        int last = data.length - part.length;
        for (int i = Math.max(start, 0); i <= last; i++)
        {
            int j = 0;
            while (j < part.length && data[i + j] == part[j])
                j++;
            if (j == part.length)
                return i;
        }
        return -1;
    }

    /**
     * A copy of the bytes from start up to end, with the index rules of StringFunction.slice
     * (negative counts from the end, clamped, end before start gives an empty array).
     */
    static public byte[] slice(byte[] data, int start, int end)
    {
        int n = data.length;
        int s = start < 0 ? Math.max(0, n + start) : Math.min(start, n);
        int e = end < 0 ? Math.max(0, n + end) : Math.min(end, n);
        return java.util.Arrays.copyOfRange(data, s, Math.max(s, e));
    }
}
