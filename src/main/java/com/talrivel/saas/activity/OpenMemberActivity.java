/*
 * Lists the membership types on sale and shows the user's current membership above them. initData
 * sends two independent queries: queryMyMember fills the state text through showDataSuccess, and
 * queryUserMemberList fills the list through showMemberList. Tapping a type hands its id to
 * SubmitOrderActivity as a MEMBER order. After a payment-success message arrives on the event bus,
 * only the state text is fetched again.
 */
package com.talrivel.saas.activity;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.MemberContract;
import com.talrivel.saas.entity.UserMemberBuyRecord;
import com.talrivel.saas.entity.UserMemberEntity;
import com.talrivel.saas.entity.UserMemberListEntity;
import com.talrivel.saas.presenter.MemberPresenter;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.Constant;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The member types on sale; tapping one checks it out in SubmitOrderActivity (order type MEMBER).
 */
public class OpenMemberActivity extends BaseActivity<MemberPresenter, UserMemberEntity> implements MemberContract.View {
    /** Order type of a membership order; shopData is "<member type id>-MEMBER-1". */
    public static final String ORDER_MEMBER_TYPE = "MEMBER";
    /**
     * Assigned only in getPresenter; initView and initData call it without a null check, so
     * getPresenter must have run before them.
     */
    private MemberPresenter memberPresenter;
    private TextView stateText;
    private TypeAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_member;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.open_member_recyclerView);
    }

    @Override
    public MemberPresenter getPresenter() {
        memberPresenter = new MemberPresenter(this);
        return memberPresenter;
    }

    @Override
    protected void initView() {
        memberPresenter.attachView(this, this);
        stateText = findViewById(R.id.open_member_state);
        RecyclerView recyclerView = findViewById(R.id.open_member_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TypeAdapter();
        // The row's type id travels under COURSEID, the key the order screen reads for any order,
        // and ORDER_TYPE_KEY tells it this is a membership; a null item (a position with no data)
        // opens nothing.
        adapter.setOnItemClickListener((a, view, position) -> {
            UserMemberListEntity.EntityBean item = adapter.getItem(position);
            if (item != null) {
                startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                        .putData(Constant.COURSEID, item.getId())
                        .putData(Constant.ORDER_TYPE_KEY, ORDER_MEMBER_TYPE)
                        .end());
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.open_member_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        memberPresenter.queryMyMember();
        memberPresenter.queryUserMemberList();
    }

    @Override
    protected void reloadActivity() {
        initData();
    }

    /** An order was paid (SureOrderActivity): show the new member state. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message message) {
        // Other message codes on the same event type are ignored; the type list is not reloaded,
        // since buying does not change what is on sale.
        if (message.what == SureOrderActivity.PAY_SUCCESS) {
            memberPresenter.queryMyMember();
        }
    }

    @Override
    public void showDataSuccess(UserMemberEntity entity) {
        // A response whose entity is null means no membership; otherwise the title and end time
        // are shown as the server sent them.
        stateText.setText(entity.getEntity() == null ? "您还不是会员"
                : "当前: " + entity.getEntity().getTitle() + "，有效期至 " + entity.getEntity().getEndTime());
    }

    @Override
    public void showMemberList(UserMemberListEntity entity) {
        adapter.setNewData(entity.getEntity());
    }

    @Override
    public void showBuyRecord(UserMemberBuyRecord entity) {

    }

    @Override
    public void showDataError(String errorMsg) {
        showShortToast(errorMsg);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    static class TypeAdapter extends BaseQuickAdapter<UserMemberListEntity.EntityBean, BaseViewHolder> {
        TypeAdapter() {
            // Starts empty; showMemberList replaces the whole data set on each response.
            super(R.layout.item_order_line, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserMemberListEntity.EntityBean item) {
            // A type with 30 days and price 99 renders as "30天" and "¥99  开通".
            helper.setText(R.id.line_title, item.getTitle())
                    .setText(R.id.line_sub, item.getDays() + "天")
                    .setText(R.id.line_value, "¥" + item.getPrice() + "  开通");
        }
    }
}
