/*
 * Numbers and lists the naat-category RashidFunction items by name; the ringtone RashidFunction in
 * the other model package is a different type.
 */
package belvitor.Adapter;

import android.content.Context;

import belvitor.Model.NaatCategoriesResponse.RashidFunction;

import java.util.ArrayList;

// naat reciters (SelectNaatKhuwanActivity)
public class RashidFunctionCategoryAdapter extends NumberedNameAdapter<RashidFunction> {

    public RashidFunctionCategoryAdapter(Context context, ArrayList<RashidFunction> list) {
        super(context, list);
    }

    @Override
    String name(RashidFunction item) {
        return item.getName();
    }
}
