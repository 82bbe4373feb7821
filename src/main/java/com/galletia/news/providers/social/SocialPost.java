package com.galletia.news.providers.social;

import java.util.ArrayList;
import java.util.Date;

/** One post of a social feed (Facebook, Instagram or Twitter), as SocialPostAdapter shows it. */
public class SocialPost {

    public enum PostSource {Twitter, Instagram, Facebook}

    public enum PostType {TEXT, IMAGE, VIDEO}

    public PostSource postSource;
    public PostType postType;

    public String id;
    public String username;
    public String profilePhotoUrl;
    public String caption;
    public String videoUrl;
    public String link;
    /** The post's comments as the feed carries them (JSON array), for CommentsActivity. */
    public String commentsJson;

    public ArrayList<String> imageUrls = new ArrayList<>();
    public Date createdTime;
    public int likesCount;
    public int commentsOrRetweetCount;
}
