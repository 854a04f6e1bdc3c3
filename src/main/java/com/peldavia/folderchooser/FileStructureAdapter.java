/*
 * RecyclerView adapter that draws a list of FileStructureItem rows as one of two row kinds, folder
 * or file, chosen from each item's isFolder flag. Binding stores the row position as a view tag,
 * and two click listeners built once in the constructor read that tag back and forward it to the
 * ItemClickListener. Clicks that arrive before setOnItemClickListener is called are dropped. The
 * data list is held by reference, so the caller changes it in place and then calls
 * notifyDataSetChanged.
 */
package com.peldavia.folderchooser;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.peldavia.dbdesigner.R;
import com.peldavia.folderchooser.holders.FileViewHolder;
import com.peldavia.folderchooser.holders.FolderViewHolder;
import com.peldavia.folderchooser.items.FileStructureItem;

import java.util.ArrayList;

public class FileStructureAdapter extends RecyclerView.Adapter<ViewHolder> {

    private Context context;
    /**
     * Same list instance the caller owns; replacing it there would leave this adapter showing the
     * old list.
     */
    private ArrayList<FileStructureItem> data;
    private final OnClickListener itemFolderClick;
    private final OnClickListener itemFileClick;

    private FileStructureAdapter.ItemClickListener clickListener;

    public FileStructureAdapter(Activity context, ArrayList<FileStructureItem> data) {
        this.context = context;
        this.data = data;
        // Each listener is shared by every holder of its kind and reads clickListener at click
        // time, so a listener set after construction still receives clicks.
        itemFolderClick = new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null)
                    clickListener.onItemFolderClickListener(view, (int) view.getTag());
            }
        };
        itemFileClick = new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null)
                    clickListener.onItemFileClickListener(view, (int) view.getTag());
            }
        };
    }

    /**
     * Type 1 means folder and 2 means file; onCreateViewHolder and onBindViewHolder switch on
     * these same two numbers, so all three must change together.
     */
    @Override
    public int getItemViewType(int position) {
        if (data.get(position).isFolder())  //folder
            return 1;
        else  //file
            return 2;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        switch (viewType) {
            case 1: //folder
                holder = new FolderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false), itemFolderClick);
                break;
            case 2: //file
                holder = new FileViewHolder(LayoutInflater.from(context).inflate(R.layout.item_file, parent, false), itemFileClick);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int p) {
        FileStructureItem item = data.get(p);
        switch (getItemViewType(p)) {
            case 1: //folder
                FolderViewHolder itemHolder = (FolderViewHolder) holder;
                // The position stored here is what the click listeners cast back to int, so it
                // must be reset on every bind because holders are recycled across positions.
                itemHolder.content.setTag(p);
                itemHolder.title.setText(item.getTitle());
                itemHolder.icon.setImageResource(item.getIcon());
                // isEmpty also covers a null subtitle; the view is hidden explicitly so a recycled
                // row does not keep a previous item's subtitle.
                if (!TextUtils.isEmpty(item.getSubTitle())) {
                    itemHolder.subTitle.setText(item.getSubTitle());
                    itemHolder.subTitle.setVisibility(View.VISIBLE);
                } else
                    itemHolder.subTitle.setVisibility(View.GONE);
                break;
            case 2: //file
                FileViewHolder fileHolder = (FileViewHolder) holder;
                // File rows tag the whole itemView, while folder rows tag their content view.
                fileHolder.itemView.setTag(p);
                fileHolder.name.setText(item.getTitle());
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Passing null turns clicks back into no-ops because of the null checks in the listeners.
     */
    public void setOnItemClickListener(FileStructureAdapter.ItemClickListener itemClickListener) {
        clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemFolderClickListener(View view, int position);

        void onItemFileClickListener(View view, int position);
    }
}
