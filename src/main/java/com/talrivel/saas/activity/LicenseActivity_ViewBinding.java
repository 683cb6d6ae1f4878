/*
 * Fills LicenseActivity's back-arrow and PhotoView fields from source. It attaches no listeners,
 * because the activity sets its own back click in initData. unbind nulls both fields and target,
 * and a second call throws IllegalStateException.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.talrivel.saas.R;

public class LicenseActivity_ViewBinding<T extends LicenseActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LicenseActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or has the wrong type, so the layout must
        // contain both ids.
        target.licenseTitleBack = Utils.findRequiredViewAsType(source, R.id.license_title_back, "field 'licenseTitleBack'", ImageView.class);
        target.licenseImage = Utils.findRequiredViewAsType(source, R.id.license_image, "field 'licenseImage'", PhotoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The null check makes unbind work only once; the fields are already cleared after the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.licenseTitleBack = null;
        target.licenseImage = null;

        this.target = null;
    }
}
