/*
 * Binds each Category of the given list to a row inflated from quotes_category_row, showing its
 * name and description. A thumbnail is loaded through Picasso with a placeholder. The list is held
 * by reference, so later changes to it need a notify call before the grid shows them.
 */
package quotes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bilali.pksports.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import quotes.models.Category;

/** The quotes categories grid: thumbnail, name and description of each category. */
public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder> {

    private final Context context;
    private final List<Category> categoryList;

    public CategoriesAdapter(Context context, List<Category> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.quotes_category_row, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        Category category = categoryList.get(position);
        holder.name.setText(category.name);
        holder.desc.setText(category.desc);
        // Holders are reused, so clearing first keeps an earlier row's image from showing for a
        // category without a thumbnail.
        holder.thumb.setImageDrawable(null);
        // A null or empty URL starts no load and leaves the image blank.
        if (category.thumb != null && !category.thumb.isEmpty()) {
            Picasso.get().load(category.thumb).placeholder(R.drawable.placeholder).into(holder.thumb);
        }
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Looks up the three views once per inflated row, so binding does not search the view tree
     * again.
     */
    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView name;
        TextView desc;

        CategoryViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.quotes_category_thumb);
            name = itemView.findViewById(R.id.quotes_category_name);
            desc = itemView.findViewById(R.id.quotes_category_desc);
        }
    }
}
