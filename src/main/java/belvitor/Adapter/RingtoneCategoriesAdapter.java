package belvitor.Adapter;

import android.content.Context;

import java.util.ArrayList;

// ringtone categories and chat topics by name (RingtonesCategory, TopicsList)
public class RingtoneCategoriesAdapter extends NumberedNameAdapter<String> {

    public RingtoneCategoriesAdapter(Context context, ArrayList<String> list) {
        super(context, list);
    }

    @Override
    String name(String item) {
        return item;
    }
}
