/*
 * Plain holder with no serialization annotations for six values: strings named for parah pages,
 * surah pages and a name, an image link string, a Uri for a cached copy, and an int page total.
 * Each value has one getter and setter pair, and no checks are made on what is stored.
 */
package belvitor.Model;

import android.net.Uri;

public class ImagesList
{
    private String parah_pages;
    /**
     * A primitive int, so it reads 0 until set, while every other field reads null.
     */
    private int totalPages;
    private String surah_pages;
    private String name;
    private   String imageLink;
    /**
     * Kept separate from imageLink; nothing in this class keeps the two in step.
     */
    private Uri imageCacheLink;

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public Uri getImageCacheLink() {
        return imageCacheLink;
    }

    public void setImageCacheLink(Uri imageCacheLink) {
        this.imageCacheLink = imageCacheLink;
    }

    public  String getParah_pages() {
        return parah_pages;
    }

    public  void setParah_pages(String parah_pages) {
        this.parah_pages = parah_pages;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public String getSurah_pages() {
        return surah_pages;
    }

    public void setSurah_pages(String surah_pages) {
        this.surah_pages = surah_pages;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
