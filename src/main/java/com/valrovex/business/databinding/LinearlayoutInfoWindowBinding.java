/*
 * Binds the linearlayout_info_window layout, rooted in a LinearLayout, to four ImageViews, the
 * ll_other_beacon LinearLayout and the tv_content TextView. inflate builds the tree and passes its
 * root to bind, which resolves the six ids in a fixed order. bind throws on the first that is
 * missing, so the constructor runs only with every view present.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class LinearlayoutInfoWindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView gpsLocationDown;

    @NonNull
    public final ImageView gpsLocationUp;

    @NonNull
    public final ImageView imageDown;

    @NonNull
    public final ImageView imageUp;

    @NonNull
    public final LinearLayout llOtherBeacon;

    @NonNull
    public final TextView tvContent;

    private LinearlayoutInfoWindowBinding(@NonNull LinearLayout rootView, @NonNull ImageView gpsLocationDown,
            @NonNull ImageView gpsLocationUp, @NonNull ImageView imageDown, @NonNull ImageView imageUp,
            @NonNull LinearLayout llOtherBeacon, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.gpsLocationDown = gpsLocationDown;
        this.gpsLocationUp = gpsLocationUp;
        this.imageDown = imageDown;
        this.imageUp = imageUp;
        this.llOtherBeacon = llOtherBeacon;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearlayoutInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearlayoutInfoWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the layout's own root is returned; parent only supplies layout
        // params until the optional addView.
        View root = inflater.inflate(R.layout.linearlayout_info_window, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearlayoutInfoWindowBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's id.
        int id;
        missingId: {
            // The four ImageViews are checked first, in the order down, up, down, up, before the
            // container and the text view.
            id = R.id.gps_location_down;
            ImageView gpsLocationDown = ViewBindings.findChildViewById(rootView, id);
            if (gpsLocationDown == null) {
                break missingId;
            }

            id = R.id.gps_location_up;
            ImageView gpsLocationUp = ViewBindings.findChildViewById(rootView, id);
            if (gpsLocationUp == null) {
                break missingId;
            }

            id = R.id.image_down;
            ImageView imageDown = ViewBindings.findChildViewById(rootView, id);
            if (imageDown == null) {
                break missingId;
            }

            id = R.id.image_up;
            ImageView imageUp = ViewBindings.findChildViewById(rootView, id);
            if (imageUp == null) {
                break missingId;
            }

            id = R.id.ll_other_beacon;
            // An ll_other_beacon view that is not a LinearLayout makes this assignment throw
            // ClassCastException rather than reach the null check.
            LinearLayout llOtherBeacon = ViewBindings.findChildViewById(rootView, id);
            if (llOtherBeacon == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException.
            return new LinearlayoutInfoWindowBinding((LinearLayout) rootView, gpsLocationDown, gpsLocationUp,
                    imageDown, imageUp, llOtherBeacon, tvContent);
        }
        // Example: if the two gps_location views and image_down exist but image_up does not, id is
        // R.id.image_up and the message ends with id/image_up. ll_other_beacon and tv_content are
        // then never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
