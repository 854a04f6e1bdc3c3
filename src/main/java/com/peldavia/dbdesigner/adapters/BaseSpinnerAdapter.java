/*
 * Feeds a list of Item objects to an Android spinner, building every row through one path. getView
 * and getDropDownView both reuse the recycled view or inflate layoutId, then pass the item and its
 * type to onBind, which subclasses override to fill their own layout. The layout pair and the two
 * colours are plain fields read at bind time, so a change shows only on rows bound after it.
 * setItems only swaps the list reference, so the spinner learns of a new list through
 * notifyDataSetChanged.
 */
package com.peldavia.dbdesigner.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter over Items: the item id is the spinner's item id, and a HEADER item shows in the
 * head colour and cannot be selected. The closed spinner and its drop-down share one layout.
 */
public class BaseSpinnerAdapter<T extends BaseSpinnerAdapter.Item> extends BaseAdapter {

    public enum ItemTypes {
        ITEM, HEADER
    }

    public interface Item {
        ItemTypes getType();

        String getName();

        long getId();
    }

    public static class ItemSimple implements Item {
        private final long id;
        private final String name;
        private final ItemTypes type;

        public ItemSimple(long id, String name, ItemTypes type) {
            this.id = id;
            this.name = name;
            this.type = type;
        }

        /**
         * Widens the int id to long and always makes a plain ITEM; a HEADER needs the
         * three-argument constructor.
         */
        public ItemSimple(int id, String name) {
            this(id, name, ItemTypes.ITEM);
        }

        @Override
        public ItemTypes getType() {
            return type;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public long getId() {
            return id;
        }
    }

    protected Context context;
    /**
     * getItems hands out this same list, so edits made through it change what the adapter shows;
     * getCount reads its size, so it must not be null.
     */
    private List<T> items = new ArrayList<>();
    private int layoutId = android.R.layout.simple_spinner_item;
    /**
     * textViewId must name a TextView inside layoutId, or findViewById in onBind returns null and
     * setText throws.
     */
    private int textViewId = android.R.id.text1;
    private Integer itemTextColor;
    private Integer headTextColor;

    public BaseSpinnerAdapter(Context context) {
        this.context = context;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setDropDownViewResource(int layoutId, int textViewId) {
        this.layoutId = layoutId;
        this.textViewId = textViewId;
    }

    public Integer getItemTextColor() {
        return itemTextColor;
    }

    public void setItemTextColor(Integer itemTextColor) {
        this.itemTextColor = itemTextColor;
    }

    public void setHeadTextColor(Integer headTextColor) {
        this.headTextColor = headTextColor;
    }

    /**
     * @return the position of the item with this id, or -1
     */
    public int getPositionById(long id) {
        // Linear scan that returns the first match: for ids 5, 7, 7 an id of 7 gives 1, and an id
        // of 9 gives -1.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public boolean isEnabled(int position) {
        return items.get(position).getType() != ItemTypes.HEADER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates with the parent so layout params apply, but without attaching, because the
        // spinner adds the returned view itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        T item = getItem(position);
        onBind(item, item.getType(), view);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    /**
     * Shows the item's name in the text view; subclasses with their own layout bind it here.
     */
    protected void onBind(T item, ItemTypes type, View view) {
        TextView textView = view.findViewById(textViewId);
        textView.setText(item.getName());
        Integer color = type == ItemTypes.HEADER ? headTextColor : itemTextColor;
        if (color != null) {
            textView.setTextColor(color);
        }
    }
}
