package com.sap.xscript.file;

import android.content.Context;
import android.os.Environment;

import com.sap.xscript.core.AndroidSystem;
import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.Ignore;
import com.sap.xscript.core.IntMath;
import com.sap.xscript.core.StringFunction;
import com.sap.xscript.data.StringList;

import java.io.File;
import java.io.IOException;

/**
 * Provides access to the file system.
 */
public abstract class FileSystem {

    /**
     * @param source Source file
     * @param target Target file name
     */
    public static void copyFile(String source, String target) {
        // The target's parent directories are created first, so copying into a directory that does
        // not exist yet works.
        createParentFor(target);
        final int bufferSize = 65536;
        final DataFileReader reader = DataFileReader.open(source).withBufferSize(bufferSize);
        try {
            final DataFileWriter writer = DataFileWriter.open(target).withBufferSize(bufferSize);
            try {
                // readBinary returns null once the source is used up, and each chunk is written
                // before the next is read. This means at most one chunk of 64 KiB is held in memory.
                while (true) {
                    byte[] buffer = reader.readBinary(bufferSize);
                    if (buffer == null) {
                        break;
                    }

                    writer.writeBinary(buffer);
                }
            } finally {
                writer.close();
            }
        } finally {
            reader.close();
        }
    }

    /**
     * Creates a new directory and any not existing parent directory in file system.
     *
     * @param file Path of directory to create
     * @see #createDirectory(String, boolean)
     */
    public static void createDirectory(String file) {
        createDirectory(file, true);
    }

    /**
     * Creates new directory in file system.
     *
     * @param file           Path of directory to create
     * @param use_full_chain Creation of missing parent directories
     */
    public static void createDirectory(String file, boolean use_full_chain) {
        String new_file = resolveName(file);
        // Existing paths are skipped because mkdir and mkdirs return false when the directory is
        // already there, which would otherwise raise an error.
        if (!fileExists(new_file)) {
            File dir = new File(new_file);
            if (use_full_chain ? !dir.mkdirs() : !dir.mkdir()) {
                throw FileException.withMessage("createDirectory failed: " + new_file);
            }
        }
    }

    /**
     * @param file Name of the file
     */
    public static void createParentFor(String file) {
        // If the name has no separator there is no parent, and nothing is created.
        String dir = parentDirectory(file);
        if (dir != null) {
            createDirectory(dir);
        }
    }

    /**
     * @param file Path of directory to delete
     * @see #deleteDirectory(String, boolean)
     */
    public static void deleteDirectory(String file) {
        deleteDirectory(file, true);
    }

    /**
     * @param file           Path of directory to delete
     * @param use_full_chain If true and directory is not empty,
     *                       all files in directory are deleted recursively
     */
    public static void deleteDirectory(String file, boolean use_full_chain) {
        String dir_name = resolveName(file);
        // A directory that does not exist is ignored rather than reported.
        if (fileExists(dir_name)) {
            if (!isDirectory(dir_name)) {
                throw FileException.withMessage("deleteDirectory failed: " + dir_name + " (file is not a directory)");
            }
            // File.delete only removes empty directories, so the contents go first. Subdirectories
            // are handled depth first. Without use_full_chain, a non-empty directory makes the
            // final delete fail and throw.
            if (use_full_chain) {
                StringList files = listFiles(dir_name);
                for (int i = 0, c = files.length(); i < c; ++i) {
                    // listFiles already returns full paths
                    String child_name = files.get(i);
                    if (isDirectory(child_name)) {
                        deleteDirectory(child_name, use_full_chain);
                    } else {
                        deleteFile(child_name);
                    }
                }
            }

            File dir = new File(dir_name);
            if (!dir.delete()) {
                throw FileException.withMessage("deleteDirectory failed: " + dir_name);
            }
        }
    }

    /**
     * @param file File name
     */
    public static void deleteFile(String file) {
        String new_file = resolveName(file);
        // A missing file is silently ignored. Because File.delete also removes an empty directory,
        // an empty directory passed here is removed as well.
        if (fileExists(new_file)) {
            File f = new File(new_file);
            if (!f.delete()) {
                throw FileException.withMessage("deleteFile: " + new_file);
            }
        }
    }

    /**
     * @param file File name
     * @return &quot;true&quot; if file exists
     */
    public static boolean fileExists(String file) {
        String new_file = resolveName(file);
        Ignore.valueOf_string(new_file);
        return new File(new_file).exists();
    }

    /**
     * @param file File name
     * @return Size of file
     */
    public static long fileLength(String file) {
        String new_file = resolveName(file);
        Ignore.valueOf_string(new_file);
        // File.length gives 0 for a file that does not exist, so 0 does not prove the file exists
        // and is empty.
        return new File(new_file).length();
    }

    /**
     * @return Returns the absolute path to the directory on the internal storage.
     */
    public static String getLocalDirectory() {
        Context context = AndroidSystem.getRequiredContext();
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * @param file File name
     * @return &quot;true&quot; if file is a directory
     */
    public static boolean isDirectory(String file) {
        // Unlike its siblings, this does not pass the name through resolveName. A relative name is
        // therefore taken against the process working directory, so callers pass resolved paths.
        return new File(file).isDirectory();
    }

    /**
     * @param dir_name Name of the directory
     * @return List of paths of files and directories in directory
     */
    public static StringList listFiles(String dir_name) {
        StringList result = new StringList();
        String dir = resolveName(dir_name);
        File file = new File(dir);
        // File.list returns null when the path is not a readable directory. The result is then an
        // empty list instead of an error.
        String files[] = file.list();
        if (files != null) {
            for (String file_name : files) {
                // Entries are joined to the resolved directory, so every result is a full path
                // that can be passed back in directly.
                result.add(dir + File.separatorChar + file_name);
            }
        }

        return result;
    }

    /**
     * @param file Name of the file or directory
     * @return Qualified name of parent directory of file
     */
    public static String parentDirectory(String file) {
        String new_file = resolveName(file);
        // Both separator styles are considered and the later one wins. For example,
        // "/data/x/a.txt" gives "/data/x".
        int index1 = StringFunction.lastIndexOf(new_file, "/");
        int index2 = StringFunction.lastIndexOf(new_file, "\\");
        int index = IntMath.max(index1, index2);
        return index == -1 ? (String) null : StringFunction.substring(new_file, 0, index);
    }

    /**
     * @param old_name Current file name
     * @param new_name New file name
     */
    public static void renameFile(String old_name, String new_name) {
        String new_old_name = resolveName(old_name);
        String new_new_name = resolveName(new_name);
        Ignore.valueOf_string(new_old_name);
        Ignore.valueOf_string(new_new_name);

        File old_file = new File(new_old_name);
        File new_file = new File(new_new_name);
        // renameTo reports failure only through its return value, so it is turned into an
        // exception here.
        if (!old_file.renameTo(new_file)) {
            throw FileException.withMessage("renameFile failed: " + new_old_name + " -> " + new_new_name);
        }
    }

    /**
     * Resolves file name using file system specific values
     * available with system context.
     *
     * @param file Name of the file
     * @return Resolved name of file
     */
    public static String resolveName(String file) {
        String result = file;

        // Each "${name}" is replaced by the environment variable of that name before the relative
        // test below, so a variable holding an absolute path stays absolute. After a replacement
        // the search restarts at the same index, so text inserted from the value is scanned as
        // well.
        for (int startIndex = 0; ; ) {
            int startMatch = result.indexOf("${", startIndex);
            if (startMatch == -1) {
                break;
            }

            // The search for the closing brace starts after "${", so "${}" yields an empty
            // variable name.
            int endMatch = result.indexOf("}", startMatch + 2);
            if (endMatch == -1) {
                // There's no ending "}", start search from the next possible position for a match
                startIndex = startMatch + 1;
                continue;
            }

            String varName = result.substring(startMatch + 2, endMatch);
            String varValue = System.getenv(varName);
            if (varValue != null) {
                // String.replace substitutes every occurrence of this variable, not just the one
                // found.
                result = result.replace("${" + varName + "}", varValue);
            } else {
                // Skip over the unknown variable
                startIndex = endMatch + 1;
            }
        }

        // Relative names are placed under the app's internal files directory.
        if (!new File(result).isAbsolute() && result.indexOf("${InternalFiles}") == -1 && result.indexOf("${ExternalFiles}") == -1) {
            Context context = AndroidSystem.getRequiredContext();
            File dirFile = context.getFilesDir();
            String filesDir = dirFile.getPath();
            result = filesDir + "/" + result;
        } else if (result.indexOf("${InternalFiles}") != -1) {
            Context context = AndroidSystem.getRequiredContext();
            File dirFile = context.getFilesDir();
            String filesDir = dirFile.getPath();
            result = result.replace("${InternalFiles}", filesDir);
        } else if (result.indexOf("${ExternalFiles}") != -1) {
            Context context = AndroidSystem.getRequiredContext();

            // Fall back to a package directory on external storage if no external files directory is available
            File filesDirFile = context.getExternalFilesDir(null);
            String filesDir;
            if (filesDirFile != null) {
                filesDir = filesDirFile.getPath();
            } else {
                String externalStorageDir = Environment.getExternalStorageDirectory().getPath();
                filesDir = externalStorageDir + "/" + context.getPackageName() + "/files";
            }
            result = result.replace("${ExternalFiles}", filesDir);
        }

        // Names are written with "/" throughout, so it is mapped to the platform separator before
        // canonicalizing.
        result = result.replace("/", File.separator);
        try {
            // If canonicalization fails, the name is still returned as built so far instead of
            // failing.
            result = new File(result).getCanonicalPath();
        } catch (IOException ex) {
            Ignore.valueOf_any(ex);
        }
        return result;
    }

    /**
     * @param file Name of the file or directory
     * @return Name part of file name, i.e., with path components removed
     */
    public static String unqualifiedName(String file) {
        String new_file = resolveName(file);
        int index1 = StringFunction.lastIndexOf(new_file, "/");
        int index2 = StringFunction.lastIndexOf(new_file, "\\");
        int index = IntMath.max(index1, index2);
        // When there is no separator, the name is returned exactly as passed in, not its resolved
        // form.
        return index != -1 ? StringFunction.substring(new_file, index + 1) : file;
    }

}
