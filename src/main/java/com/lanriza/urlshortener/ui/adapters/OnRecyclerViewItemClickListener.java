/*
 * Reports a tapped grid card with its model and list index.
 */
package com.lanriza.urlshortener.ui.adapters;

import android.view.View;

public interface OnRecyclerViewItemClickListener<Model> {
    public void onItemClick(View itemView, Model model, int position);
}
