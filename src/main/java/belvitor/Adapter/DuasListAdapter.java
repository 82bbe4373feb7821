/*
 * Lists duas by their Urdu name, numbered from 1 by the shared numbered-row layout.
 */
package belvitor.Adapter;

import android.content.Context;

import belvitor.Model.IslamiDuasResponse.IslamicDuasList;

import java.util.ArrayList;

// dua names (DuasList)
public class DuasListAdapter extends NumberedNameAdapter<IslamicDuasList> {

    public DuasListAdapter(Context context, ArrayList<IslamicDuasList> list) {
        super(context, list);
    }

    /**
     * A null name shows as the text null, since the base class prepends an empty string.
     */
    @Override
    String name(IslamicDuasList item) {
        return item.getDuaUrduName();
    }
}
