/*
 * Shows a paged list of match results in a RecyclerView, with an optional progress row after the
 * last match. Matches are held in movieList, and the isLoadingAdded flag adds one extra position
 * past the end of that list. getItemViewType maps that extra position to LOADING and every other
 * position to ITEM. onCreateViewHolder inflates the layout for the type, and onBindViewHolder
 * fills a match row with its title, team names, flags loaded by Glide and innings scores. The
 * helpers add matches and switch the footer flag, and the item count follows both.
 */
package com.meldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bilali.pksports.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import belvitor.Model.MatchResults.Match;

import java.util.LinkedList;
import java.util.List;

public class PaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // View Types
    private static final int ITEM = 1;
    /**
     * The two view type codes; getItemViewType returns only these, so each case in the switch
     * statements is reached.
     */
    private static final int LOADING = 0;
    /**
     * Backing list of matches, also swapped out by setMovieList; positions 0 to size-1 are match
     * rows.
     */
    private List<Match> movieList;

    /**
     * When true, the count gains one position at index movieList.size() for the progress row.
     */
    private boolean isLoadingAdded = false;
private Context context;

    public PaginationAdapter(Context context) {
        this.context = context;
        this.movieList = new LinkedList<>();
    }

    /**
     * Replaces the reference without notifying, so later adds write into the caller's list and the
     * view changes only after the next notify call.
     */
    public void setMovieList(List<Match> movieList) {
        this.movieList = movieList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a type other than ITEM or LOADING, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                View v1 = inflater.inflate(R.layout.match_results_row, parent, false);
                viewHolder = new MovieViewHolder(v1);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingViewHolder(v2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer position equals the list size and has no match, so result is null there.
        Match result = position < movieList.size() ? movieList.get(position) : null;
        int listItemType = getItemViewType(position);

        switch (listItemType) {
            case ITEM:
                MovieViewHolder movieViewHolder = (MovieViewHolder) holder;
                if (result != null) {
                    movieViewHolder.resualtTextHeader.setText(""+result.getTitle());

                    if(result.getTeamA() != null)
                    {
                        movieViewHolder.team1Name_results.setText(""+result.getTeamA().getName());

                        Glide.with(context)
                                .load(result.getTeamA().getFlagUrl())
                                .apply(RequestOptions.centerCropTransform())
                                .into(movieViewHolder.team1Falg_results);
                    }
                    // The first innings needs a non-empty innings list, and its runs, wickets and
                    // overs go to the first team's slot.
                    if(result != null && result.getInnings() != null && result.getInnings().size() > 0 && result.getInnings().get(0) != null)
                    {
                        movieViewHolder.team1ScoreWithWickets_results.setText(result.getInnings().get(0).getRuns()+"/"+result.getInnings().get(0).getWickets());
                        movieViewHolder.team1Overs_results.setText("("+result.getInnings().get(0).getOvers()+" overs)");
                    }

                    if(result.getTeamB() != null)
                    {
                        // Restores the params captured when the holder was built, because a
                        // recycled holder may still carry the zero-size params set in the else
                        // branch.
                        movieViewHolder.ly_parent.setLayoutParams(movieViewHolder.ly_parent_params);
                        movieViewHolder.team2Name_results.setText(""+result.getTeamB().getName());

                        Glide.with(context)
                                .load(result.getTeamB().getFlagUrl())
                                .apply(RequestOptions.centerCropTransform())
                                .into(movieViewHolder.team2Falg_results);
                    }
                    else {

                        // With no second team, the whole second-team block is collapsed to zero
                        // width and height rather than left with old content.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,0);

                        params.height = 0;
                        params.width = 0;
                        movieViewHolder.ly_parent.setLayoutParams(params);
                    }

                    // The second innings is shown only when at least two innings exist; otherwise
                    // the second score views keep their previous text.
                    if(result != null && result.getInnings() != null && result.getInnings().size() > 1 && result.getInnings().get(1) != null)
                    {
                        movieViewHolder.team2ScoreWithWickets_results.setText(result.getInnings().get(1).getRuns()+"/"+result.getInnings().get(1).getWickets());
                        movieViewHolder.team2Overs_results.setText("("+result.getInnings().get(1).getOvers()+" overs)");
                    }
                    movieViewHolder.matchFixture_results.setText(""+result.getMatchResult());

                    // Reordering is done only when the result text, both teams and at least two
                    // innings exist, so the get(0) and get(1) calls below cannot go out of range.
                    if(result.getMatchResult() != null && result.getTeamA() != null && result.getTeamB() != null && result.getInnings() != null && result.getInnings().size() > 1)
                    {


                        result.getMatchResult();
                        double team1Id = result.getTeam1Id();
                        result.getTeam2Id();
                        // Both ids are read as doubles and compared with ==, so they must match
                        // exactly.
                        double matchWonById = result.getMatchWonById();
                        // If the winner id equals team1Id, TeamA stays in the first slot and TeamB
                        // in the second; otherwise the teams are swapped, putting TeamB first.
                        if(matchWonById == team1Id)
                        {
                            movieViewHolder.team1Name_results.setText(""+result.getTeamA().getName());

                            Glide.with(context)
                                    .load(result.getTeamA().getFlagUrl())
                                    .apply(RequestOptions.centerCropTransform())
                                    .into(movieViewHolder.team1Falg_results);


                            movieViewHolder.team2Name_results.setText(""+result.getTeamB().getName());

                            Glide.with(context)
                                    .load(result.getTeamB().getFlagUrl())
                                    .apply(RequestOptions.centerCropTransform())
                                    .into(movieViewHolder.team2Falg_results);

                            // Picks which innings fills the first slot: e.g. if the winner id is 7
                            // and innings 0 was batted by team 7, innings 0 goes first; otherwise
                            // innings 1 goes first and innings 0 second.
                            if(result.getInnings().get(0).getBattingTeamId() == matchWonById)
                            {
                                movieViewHolder.team1ScoreWithWickets_results.setText(result.getInnings().get(0).getRuns()+"/"+result.getInnings().get(0).getWickets());
                                movieViewHolder.team2ScoreWithWickets_results.setText(result.getInnings().get(1).getRuns()+"/"+result.getInnings().get(1).getWickets());

                                movieViewHolder.team1Overs_results.setText("("+result.getInnings().get(0).getOvers()+" overs)");
                                movieViewHolder.team2Overs_results.setText("("+result.getInnings().get(1).getOvers()+" overs)");

                            }
                            else
                            {
                                movieViewHolder.team2ScoreWithWickets_results.setText(result.getInnings().get(0).getRuns()+"/"+result.getInnings().get(0).getWickets());
                                movieViewHolder.team1ScoreWithWickets_results.setText(result.getInnings().get(1).getRuns()+"/"+result.getInnings().get(1).getWickets());

                                movieViewHolder.team2Overs_results.setText("("+result.getInnings().get(0).getOvers()+" overs)");
                                movieViewHolder.team1Overs_results.setText("("+result.getInnings().get(1).getOvers()+" overs)");


                            }

                        }
                        else
                        {
                            movieViewHolder.team2Name_results.setText(""+result.getTeamA().getName());

                            Glide.with(context)
                                    .load(result.getTeamA().getFlagUrl())
                                    .apply(RequestOptions.centerCropTransform())
                                    .into(movieViewHolder.team2Falg_results);


                            movieViewHolder.team1Name_results.setText(""+result.getTeamB().getName());

                            Glide.with(context)
                                    .load(result.getTeamB().getFlagUrl())
                                    .apply(RequestOptions.centerCropTransform())
                                    .into(movieViewHolder.team1Falg_results);


                            // Same innings choice as in the other branch: the innings batted by
                            // the winning id goes to the first slot.
                            if(result.getInnings().get(0).getBattingTeamId() == matchWonById)
                            {
                                movieViewHolder.team1ScoreWithWickets_results.setText(result.getInnings().get(0).getRuns()+"/"+result.getInnings().get(0).getWickets());
                                movieViewHolder.team2ScoreWithWickets_results.setText(result.getInnings().get(1).getRuns()+"/"+result.getInnings().get(1).getWickets());

                                movieViewHolder.team1Overs_results.setText("("+result.getInnings().get(0).getOvers()+" overs)");
                                movieViewHolder.team2Overs_results.setText("("+result.getInnings().get(1).getOvers()+" overs)");



                            }
                            else
                            {
                                movieViewHolder.team2ScoreWithWickets_results.setText(result.getInnings().get(0).getRuns()+"/"+result.getInnings().get(0).getWickets());
                                movieViewHolder.team1ScoreWithWickets_results.setText(result.getInnings().get(1).getRuns()+"/"+result.getInnings().get(1).getWickets());

                                movieViewHolder.team2Overs_results.setText("("+result.getInnings().get(0).getOvers()+" overs)");
                                movieViewHolder.team1Overs_results.setText("("+result.getInnings().get(1).getOvers()+" overs)");



                            }
                        }


                    }


                }
                break;

            case LOADING:
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                // Set on every bind so a reused progress row is always shown.
                loadingViewHolder.progressBar.setVisibility(View.VISIBLE);

                break;
        }
    }

    @Override
    public int getItemCount() {
        // With 10 matches and the footer flag set this returns 11, and position 10 becomes the
        // progress row; a null list gives 0.
        return movieList == null ? 0 : movieList.size() + (isLoadingAdded ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last match, and only while the footer flag is set, is
        // LOADING.
        return (position == movieList.size() && isLoadingAdded) ? LOADING : ITEM;
    }

    /*
   Helpers
   _________________________________________________________________________________________________
    */
    public void addLoadingFooter() {
        // Sets only the flag; the extra row appears once the adapter is next notified, for example
        // by addAll.
        isLoadingAdded = true;
    }

    public void removeLoadingFooter() {
        // Clears the flag, so the count and the type of the last position drop back to the matches
        // alone once the adapter is next notified.
        isLoadingAdded = false;


    }

    /**
     * The new match takes the last list index, which is the position passed to notifyItemInserted.
     */
    public void adds(Match r) {
        movieList.add(r);
        notifyItemInserted(movieList.size() - 1);
    }

    public void addAll(List<Match> moveResults) {
        movieList.addAll(moveResults);
        // Notifies a full refresh, which also picks up any change of the footer flag.
        notifyDataSetChanged();
    }

    /**
     * Reads only from the match list, so the footer position, which equals the list size, is out
     * of range and throws IndexOutOfBoundsException.
     */
    public Match getItem(int position) {
        return movieList.get(position);
    }


    /**
     * Caches the views of one match row so binding does not search the layout each time.
     */
    public class MovieViewHolder extends RecyclerView.ViewHolder {
 TextView  resualtTextHeader,team1Name_results, team1ScoreWithWickets_results, team1Overs_results, team2Name_results, team2ScoreWithWickets_results, team2Overs_results, matchFixture_results;
 LinearLayout ly_parent;
        ViewGroup.LayoutParams ly_parent_params;
        ImageView team1Falg_results, team2Falg_results;

        public MovieViewHolder(View itemView) {
            super(itemView);
             ly_parent = (LinearLayout) itemView.findViewById(R.id.ly_parent);
            // Saved once from the inflated layout so a collapsed ly_parent can be given back its
            // original size.
            ly_parent_params = ly_parent.getLayoutParams();
            resualtTextHeader = (TextView) itemView.findViewById(R.id.resualtTextHeader);
            team1Falg_results = (ImageView) itemView.findViewById(R.id.team1Falg_results);
            team1Name_results = (TextView) itemView.findViewById(R.id.team1Name_results);
            team1ScoreWithWickets_results = (TextView) itemView.findViewById(R.id.team1ScoreWithWickets_results);
            team1Overs_results = (TextView) itemView.findViewById(R.id.team1Overs_results);
            team2Falg_results = (ImageView) itemView.findViewById(R.id.team2Falg_results);
            team2Name_results = (TextView) itemView.findViewById(R.id.team2Name_results);
            team2ScoreWithWickets_results = (TextView) itemView.findViewById(R.id.team2ScoreWithWickets_results);
            team2Overs_results = (TextView) itemView.findViewById(R.id.team2Overs_results);
            matchFixture_results = (TextView) itemView.findViewById(R.id.matchFixture_results);
        }
    }


    /**
     * Holds the progress bar of the footer row.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);
        }
    }
}
