/*
 * Static file and stream helpers: size formatting, reading streams, files and zip entries as text
 * or bytes, writing bytes or serialized objects, renaming and closing. Most methods catch I/O
 * failures, print or log them, and return null, an empty value or false instead of throwing.
 * closeAll is the exception: it rethrows close failures as unchecked exceptions. All text reading
 * goes through readStreamToString, which closes the stream it is given.
 */
package com.c3733.sdk.core.util;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class IoUtils {

    /**
     * Picks the largest binary unit the size reaches, using 1024, 1024^2 and 1024^3 as limits;
     * e.g. 1536 with pattern "#.00" gives 1.5, formatted as "1.50KB".
     */
    public static String formatFileSize(long size, String pattern) {
        String fileSizeString = "";
        DecimalFormat df = new DecimalFormat(pattern);
        // Zero skips the pattern, so it always comes out as "0B".
        if (size == 0) {
            fileSizeString = "0B";
        } else if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "GB";
        }

        return fileSizeString;
    }

    /**
     * Returns null for a null stream; otherwise returns the lines decoded with the platform
     * default charset and joined with their line breaks dropped, so "a\nb" reads as "ab". On a
     * read error the text read so far is returned, and a non-null stream is closed in every case.
     */
    public static String readStreamToString(InputStream inputStream) {
        StringBuilder sb = null;
        if (inputStream != null) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(inputStream));
                sb = new StringBuilder();
                String chunk;
                while ((chunk = reader.readLine()) != null) {
                    sb.append(chunk);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
        String result = null;
        if (sb != null) {
            result = sb.toString();
        }
        return result;
    }

    /**
     * Returns null when the file does not exist, an empty string when it exists but cannot be
     * opened, and otherwise its content via readStreamToString.
     */
    public static String readFileToString(String path) {
        File file = new File(path);
        String content = null;
        if (file.exists()) {
            content = "";
            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
            } catch (Exception ignored) {
                return content;
            }
            content = readStreamToString(inputStream);
        }
        return content;
    }

    /**
     * Scans the entries for an exact name match and reads the first one found. Returns null when
     * no entry matches or the archive cannot be opened.
     */
    public static String readZipEntryToString(String zipFilePath, String fileName) {
        String content = null;
        ZipFile zipFile = null;
        try {
            try {
                zipFile = new ZipFile(zipFilePath);
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                ZipEntry entry;
                while (entries.hasMoreElements()) {
                    entry = entries.nextElement();
                    if (entry.getName().equals(fileName)) {
                        content = readStreamToString(zipFile.getInputStream(entry));
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            // The archive is closed even when opening or reading the entry failed.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return content;
    }

    /**
     * Writes obj with Java serialization, replacing any file at path. Failures, including an
     * object that cannot be serialized, are only logged.
     */
    public static void writeObject(Object obj, String path) {
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(new FileOutputStream(path));
            objectOutputStream.writeObject(obj);
        } catch (Exception e) {
            Logger.logStackTrace(e);
        } finally {
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException e) {
                    Logger.logStackTrace(e);
                }
            }
        }
    }

    /**
     * Parent directories are created first, so path must name a file inside a directory; any
     * existing content is overwritten.
     */
    public static void writeBytes(byte[] bytes, String path) {
        File file = new File(path);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            outputStream.write(bytes);
            outputStream.flush();
        } catch (Exception e) {
            Logger.logStackTrace(e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Closes each non-null argument in order. The first close failure stops the loop and is
     * rethrown inside a RuntimeException, so later targets stay open.
     */
    public static void closeAll(Closeable... targets) {
        if (targets.length > 0) {
            for (Closeable target: targets) {
                if (target != null) {
                    try {
                        target.close();
                    } catch (IOException e) {
                        throw new RuntimeException(IoUtils.class.getClass().getName(), e);
                    }
                }
            }
        }
    }

    /**
     * Renames within the same directory. Returns true when newName already is the name, false when
     * oldFile is missing or a sibling called newName exists, and otherwise the result of renameTo.
     */
    public static boolean renameFile(File oldFile, String newName) {
        boolean ret = false;
        if (oldFile.exists()) {
            if (newName.equals(oldFile.getName())) {
                ret = true;
            }
            else {
                String oldFileParent = oldFile.getParent();
                File newFile = new File(oldFileParent + java.io.File.separator + newName);
                if (newFile.exists()) {
                    ret = false;
                } else {
                    ret = oldFile.renameTo(newFile);
                }
            }
        }
        return ret;
    }

    public static File getExternalDirectory(String path) {
        // Builds a path under the external storage root and creates it with any parent
        // directories; the File is returned whether or not mkdirs succeeded.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + path + File.separator);
        file.mkdirs();
        return file;
    }

    /**
     * Reads one byte at a time through a buffer until the end of the stream, and returns null if
     * reading fails. All three streams are then closed by closeAll, so a close failure surfaces as
     * a RuntimeException.
     */
    public final static byte[] readBytes(InputStream inputStream) {
        byte[] bytes = null;
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int n;
            while ((n = bufferedInputStream.read()) != -1) {
                byteArrayOutputStream.write(n);
            }
            bytes = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeAll(inputStream, bufferedInputStream, byteArrayOutputStream);
        }
        return bytes;
    }

    /**
     * Reads the single serialized object at path. Returns null and logs when the file is missing
     * or unreadable, or holds a class that cannot be found.
     */
    public static Object readObject(String path) {
        Object obj = null;
        ObjectInputStream objectInputStream = null;
        try {
            objectInputStream = new ObjectInputStream(new FileInputStream(path));
            obj = objectInputStream.readObject();
        } catch (Exception e) {
            Logger.logStackTrace(e);
        } finally {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    Logger.logStackTrace(e);
                }
            }
        }

        return obj;
    }
}
