/*
 * Connects MeFragment to the views in its inflated layout and routes their taps back to it. The
 * constructor looks up each view under the given root and stores nine of them in the fragment's
 * fields. It attaches a debouncing click listener to twenty views, every one of which calls the
 * same onViewClicked(View), so that method must tell the taps apart by the clicked view. The
 * binding keeps its own reference to each clickable view, because the fragment has no field for
 * most of them. unbind() later uses those references to detach the listeners and clears the
 * fragment's fields, and it can run only once.
 */
package com.talrivel.saas.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
    /**
     * The fragment being bound. It stays set until unbind() clears it, and unbind() uses the null
     * value to detect a second call.
     */
    protected T target;

    /**
     * Each viewNNN field holds one clickable view so unbind() can remove its listener later. Most
     * of these views have no matching field on the fragment, so this is the only reference kept to
     * them.
     */
    private View view2131298134;

    private View view2131298145;

    private View view2131298156;

    private View view2131298140;

    private View view2131298143;

    private View view2131298148;

    private View view2131298153;

    private View view2131298139;

    private View view2131298150;

    private View view2131298147;

    private View view2131298144;

    private View view2131298152;

    private View view2131298151;

    private View view2131298154;

    private View view2131298149;

    private View view2131298141;

    private View view2131298142;

    private View view2131298135;

    private View view2131298137;

    private View view2131297931;

    /**
     * Runs on the UI thread with source as the root of the fragment's inflated layout. Any
     * required id that is missing under source makes the lookup fail here, so a layout change that
     * drops one of these ids breaks binding at once rather than on first use.
     */
    @UiThread
    public MeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the handler and is used only in the
        // error raised when the view is not found.
        view = Utils.findRequiredView(source, R.id.me_avator_simg, "field 'meAvatorSimg' and method 'onViewClicked'");
        // castView checks that the found view really is a SimpleDraweeView before it is stored, so
        // a layout change to another widget type fails here and not later at a cast inside the
        // fragment.
        target.meAvatorSimg = Utils.castView(view, R.id.me_avator_simg, "field 'meAvatorSimg'", SimpleDraweeView.class);
        view2131298134 = view;
        // The debouncing listener drops a second click that arrives in quick succession, so a
        // double tap on the avatar reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged, so onViewClicked can branch on its
                // id.
                target.onViewClicked(p0);
            }
        });
        // The member entry is both stored as a TextView field and wired to onViewClicked, like the
        // avatar above.
        view = Utils.findRequiredView(source, R.id.me_my_member, "field 'meMyMember' and method 'onViewClicked'");
        target.meMyMember = Utils.castView(view, R.id.me_my_member, "field 'meMyMember'", TextView.class);
        view2131298145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The next seven views only receive data and get no click handler. findRequiredViewAsType
        // combines the lookup and the type check in one call.
        target.meNickName = Utils.findRequiredViewAsType(source, R.id.me_nickName, "field 'meNickName'", TextView.class);
        target.meSignText = Utils.findRequiredViewAsType(source, R.id.me_sign_text, "field 'meSignText'", TextView.class);
        target.messageNumTv = Utils.findRequiredViewAsType(source, R.id.me_message_num_tv, "field 'messageNumTv'", TextView.class);
        target.applyPromotion = Utils.findRequiredViewAsType(source, R.id.is_apply_promotion, "field 'applyPromotion'", ImageView.class);
        target.meIsVip = Utils.findRequiredViewAsType(source, R.id.me_is_vip, "field 'meIsVip'", ImageView.class);
        target.myCreditTv = Utils.findRequiredViewAsType(source, R.id.my_credit_tv, "field 'myCreditTv'", TextView.class);
        // memberLine is kept as a plain View because only its base View behaviour is needed, so no
        // cast is made.
        target.memberLine = Utils.findRequiredView(source, R.id.me_my_member_line, "field 'memberLine'");
        // From here on each view is bound only for its click handler: the fragment gets no field
        // for it, and the binding field below is its only stored reference.
        view = Utils.findRequiredView(source, R.id.me_personal_center, "method 'onViewClicked'");
        view2131298156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_my_course, "method 'onViewClicked'");
        view2131298140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_my_exam, "method 'onViewClicked'");
        view2131298143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_my_order, "method 'onViewClicked'");
        view2131298148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_my_ticket, "method 'onViewClicked'");
        view2131298153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_my_account, "method 'onViewClicked'");
        view2131298139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_my_popularize, "method 'onViewClicked'");
        view2131298150 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_my_msg, "method 'onViewClicked'");
        view2131298147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_my_feedback, "method 'onViewClicked'");
        view2131298144 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_my_setting, "method 'onViewClicked'");
        view2131298152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_my_question, "method 'onViewClicked'");
        view2131298151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_my_topic, "method 'onViewClicked'");
        view2131298154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_my_playHistory, "method 'onViewClicked'");
        view2131298149 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_my_credit, "method 'onViewClicked'");
        view2131298141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_my_download, "method 'onViewClicked'");
        view2131298142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_check_in, "method 'onViewClicked'");
        view2131298135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_message, "method 'onViewClicked'");
        view2131298137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The license view is the last of the twenty click targets. Any new click target added to
        // the constructor also needs a matching field and a matching line in unbind().
        view = Utils.findRequiredView(source, R.id.license, "method 'onViewClicked'");
        view2131297931 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Undoes the constructor. Each of the twenty stored views has its listener removed, and each
     * of the nine fragment fields is nulled. Subclasses that override it must call this version.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so callers must unbind only once.
        if (target == null) { throw new IllegalStateException("Bindings already cleared.");}

        // Nulling the fragment's fields stops it from keeping the destroyed layout's views alive
        // after its view is gone.
        target.meAvatorSimg = null;
        target.meMyMember = null;
        target.meNickName = null;
        target.meSignText = null;
        target.messageNumTv = null;
        target.applyPromotion = null;
        target.meIsVip = null;
        target.myCreditTv = null;
        target.memberLine = null;

        // Removing each listener releases the anonymous listener, which captured target, before
        // the view reference itself is dropped.
        view2131298134.setOnClickListener(null);
        view2131298134 = null;
        view2131298145.setOnClickListener(null);
        view2131298145 = null;
        view2131298156.setOnClickListener(null);
        view2131298156 = null;
        view2131298140.setOnClickListener(null);
        view2131298140 = null;
        view2131298143.setOnClickListener(null);
        view2131298143 = null;
        view2131298148.setOnClickListener(null);
        view2131298148 = null;
        view2131298153.setOnClickListener(null);
        view2131298153 = null;
        view2131298139.setOnClickListener(null);
        view2131298139 = null;
        view2131298150.setOnClickListener(null);
        view2131298150 = null;
        view2131298147.setOnClickListener(null);
        view2131298147 = null;
        view2131298144.setOnClickListener(null);
        view2131298144 = null;
        view2131298152.setOnClickListener(null);
        view2131298152 = null;
        view2131298151.setOnClickListener(null);
        view2131298151 = null;
        view2131298154.setOnClickListener(null);
        view2131298154 = null;
        view2131298149.setOnClickListener(null);
        view2131298149 = null;
        view2131298141.setOnClickListener(null);
        view2131298141 = null;
        view2131298142.setOnClickListener(null);
        view2131298142 = null;
        view2131298135.setOnClickListener(null);
        view2131298135 = null;
        view2131298137.setOnClickListener(null);
        view2131298137 = null;
        view2131297931.setOnClickListener(null);
        view2131297931 = null;

        // Clearing target last marks the binding as used up, which is what the guard at the top
        // checks on the next call.
        this.target = null;
    }
}
