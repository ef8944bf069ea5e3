package com.mivilin.viewrecoveredmessages.activity;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import androidx.documentfile.provider.DocumentFile;

import com.mivilin.viewrecoveredmessages.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves statuses into DCIM/&lt;app_name&gt;, the folder the downloaded-status tabs list.
 */
public class MyFileHelper {

    /**
     * Copies a status given as a file path or a content URI string into the download folder under
     * its own file name; false when the copy failed.
     */
    public static boolean download(Context context, String path) {
        // A content URI comes from the document tree. Anything else is taken as a file path.
        boolean content = path.startsWith("content");
        // For a URI, the document's display name is used, since the URI string itself has no plain
        // file name.
        String name = content ? DocumentFile.fromSingleUri(context, Uri.parse(path)).getName() : new File(path).getName();
        // A file of the same name already in the folder is overwritten.
        File target = new File(getFile(context, name), name);
        try {
            InputStream in = content
                    ? context.getContentResolver().openInputStream(Uri.parse(path))
                    : new FileInputStream(path);
            copy(in, new FileOutputStream(target));
            // Lets galleries see the new file. No scan callback is needed.
            MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The download folder, created when missing; what is saved there keeps its own name.
     */
    public static File getFile(Context context, String name) {
        // Public DCIM, so galleries list the saved files and the downloaded tabs find them.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), context.getString(R.string.app_name));
        // Also creates missing parent folders. An existing folder is left as it is.
        folder.mkdirs();
        return folder;
    }

    /**
     * Copies source into target, or into a file of the same name when target is a folder.
     */
    public static void download(File source, File target) throws IOException {
        if (target.isDirectory()) {
            target = new File(target, source.getName());
        }
        copy(new FileInputStream(source), new FileOutputStream(target));
    }

    /**
     * Copies 8 KB at a time. Both streams are closed even when a read or write throws.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the stream.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
