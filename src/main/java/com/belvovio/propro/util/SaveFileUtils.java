/*
 * Creates, checks and deletes folders under two external-storage paths, building each path by
 * appending the given name to SDPATH.
 */
package com.belvovio.propro.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/** The folders of the photo screens' cropped pictures (SDPATH) and picked-picture copies (SDPATH1). */
public class SaveFileUtils {

    public static String SDPATH = Environment.getExternalStorageDirectory() + "/formats/";
    public static String SDPATH1 = Environment.getExternalStorageDirectory() + "/formats_album/";

    public static File createSDDir(String dirName) throws IOException {
        File dir = new File(SDPATH + dirName);
        // mkdirs also makes missing parents, and it returns false for a folder that already
        // exists, so the exists test keeps that case from throwing.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }

    public static boolean isFileExist(String fileName) {
        return new File(SDPATH + fileName).exists();
    }

    /** Deletes the files in the folder and the folder itself. */
    public static void deleteDir(String path) {
        File dir = new File(path);
        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }
        // listFiles gives null for a folder that cannot be read, and then only the folder delete
        // is tried; a folder is removed only once its contents are gone, hence the recursion
        // first.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    deleteDir(file.getPath());
                }
            }
        }
        dir.delete();
    }
}
