/*
 * Binds the list of care accounts into RecyclerView rows, each with an avatar, a display name and
 * a VIP expiry line. It falls back to a default name and image when the data is blank. The expiry
 * line is hidden entirely in invite mode. Every avatar request shares one Picasso tag, and a
 * scroll listener added in the constructor pauses those requests while the list scrolls. Tapping a
 * row reports the account at the holder's current position to the click listener.
 */
package com.valrovex.business.ui.mainbusiness.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.valrovex.appbase.api.BaseApi;
import com.valrovex.appbase.listener.UnFastClickListener;
import com.valrovex.appbase.tools.util.DayUtil;
import com.valrovex.appbase.tools.util.Textlegitimate;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.reqbean.CareAccountReqData;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CareAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<CareAccountReqData.BodyBean.AccountListBean> accountListBeen;
    private final Context mContext;
    private final ItemClickListener itemClickListener;
    private final String mainImageApi = BaseApi.IMAGE_MAIN_API;
    /**
     * One tag shared by every image request, so the scroll listener can pause and resume them all
     * together.
     */
    private final Object tag;
    private final boolean mIsInviteOther;

    public interface ItemClickListener {
        void itemSelected(CareAccountReqData.BodyBean.AccountListBean accountListBean);
    }

    public CareAccountAdapter(List<CareAccountReqData.BodyBean.AccountListBean> accountListBeen,
                              Context context,
                              ItemClickListener itemClickListener,
                              RecyclerView recyclerView, boolean mIsInviteOther) {
        this.accountListBeen = accountListBeen;
        this.mContext = context;
        this.itemClickListener = itemClickListener;
        this.mIsInviteOther = mIsInviteOther;
        tag = new Object();
        // Image loading pauses for as long as the list is not idle and resumes once scrolling
        // stops.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Picasso.get().resumeTag(tag);//  启动加载
                } else {
                    Picasso.get().pauseTag(tag);//  停止加载
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_peyment2_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The image is cleared first so a recycled row never shows the previous account's
            // avatar while the new one loads.
            viewHolder.userimage.setImageDrawable(null);
            viewHolder.username.setText(accountListBeen.get(position).getDisplayName());
            if (!Textlegitimate.isLegitimate(accountListBeen.get(position).getDisplayName())) {
                viewHolder.username.setText("未设置");
            }
            String expireTime = accountListBeen.get(position).getExpireTime();
            // A blank expiry time shows the not-opened label and hides the date. Otherwise the
            // timestamp is formatted as year-month-day.
            if (!Textlegitimate.isLegitimate(expireTime)) {
                viewHolder.dueTimeTip.setText(R.string.not_open_vip);
                viewHolder.dueTime.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.dueTimeTip.setText(R.string.vip_due_time);
                viewHolder.dueTime.setVisibility(View.VISIBLE);
                viewHolder.dueTime.setText(DayUtil.timeStamp2Date(expireTime, "yyyy-MM-dd"));
            }
            // This runs after the expiry block, so the visibility it sets takes precedence over
            // the settings above.
            if (mIsInviteOther) {
                viewHolder.dueTimeTip.setVisibility(View.GONE);
                viewHolder.dueTime.setVisibility(View.GONE);
            } else {
                viewHolder.dueTimeTip.setVisibility(View.VISIBLE);
                viewHolder.dueTime.setVisibility(View.VISIBLE);
            }

            // Both branches load a 250 dp square that is center-cropped. A non-empty head image
            // path is appended to the image base address, with the default avatar as placeholder.
            if (TextUtils.isEmpty(accountListBeen.get(position).getHeadImage())) {
                Picasso.get().load(R.mipmap.img_defautuserimage).resize(dp2px(mContext, 250), dp2px(mContext
                                , 250))
                        .centerCrop()
                        .tag(tag)
                        .into(viewHolder.userimage);
            } else {
                Picasso.get().load(mainImageApi + accountListBeen.get(position).getHeadImage())
                        .placeholder(R.mipmap.img_defautuserimage)
                        .resize(dp2px(mContext, 250), dp2px(mContext
                                , 250))
                        .centerCrop()
                        .tag(tag)
                        .into(viewHolder.userimage);
            }
            viewHolder.ll_lin.setOnClickListener(new UnFastClickListener() {
                @Override
                protected void onSingleClick() {
                    if (itemClickListener != null) {
                        // The position is read when the click happens, not captured at bind time,
                        // so the reported account matches where the row currently sits.
                        itemClickListener.itemSelected(accountListBeen.get(holder.getAdapterPosition()));
                    }
                }

                @Override
                protected void onFastClick() {

                }
            });
        }
    }


    /**
     * Rounds up: at density 2.0, 250 dp gives 500; at density 2.625 it gives 656.25, which becomes
     * 657.
     */
    public int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) Math.ceil(dpValue * scale);

    }

    @Override
    public int getItemCount() {
        return accountListBeen.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * There is a single view type, so every holder created here passes the instanceof check in
     * onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        ShapeableImageView userimage;
        TextView username;
        TextView dueTime;
        TextView dueTimeTip;
        LinearLayout ll_lin;


        ViewHolder(@NonNull View itemView) {
            super(itemView);
            userimage = itemView.findViewById(R.id.userimage);
            username = itemView.findViewById(R.id.username);
            ll_lin = itemView.findViewById(R.id.ll_lin);
            dueTime = itemView.findViewById(R.id.due_time);
            dueTimeTip = itemView.findViewById(R.id.due_time_tip);
        }
    }

}
