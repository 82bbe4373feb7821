/*
 * Shows quote categories in a two-column grid filled from a remote API. onViewCreated shows the
 * loading spinner, creates an empty list shared with the adapter and then calls getCategoriesList.
 * That method requests the address in StartActivity.quotes_categories through SharepeepApi, parses
 * the JSON reply with Gson and turns each entry into a Category added to the list before the
 * adapter is notified. The spinner is hidden when either a reply or an error arrives.
 */
package quotes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.bilali.pksports.R;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import belvitor.apis.SharepeepApi;
import belvitor.interfaces.VolleyResponse;
import belvitor.ringtones.StartActivity;

import java.util.ArrayList;
import java.util.List;

import quotes.adapters.CategoriesAdapter;
import quotes.models.AllCategoryRingtones.AllCategories;
import quotes.models.AllCategoryRingtones.RingtoneCategory;
import quotes.models.Category;

public class CategoryFragment extends Fragment {


    private RecyclerView recyclerView;
    private CategoriesAdapter adapter;
    private List<Category> categoryList;
    private AVLoadingIndicatorView progressBar;
    private DatabaseReference dbCategories;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressBar = (AVLoadingIndicatorView) view.findViewById(R.id.progressbar);
        progressBar.setVisibility(View.VISIBLE);

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));




        // The adapter receives this list object, and getCategoriesList later appends to the same
        // object before calling notifyDataSetChanged.
        categoryList = new ArrayList<>();

        adapter = new CategoriesAdapter(getActivity(),categoryList);
        recyclerView.setAdapter(adapter);
        // Called after the adapter is attached, so results arriving later go into a list that is
        // already being displayed.
        getCategoriesList();
    }

    public void getCategoriesList()
    {
        SharepeepApi.getAllApisLinks(getActivity(), StartActivity.quotes_categories, new VolleyResponse() {
            @Override
            public void onResponse(String result) {
                try {

                    // Hidden before parsing, so the spinner goes away even when parsing then
                    // throws.
                    progressBar.setVisibility(View.GONE);
                    AllCategories allCategories = new Gson().fromJson(result,AllCategories.class);
                    // A null reply, a missing list or an empty list adds nothing, and the grid is
                    // still refreshed below, showing no items.
                    if (allCategories!=null && allCategories.getRingtoneCategories()!=null && allCategories.getRingtoneCategories().size() > 0)
                    {
                        // Each entry supplies a name, description, thumbnail and API URL; for
                        // example, a reply with three entries adds three Category items in reply
                        // order.
                        for (int i=0 ; i < allCategories.getRingtoneCategories().size() ; i++)
                        {
                            String ringtone_name = ((RingtoneCategory) allCategories.getRingtoneCategories().get(i)).getCategory();
                            String description = ((RingtoneCategory) allCategories.getRingtoneCategories().get(i)).getDesc();
                            String thumbnail = ((RingtoneCategory) allCategories.getRingtoneCategories().get(i)).getThumbnail();
                            String api_url = ((RingtoneCategory) allCategories.getRingtoneCategories().get(i)).getApi_url();
                            Category category = new Category(ringtone_name,description,thumbnail,api_url);
                            // The list is never cleared, so each further call to getCategoriesList
                            // appends another copy of the categories.
                            categoryList.add(category);
                        }
                    }
                    adapter.notifyDataSetChanged();

                }catch (Exception e){

                    e.toString();
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                error.toString();
            }
        });
    }

}
