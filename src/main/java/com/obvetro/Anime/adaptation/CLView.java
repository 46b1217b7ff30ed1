/*
 * Fills a grid with image cells from the adapter's own copy of GridModel items, loading each image
 * id through Glide. Because the constructor copies the list, later changes to the caller's list
 * show only after updateList, which replaces the contents and tells the grid to redraw. A tap on a
 * cell's image reports the item's stored index to the listener, not its position in the grid.
 */
package com.obvetro.Anime.adaptation;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obvetro.Anime.R;

import java.util.ArrayList;
import java.util.List;

public class CLView extends BaseAdapter {

    private Context mContext;
    private List<GridModel> models = new ArrayList<>();
    private OnGridItemClickListener clickListener;

    public CLView(Context mContext, List<GridModel> models, OnGridItemClickListener clickListener) {
        this.mContext = mContext;
        // The copy keeps updateList's clear from emptying the list the caller passed in.
        this.models = new ArrayList<>(models);
        this.clickListener = clickListener;
        Log.d("Image count", "" + getCount());
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GridModel model = models.get(position);
        View myView;
        LayoutInflater myInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myView = myInflater.inflate(R.layout.griditem, null);
        ImageView imageView = myView.findViewById(R.id.grid_image);
        Glide.with(mContext)
                .load(model.getImageId())
                .into(imageView);
        // Only the image, not the whole cell, takes the click, and the listener must be non-null.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onGridClick(model.getIndex());
            }
        });
        return myView;
    }

    /**
     * Replaces every item in the same list object, then notifyDataSetChanged makes the grid call
     * getCount and getView again.
     */
    public void updateList(List<GridModel> models) {
        this.models.clear();
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    public interface OnGridItemClickListener {
        void onGridClick(int index);
    }

    /**
     * Immutable holder whose index is set by the caller and is what clicks report, so it need not
     * match the item's grid position.
     */
    public static class GridModel {

        private int index;
        private int imageId;
        private String imageName;

        public GridModel(int index, int imageId, String imageName) {
            this.index = index;
            this.imageId = imageId;
            this.imageName = imageName;
        }

        public int getIndex() {
            return index;
        }

        public int getImageId() {
            return imageId;
        }

        public String getImageName() {
            return imageName;
        }
    }
}
