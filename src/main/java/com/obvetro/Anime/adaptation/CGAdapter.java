/*
 * Supplies list rows for an AdapterView from a caller-owned list of GModel items; each row shows
 * the item's name and a Glide-loaded image next to a delete button. The list is kept by reference,
 * not copied, so the count follows whatever the caller adds or removes. Row taps hand the whole
 * GModel to the grid listener, while delete taps hand only the row position to the delete
 * listener, which is left to change the list itself.
 */
package com.obvetro.Anime.adaptation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obvetro.Anime.R;

import java.util.ArrayList;
import java.util.List;

public class CGAdapter extends BaseAdapter {

    private Context mContext;
    private List<GModel> gModelList = new ArrayList<>();
    private GModel.OnGridClickListener clickListener;
    private OnDeleteClickListener deleteClickListener;

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }

    /**
     * Both listeners are called with no null check when a row or its delete button is tapped, so
     * the caller must pass non-null ones.
     */
    public CGAdapter(Context mContext, List<GModel> gModelList, GModel.OnGridClickListener clickListener, OnDeleteClickListener deleteClickListener) {
        this.mContext = mContext;
        this.gModelList = gModelList;
        this.clickListener = clickListener;
        this.deleteClickListener = deleteClickListener;
        Log.d("Image count", "" + getCount());
    }

    @Override
    public int getCount() {
        return gModelList.size();
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater myInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a new row, so the click listeners below capture the position and item
        // of this call only.
        final View myView = myInflater.inflate(R.layout.listitemview, null);
        final GModel gModel = gModelList.get(position);
        ImageView imageView = myView.findViewById(R.id.listimage);
        TextView nameTextView = myView.findViewById(R.id.list_content);
        nameTextView.setText(gModel.getImageName());
        myView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the adapter position, e.g. 2 for the third row, not the index stored in
                // the GModel.
                deleteClickListener.onDeleteClick(position);
            }
        });
        Glide.with(mContext).
                load(gModel.getImageId()).
                into(imageView);
        myView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onGridClick(gModel);
            }
        });
        return myView;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
