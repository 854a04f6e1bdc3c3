package com.peldavia.folderchooser.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldavia.dbdesigner.R;

/**
 * Row of item_file. The click goes on the whole row, which carries the position as its tag.
 */
public class FileViewHolder extends RecyclerView.ViewHolder {
    public TextView name;

    public FileViewHolder(View itemView, View.OnClickListener clickListener) {
        super(itemView);
        name = itemView.findViewById(R.id.tvName);
        itemView.setOnClickListener(clickListener);
    }
}
