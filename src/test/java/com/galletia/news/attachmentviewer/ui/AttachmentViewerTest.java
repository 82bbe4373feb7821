/*
 * Starts AttachmentActivity and VideoPlayerActivity through their static startActivity helpers
 * from a plain host activity. Each test captures the started intent and builds the screen from it.
 * The gallery test checks the pager's page count and that the counter text follows the current
 * item; the player test checks the URI handed to the VideoView.
 */
package com.galletia.news.attachmentviewer.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.bilali.pksports.R;
import com.galletia.news.attachmentviewer.model.MediaAttachment;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import testsupport.StubNet;

/** The feed's image gallery and video player. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentViewerTest {

    @Test
    public void galleryPagesThroughThePostsPictures() throws Exception {
        // Picasso.get() takes its context from PicassoProvider, so it is registered before the
        // gallery is built.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<MediaAttachment> pictures = new ArrayList<>();
        pictures.add(MediaAttachment.withImage(StubNet.base() + "content.example/media/wallpaper.jpg"));
        pictures.add(MediaAttachment.withImage(StubNet.base() + "content.example/media/page.png"));
        AttachmentActivity.startActivity(feed, pictures);

        AttachmentActivity gallery = Robolectric.buildActivity(AttachmentActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();
        ViewPager pager = gallery.findViewById(R.id.attachment_pager);
        TextView counter = gallery.findViewById(R.id.attachment_counter);
        // The counter is one-based: item 0 of 2 pages reads 1 / 2.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("1 / 2", counter.getText().toString());
        // The counter is read right after this call with no looper idling, so it must update
        // inside the page-change callback.
        pager.setCurrentItem(1);
        assertEquals("2 / 2", counter.getText().toString());
    }

    @Test
    public void videoPlayerPlaysTheUrl() throws Exception {
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayerActivity.startActivity(feed, StubNet.base() + "content.example/media/video.mp4");
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();
        VideoView video = player.findViewById(R.id.video_view);
        // The shadow records the URI string given to the VideoView, showing the URL was passed
        // through unchanged.
        assertEquals(StubNet.base() + "content.example/media/video.mp4", shadowOf(video).getVideoURIString());
    }
}
