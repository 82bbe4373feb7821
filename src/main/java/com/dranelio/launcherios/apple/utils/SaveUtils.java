/*
 * Writes image, video and audio data into shared public storage and reads content back. Each save
 * method branches on API level: on Q and later it inserts a MediaStore record with a display name,
 * MIME type and relative path, writes through the resolver's output stream, and deletes the record
 * if the write fails. Earlier versions build a File under the public directory, create any missing
 * folders and write with a FileOutputStream. For raw bytes, they also ask the media scanner to
 * index the file. The two helpers read a content Uri into a Bitmap or copy it into a File. No
 * state is kept between calls.
 */
package com.dranelio.launcherios.apple.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SaveUtils {

    //Save bitmap to public directory
    public static String saveBitmap(Context context, Bitmap bitmap, Bitmap.CompressFormat format, String mimeType, String folderName, String displayName) throws IOException {
        // On Q and later the bitmap goes through MediaStore and the record's content Uri string is
        // returned; earlier versions write a file directly and return its path. folderName must
        // not be null: an empty one places the image directly in DCIM, and otherwise it goes to
        // DCIM/folderName, e.g. "Wallpapers" gives DCIM/Wallpapers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String relativeLocation;
            String directory = Environment.DIRECTORY_DCIM;
            if (!folderName.isEmpty())
                relativeLocation = directory + File.separator + folderName;
            else
                relativeLocation = directory;
            ContentValues contentValues = new ContentValues();

            // displayName is stored as given, with no extension added, unlike the pre-Q branch
            // below.
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);
            ContentResolver resolver = context.getContentResolver();
            try {
                Uri uri = null;
                try {
                    // insert returns null when the provider refuses the record; that case becomes
                    // an IOException, so it ends in the same empty-string result as the other
                    // failures.
                    uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    if (uri == null) {
                        throw new IOException("Failed to create new MediaStore record.");
                    }
                    OutputStream stream = resolver.openOutputStream(uri);
                    try {
                        if (stream != null) {
                            // Quality is 95 on the 0 to 100 scale. A false result from compress
                            // counts as a failed write, so the record just inserted gets removed.
                            if (!bitmap.compress(format, 95, stream))
                                throw new IOException("Failed to save bitmap.");
                        } else {
                            throw new IOException("Failed to get output stream.");
                        }
                        if (stream != null) {
                            stream.close();
                        }
                        return uri.toString();
                    } catch (IOException e) {
                        // Deleting the record here keeps an empty entry from staying in the
                        // collection, and the exception then continues outward.
                        if (uri != null) resolver.delete(uri, null, null);
                        throw e;
                    }
                } catch (Throwable th2) {
                    // Rethrown unchanged; the two handlers below turn any IOException or other
                    // Exception into an empty-string result, while Errors still propagate.
                    throw th2;
                }
            } catch (IOException e2) {
                return "";
            } catch (Exception e3) {
                return "";
            }
        } else {
            // Pre-Q path: it works on a real file path under the public DCIM directory and creates
            // the folder chain if it is missing; IOExceptions here are not caught and reach the
            // caller.
            String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
            if (!folderName.isEmpty())
                directory += File.separator + folderName;

            File myDir = new File(directory);
            if (!myDir.exists())
                myDir.mkdirs();
            // The extension follows the format: PNG gives name.png and every other format gives
            // name.jpg.
            File mFile = new File(directory, displayName + (format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg"));
            // createNewFile leaves an existing file alone and the FileOutputStream below truncates
            // it, so saving twice under the same name overwrites the earlier image.
            mFile.createNewFile();

            FileOutputStream stream = new FileOutputStream(mFile);
            bitmap.compress(format, 95, stream);
            stream.close();

            return mFile.getPath();
        }
    }

    // Save file to public directory
    public static Uri saveImage(Context context, byte[] bytes, String folderName, String displayName, String extension) throws IOException {
        // Stores the already encoded bytes as they are, with no decoding, and builds the MIME type
        // from the extension, e.g. "png" gives image/png. Returns the new content Uri on Q and
        // later, and a file Uri earlier; on Q and later any failure returns null instead of
        // throwing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String relativeLocation;
            String directory = Environment.DIRECTORY_DCIM;
            if (!folderName.isEmpty())
                relativeLocation = directory + File.separator + folderName;
            else
                relativeLocation = directory;
            ContentValues contentValues = new ContentValues();

            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/" + extension);
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, relativeLocation);
            ContentResolver resolver = context.getContentResolver();
            Uri uri = null;
            try {
                try {
                    uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    if (uri == null) {
                        throw new IOException("Failed to create new MediaStore record.");
                    }
                    OutputStream stream = resolver.openOutputStream(uri);
                    try {
                        if (stream != null) {
                            stream.write(bytes);
                        } else {
                            throw new IOException("Failed to get output stream.");
                        }
                        if (stream != null) {
                            stream.close();
                        }
                        return uri;
                    } catch (IOException e) {
                        if (uri != null) resolver.delete(uri, null, null);
                        throw e;
                    }
                } catch (IOException ignored) {
                    // Every IOException, including the rethrow after the record is deleted, leaves
                    // uri null, so the method returns null below.
                    uri = null;
                }
            } catch (Exception e3) {
                return null;
            }
            return uri;
        } else {
            String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
            if (!folderName.isEmpty())
                directory += File.separator + folderName;
            File myDir = new File(directory);
            if (!myDir.exists())
                myDir.mkdirs();
            // Here the extension is appended to the file name, e.g. "shot" and "jpeg" give
            // shot.jpeg.
            File mFile = new File(directory, displayName + "." + extension);
            mFile.createNewFile();

            FileOutputStream fos = new FileOutputStream(mFile);
            fos.write(bytes);
            fos.close();

            // Asks the media scanner to index the new file so gallery apps can list it; the call
            // returns without waiting for the scan to finish.
            MediaScannerConnection.scanFile
                    (
                            context,
                            new String[]{mFile.getPath()},
                            null,
                            null
                    );

            return Uri.fromFile(mFile);
        }
    }

    // Save file to public directory
    public static Uri saveVideo(Context context, byte[] bytes, String folderName, String displayName, String extension) throws IOException {
        // Same flow as saveImage but against the video collection, with a MIME type such as
        // video/mp4 for the extension "mp4".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String relativeLocation;
            String directory = Environment.DIRECTORY_DCIM;
            if (!folderName.isEmpty())
                relativeLocation = directory + File.separator + folderName;
            else
                relativeLocation = directory;
            ContentValues contentValues = new ContentValues();

            contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, displayName);
            contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/" + extension);
            contentValues.put(MediaStore.Video.Media.RELATIVE_PATH, relativeLocation);
            ContentResolver resolver = context.getContentResolver();
            Uri uri = null;
            try {
                try {
                    uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                    if (uri == null) {
                        throw new IOException("Failed to create new MediaStore record.");
                    }
                    OutputStream stream = resolver.openOutputStream(uri);
                    try {
                        if (stream != null) {
                            stream.write(bytes);
                        } else {
                            throw new IOException("Failed to get output stream.");
                        }
                        if (stream != null) {
                            stream.close();
                        }
                        return uri;
                    } catch (IOException e) {
                        if (uri != null) resolver.delete(uri, null, null);
                        throw e;
                    }
                } catch (IOException ignored) {
                    uri = null;
                }
            } catch (Exception e3) {
                return null;
            }
            return uri;
        } else {
            String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            if (!folderName.isEmpty())
                directory += File.separator + folderName;
            File myDir = new File(directory);
            if (!myDir.exists())
                myDir.mkdirs();
            File mFile = new File(directory, displayName + "." + extension);
            mFile.createNewFile();

            FileOutputStream fos = new FileOutputStream(mFile);
            fos.write(bytes);
            fos.close();

            MediaScannerConnection.scanFile
                    (
                            context,
                            new String[]{mFile.getPath()},
                            null,
                            null
                    );
            return Uri.fromFile(mFile);
        }
    }

    // Save audio file to public directory
    public static Uri saveSound(Context context, byte[] bytes, String displayName, String extension) throws IOException {
        // Audio always lands in the Music directory, since there is no folder argument. Unlike the
        // image and video savers, the display name includes the extension, e.g. "ring" and "mp3"
        // give ring.mp3 with MIME type audio/mp3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String relativeLocation;
            String directory = Environment.DIRECTORY_MUSIC;
            relativeLocation = directory;
            ContentValues contentValues = new ContentValues();

            contentValues.put(MediaStore.Audio.Media.DISPLAY_NAME, displayName + "." + extension);
            contentValues.put(MediaStore.Audio.Media.MIME_TYPE, "audio/" + extension);
            contentValues.put(MediaStore.Audio.Media.RELATIVE_PATH, relativeLocation);
            ContentResolver resolver = context.getContentResolver();
            Uri uri = null;
            try {
                uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (uri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }
                OutputStream stream = resolver.openOutputStream(uri);
                try {
                    if (stream != null) {
                        stream.write(bytes);
                    } else {
                        throw new IOException("Failed to get output stream.");
                    }
                    if (stream != null) {
                        stream.close();
                    }
                    return uri;
                } catch (IOException e) {
                    if (uri != null) resolver.delete(uri, null, null);
                    throw e;
                }
            } catch (IOException ignored) {
                uri = null;
            } catch (Throwable th2) {
                return uri;
            }
            return uri;
        } else {
            String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).toString();
            File myDir = new File(directory);
            if (!myDir.exists())
                myDir.mkdirs();
            File mFile = new File(directory, displayName + ".mp3");
            mFile.createNewFile();

            FileOutputStream fos = new FileOutputStream(mFile);
            fos.write(bytes);
            fos.close();

            MediaScannerConnection.scanFile
                    (
                            context,
                            new String[]{mFile.getPath()},
                            null,
                            null
                    );
            return Uri.fromFile(mFile);
        }
    }

    // helpers
    public static Bitmap getBmContentUri(Context context, Uri uri) {
        // Returns null for a null Uri, when the resolver cannot open the stream, or when
        // BitmapFactory cannot decode the data; otherwise it returns the full-size decoded bitmap.
        if (uri == null)
            return null;
        try {
            InputStream input = context.getContentResolver().openInputStream(uri);
            if (input != null) {
                return BitmapFactory.decodeStream(input);
            }
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    /*
    Copies the content behind contentUri into file.
    * returns true if the content was successfully copied, false otherwise
    */
    public static boolean writeToFileFromContentUri(Context context, File file, Uri contentUri) {
        // A null file or Uri fails at once, without touching storage.
        if (file == null || contentUri == null) return false;
        try {
            InputStream in = context.getContentResolver().openInputStream(contentUri);
            OutputStream out = new FileOutputStream(file);
            if (in == null) return false;

            // Copies in 4 KB chunks until read returns -1, so content of any size streams through
            // without being loaded whole.
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
            out.close();
            in.close();
            return true;
        } catch (Exception ignored) {
        }
        // Any exception while opening, copying or closing ends here, so callers only ever see the
        // boolean result.
        return false;
    }
}
