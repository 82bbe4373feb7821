/*
 * Binds a list of social posts into recycler rows, each showing author, relative date, first
 * image, like and comment counts, caption and action buttons. The adapter holds the caller's list
 * by reference and reads it on every count and bind, so rows follow whatever that list holds at
 * the time. Fetching more pages is left to the inherited base through the listener passed in. Each
 * bind resets the post-dependent parts of the recycled views, then wires click handlers that open
 * the attachment viewer, video player, share chooser, web view or comments screen with that post's
 * data.
 */
package com.galletia.news.providers.social;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bilali.pksports.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galletia.news.HolderActivity;
import com.galletia.news.attachmentviewer.model.MediaAttachment;
import com.galletia.news.attachmentviewer.ui.AttachmentActivity;
import com.galletia.news.attachmentviewer.ui.VideoPlayerActivity;
import com.galletia.news.comments.CommentsActivity;
import com.galletia.news.providers.woocommerce.ui.StringUtil;
import com.galletia.news.util.Helper;
import com.galletia.news.util.InfiniteRecyclerViewAdapter;
import com.galletia.news.util.WebHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SocialPostAdapter extends InfiniteRecyclerViewAdapter {

    /**
     * Used both to launch activities from click handlers and to format dates and font sizes during
     * binding.
     */
    private Context context;
    /**
     * Kept as the caller's own list, so changes the caller makes show up on the next count or
     * bind.
     */
    private List<SocialPost> objects;


    public SocialPostAdapter(Context context, List<SocialPost> objects, LoadMoreListener loadMoreListener) {
        super(context, loadMoreListener);
        this.context = context;
        this.objects = objects;
    }

    @Override
    protected int getViewType(int position) {
        // Every row uses the same layout, so a single view type serves all positions.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new InstagramPhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_social_row, parent, false));
    }

    @Override
    protected int getCount() {
        return objects.size();
    }

    @Override
    protected void doBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InstagramPhotoViewHolder) {

            final SocialPost socialPost = objects.get(position);

            InstagramPhotoViewHolder finalHolder = (InstagramPhotoViewHolder) holder;


            // Cleared before loading because holders are recycled, so the previous post's avatar
            // does not linger while Picasso fetches the new one.
            finalHolder.profileImg.setImageDrawable(null);
            Picasso.get().load(socialPost.profilePhotoUrl).into(finalHolder.profileImg);

            // Upper-cases the first character and lower-cases the rest, so "jOHN" becomes "John";
            // substring(0,1) needs a username of at least one character.
            finalHolder.userNameView.setText(socialPost.username.substring(0,1).toUpperCase(Locale.getDefault()) + socialPost.username.substring(1).toLowerCase(Locale.getDefault()));

            // Times are resolved down to seconds; anything older than a week is shown as a date
            // with an abbreviated month instead of a relative phrase.
            finalHolder.dateView.setText(DateUtils.getRelativeDateTimeString(context, socialPost.createdTime.getTime(), DateUtils.SECOND_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_ABBREV_MONTH));

            // Cleared so a post with no image URLs shows an empty view rather than a recycled
            // picture.
            finalHolder.inlineImg.setImageDrawable(null);
            if(socialPost.imageUrls.size()>0) {
                Picasso.get().load(socialPost.imageUrls.get(0)).placeholder(R.drawable.placeholder).into(finalHolder.inlineImg);
            }

            // The video test comes first, so a video with several image URLs still gets the play
            // badge; for example, one image URL gives a hidden badge, while three give the
            // carousel badge.
            if (socialPost.postType == SocialPost.PostType.VIDEO) {
                finalHolder.inlineImgBtn.show();
                finalHolder.inlineImgBtn.setImageResource(R.drawable.ic_action_play);
            } else if (socialPost.imageUrls.size() > 1) {
                finalHolder.inlineImgBtn.show();
                finalHolder.inlineImgBtn.setImageResource(R.drawable.ic_view_carousel);
            } else {
                finalHolder.inlineImgBtn.hide();
            }

            // The image and the badge share one handler, so tapping either opens the same viewer.
            if (socialPost.postType == SocialPost.PostType.IMAGE) {

                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Built at click time from the full image list, so the viewer gets every
                        // image, not only the first one shown inline.
                        ArrayList<MediaAttachment> mediaAttachments = new ArrayList<>();
                        for(String url : socialPost.imageUrls) {
                            mediaAttachments.add(MediaAttachment.withImage(url));
                        }
                        AttachmentActivity.startActivity(context, mediaAttachments);
                    }
                };

                finalHolder.inlineImgBtn.setOnClickListener(onClickListener);
                finalHolder.inlineImg.setOnClickListener(onClickListener);

            } else if (socialPost.postType == SocialPost.PostType.VIDEO) {

                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoPlayerActivity.startActivity(context, socialPost.videoUrl);
                    }
                };

                finalHolder.inlineImgBtn.setOnClickListener(onClickListener);
                finalHolder.inlineImg.setOnClickListener(onClickListener);
            } else {
                // Clears a listener that a previous post may have left on this recycled holder.
                finalHolder.inlineImg.setOnClickListener(null);
            }


            finalHolder.likesCountView.setText(Helper.formatValue(socialPost.likesCount));

            // The text size is set again on each bind from the helper, so rows pick up the current
            // font-size setting when rebound.
            if (socialPost.caption != null && !StringUtil.isBlank(socialPost.caption)) {
                finalHolder.descriptionView.setText(socialPost.caption);
                finalHolder.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, WebHelper.getTextViewFontSize(context));
                finalHolder.descriptionView.setVisibility(View.VISIBLE);
            } else {
                finalHolder.descriptionView.setVisibility(View.GONE);
            }

            finalHolder.shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // Only the post's link is shared, as plain text, through a chooser titled from
                    // the share_header string.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, socialPost.link);
                    shareIntent.setType("text/plain");

                    context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_header)));
                }
            });
            finalHolder.openBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    HolderActivity.startWebViewActivity(context, socialPost.link, false, false, null);
                }
            });

            // The same counter holds comments or retweets depending on the source; the icon set
            // below tells the user which.
            finalHolder.commentsCountView.setText(Helper.formatValue(socialPost.commentsOrRetweetCount));

            // Any source other than Twitter gets a comments button; Instagram posts are tagged
            // INSTAGRAM and every other source FACEBOOK, and the comments JSON and post id go
            // along as extras.
            if (socialPost.postSource != SocialPost.PostSource.Twitter) {
                finalHolder.commentsBtn.setImageResource(R.drawable.ic_comment);
                finalHolder.commentsBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(context, CommentsActivity.class);
                        i.putExtra(CommentsActivity.DATA_TYPE, socialPost.postSource == SocialPost.PostSource.Instagram ? CommentsActivity.INSTAGRAM : CommentsActivity.FACEBOOK);
                        i.putExtra(CommentsActivity.DATA_PARSEABLE, socialPost.commentsJson);
                        i.putExtra(CommentsActivity.DATA_ID, socialPost.id);
                        context.startActivity(i);
                    }
                });
            } else {
                // Twitter rows show a retweet icon beside the retweet count instead of a comments
                // button.
                finalHolder.commentsBtn.setImageResource(R.drawable.ic_action_retweet);
            }
        }
    }

    /**
     * Looks up each child view once when the holder is created, so binding reuses these references
     * instead of searching the row again.
     */
    private class InstagramPhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView profileImg;
        ImageView inlineImg;
        TextView likesCountView;
        TextView descriptionView;
        FloatingActionButton inlineImgBtn;
        ImageView shareBtn;
        ImageView openBtn;
        ImageView commentsBtn;
        TextView userNameView;
        TextView dateView;
        TextView commentsCountView;

        InstagramPhotoViewHolder(View v) {
            super(v);

            profileImg = v.findViewById(R.id.profile_image);
            userNameView = v.findViewById(R.id.name);
            dateView = v.findViewById(R.id.date);
            inlineImg = v.findViewById(R.id.photo);
            inlineImgBtn = v.findViewById(R.id.playbutton);
            likesCountView = v.findViewById(R.id.like_count);
            descriptionView = v.findViewById(R.id.message);
            descriptionView = v.findViewById(R.id.message);
            shareBtn = v.findViewById(R.id.share);
            openBtn = v.findViewById(R.id.open);
            commentsBtn = v.findViewById(R.id.comments);
            commentsCountView = v.findViewById(R.id.comments_count);
        }
    }

}
