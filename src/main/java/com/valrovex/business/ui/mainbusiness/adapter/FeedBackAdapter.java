/*
 * Drives a RecyclerView of feedback images in which each list entry is a server image path and a
 * non-image entry acts as the slot for adding a picture. Binding loads the image with Picasso
 * under BaseApi.IMAGE_MAIN_API. Entries that pass Textlegitimate.isLegitimate get a delete button
 * and open ImageShowActivity on tap. The remaining entries hide the delete button and ask the
 * FeedbackContract.View to start picking an image. Deletion goes through a confirm dialog, edits
 * the shared list in place, may append an empty slot, and refreshes the whole adapter.
 */
package com.valrovex.business.ui.mainbusiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valrovex.appbase.api.BaseApi;
import com.valrovex.appbase.baseui.dialog.GlobalDialogUtil;
import com.valrovex.appbase.listener.UnFastClickListener;
import com.valrovex.appbase.tools.util.Textlegitimate;
import com.valrovex.business.R;
import com.valrovex.business.mvp.contract.FeedbackContract;
import com.valrovex.business.ui.mainbusiness.activity.my.ImageShowActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FeedBackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller and changed in place by the delete dialog, so the caller sees
     * removals and any appended empty slot.
     */
    private final List<String> imageList;
    private final Context mContext;
    private final FeedbackContract.View view;

    public FeedBackAdapter(List<String> imageList, FeedbackContract.View view, Context mContext) {
        this.imageList = imageList;
        this.mContext = mContext;
        this.view = view;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's layout params are not resolved against
        // the RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_feedback, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {

            // An empty path shows the loading image directly instead of requesting a URL.
            if (TextUtils.isEmpty(imageList.get(position))) {
                Picasso.get().load(R.mipmap.img_loading).into(((ViewHolder) holder).img);
            } else {
                Picasso.get().load(BaseApi.IMAGE_MAIN_API + imageList.get(position)).placeholder(R.mipmap.img_loading).error(R.mipmap.img_image_error).into(((ViewHolder) holder).img);

            }


            if (Textlegitimate.isLegitimate(imageList.get(position))) {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.imgDelete.setVisibility(View.VISIBLE);
                viewHolder.imgDelete.setOnClickListener((v) -> {
                    GlobalDialogUtil dialogUtil = new GlobalDialogUtil(mContext, "提示", "", "要删除这张照片吗？", R.mipmap.img_attention_ring,
                            mContext.getString(R.string.queding), (dialog, which) -> {
                        // Removes by the holder's current adapter position rather than the bound
                        // position, which can be stale after earlier deletions. If the new last
                        // entry passes isLegitimate, an empty slot is appended so an add tile
                        // follows; e.g. deleting b from [a, b, c] leaves [a, c], and if c passes
                        // the check the list becomes [a, c, ""].
                        imageList.remove(holder.getAbsoluteAdapterPosition());
                        if (Textlegitimate.isLegitimate(imageList.get(imageList.size() - 1))) {
                            imageList.add("");
                        }
                        // Rebinding every item also refreshes the positions captured by the click
                        // lambdas.
                        notifyDataSetChanged();
                        dialog.dismiss();

                    },
                            mContext.getString(R.string.quxiao), dialog -> {
                        dialog.dismiss();
                    }, true, false);
                    dialogUtil.show();
                });
                viewHolder.img.setOnClickListener(new UnFastClickListener() {
                    @Override
                    protected void onFastClick() {

                    }

                    @Override
                    protected void onSingleClick() {
                        // The whole list, any empty slot included, is passed as JSON with
                        // FROM_TYPE 2 and the position captured at bind time as the start index.
                        Intent intent1 = new Intent(mContext, ImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString(ImageShowActivity.bundleData, new Gson().toJson(imageList));
                        intent1.putExtra(ImageShowActivity.intentData, bundle);
                        intent1.putExtra(ImageShowActivity.FROM_TYPE, 2);
                        intent1.putExtra(ImageShowActivity.defautPosition, position);
                        mContext.startActivity(intent1);
                    }
                });
            } else {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.imgDelete.setVisibility(View.GONE);
                Picasso.get().load(BaseApi.IMAGE_MAIN_API + imageList.get(position)).placeholder(R.mipmap.img_feedback_showimage).error(R.mipmap.img_feedback_showimage).into(viewHolder.img);
                // Tapping an entry that fails the check asks the contract view to start image
                // selection.
                viewHolder.img.setOnClickListener(v -> {
                    view.startSlect();
                });
            }


        }
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    /**
     * Only one view type exists, and onCreateViewHolder always builds this adapter's ViewHolder,
     * so the instanceof checks in onBindViewHolder always match.
     */
    @Override
    public int getItemViewType(int position) {


        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the picture and its delete icon for one cell.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView imgDelete;

        ViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);
            imgDelete = view.findViewById(R.id.img_delete);

        }
    }
}
