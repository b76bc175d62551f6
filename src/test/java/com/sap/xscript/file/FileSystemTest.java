/*
 * Exercises the file layer under Robolectric. Relative names resolve under the application's
 * internal files directory. Text goes through TextFileWriter and TextFileReader, bytes through
 * DataFileWriter and DataFileReader, and FileSystem creates, copies, renames, lists and deletes.
 * Before each test the application context is handed to AndroidSystem, because name resolution
 * reads the files directories through it.
 */
package com.sap.xscript.file;

import static org.junit.Assert.*;

import android.content.Context;

import com.sap.xscript.core.AndroidSystem;
import com.sap.xscript.data.CharStream;
import com.sap.xscript.data.StringList;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileSystemTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // This must run before any FileSystem call, since resolveName builds its paths from this
        // context's files directories, as the resolveName test compares.
        AndroidSystem.setContext(context);
    }

    /**
     * Canonical form lets expected paths compare equal to resolveName's output, which the
     * assertions show is canonical as well.
     */
    private static String canonical(String path) throws IOException {
        return new File(path).getCanonicalPath();
    }

    @Test
    public void createWriteCopyRenameListDelete() {
        // The directory comes first because writing needs an existing parent folder; one call
        // makes both levels.
        FileSystem.createDirectory("docs/a");
        // Non-ASCII letters plus one CRLF break check the encoding and the line splitting
        // together.
        String text = "caf\u00e9 \u20ac\r\nsecond";
        TextFileWriter.writeFile("docs/a/t.txt", text);
        assertEquals(text, TextFileReader.readFile("docs/a/t.txt"));
        // The single CRLF splits the text into 2 lines.
        assertEquals(2, TextFileReader.readLines("docs/a/t.txt").length());
        // The length is in UTF-8 bytes: "caf" 3, é 2, space 1, € 3, CRLF 2 and "second" 6, which
        // gives 17.
        assertEquals(17, FileSystem.fileLength("docs/a/t.txt"));
        // Zero, 1, -1, 127 and -128 cover both sign limits, so any sign or char conversion would
        // break the byte comparison.
        byte[] data = {0, 1, -1, 127, -128};
        DataFileWriter.writeFile("docs/a/d.bin", data);
        assertArrayEquals(data, DataFileReader.readFile("docs/a/d.bin"));

        // copies/b is never created beforehand, so the copy must create the target's folders
        // itself.
        FileSystem.copyFile("docs/a/t.txt", "copies/b/t.txt");
        FileSystem.renameFile("copies/b/t.txt", "copies/b/u.txt");
        assertFalse(FileSystem.fileExists("copies/b/t.txt"));
        assertEquals(text, TextFileReader.readFile("copies/b/u.txt"));
        // docs/a holds t.txt and d.bin, giving 2 entries. The entries are full resolved names,
        // hence resolveName in the lookup.
        StringList names = FileSystem.listFiles("docs/a");
        assertEquals(2, names.length());
        assertTrue(names.includes(FileSystem.resolveName("docs/a/d.bin")));

        FileSystem.deleteFile("copies/b/u.txt");
        assertFalse(FileSystem.fileExists("copies/b/u.txt"));
        // docs still contains a with two files, so this delete must remove the contents too.
        FileSystem.deleteDirectory("docs");
        assertFalse(FileSystem.fileExists("docs"));
    }

    @Test
    public void resolveName() throws IOException {
        String files = context.getFilesDir().getPath();
        // A plain relative name lands under the internal files directory.
        assertEquals(canonical(files + "/x/y.txt"), FileSystem.resolveName("x/y.txt"));
        assertEquals(canonical(files + "/y.txt"), FileSystem.resolveName("${InternalFiles}/y.txt"));
        assertEquals(canonical(context.getExternalFilesDir(null).getPath() + "/y.txt"),
                FileSystem.resolveName("${ExternalFiles}/y.txt"));
        // Environment variables are replaced wherever they stand; unknown names stay as written.
        assertEquals(canonical("/v/" + System.getenv("PATH") + "/w"), FileSystem.resolveName("/v/${PATH}/w"));
        // Left as written, the unknown variable is just a folder name under the files directory
        // because the whole name stays relative.
        assertEquals(canonical(files + "/${NO_SUCH_J1516}/a"), FileSystem.resolveName("${NO_SUCH_J1516}/a"));
        assertEquals(canonical(System.getenv("HOME") + "/d.txt"), FileSystem.resolveName("${HOME}/d.txt"));
        // A bare name is resolved first, so its parent is the files directory.
        assertEquals(canonical(files), FileSystem.parentDirectory("z.txt"));
        assertEquals("z.txt", FileSystem.unqualifiedName("${InternalFiles}/z.txt"));
    }

    @Test
    public void missingAndWrongFilesThrow() {
        assertThrows(FileException.class, () -> TextFileReader.readFile("missing.txt"));
        assertThrows(FileException.class, () -> DataFileReader.open("missing.bin"));
        assertThrows(FileException.class, () -> FileSystem.renameFile("missing.txt", "other.txt"));
        // Writing does not create parent directories.
        assertThrows(FileException.class, () -> TextFileWriter.writeFile("no/such/dir.txt", "x"));
        TextFileWriter.writeFile("plain.txt", "x");
        // deleteDirectory refuses a regular file.
        assertThrows(FileException.class, () -> FileSystem.deleteDirectory("plain.txt"));
        // Deleting a missing file raises nothing, unlike renaming one.
        FileSystem.deleteFile("missing.txt");
        // 0xC3 starts a two-byte UTF-8 sequence, but 'b' is no continuation byte, so decoding must
        // fail.
        DataFileWriter.writeFile("bad.txt", new byte[] {'a', (byte) 0xC3, 'b'});
        assertThrows(FileException.class, () -> TextFileReader.readFile("bad.txt"));
    }

    @Test
    public void textStreams() {
        StringBuilder longText = new StringBuilder();
        // 300 characters cycling through a to z.
        for (int i = 0; i < 300; ++i) {
            longText.append((char) ('a' + i % 26));
        }
        TextFileWriter w = TextFileWriter.open("t.txt");
        w.writeString(longText.toString());
        // From index 7 to the end, that is "789".
        w.writeString("0123456789", 7);
        // 3 characters from index 2, that is "234", as the expected text shows.
        w.writeString("0123456789", 2, 3);
        w.writeLine("\u00e9");
        w.close();
        // append reopens the file at its end and keeps the earlier text.
        TextFileWriter a = TextFileWriter.append("t.txt");
        // The two surrogate halves, written one at a time, must still form one character.
        a.writeChar('\ud83d');
        a.writeChar('\ude00');
        a.close();
        assertEquals(longText + "789234\u00e9\n\ud83d\ude00", TextFileReader.readFile("t.txt"));
        // A pair split at the 200th pending character is still written whole.
        String pair = longText.substring(0, 199) + "\ud83d\ude00z";
        TextFileWriter.writeFile("p.txt", pair);
        CharStream.fromFile("p.txt").copyToFile("q.txt");
        assertEquals(pair, TextFileReader.readFile("q.txt"));

        // Parsers push back the character that ends a token.
        TextFileReader r = TextFileReader.open("t.txt");
        assertEquals("abc", r.readString(3));
        int c = r.readChar();
        // undoRead puts 'd' back, so the next readChar returns it again.
        r.undoRead((char) c);
        assertEquals('d', r.readChar());
        r.close();
    }

    @Test
    public void dataStreams() {
        byte[] data = new byte[256];
        for (int i = 0; i < data.length; ++i) {
            data[i] = (byte) i;
        }
        // A 7-byte buffer forces many flushes during the 100-byte and 156-byte writes.
        DataFileWriter w = DataFileWriter.open("d.bin").withBufferSize(7);
        w.writeBinary(data, 0, 100);
        // From index 100 to the end is 156 bytes, so the file holds 100 + 156 + 1 = 257.
        w.writeBinary(data, 100);
        w.writeByte((byte) 42);
        // getPosition already counts buffered bytes before close flushes them.
        assertEquals(257, w.getPosition());
        w.close();
        assertEquals(257, FileSystem.fileLength("d.bin"));

        DataFileReader r = DataFileReader.open("d.bin").withBufferSize(5);
        assertArrayEquals(new byte[] {0, 1, 2}, r.readBinary(3));
        assertEquals(3, r.readByte());
        // Once reading has begun, the buffer size can no longer change.
        assertThrows(FileException.class, () -> r.withBufferSize(10));
        // Bytes 4 to 255 are 252 bytes, which leaves only the 42.
        assertEquals(252, r.readBinary(252).length);
        assertEquals(42, r.readByte());
        // At the end, readBinary gives null and readByte gives -1.
        assertNull(r.readBinary(1));
        assertEquals(-1, r.readByte());
        r.close();
    }
}
