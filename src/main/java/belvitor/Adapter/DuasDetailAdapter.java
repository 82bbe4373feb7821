/*
 * Fills a list with duas, each row showing the dua text with its Urdu and English translations
 * from the DuaList at the same position. Row views are inflated once and reused through a
 * ViewHolder kept in the view's tag.
 */
package belvitor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bilali.pksports.R;

import belvitor.Model.IslamiDuasResponse.DuaList;

import java.util.ArrayList;

public class DuasDetailAdapter extends BaseAdapter {

    /**
     * Both inflaters are static, so each constructor call replaces the one every instance uses;
     * getView uses only inflater.
     */
    public static LayoutInflater inflater = null;
    public static LayoutInflater layoutInflater = null;

    Context context = null;
    ArrayList<DuaList> islamicDuasLists;

    public DuasDetailAdapter(Context context, ArrayList<DuaList> islamicDuasLists) {

        this.context = context;
        this.islamicDuasLists = islamicDuasLists;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return islamicDuasLists.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so listeners must look rows
     * up by position in islamicDuasLists.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A null convertView means a fresh row; otherwise the cached holder is read back and its
        // text views are overwritten below.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.row_dua_detail, null);

            holder = new ViewHolder();

            holder.tv_dua = (TextView) convertView.findViewById(R.id.tv_dua);
            holder.tv_urduTranslation = (TextView) convertView.findViewById(R.id.tv_urduTranslation);
            holder.tv_EnglishTranslation = (TextView) convertView.findViewById(R.id.tv_englishTranslation);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_dua.setText(islamicDuasLists.get(position).getDua());
        holder.tv_urduTranslation.setText(islamicDuasLists.get(position).getUrduTranslation());
        holder.tv_EnglishTranslation.setText(islamicDuasLists.get(position).getEngTranslation());

        return convertView;
    }

    class ViewHolder {

        TextView tv_dua, tv_urduTranslation, tv_EnglishTranslation;
    }
}
