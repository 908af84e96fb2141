/*
 * Binds the liebiao_message_voice layout, rooted in a LinearLayout, to five child views. Among
 * them is id_record_anim, which is held only as a plain View. inflate builds the tree and hands
 * the root to bind, which resolves the ids in a fixed order. bind throws at the first one missing,
 * so the constructor only ever gets non-null views.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valrovex.business.R;

public final class LiebiaoMessageVoiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View idRecordAnim;

    @NonNull
    public final TextView idRecordText;

    @NonNull
    public final LinearLayout llVoic;

    @NonNull
    public final TextView time;

    @NonNull
    public final ShapeableImageView userImage;

    private LiebiaoMessageVoiceBinding(@NonNull LinearLayout rootView, @NonNull View idRecordAnim,
            @NonNull TextView idRecordText, @NonNull LinearLayout llVoic, @NonNull TextView time,
            @NonNull ShapeableImageView userImage) {
        this.rootView = rootView;
        this.idRecordAnim = idRecordAnim;
        this.idRecordText = idRecordText;
        this.llVoic = llVoic;
        this.time = time;
        this.userImage = userImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiebiaoMessageVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiebiaoMessageVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so this returns the layout's own root; parent only lends layout
        // params here.
        View root = inflater.inflate(R.layout.liebiao_message_voice, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiebiaoMessageVoiceBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's id.
        int id;
        missingId: {
            id = R.id.id_record_anim;
            // Kept as a plain View, so any view type with this id is accepted and only its
            // presence is checked.
            View idRecordAnim = ViewBindings.findChildViewById(rootView, id);
            if (idRecordAnim == null) {
                break missingId;
            }

            id = R.id.id_record_text;
            TextView idRecordText = ViewBindings.findChildViewById(rootView, id);
            if (idRecordText == null) {
                break missingId;
            }

            id = R.id.ll_voic;
            // An ll_voic view that is not a LinearLayout makes this assignment throw
            // ClassCastException.
            LinearLayout llVoic = ViewBindings.findChildViewById(rootView, id);
            if (llVoic == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.userImage;
            ShapeableImageView userImage = ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or the cast throws ClassCastException after all
            // lookups succeed.
            return new LiebiaoMessageVoiceBinding((LinearLayout) rootView, idRecordAnim, idRecordText, llVoic,
                    time, userImage);
        }
        // Example: if id_record_anim is found but id_record_text is not, id is R.id.id_record_text
        // and the message ends with id/id_record_text. The three later views are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
