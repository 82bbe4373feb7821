/*
 * Downloads the PDF named by the pdf_link extra and shows it in a PDFView. onCreate checks the
 * connection, shows a cancelable progress dialog and starts RetrivePDFfromUrl, which opens the
 * HTTP connection off the main thread and passes the response stream to onPostExecute, where the
 * view loads it and the dialog is dismissed. Without a connection, a toast is shown and the screen
 * leaves through onBackPressed.
 */
package com.welnonex;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bilali.pksports.R;
import com.github.barteksc.pdfviewer.PDFView;

import belvitor.ringtones.ParentActivity;
import belvitor.utils.AdmobAds;
import belvitor.utils.AdmobAdsClass;
import belvitor.utils.MBProgressDialog;
import belvitor.utils.UtilsAnees;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PdfViewActivity extends ParentActivity {
    PDFView pdfView;
    MBProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into the parent's content_frame; if that throws, the layout becomes the whole
        // content view instead.
        try {
            if (isTablet(this)) {
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_pdf_view, contentFrameLayout, true);
            } else {
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_pdf_view, contentFrameLayout, true);
            }
        } catch (Exception e) {
            setContentView(R.layout.activity_pdf_view);
        }

        UtilsAnees.setStatusBarColor(this, R.color.colorPrimaryDark);

        pdfView = (PDFView) findViewById(R.id.pdfView);
        if (!AdmobAdsClass.isPurchased(this)) {

            AdmobAds.showAdmobBanner(this, ((LinearLayout) findViewById(R.id.banner_container)));
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            String pdf_link = extras.getString("pdf_link");
            String title = extras.getString("title");
            if (pdf_link != null && !pdf_link.isEmpty()) {
                // Offline, the screen shows a toast and goes back without loading anything.
                if (isConnected()) {
                    progressDialog = new MBProgressDialog(this);
                    if (!progressDialog.isShowing()) {
                        progressDialog.setCancelable(true);
                        progressDialog.show();
                    }
                    new RetrivePDFfromUrl().execute(pdf_link);
                } else {
                    showToast("Please check your internet Connection", "long");
                    onBackPressed();
                }
            }
            if (title != null && !title.isEmpty()) {
                mTitle.setText(title + "");
            }
        }


    }

    /**
     * Fetches the URL passed as the first execute argument and returns the open stream, or null on
     * a failed request.
     */
    class RetrivePDFfromUrl extends AsyncTask<String, Void, InputStream> {
        @Override
        protected InputStream doInBackground(String... strings) {
            InputStream inputStream = null;
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                int responseCode = urlConnection.getResponseCode();
                // Only an HTTP 200 yields a stream; any other code returns null, so the view stays
                // empty and only the dialog is dismissed.
                if (responseCode == 200) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                return null;
            }
            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            if (inputStream != null) {


                // The stream stays open until PDFView has read it.
                pdfView.fromStream(inputStream).load();

            }
            // The dialog is dismissed whether or not a PDF was loaded.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
