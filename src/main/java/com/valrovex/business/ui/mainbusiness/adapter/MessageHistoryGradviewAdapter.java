/*
 * Builds grid cells without inflating a layout. Each cell is a bare ImageView created in code and
 * reused when the grid hands one back, and Picasso fills it from the path at that position.
 */
package com.valrovex.business.ui.mainbusiness.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.valrovex.appbase.api.BaseApi;
import com.valrovex.business.R;

import java.util.List;

/**
 * Grid of the pictures of one interactive-terminal message: each cell loads one file path from
 * IMAGE_MAIN_API.
 */
public class MessageHistoryGradviewAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> urlList;

    public MessageHistoryGradviewAdapter(Context mContext, List<String> urlList) {
        this.mContext = mContext;
        this.urlList = urlList;
    }

    @Override
    public int getCount() {
        // urlList is read directly with no null guard, so it must not be null.
        return urlList.size();
    }

    @Override
    public Object getItem(int position) {
        return urlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Only an ImageView is reused. Anything else gets a new cell with full width, a fixed
        // dp_80 height and center crop, set once when the cell is created.
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) mContext.getResources().getDimension(R.dimen.dp_80)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Picasso replaces any earlier request for the same reused ImageView, so a recycled cell
        // shows this position's image. img_image_error fills the cell while it loads.
        Picasso.get().load(BaseApi.IMAGE_MAIN_API + urlList.get(position)).placeholder(R.mipmap.img_image_error).into(imageView);
        return imageView;
    }
}
