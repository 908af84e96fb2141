/*
 * Binds the item_family_message layout to llAddressParent, llGotoEnterAddress and tvAddress.
 * inflate builds the tree and passes its root to bind. bind finds the three ids in that order and
 * only then constructs the binding, throwing a NullPointerException naming the first id it could
 * not find.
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

public final class ItemFamilyMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llAddressParent;

    @NonNull
    public final LinearLayout llGotoEnterAddress;

    @NonNull
    public final TextView tvAddress;

    /**
     * The two LinearLayout parameters share a type, so their order here and in the call from bind
     * must agree.
     */
    private ItemFamilyMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAddressParent,
                                     @NonNull LinearLayout llGotoEnterAddress, @NonNull TextView tvAddress) {
        this.rootView = rootView;
        this.llAddressParent = llAddressParent;
        this.llGotoEnterAddress = llGotoEnterAddress;
        this.tvAddress = tvAddress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFamilyMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to attach to or take layout parameters from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFamilyMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // false keeps the return value the item root; the optional attach follows.
        View root = inflater.inflate(R.layout.item_family_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFamilyMessageBinding bind(@NonNull View rootView) {
        // Records each id before its lookup so the failure message can name it.
        int id;
        missingId:
        {
            id = R.id.ll_address_parent;
            // Searches only beneath rootView; null here breaks out to the error path.
            LinearLayout llAddressParent = ViewBindings.findChildViewById(rootView, id);
            if (llAddressParent == null) {
                break missingId;
            }

            id = R.id.ll_goto_enter_address;
            LinearLayout llGotoEnterAddress = ViewBindings.findChildViewById(rootView, id);
            if (llGotoEnterAddress == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ItemFamilyMessageBinding((LinearLayout) rootView, llAddressParent, llGotoEnterAddress,
                    tvAddress);
        }
        // Example: if ll_goto_enter_address is absent, llAddressParent is found, id stays
        // R.id.ll_goto_enter_address, tv_address is never searched, and the exception carries that
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
