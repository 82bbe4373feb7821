/*
 * Full-screen image gallery. startActivity puts a list of MediaAttachment into the intent as a
 * Serializable extra, and onCreate reads it back. A ViewPager with an inline PagerAdapter builds
 * one ImageView per page and loads its URL with Picasso. A page-change listener keeps the counter
 * text at "n / total", with the first page counted as 1.
 */
package com.galletia.news.attachmentviewer.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bilali.pksports.R;
import com.galletia.news.attachmentviewer.model.MediaAttachment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** Image gallery: the post's pictures, one page each, with "n / total". */
public class AttachmentActivity extends Activity {

    private static final String EXTRA_ATTACHMENTS = "attachments";

    private ArrayList<MediaAttachment> attachments;
    private TextView counter;

    public static void startActivity(Context context, ArrayList<MediaAttachment> attachments) {
        Intent intent = new Intent(context, AttachmentActivity.class);
        // The list is serialized into the intent, so the started activity works on its own copy.
        intent.putExtra(EXTRA_ATTACHMENTS, attachments);
        context.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galletia_activity_attachment);

        // The unchecked cast reads back the ArrayList written by startActivity. A missing extra
        // gives an empty list, so getCount and the counter still work.
        attachments = (ArrayList<MediaAttachment>) getIntent().getSerializableExtra(EXTRA_ATTACHMENTS);
        if (attachments == null) attachments = new ArrayList<>();

        counter = findViewById(R.id.attachment_counter);
        ViewPager pager = findViewById(R.id.attachment_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return attachments.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key is the ImageView itself, returned by instantiateItem, so an
                // identity comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(AttachmentActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Picasso loads the image asynchronously and shows the placeholder until it
                // arrives.
                Picasso.get().load(attachments.get(position).getUrl()).placeholder(R.drawable.placeholder).into(image);
                // The page must be added to the container here; ViewPager does not add it itself.
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes pages that ViewPager drops as they move away from the current one.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCounter(position);
            }
        });
        // The listener only reacts to page changes, so the counter for the first page is set here.
        showCounter(0);
    }

    private void showCounter(int position) {
        // position is zero-based, so the third of five pages reads "3 / 5". An empty list leaves
        // the counter blank.
        counter.setText(attachments.isEmpty() ? "" : (position + 1) + " / " + attachments.size());
    }
}
