/*
 * Builds and holds the views of the item_payment_record layout. Both inflate methods create the
 * view tree and pass its root to bind. bind finds seven child views by id and stores them, with
 * the root, in final fields, so callers read them directly instead of searching the tree. bind
 * also accepts a root that was inflated elsewhere. If any of the seven views is absent, no object
 * is returned and bind throws.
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

import com.valrovex.business.R;

public final class ItemPaymentRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView jiaofeijine;

    @NonNull
    public final TextView jiaofeileixing;

    @NonNull
    public final TextView jiaofeishijian;

    @NonNull
    public final TextView shebeimingcheng;

    @NonNull
    public final TextView shebeiqixian;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final View view;

    /**
     * The constructor is private so that instances come only from bind, which has already checked
     * that every argument was found.
     */
    private ItemPaymentRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView jiaofeijine,
            @NonNull TextView jiaofeileixing, @NonNull TextView jiaofeishijian,
            @NonNull TextView shebeimingcheng, @NonNull TextView shebeiqixian,
            @NonNull TextView textView12, @NonNull View view) {
        this.rootView = rootView;
        this.jiaofeijine = jiaofeijine;
        this.jiaofeileixing = jiaofeileixing;
        this.jiaofeishijian = jiaofeishijian;
        this.shebeimingcheng = shebeimingcheng;
        this.shebeiqixian = shebeiqixian;
        this.textView12 = textView12;
        this.view = view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPaymentRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to resolve the root's layout_* attributes
        // against, and the returned root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPaymentRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that layout params suited to it are created. attachToRoot
        // stays false because attaching is done by the addView call below. When attachToParent is
        // true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.item_payment_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPaymentRecordBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after a break, it still holds the id
        // of the view that was not found.
        int id;
        // Each step sets id before its lookup and breaks on null, so the first absent view in this
        // order decides the message. For example, if jiaofeijine is found but jiaofeileixing is
        // not, the throw below reports R.id.jiaofeileixing.
        missingId: {
            id = R.id.jiaofeijine;
            TextView jiaofeijine = ViewBindings.findChildViewById(rootView, id);
            if (jiaofeijine == null) {
                break missingId;
            }

            id = R.id.jiaofeileixing;
            TextView jiaofeileixing = ViewBindings.findChildViewById(rootView, id);
            if (jiaofeileixing == null) {
                break missingId;
            }

            id = R.id.jiaofeishijian;
            TextView jiaofeishijian = ViewBindings.findChildViewById(rootView, id);
            if (jiaofeishijian == null) {
                break missingId;
            }

            id = R.id.shebeimingcheng;
            TextView shebeimingcheng = ViewBindings.findChildViewById(rootView, id);
            if (shebeimingcheng == null) {
                break missingId;
            }

            id = R.id.shebeiqixian;
            TextView shebeiqixian = ViewBindings.findChildViewById(rootView, id);
            if (shebeiqixian == null) {
                break missingId;
            }

            id = R.id.textView12;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // This line runs only when all seven lookups succeed. The cast requires the layout's
            // root to be a LinearLayout; any other root type throws ClassCastException here.
            return new ItemPaymentRecordBinding((LinearLayout) rootView, jiaofeijine,
                    jiaofeileixing, jiaofeishijian, shebeimingcheng, shebeiqixian, textView12,
                    view);
        }
        // getResourceName turns the numeric id into its package:type/entry form so the exception
        // text names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
