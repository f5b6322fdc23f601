/*
 * Feeds a ListView with rows built from a list of ModelEmisije, each row showing the item's name
 * and time. getCount follows the list size, and getView inflates item_emisije and fills its two
 * text views from the item at the given position.
 */
package com.tv.program.srbija;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class AdapterEmisija extends BaseAdapter{

    Context context;
    ArrayList<ModelEmisije> listaEmisija;
    /**
     * Static, so one inflater is shared by every instance and replaced by each constructor call.
     */
    private static LayoutInflater inflater = null;

    public AdapterEmisija(Context context,ArrayList<ModelEmisije> listaEmisija) {
        this.context = context;
        this.listaEmisija = listaEmisija;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listaEmisija.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the model.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public class HolderEmisije
    {
        TextView naziv;
        TextView vreme;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HolderEmisije holder = new HolderEmisije();
        View rowView;
        // convertView is never reused, so every call inflates a new row.
        rowView = inflater.inflate(R.layout.item_emisije, null);
        holder.naziv = (TextView) rowView.findViewById(R.id.textViewEmisija1);
        holder.vreme = (TextView) rowView.findViewById(R.id.textViewVreme);

        holder.naziv.setText(listaEmisija.get(position).getNaziv());
        holder.vreme.setText(listaEmisija.get(position).getVreme());

        return rowView;
    }

}
