/*
 * Callback through which a clicked list item reports its view and position.
 */
package com.wellaren.girlshairstyle.helpers;

import android.view.View;

/**
 * FileName: OnRecycleViewItemClickListener
 */
public interface OnRecycleViewItemClickListener {

    void recycleViewItemClickListener(View view, int position);

}
