/*
 * Keeps the views of one folder row of the picker, so binding does not search for them again, and
 * sets the shared click listener once per holder.
 */
package com.peldavia.folderchooser.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldavia.dbdesigner.R;

/**
 * Row of item_folder. The click goes on content, which carries the position as its tag.
 */
public class FolderViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout content;
    public TextView title;
    public TextView subTitle;
    public ImageView icon;

    public FolderViewHolder(View itemView, View.OnClickListener clickListener) {
        super(itemView);
        content = itemView.findViewById(R.id.lloContent);
        title = itemView.findViewById(R.id.tvTitle);
        subTitle = itemView.findViewById(R.id.tvSubTitle);
        icon = itemView.findViewById(R.id.ivIcon);
        // Only content gets the listener, not the whole itemView. One listener instance is shared
        // by all rows and tells them apart by the tag.
        content.setOnClickListener(clickListener);
    }
}
