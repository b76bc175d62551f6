/*
 * Tests growable CharBuffer and ByteBuffer: appending, writing ranges past the end, reversing,
 * reading ranges and multibyte integers in both byte orders. Buffers built with withArray write
 * into the given array until it is full, then move to new storage and leave that array as it was.
 */
package com.sap.xscript.core;

import static org.junit.Assert.*;

import org.junit.Test;

public class BufferTest
{
    @Test
    public void buildsTextAndBytes()
    {
        CharBuffer text = new CharBuffer(2);
        text.append("ab");
        text.add('c');
        // A null string appends as the four chars n, u, l, l.
        text.append(null);
        // The range starts at the current length of 7, so XY extends the buffer.
        text.setRange(7, "XY");
        assertEquals("abcnullXY", text.toString());
        text.reverse();
        assertEquals("YXlluncba", text.toString());
        // The end index is exclusive: positions 2 to 5 of YXlluncba give llun.
        assertEquals("llun", text.getRange(2, 6));
        assertEquals("a1-null", CharBuffer.append4("a", "1", "-", null));

        ByteBuffer bytes = new ByteBuffer(1);
        bytes.add((byte) 1);
        // Writing four zero bytes at 1 lengthens the buffer to 5, so setInt32BE has room for bytes
        // 1 to 4.
        bytes.setRange(1, new byte[4]);
        bytes.setInt32BE(1, 0x01020304);
        bytes.append(new byte[] { 9 });
        assertArrayEquals(new byte[] { 1, 1, 2, 3, 4, 9 }, bytes.toBinary());
    }

    @Test
    public void growthSignsAndByteOrder()
    {
        char[] chars = new char[3];
        CharBuffer wrapped = CharBuffer.withArray(chars);
        wrapped.append("xy");
        wrapped.add('z');
        assertEquals("xyz", new String(chars));
        // A fourth char outgrows the wrapped array of 3.
        wrapped.add('!');
        wrapped.setLength(2);
        assertEquals("xy", wrapped.toString());
        wrapped.clear();
        assertEquals("", wrapped.toString());
        wrapped.add('\u00e9');
        // assertSame shows that a one-char string comes from the shared StringCache table rather
        // than a new string.
        assertSame(StringCache.CHAR_VALUES[0xe9], wrapped.toString());

        ByteBuffer b = new ByteBuffer(8);
        b.setLength(8);
        b.setInt32LE(0, 0x01020304);
        b.setInt16BE(4, (short) -255);
        b.setInt16LE(6, (short) 0x7f80);
        // -255 is 0xff01, written big-endian as ff 01; 0x7f80 written little-endian is 80 7f.
        assertArrayEquals(new byte[] { 4, 3, 2, 1, (byte) 0xff, 1, (byte) 0x80, 0x7f }, b.toBinary());
        assertEquals(0x04030201, b.getInt32BE(0));
        assertEquals(0x01020304, b.getInt32LE(0));
        assertEquals(-255, b.getInt16BE(4));
        assertEquals(0x7f80, b.getInt16LE(6));
        // Bytes 3 to 6 are 01 ff 01 80; read little-endian they give 0x8001ff01.
        assertEquals(0x8001ff01, b.getInt32LE(3));
        assertSame(BinaryConstant.empty, b.getRange(3, 3));
        // A null array appends the four bytes of the text null, so the length goes from 8 to 12.
        b.append(null);
        assertEquals("null", new String(b.getRange(8, 12)));

        byte[] array = new byte[2];
        ByteBuffer w = ByteBuffer.withArray(array);
        w.add((byte) 5);
        assertEquals(5, array[0]);
        w.add((byte) 6);
        w.add((byte) 7);
        w.reverse();
        assertArrayEquals(new byte[] { 7, 6, 5 }, w.toBinary());
        // Adding the third byte moved the buffer to new storage, so reverse did not touch the
        // wrapped array.
        assertArrayEquals(new byte[] { 5, 6 }, array);
    }
}
