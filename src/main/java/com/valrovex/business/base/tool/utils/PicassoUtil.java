/*
 * Loads an avatar into an ImageView with Picasso, choosing the default image by sex: 1 picks one
 * image, and any other value picks the other. A null or empty path shows only that default.
 * Otherwise the path is appended directly to BaseApi.IMAGE_MAIN_API, and the default serves as the
 * placeholder while the image loads.
 */
package com.valrovex.business.base.tool.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.valrovex.appbase.api.BaseApi;
import com.valrovex.business.R;
import com.squareup.picasso.Picasso;

public class PicassoUtil {

    /**
     * 设置图片默认背景图片
     *
     * @param ivAvatar
     */

    public static void setDefaulAvatar(Context context, String imagePath, ImageView ivAvatar,int sex) {

        //根据性别加载默认头像
        if (TextUtils.isEmpty(imagePath)) {
            if(sex == 1) {

                Picasso.get().load(R.mipmap.img_oldman_image_default).into(ivAvatar);
            }else {
                Picasso.get().load(R.mipmap.img_oldwoman_image_default).into(ivAvatar);

            }
        } else {
            if(sex == 1) {
                Picasso.get().load(BaseApi.IMAGE_MAIN_API + imagePath).placeholder(R.mipmap.img_oldman_image_default).into(ivAvatar);
            }else {
                Picasso.get().load(BaseApi.IMAGE_MAIN_API + imagePath).placeholder(R.mipmap.img_oldwoman_image_default).into(ivAvatar);

            }
        }
    }

}
