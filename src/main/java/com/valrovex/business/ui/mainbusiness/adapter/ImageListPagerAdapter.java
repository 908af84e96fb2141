package com.valrovex.business.ui.mainbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.valrovex.appbase.api.BaseApi;
import com.valrovex.business.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageListPagerAdapter extends PagerAdapter {
    private final List<String> imgList;
    private final Context mContext;
    private final int formType;

    public ImageListPagerAdapter( List<String> imgList, int formType, Context mContext) {
        this.imgList = imgList;
        this.mContext = mContext;
        this.formType = formType;
        LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never calls instantiateItem in that case.
        return imgList != null ? imgList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view = View.inflate(mContext, R.layout.item_imagelist,null);
        ImageView imageView = view.findViewById(R.id.imageView);
        TextView currenNumbe = view.findViewById(R.id.tvCurrentNumber);
        String strimgList = null;
        if (imgList.get(position) != null && imgList.get(position).startsWith("file://")) {
            strimgList = imgList.get(position);
        } else if (imgList.get(position) != null && !imgList.get(position).isEmpty()) {
            strimgList = BaseApi.IMAGE_MAIN_API + imgList.get(position);
        }else{
            strimgList=null;
        }
        // Type 0 shows only the image; type 2 also shows a 1-based counter, e.g. position 2 of 5
        // reads "3/5"; any other type uses a different fallback image for missing entries and
        // failed loads.
        if (formType==0) {
            Picasso.get().load(strimgList).
                    placeholder(strimgList == null ? R.mipmap.img_image_error : R.mipmap.img_loading).
                    error(R.mipmap.img_image_error).
                    into(imageView);
        }else if(formType==2){
            currenNumbe.setVisibility(View.VISIBLE);
            currenNumbe.setText(position+1+"/"+imgList.size());
            Picasso.get().load(strimgList).
                    placeholder(strimgList == null ? R.mipmap.img_image_error : R.mipmap.img_loading).
                    error(R.mipmap.img_image_error).
                    into(imageView);
        }
        else{
                Picasso.get().load(strimgList).
                        placeholder(strimgList == null ? R.mipmap.oldmantest : R.mipmap.img_loading).
                        error(R.mipmap.oldmantest).into(imageView);
        }

        // The page is added to the container before being returned because destroyItem later
        // removes this same view object.
        container.addView(view);
        return  view;

    }
}
