/*
 * Feeds a grid of picture cells from a list of Picture entries. In local mode each cell loads an
 * image from an assets folder and the count equals the list size. In remote mode each entry's uri
 * is used as the full image address, and one extra empty, disabled cell is added at the end. Cell
 * height is derived from half the screen width, and a tap is passed to the optional listener along
 * with the cell position.
 */
package com.wellaren.girlshairstyle.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.wellaren.girlshairstyle.R;
import com.wellaren.girlshairstyle.helpers.OnRecycleViewItemClickListener;
import com.wellaren.girlshairstyle.models.GridView_Activity_Model;
import com.wellaren.girlshairstyle.models.Picture_Bean_Model;

import java.util.List;

public class Off_Vid_GirdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String folderimage;
    private boolean isLocal;
    private OnRecycleViewItemClickListener onRecycleViewItemClickListener;
    private List<Picture_Bean_Model.Picture> pictureBeans;
    /**
     * categoryid is stored but not read anywhere in this adapter.
     */
    private int categoryid;
    private Context mContext;

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.pic_items);
        }
    }

    public Off_Vid_GirdAdapter(Context context, List<Picture_Bean_Model.Picture> pictureBeans, int categoryid, String foldername, boolean isLocal) {
        this.mContext = context;
        this.pictureBeans = pictureBeans;
        this.isLocal = isLocal;
        this.folderimage = foldername;
        this.categoryid = categoryid;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.off_vid_list_items, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder h = (ViewHolder) holder;

        Log.d("url", "is local: " + this.isLocal);

        if (isLocal) {

            // Local cells use a fixed 0.71 ratio. On a 1080 px wide screen that gives 540 / 0.71 ≈
            // 760.6, truncated to 760 px tall.
            h.image.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (((double) (getScreenWidth(this.mContext) / 2)) / 0.71d)));

            String url = "assets://" + folderimage + "/" + this.pictureBeans.get(position).getUri();

            Log.d("url", url);
            GridView_Activity_Model.getInstance().showGridLocalImageAsyn(h.image, url);
        } else {
            // The bounds check routes the trailing extra cell, which has no entry, to the default
            // height. A stored ratio of 0 also falls back, which avoids dividing by zero.
            if (position < this.pictureBeans.size() && this.pictureBeans.get(position).getWidthHeightRatio() != 0.0f) {
                // The height is half the screen width divided by the entry's ratio; a ratio of
                // 0.75 on a 1080 px screen gives 540 / 0.75 = 720 px.
                h.image.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getScreenWidth(this.mContext) / 2 / this.pictureBeans.get(position).getWidthHeightRatio())));
            } else {
                h.image.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (((double) (getScreenWidth(this.mContext) / 2)) / 0.71d)));
            }
            // The extra trailing cell has no picture and is made unclickable; a picture's uri is
            // its whole address.
            if (position == this.pictureBeans.size()) {
                h.image.setImageDrawable(null);
                h.image.setEnabled(false);
            } else {
                h.image.setEnabled(true);
                GridView_Activity_Model.getInstance().showGridLocalImageAsyn(h.image, this.pictureBeans.get(position).getUri());
            }
        }
        // The listener is set again on every bind so it reports this bind's position. The disabled
        // trailing cell does not fire clicks.
        h.image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // When no listener has been set, taps are ignored.
                if (Off_Vid_GirdAdapter.this.onRecycleViewItemClickListener == null) {
                    return;
                }
                Off_Vid_GirdAdapter.this.onRecycleViewItemClickListener.recycleViewItemClickListener(h.image, position);
            }
        });
    }

    public void setOnRecycleViewItemClickListener(OnRecycleViewItemClickListener l) {
        this.onRecycleViewItemClickListener = l;
    }

    /**
     * The value is the default display's width in pixels, and each cell takes half of it, using
     * integer division.
     */
    public static int getScreenWidth(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    public static int getScreenHeight(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    public int getItemCount() {
        if (this.isLocal) {
            return this.pictureBeans.size();
        }
        // In remote mode the count includes the extra trailing cell, so onBindViewHolder can
        // receive a position equal to the list size.
        return this.pictureBeans.size() + 1;
    }
}
