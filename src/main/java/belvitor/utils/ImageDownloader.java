/*
 * Downloads one image on an AsyncTask background thread and saves it as a JPEG named from the
 * current time in a DMS folder under the public Pictures directory. doInBackground opens a GET
 * connection, streams the body into the file and then calls scanPhoto, which asks the media
 * scanner to index the saved file. Any exception is logged and clears downloadStatus, which
 * isDownloaded reports to callers.
 */
package belvitor.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageDownloader extends AsyncTask<Void, Void, Void> {

    private Context mContext;
    private String imageUrl;
    /**
     * Starts true and only a caught exception in doInBackground sets it false, so it reads true
     * before the download starts and while it is still running.
     */
    private boolean downloadStatus = true;
    public ImageDownloader(Context context, String imgUrl) {
        this.mContext = context;
        this.imageUrl = imgUrl;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            // connect
            urlConnection.connect();

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            Date now = new Date();
            String picturName = formatter.format(now);
            // Names are unique only to the second, so two downloads started within the same second
            // write to the same path.
            String imgName = "/dms_"+picturName + ".jpg";
            File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "DMS");
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/DMS";
            File file = new File(path, imgName);

            // mkdir creates only the DMS folder itself; if it cannot be made, opening the output
            // stream below throws and the catch marks the download failed.
            if (!direct.exists()) {
                direct.mkdir();
            }

            FileOutputStream fileOutput = new FileOutputStream(file);
            // Stream used for reading the data from the internet

            InputStream inputStream = urlConnection.getInputStream();
            // this is the total size of the file which we are downloading
            int totalSize = urlConnection.getContentLength();
            // create a buffer...
            byte[] buffer = new byte[1024];
            int byteRead = 0;
            // read returns -1 at end of stream, ending the loop; data is copied in chunks of at
            // most 1024 bytes, and the content length read above plays no part in it.
            while ((byteRead = inputStream.read(buffer)) > 0) {
                fileOutput.write(buffer, 0, byteRead);
            }

            fileOutput.flush();
            fileOutput.close();
            // Runs only after the stream is flushed and closed, so the scanner sees the complete
            // file.
            scanPhoto(file.toString());
            return null;

        } catch (MalformedURLException e) {
            Log.d("image download error: ", e.toString());
            downloadStatus = false;
        } catch (Exception e) {
            Log.d("image download error: ", e.toString());
            downloadStatus = false;
        }
        return null;
    }

    /**
     * Returns the current flag; both branches write back the value just tested, so calling it
     * never changes the state.
     */
    public boolean isDownloaded() {
        if (this.downloadStatus) {
            downloadStatus = true;
            return true;
        } else {
            downloadStatus = false;
            return false;
        }
    }


    /**
     * Sends a MEDIA_SCANNER_SCAN_FILE broadcast carrying a file Uri through the Context given to
     * the constructor, so the new picture is added to the media store.
     */
    private void scanPhoto(final String imageFileName)
    {
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri contentUri = Uri.fromFile(new File(imageFileName));
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);
    }

}
