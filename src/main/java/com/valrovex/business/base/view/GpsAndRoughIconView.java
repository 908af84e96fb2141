/*
 * Shows which positioning source a track point came from and explains that source on demand.
 * showIconByType stores the type in mCurrentType and chooses between two separate icons and a
 * single combined icon slot. showDialog later reads that stored type, together with the tapped
 * view id, to choose which explanation to open. Call showIconByType before showDialog: until then
 * mCurrentType stays at BOTH_GPS_AND_ROUGH, and the visible icons are whatever the layout defines.
 */
package com.valrovex.business.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrovex.appbase.baseui.dialog.BaseDialog;
import com.valrovex.business.R;

public class GpsAndRoughIconView extends LinearLayout {
    /**
     * The three type codes are only ever compared for equality, in showIconByType and showDialog.
     */
    public static final int BOTH_GPS_AND_ROUGH = 737;
    public static final int ONLY_ROUGH = 804;
    public static final int ONLY_GPS = 968;
    ImageView imageGps;
    ImageView imgRough;
    ImageView imgOne;
    /**
     * Last type passed to showIconByType; showDialog depends on it to pick its text.
     */
    int mCurrentType = BOTH_GPS_AND_ROUGH;

    public GpsAndRoughIconView(Context context) {
        this(context, null);
    }


    public GpsAndRoughIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = inflater.inflate(R.layout.layout_gps_rough_icon, this);
        imageGps = inflate.findViewById(R.id.img_gps);
        imgRough = inflate.findViewById(R.id.img_rough);
        imgOne = inflate.findViewById(R.id.img_one);
    }

    public GpsAndRoughIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = inflater.inflate(R.layout.layout_gps_rough_icon, this);
        imageGps = inflate.findViewById(R.id.img_gps);
        imgRough = inflate.findViewById(R.id.img_rough);
        imgOne = inflate.findViewById(R.id.img_one);
    }

    /**
     * In both-mode the two separate icons show and the single slot is hidden. In either single
     * mode the pair is hidden and imgOne shows the matching image. Any other value hides all
     * three.
     */
    public void showIconByType(int type) {
        mCurrentType = type;
        switch (type) {
            case BOTH_GPS_AND_ROUGH:
                imageGps.setVisibility(VISIBLE);
                imgRough.setVisibility(VISIBLE);
                imgOne.setVisibility(GONE);
                break;
            case ONLY_ROUGH:
                imageGps.setVisibility(GONE);
                imgRough.setVisibility(GONE);
                imgOne.setVisibility(VISIBLE);
                imgOne.setImageResource(R.mipmap.img_track_roughonly_ico);
                break;
            case ONLY_GPS:
                imageGps.setVisibility(GONE);
                imgRough.setVisibility(GONE);
                imgOne.setVisibility(VISIBLE);
                imgOne.setImageResource(R.mipmap.img_track_gps_only_ico);
                break;
            default:
                imageGps.setVisibility(GONE);
                imgRough.setVisibility(GONE);
                imgOne.setVisibility(GONE);
                break;
        }
    }

    /**
     * ONLY_ROUGH always gets the coarse-location text. Otherwise, ONLY_GPS or a tap on img_gps
     * gets the GPS text. Anything else falls back to the coarse text, for example type BOTH with
     * id img_rough, or an unknown type tapped anywhere other than img_gps.
     */
    public void showDialog(Context context, int id) {
        String content = null;
        String title = null;
        if (mCurrentType == ONLY_ROUGH) {
            title = "什么是粗定位？";
            content = "通过运营商基站提供的数据进行定位。定位精度取决于基站密度，在城市密集区约500米内，在农村约2000米内。";
        } else {
            if (mCurrentType == ONLY_GPS || id == R.id.img_gps) {
                title = "什么是GPS精确定位?";
                content = "通过GPS、BDS卫星精准定位，半径5-50米范围。";
            } else {
                title = "什么是粗定位？";
                content = "通过运营商基站提供的数据进行定位。定位精度取决于基站密度，在城市密集区约500米内，在农村约2000米内。";
            }
        }
        // The dialog is built on the passed context and has a single close button that cancels it.
        BaseDialog normalDialog = new BaseDialog.Builder(context)
                .setTitle(title)
                .setContentOne(content)
                .setNegativeButtonWidth((int) (context.getResources().getDimension(R.dimen.dp_125)))
                .setCancelBackgroundResource(R.drawable.button_enable)
                .setNegativeButton("关闭", x -> {
                    x.cancel();
                }).create();
        normalDialog.show();
    }
}
