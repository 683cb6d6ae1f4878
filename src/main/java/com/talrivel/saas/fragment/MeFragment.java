/*
 * Shows the signed-in user's header on the Me tab and routes taps to the personal screens.
 * onResume, doRetry and a sticky what 27 event all run refresh, which either resets the header to
 * its signed-out state or starts three requests: the profile through PersonalCenterPresenter,
 * answered in showDataSuccess, and the unread count and promoter check through the Retrofit API.
 * isMember and agentId, filled from those answers, decide which screen the member and promotion
 * entries open. The direct requests share one CompositeDisposable that is cleared with the view.
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.MyCouponActivity;
import com.talrivel.saas.activity.DateCheckInActivity;
import com.talrivel.saas.activity.LicenseActivity;
import com.talrivel.saas.activity.LoginActivity;
import com.talrivel.saas.activity.MyAccountActivity;
import com.talrivel.saas.activity.MyCourseAct;
import com.talrivel.saas.activity.MyIntegralActivity;
import com.talrivel.saas.activity.MyMemberActivity;
import com.talrivel.saas.activity.MyMsgActivity;
import com.talrivel.saas.activity.MyOrderActivity;
import com.talrivel.saas.activity.MyPlayHistoryActivity;
import com.talrivel.saas.activity.MyQuestionActivity;
import com.talrivel.saas.activity.MyTopicActivity;
import com.talrivel.saas.activity.OpenMemberActivity;
import com.talrivel.saas.activity.PersonalCenterActivity;
import com.talrivel.saas.activity.SysFeedBackActivity;
import com.talrivel.saas.activity.SysSettingActivity;
import com.talrivel.saas.activity.TotalIncomeActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.PersonalCenterContract;
import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.saas.presenter.PersonalCenterPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;
import com.talrivel.saas.widget.UsualDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The Me tab: profile header (avatar, nickname, signature, VIP, credit, unread count, promoter badge) and the
 * entries to the personal screens. Signed out, every entry but settings and the licence opens LoginActivity.
 */
public class MeFragment extends BaseFragment<PersonalCenterPresenter, PublicEntity> implements PersonalCenterContract.View {
    /**
     * First argument of every signed API call made here.
     */
    private static final String KEY = "APP_KEY_PLACEHOLDER";
    SimpleDraweeView meAvatorSimg;
    TextView meMyMember;
    TextView meNickName;
    TextView meSignText;
    TextView messageNumTv;
    ImageView applyPromotion;
    ImageView meIsVip;
    TextView myCreditTv;
    View memberLine;
    /**
     * Filled from the profile; picks MyMemberActivity or OpenMemberActivity for the member entry.
     */
    private boolean isMember;
    /** The promoter id from api/agent/user/checkAgentUser; 0 when the user is no promoter. */
    private int agentId;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_me;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    public PersonalCenterPresenter getPresenter() {
        return new PersonalCenterPresenter(getActivity());
    }

    @Override
    protected void initView() {
        // Binds this fragment as the presenter's view, so getUserInfo answers reach
        // showDataSuccess or showDataError.
        mPresenter.attachView(this, getActivity());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the tab, so changes made on other screens appear here.
        refresh();
    }

    /** Reloads the header: the profile, the unread count and the promoter state. */
    private void refresh() {
        // Falls back to USERDEFAULTID when no user id is stored; that value means signed out here
        // and in onViewClicked.
        localUserId = PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        if (localUserId == Constant.USERDEFAULTID) {
            meNickName.setText("登录/注册");
            meSignText.setText("登录后享受更多服务");
            // Clears any avatar left from a previous user.
            meAvatorSimg.setImageURI((String) null);
            meIsVip.setVisibility(View.GONE);
            applyPromotion.setVisibility(View.GONE);
            messageNumTv.setVisibility(View.GONE);
            myCreditTv.setText("");
            meMyMember.setText("开通会员");
            // Reset so that a later sign-in starts as non-member and non-promoter until the
            // answers arrive.
            isMember = false;
            agentId = 0;
            return;
        }
        mPresenter.getUserInfo();
        String userId = String.valueOf(localUserId);
        TreeMap<String, String> p = params(userId);
        // Unread count: e.g. 3 shows the badge with 3; a failed answer counts as 0 and a thrown
        // error hides the badge.
        disposables.add(RetrofitUtil.getDemoApi().getUserUnreadMsg(KEY, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    int num = e.isSuccess() ? e.getEntity() : 0;
                    messageNumTv.setText(String.valueOf(num));
                    messageNumTv.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
                }, t -> messageNumTv.setVisibility(View.GONE)));
        // A new parameter map and sign are built for the second call through params.
        p = params(userId);
        disposables.add(RetrofitUtil.getDemoApi().checkAgentUser(KEY, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    // A failed or empty answer counts as no promoter (0), which popularize treats
                    // as an offer to apply.
                    agentId = e.isSuccess() && e.getEntity() != null ? e.getEntity() : 0;
                    // The promoter badge shows only for a positive agent id.
                    applyPromotion.setVisibility(agentId > 0 ? View.VISIBLE : View.GONE);
                }, t -> applyPromotion.setVisibility(View.GONE)));
    }

    /**
     * Resets the shared parameter map and fills only userId; callers read the sign input and
     * TIME_STAMP from the returned map.
     */
    private TreeMap<String, String> params(String userId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        return ParameterUtils.getParamsMap();
    }

    @Override
    public void showDataSuccess(PublicEntity data) {
        PublicEntity.EntityBean user = data.getEntity();
        // A success without a user leaves the header as it was.
        if (user == null) {
            return;
        }
        meNickName.setText(user.getNickname());
        // An empty signature falls back to a fixed line saying the user left nothing.
        meSignText.setText(TextUtils.isEmpty(user.getUserInfo()) ? "这个人很懒，什么都没留下" : user.getUserInfo());
        // Without an avatar in the profile the current picture stays.
        if (!TextUtils.isEmpty(user.getAvatar())) {
            meAvatorSimg.setImageURI(user.getAvatar());
        }
        // Drives both the VIP icon and the member entry's label and target.
        isMember = user.isMember();
        meIsVip.setVisibility(isMember ? View.VISIBLE : View.GONE);
        meMyMember.setText(isMember ? "我的会员" : "开通会员");
        // Credit is shown as a plain number.
        myCreditTv.setText(String.valueOf(user.getIntegral()));
    }

    @Override
    public void showDataError(String errorMessage) {
        showShortToast(errorMessage);
    }

    @Override
    public void updateImg(ImgEntity imgEntity) {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void doRetry() {
        refresh();
    }

    /** Sticky what 27: the user's data changed (login, profile edit, logout with arg1 28). */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateUserInfo(Message message) {
        // Only a resumed fragment refreshes here; a paused one refreshes in onResume anyway. The
        // event is sticky, so the last one is delivered again when the fragment registers.
        if (message.what == 27 && isResumed()) {
            refresh();
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // Settings and the licence are handled first because they open without a signed-in user.
        if (id == R.id.me_my_setting) {
            startActivity(SysSettingActivity.class);
            return;
        }
        if (id == R.id.license) {
            startActivity(LicenseActivity.class);
            return;
        }
        // Every other entry sends a signed-out user to LoginActivity with bundleHere.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        if (id == R.id.me_avator_simg || id == R.id.me_personal_center) {
            startActivity(PersonalCenterActivity.class);
        } else if (id == R.id.me_my_member) {
            // Members see their membership, others the screen to buy one.
            startActivity(isMember ? MyMemberActivity.class : OpenMemberActivity.class);
        } else if (id == R.id.me_my_course) {
            startActivity(MyCourseAct.class);
        } else if (id == R.id.me_my_download) {
            Bundle bundle = new Bundle();
            // The same course screen, opened with download set to true.
            bundle.putBoolean("download", true);
            startActivity(MyCourseAct.class, bundle);
        } else if (id == R.id.me_my_exam) {
            startActivity(ExamMyHistoryActivity.class);
        } else if (id == R.id.me_my_order) {
            startActivity(MyOrderActivity.class);
        } else if (id == R.id.me_my_ticket) {
            startActivity(MyCouponActivity.class);
        } else if (id == R.id.me_my_account) {
            startActivity(MyAccountActivity.class);
        } else if (id == R.id.me_my_credit) {
            startActivity(MyIntegralActivity.class);
        } else if (id == R.id.me_check_in) {
            startActivity(DateCheckInActivity.class);
        } else if (id == R.id.me_my_msg || id == R.id.me_message) {
            startActivity(MyMsgActivity.class);
        } else if (id == R.id.me_my_feedback) {
            startActivity(SysFeedBackActivity.class);
        } else if (id == R.id.me_my_question) {
            startActivity(MyQuestionActivity.class);
        } else if (id == R.id.me_my_topic) {
            startActivity(MyTopicActivity.class);
        } else if (id == R.id.me_my_playHistory) {
            startActivity(MyPlayHistoryActivity.class);
        } else if (id == R.id.me_my_popularize) {
            popularize();
        }
    }

    /** A promoter opens the income summary; anyone else is offered to apply (api/agent/user/openExtension). */
    private void popularize() {
        // agentId comes from the last refresh; 0 means the user is not a promoter yet.
        if (agentId > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.AGENTID, agentId);
            startActivity(TotalIncomeActivity.class, bundle);
            return;
        }
        UsualDialog dialog = new UsualDialog();
        dialog.setMessage("您还不是推广员，确定申请成为推广员吗？");
        dialog.setOnNegativeClickListener("取消", () -> {
        });
        dialog.setOnPositiveClickListener("申请", () -> {
            String userId = String.valueOf(localUserId);
            TreeMap<String, String> p = params(userId);
            disposables.add(RetrofitUtil.getDemoApi().openAgentUser(KEY, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), userId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(e -> {
                        // refresh runs after either outcome, so a granted request shows the badge
                        // and the next tap opens the income screen.
                        showShortToast(e.isSuccess() ? "申请成功" : e.getMessage());
                        refresh();
                    }, t -> showShortToast("申请失败:" + t.getMessage())));
        });
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        dialog.show(getChildFragmentManager(), "UsualDialog");
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        // Pending requests are dropped before the view goes, so their callbacks do not touch
        // destroyed widgets.
        super.onDestroyView();
    }
}
