/*
 * Callback contract reporting which view and list position a user clicked.
 */
package com.wellaren.girlshairstyle.helpers;

import android.view.View;

/**
 * FileName: ItemClickListener
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
