/*
 * Feeds a RecyclerView with images given as a list of drawable resource ids for one prop category.
 * createItemViewHolder inflates the item layout and caches its image and text views in the holder.
 * bindItem sets the image, shows the text label only for the first item of the category
 * PropManager reports as new, and attaches a click handler that reports the item's view and
 * position to the listener. The listener must be set before items are bound, since bindItem
 * attaches handlers only when one exists.
 */
package com.zenrivo.catui.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivo.catlockscreen.R;
import com.zenrivo.catui.cat.PropManager;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>
{
    private LayoutInflater inflater;

    private List<Integer> items;
    private OnItemClickListener listener;
    /**
     * -1 is only the field default, and the constructor always overwrites it.
     */
    private int propCategory = -1;// 选中的分类

    public static class GalleryViewHolder extends RecyclerView.ViewHolder
    {
        ImageView imageView;
        TextView textView;
        public GalleryViewHolder(View itemView)
        {
            super(itemView);
        }
        public void setTextVisible(int v){
            textView.setVisibility(v);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View v,int pos);
    }

    public GalleryAdapter(Context context,List<Integer> items, int propCategory)
    {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.propCategory = propCategory;
    }

    @Override
    public int getItemCount()
    {
        // items must not be null. The list reference is kept as given, so outside changes show
        // only after the adapter is notified.
        return items.size();
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(final GalleryViewHolder holder, final int position)
    {
        bindItem(holder, position);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }

    public void bindItem(final GalleryViewHolder holder,final int position) {
        holder.imageView
                .setImageResource(items.get(position));

        // Only position 0 in the new-prop category shows the label; a rebound holder hides it.
        if(propCategory == PropManager.getNewPropCategory()&&position==0){
            holder.setTextVisible(View.VISIBLE);
        } else {
            holder.setTextVisible(View.INVISIBLE);
        }

        if(listener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time, so a click reports the position the
                    // holder was bound with.
                    listener.onItemClick(holder.itemView,position);
                }
            });
        }
    }

    public GalleryViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_index_gallery_item, parent,
                false);
        GalleryViewHolder viewHolder = new GalleryViewHolder(view);

        viewHolder.imageView = view
                .findViewById(R.id.id_index_gallery_item_image);
        viewHolder.textView = view.findViewById(R.id.id_index_gallery_item_text);
        return viewHolder;
    }
}
