/*
 * Serializable holder of one image URL. It can only be built through withImage, and it travels in
 * an Intent extra to the attachment viewer.
 */
package com.galletia.news.attachmentviewer.model;

import java.io.Serializable;

/** A picture to show in the attachment viewer. */
public class MediaAttachment implements Serializable {

    private final String url;

    private MediaAttachment(String url) {
        this.url = url;
    }

    public static MediaAttachment withImage(String url) {
        return new MediaAttachment(url);
    }

    public String getUrl() {
        return url;
    }
}
