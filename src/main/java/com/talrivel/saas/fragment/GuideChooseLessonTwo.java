/*
 * Second step of the subject choice: loads the branches of the majors named in the arguments, lets
 * the user toggle any number of them, and on confirm either returns them to the caller or saves
 * them to the server. chosen holds the toggled branches and drives the check marks; each toggle
 * redraws the whole list. Both requests share one CompositeDisposable that is cleared with the
 * view. A successful save stores the returned user and session in preferences and in
 * DemoApplication, posts a LoginEvent and closes the login screens.
 */
package com.talrivel.saas.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.LoginActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.entity.AllChildSubjectEntity;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Picks branch subjects (several) of the majors in SUBJECT_IDS ("3,7," or "5"; api/user/querySubjectByParentIds).
 * With LEARNING_FLAG LEARNING_SUB_CHILD (LearningAddActivity) they are returned as result 70 with
 * SUBJECT_CHILD_IDS, each as ",childId,parentId" like the ",id,0" of a major. In the guide they are saved with the
 * major for the session (api/user/savePerfectSubject), which completes the login.
 */
public class GuideChooseLessonTwo extends BaseFragment {
    /**
     * First argument of both signed API calls here.
     */
    private static final String KEY = "APP_KEY_PLACEHOLDER";
    private BaseQuickAdapter<AllChildSubjectEntity.EntityBean, BaseViewHolder> adapter;
    /**
     * Branches toggled on, in the order they were first tapped; confirm builds its id strings in
     * this order.
     */
    private final List<AllChildSubjectEntity.EntityBean> chosen = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_guide_choose_lesson;
    }

    @Override
    protected int injectTarget() {
        return R.id.guide_lesson_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.guide_lesson_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<AllChildSubjectEntity.EntityBean, BaseViewHolder>(R.layout.item_guide_subject, null) {
            @Override
            protected void convert(BaseViewHolder helper, AllChildSubjectEntity.EntityBean item) {
                // The mark follows chosen rather than the row's own state, so recycled rows show
                // the right mark after scrolling.
                helper.setText(R.id.guide_subject_name, item.getSubjectName()).setChecked(R.id.guide_subject_check, chosen.contains(item));
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> {
            AllChildSubjectEntity.EntityBean item = adapter.getItem(position);
            // remove returns false when the branch was not chosen, so one call toggles: a chosen
            // branch is dropped, any other is added.
            if (!chosen.remove(item)) {
                chosen.add(item);
            }
            // Full redraw so convert reads chosen again for every visible row.
            adapter.notifyDataSetChanged();
        });
        list.setAdapter(adapter);
        view.findViewById(R.id.guide_lesson_confirm).setOnClickListener(v -> confirm());
        load();
    }

    private String userId() {
        return String.valueOf(PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY));
    }

    private void load() {
        showLoadingView();
        // The arguments must hold SUBJECT_IDS; the string goes to the server as it is.
        String parentIds = getArguments().getString(Constant.SUBJECT_IDS);
        // Fresh parameter map for this request; the sign and the timestamp below are taken from
        // it.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId());
        ParameterUtils.putParams("parentIds", parentIds);
        TreeMap<String, String> p = ParameterUtils.getParamsMap();
        disposables.add(RetrofitUtil.getDemoApi().querySubjectByParentIds(KEY, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), userId(), parentIds)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    showContentView();
                    if (e.isSuccess()) {
                        // The loaded branches replace the rows; a failed answer shows the empty
                        // view with the server message.
                        adapter.setNewData(e.getEntity());
                    } else {
                        showEmptyView(e.getMessage());
                    }
                }, t -> showRetryView()));
    }

    private void confirm() {
        // An empty selection is refused only when there were branches to choose from; with an
        // empty list the user can go on with no branch at all.
        if (chosen.isEmpty() && !adapter.getData().isEmpty()) {
            showShortToast("请至少选择一个专业分支");
            return;
        }
        // In the learning screen the selection is returned to the caller and nothing is saved.
        if (getArguments().getInt(Constant.LEARNING_FLAG) == Constant.LEARNING_SUB_CHILD) {
            StringBuilder ids = new StringBuilder();
            for (AllChildSubjectEntity.EntityBean bean : chosen) {
                // Each branch adds ",childId,parentId"; e.g. branch 12 of major 3 and branch 15 of
                // major 7 give ",12,3,15,7".
                ids.append(',').append(bean.getId()).append(',').append(bean.getParentId());
            }
            Intent data = new Intent();
            data.putExtra(Constant.SUBJECT_CHILD_IDS, ids.toString());
            // Result 70 with SUBJECT_CHILD_IDS; the screen closes without a server call.
            getActivity().setResult(70, data);
            getActivity().finish();
            return;
        }
        StringBuilder childIds = new StringBuilder();
        for (AllChildSubjectEntity.EntityBean bean : chosen) {
            // Plain comma list with no leading comma: branches 12 and 15 give "12,15", none chosen
            // gives an empty string.
            childIds.append(childIds.length() == 0 ? "" : ",").append(bean.getId());
        }
        String sessionId = PreferencesUtils.getString(getActivity(), Constant.SESSIONID);
        // The whole SUBJECT_IDS string is sent as parentId, also when it names several majors.
        String parentId = getArguments().getString(Constant.SUBJECT_IDS);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("sessionId", sessionId);
        ParameterUtils.putParams("parentId", parentId);
        ParameterUtils.putParams("childIds", childIds.toString());
        TreeMap<String, String> p = ParameterUtils.getParamsMap();
        // The values that were signed in the map are passed again as the call's own arguments,
        // with the timestamp of that map.
        disposables.add(RetrofitUtil.getDemoApi().setUserSubjectData(KEY, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP),
                sessionId, parentId, childIds.toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::saved, t -> showShortToast("保存专业异常:" + t.getMessage())));
    }

    /** Saved: a returned user is signed in as LoginActivity does it; TO_LOGIN_TYPE 1 then opens the home page. */
    private void saved(PublicEntity e) {
        // A refused save shows the server message and keeps the screen open, so confirm can be
        // pressed again.
        if (!e.isSuccess()) {
            showShortToast(e.getMessage());
            return;
        }
        // Without a returned user nothing is stored and no LoginEvent is posted, yet the login
        // screens are still closed below.
        if (e.getEntity() != null) {
            PreferencesUtils.putLong(getActivity(), Constant.USERIDKEY, e.getEntity().getId());
            PreferencesUtils.putString(getActivity(), Constant.USER_NAME_KEY, e.getEntity().getNickname());
            PreferencesUtils.putString(getActivity(), Constant.USER_NAME, e.getEntity().getNickname());
            // Only an answer carrying a session replaces the stored SESSIONID, the login token and
            // the in-memory token, all three together; otherwise the old values stay.
            if (!TextUtils.isEmpty(e.getSessionId())) {
                PreferencesUtils.putString(getActivity(), Constant.SESSIONID, e.getSessionId());
                PreferencesUtils.putString(getActivity(), Constant.USER_LOGIN_TOKEN, e.getSessionId());
                DemoApplication.userLoginToken = e.getSessionId();
            }
            // Posted after preferences are written, so receivers that read them see the new user.
            EventBus.getDefault().post(new LoginEvent());
        }
        // LoginActivity is closed through AppManager whether or not a user came back.
        AppManager.getAppManager().finishActivity(LoginActivity.class);
        // The default -1 applies when the extra is absent, so only an explicit 1 opens the home
        // page before this screen closes.
        if (getActivity().getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, -1) == 1) {
            startActivity(MainActivity.class);
        }
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    protected void doRetry() {
        load();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String message) {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }
}
