/*
 * Binds a double array of playback speeds to a vertical list. Each row shows its value followed by
 * "x", and the check icon is shown only on the row whose index equals the selected position given
 * at construction. The selection is fixed for the adapter's lifetime, so a new pick needs a new
 * adapter.
 */
package com.wellaren.girlshairstyle.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellaren.girlshairstyle.R;

public class ItemArrayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private double[] itemList;
    int position;

    /**
     * itemList is kept by reference, and position is the row to mark; a position outside the list
     * marks no row.
     */
    public ItemArrayAdapter(Context context, double[] itemList, int position) {
        this.context = context;
        this.itemList = itemList;
        this.position = position;
    }

    public int getItemCount() {
        // A null array yields an empty list instead of failing.
        return this.itemList == null ? 0 : this.itemList.length;
    }

    public void onBindViewHolder(ViewHolder holder, int listPosition) {
        holder.speed_val.setText(String.valueOf(this.itemList[listPosition]) + "x");
        if (listPosition != this.position) {
            return;
        }
        holder.done.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int listPosition) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.speed_val.setText(String.valueOf(this.itemList[listPosition]) + "x");
        if (listPosition != this.position) {
            // A recycled row may still show the check from the row it was before.
            viewHolder.done.setVisibility(View.INVISIBLE);
            return;
        }
        viewHolder.done.setVisibility(View.VISIBLE);
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params but not attached, since
        // RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.speed_items, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView speed_val;
        ImageView done;

        public ViewHolder(View itemView) {
            super(itemView);
            this.speed_val = itemView.findViewById(R.id.speed_val_txt);
            this.done = itemView.findViewById(R.id.done_icon);
        }
    }
}
