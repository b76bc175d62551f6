/*
 * Exercises the byte and char streams: round trips through temporary files, reads of sub-ranges
 * and of the shared empty streams, and writers that collect into buffers. It also covers adapters
 * from and to java.io InputStream with one-char pushback, and the inline content and equality of a
 * StreamLink. Each test makes its own streams, so no state carries over.
 */
package com.sap.xscript.data;

import static org.junit.Assert.*;

import com.sap.xscript.core.ByteBuffer;
import com.sap.xscript.core.CharBuffer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StreamTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void copyStreamsThroughFiles() {
        // The TemporaryFolder rule gives each test a fresh folder and deletes it afterwards.
        String bin = new File(folder.getRoot(), "b.bin").getPath();
        String txt = new File(folder.getRoot(), "t.txt").getPath();
        byte[] data = {1, 2, -3, 4};
        ByteStream.fromBinary(data).copyToFile(bin);
        assertArrayEquals(data, ByteStream.fromFile(bin).readAndClose());
        // The non-ASCII é only round-trips if writing and reading the file agree on the encoding.
        CharStream.fromString("h\u00e9llo").copyToFile(txt);
        assertEquals("h\u00e9llo", CharStream.fromFile(txt).readAndClose());
    }

    @Test
    public void rangesAndEmptyStreams() {
        // The third argument is an end index, clamped to the content.
        assertArrayEquals(new byte[] {2, 3, 4}, ByteStream.fromBinary(new byte[] {0, 1, 2, 3, 4, 5}, 2, 5).readBinary());
        assertEquals("ell", CharStream.fromString("hello", 1, 4).readString());
        // A start of 9 lies past the end of "hello", so there is nothing to read and readString
        // gives null.
        assertNull(CharStream.fromString("hello", 9).readString());
        assertEquals(-1, ByteStream.empty.readByte());
        assertArrayEquals(new byte[0], ByteStream.empty.readAndClose());
        assertEquals(-1, CharStream.empty.readChar());
        assertEquals("", CharStream.empty.readAndClose());

        ByteStreamToBuffer bytes = new ByteStreamToBuffer();
        // As with the read ranges, 3 is an end index, so only the bytes at 1 and 2 are written.
        bytes.writeBinary(new byte[] {0, 1, 2, 3, 4, 5}, 1, 3);
        bytes.writeBinary(new byte[] {9});
        assertArrayEquals(new byte[] {1, 2, 9}, bytes.getBuffer().toBinary());
        CharStreamToBuffer chars = new CharStreamToBuffer();
        chars.writeString("abcdef", 2, 4);
        chars.writeString("xy");
        assertEquals("cdxy", chars.getBuffer().toString());
        // A buffer writer cannot be read and a stream over fixed bytes cannot be written; both
        // raise DataStreamException.
        assertThrows(DataStreamException.class, () -> chars.readChar());
        assertThrows(DataStreamException.class, () -> ByteStream.fromBinary(new byte[1]).writeByte((byte) 1));
    }

    @Test
    public void inputAdapters() throws IOException {
        InputStream in = ByteStream.toInput(ByteStream.fromInput(new ByteArrayInputStream(new byte[] {7, -1})));
        assertEquals(7, in.read());
        // Byte -1 comes out as 255, which keeps -1 free to signal the end as InputStream requires.
        assertEquals(255, in.read());
        assertEquals(-1, in.read());
        in.close();

        // é takes two UTF-8 bytes but is one char, so reading 2 chars yields "é,".
        CharStream s = CharStream.fromInput(new ByteArrayInputStream("\u00e9,x".getBytes(StandardCharsets.UTF_8)));
        CharBuffer buffer = new CharBuffer();
        assertEquals(2, s.read(buffer, 2));
        // Pushing the comma back makes it the first char of the next read.
        s.undoRead(',');
        assertEquals(",x", s.readAndClose());
        assertEquals("\u00e9,", buffer.toString());

        CharStream t = CharStream.fromString("ab");
        assertEquals('a', t.readChar());
        t.undoRead('a');
        assertEquals("ab", t.readString());
    }

    @Test
    public void streamLinkInlineContent() {
        StreamLink link = new StreamLink();
        link.setInlineText("\u20ac");
        // Inline text is stored as UTF-8: the euro sign U+20AC takes the three bytes E2 82 AC.
        assertArrayEquals(new byte[] {(byte) 0xE2, (byte) 0x82, (byte) 0xAC}, link.getInlineData());
        link.setInlineData(new byte[] {'o', 'k'});
        assertEquals("ok", link.getInlineText());
        link.setInlineText(null);
        assertNull(link.getInlineData());

        StreamLink other = new StreamLink();
        link.setReadLink("r");
        other.setReadLink("r");
        other.setMediaType("image/png");
        // The links are equal with the same read link even though their media types differ; a
        // differing edit link breaks equality.
        assertTrue(StreamLink.equal(link, other));
        other.setEditLink("e");
        assertFalse(StreamLink.equal(link, other));
    }
}
