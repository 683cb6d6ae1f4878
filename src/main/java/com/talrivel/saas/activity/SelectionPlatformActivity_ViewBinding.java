/*
 * Binds the three views of SelectionPlatformActivity from a source view onto its fields, and sets
 * those fields back to null in unbind.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class SelectionPlatformActivity_ViewBinding<T extends SelectionPlatformActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SelectionPlatformActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: a view missing from the layout makes findRequiredViewAsType
        // throw, with the field name in the message.
        target.mTenantListView = Utils.findRequiredViewAsType(source, R.id.tenant_list_view, "field 'mTenantListView'", RecyclerView.class);
        target.platformSearchEdit = Utils.findRequiredViewAsType(source, R.id.platform_search_edit, "field 'platformSearchEdit'", EditText.class);
        target.backToScanner = Utils.findRequiredViewAsType(source, R.id.back_to_scanner, "field 'backToScanner'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null, because the last step of the first unbind clears it,
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTenantListView = null;
        target.platformSearchEdit = null;
        target.backToScanner = null;


        this.target = null;
    }
}
