/*
 * Shows elders as avatar cells with a name label and tracks the selection in selectList, a list of
 * flags indexed by elder position. Binding reads the flag for its position to choose the highlight
 * ring and text colour. Tapping an avatar rebuilds the flags with only the tapped position true
 * and refreshes every cell. Initially no elder is selected unless there is exactly one, in which
 * case it starts selected.
 */
package com.valrovex.business.ui.mainbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.valrovex.appbase.bean.reqbean.OldManMessageReqData;
import com.valrovex.appbase.listener.UnFastClickListener;
import com.valrovex.business.R;
import com.valrovex.business.base.tool.utils.PicassoUtil;

import java.util.ArrayList;
import java.util.List;

public class FindEldelyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Object tag;
    /**
     * Kept as the reference passed in; item count and labels come straight from this list.
     */
    private final List<OldManMessageReqData.BodyBean.DataBean> oldmanBean;
    private final Context mContext;
    private final List<Boolean> selectList;
    private final List<Boolean> selectListNew;

    public FindEldelyAdapter(List<OldManMessageReqData.BodyBean.DataBean> oldmanBean, Context mContext) {
        this.oldmanBean = oldmanBean;
        this.mContext = mContext;
        selectList = new ArrayList<>();
        selectListNew = new ArrayList<>();
        // One false flag is added per elder. With a single elder a true is added before its false,
        // so index 0 reads true and that elder starts selected; e.g. one elder gives [true,
        // false], three give [false, false, false].
        for (int i = 0; i < oldmanBean.size(); i++) {
            if (oldmanBean.size() == 1) {
                selectList.add(true);
            }
            selectList.add(false);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data_findeldely, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tabStrip.setVisibility(View.GONE);//线

            // Elders flagged as the local user are labelled as self instead of by name plus the
            // elder suffix.
            String roomTitle = oldmanBean.get(position).getLocalIsSelf() ? "本人" : oldmanBean.get(position).getName() + "长者";
            viewHolder.username.setText(roomTitle);
            tag = new Object();
            PicassoUtil.setDefaulAvatar(mContext, oldmanBean.get(position).getPhoto(), viewHolder.userimage, oldmanBean.get(position).getGender());
            // Both branches set the ring and the colour, so a recycled cell never keeps the
            // previous item's highlight.
            if (selectList.get(position)) {
                viewHolder.imgbackgroud.setImageResource(R.drawable.oldmancricle_blue);
                viewHolder.username.setTextColor(mContext.getResources().getColor(R.color.qianlanlv));
            } else {
                viewHolder.username.setTextColor(mContext.getResources().getColor(R.color.lightblack));
                viewHolder.imgbackgroud.setImageResource(R.mipmap.img_oldman_image_noselect);
            }
            viewHolder.userimage.setOnClickListener(new UnFastClickListener() {
                @Override
                protected void onFastClick() {

                }

                @Override
                protected void onSingleClick() {
                    // Builds fresh flags in selectListNew, one false per current flag, sets the
                    // tapped cell's current adapter position to true and copies them back into
                    // selectList, leaving exactly one true flag; e.g. tapping position 2 of three
                    // gives [false, false, true].
                    selectListNew.clear();
                    for (int j = 0; j < selectList.size(); j++) {
                        selectListNew.add(j, false);
                    }
                    selectListNew.set(holder.getAbsoluteAdapterPosition(), true);
                    selectList.clear();
                    selectList.addAll(selectListNew);
                    notifyDataSetChanged();
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        return oldmanBean.size();
    }

    /**
     * Every cell uses the same layout.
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
     * Looks up the cell's views once, when the cell is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgbackgroud;
        ShapeableImageView userimage;
        TextView unreadnum;
        ImageView localtion;
        TextView username;
        View tabStrip;

        ViewHolder(View view) {
            super(view);

            imgbackgroud = view.findViewById(R.id.imgbackgroud);
            userimage = view.findViewById(R.id.userimage);
            unreadnum = view.findViewById(R.id.unreadnum);
            localtion = view.findViewById(R.id.localtion);
            username = view.findViewById(R.id.username);
            tabStrip = view.findViewById(R.id.tabStrip);
        }
    }
}
