/*
 * Shows a list of AdItems as RecyclerView rows, each an image plus a button that both open the
 * item's link through RedirectUtil.showAppInStore. The constructor reads the screen size once from
 * the host, which must be an Activity because the context is cast to one, and every row created
 * later gets that fixed width and height. refreshList swaps the backing list and redraws every
 * row.
 */
package com.wellaren.libhaitapangolinutisdk.moreapps;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellaren.libhaitapangolinutisdk.R;
import com.wellaren.libhaitapangolinutisdk.utils.RedirectUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AdAdapter extends RecyclerView
        .Adapter<AdAdapter.AdViewHolder> {
    //this context we will use to inflate the layout
    private Context mCtx;
    //we are storing all the ad items in a list
    private ArrayList<AdItem> list;
    /**
     * Row size in pixels, set once by calculateSize; a 1080x1920 screen gives width 1080 - 120 =
     * 960 and height round(1920 / 3.5) = 549.
     */
    private int width, height;
    /**
     * Holds the last drawable loaded by getPicture.
     */
    Drawable picture;

    //getting the context and ad item list with constructor
    public AdAdapter(Context mCtx, ArrayList<AdItem> list) {
        this.mCtx = mCtx;
        this.list = list;
        // Must run before any row is created, since onCreateViewHolder reads width and height.
        calculateSize();
    }

    private void animateClick(View view) {
        Animation animZoomIn = AnimationUtils.loadAnimation(mCtx,
                R.anim.pop_in_low);
        view.startAnimation(animZoomIn);
    }

    private void calculateSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mCtx).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;

        // Integer division keeps eight ninths of the width, with the removed ninth rounded down.
        width = width - width / 9;
        height = Math.round(height / 3.5f);
    }

    private Drawable getPicture(String path) {
        picture = Drawable.createFromPath(path);

        return picture;
    }

    @Override
    public AdViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        //inflating and returning our view holder
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view;
        // Inflated without a parent, so the size comes only from the layout params set below.
        view = inflater.inflate(R.layout.ad_list_item, null);
        // The MATCH_PARENT values are placeholders, overwritten by the computed width and height.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
        return new AdViewHolder(view);
    }

    /**
     * Reads a static int field by name through reflection, such as an id in a generated R class,
     * and returns -1 when the field is missing or unreadable; for a static field getInt ignores
     * its object argument.
     */
    public static int getResId(String resName, Class<?> c) {

        try {
            Field idField = c.getDeclaredField(resName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(AdViewHolder holder, int position) {
        //getting the ad item from the list with the given position
        final AdItem adItem = list.get(position);
        // The item's picture is a drawable resource id, not a file path.
        holder.picture.setImageResource(adItem.getPicture());
        //binding the data with the viewholder views
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateClick(v);

                RedirectUtil.showAppInStore(mCtx, adItem.getLink());
            }
        });

        holder.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateClick(v);

                RedirectUtil.showAppInStore(mCtx, adItem.getLink());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the given list itself rather than a copy, then rebinds all rows.
     */
    public void refreshList(ArrayList<AdItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views, found once per inflated row.
     */
    static class AdViewHolder extends RecyclerView.ViewHolder {

        ImageView picture;
        Button button;

        public AdViewHolder(View itemView) {
            super(itemView);

            picture = itemView.findViewById(R.id.picture);
            button = itemView.findViewById(R.id.button);
        }
    }
}
