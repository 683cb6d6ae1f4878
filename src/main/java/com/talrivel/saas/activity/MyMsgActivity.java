/*
 * Shows a paged message list with pull-to-refresh, load-more, an edit mode for selecting and
 * deleting messages, and tap-to-mark-read. The presenter fetches pages by number and reports back
 * through showDataSuccess, showDataError and applyResult, which replace or append adapter rows
 * depending on currentPage. The refresh callbacks and these results share currentPage and
 * isLoadMore: a pull resets to page 1 and reopens load-more, and each load-more step raises the
 * page. Edit mode is tracked only by the visibility of the bottom bar, which the edit button
 * toggles together with the adapter's checkboxes.
 */
package com.talrivel.saas.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.MyMsgAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.MyMsgContract;
import com.talrivel.saas.entity.MsgEntity;
import com.talrivel.saas.presenter.MyMsgPresenter;
import com.talrivel.saas.util.RefreshUtil;
import com.talrivel.saas.widget.DeletePop;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 */
public class MyMsgActivity extends BaseActivity<MyMsgPresenter, MsgEntity> implements MyMsgContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.register_title_back)
    ImageView registerTitleBack;
    @BindView(R.id.msg_edit_btn)
    TextView msgEditBtn;
    @BindView(R.id.msg_recyclerView)
    RecyclerView msgRecyclerView;
    @BindView(R.id.msg_refresh)
    BGARefreshLayout msgRefresh;
    @BindView(R.id.msg_ckb)
    CheckBox msgCkb;
    @BindView(R.id.msg_all_btn)
    RelativeLayout msgAllBtn;
    @BindView(R.id.msg_del)
    RelativeLayout msgDel;
    @BindView(R.id.msg_botoom)
    LinearLayout msgBotoom;
    /**
     * Only getPresenter assigns this, so initView, initData and every callback rely on
     * getPresenter having run first.
     */
    private MyMsgPresenter myMsgPresenter;
    private BGAMeiTuanRefreshViewHolder refreshHolder;
    /**
     * Page number sent with the next request; 1 makes the result replace the list, and anything
     * higher appends to it.
     */
    private int currentPage = 1;
    private MyMsgAdapter myMsgAdapter;
    /**
     * When true, load-more is refused; applyResult sets it and only a pull-to-refresh clears it.
     */
    private boolean isLoadMore;
    private ArrayList<MsgEntity.EntityBean.ListBean> mMsgDatas;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_msg;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.msg_state_view);
    }

    @Override
    protected void reloadActivity() {
        myMsgPresenter.getMsgList(String.valueOf(currentPage));
    }

    @Override
    public MyMsgPresenter getPresenter() {
        // Creates a new presenter on each call and keeps it in myMsgPresenter for the other
        // methods.
        myMsgPresenter = new MyMsgPresenter(this);
        return myMsgPresenter;
    }

    @Override
    protected void initView() {
        myMsgPresenter.attachView(this,this);
        refreshHolder = RefreshUtil.getRefreshHolder(true);
        msgRefresh.setRefreshViewHolder(refreshHolder);
        msgRefresh.setDelegate(this);
        msgRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The edit button stays disabled until showDataSuccess enables it, so edit mode cannot be
        // entered before a list has arrived.
        msgEditBtn.setEnabled(false);
    }

    @Override
    protected void initData() {
        if (mMsgDatas == null) {
            mMsgDatas = new ArrayList<>();
        }
        myMsgAdapter = new MyMsgAdapter(R.layout.item_my_msg, mMsgDatas);
        myMsgAdapter.setOnItemClickListener(this);
        myMsgAdapter.setOnItemChildClickListener(this);
        msgRecyclerView.setAdapter(myMsgAdapter);
        myMsgPresenter.getMsgList(String.valueOf(currentPage));
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(MsgEntity data) {
        msgEditBtn.setVisibility(View.VISIBLE);
        msgEditBtn.setEnabled(true);
        // Page 1 replaces the adapter's rows, so a refresh drops stale ones; later pages append,
        // e.g. after two load-mores currentPage is 3 and the third page lands below the first two.
        // Both indicators are ended because the same result may answer either a pull or a
        // load-more.
        List<MsgEntity.EntityBean.ListBean> list = data.getEntity().getList();
        if(currentPage==1){
            myMsgAdapter.setNewData(list);
        }else {
            myMsgAdapter.addData(list);
        }
        msgRefresh.endRefreshing();
        msgRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Resets to page 1, leaves edit mode by hiding the bottom bar and checkboxes, and fetches
        // a fresh first page, with load-more blocked until the next pull-to-refresh.
        isLoadMore = true;
        msgRefresh.endRefreshing();
        msgRefresh.endLoadingMore();
        currentPage = 1;
        if (mMsgDatas != null)
            mMsgDatas.clear();
        msgBotoom.setVisibility(View.GONE);
        myMsgAdapter.setCkVisable(false);
        myMsgPresenter.getMsgList(String.valueOf(currentPage));
    }

    @Override
    public void showDataError(String desc) {
        // Only two codes are handled: "no_msg" empties the list and leaves edit mode with the edit
        // button hidden, and "update_list" only redraws the rows; any other text is ignored.
        if(desc.equals("no_msg")){
            msgEditBtn.setVisibility(View.GONE);
            currentPage = 1;
            myMsgAdapter.getData().clear();
            msgBotoom.setVisibility(View.GONE);
            myMsgAdapter.setCkVisable(false);
            myMsgAdapter.notifyDataSetChanged();
        }else if(desc.equals("update_list")){
            myMsgAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.register_title_back, R.id.msg_edit_btn, R.id.msg_all_btn, R.id.msg_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_title_back:
                finish();
                break;
            case R.id.msg_edit_btn:
                // The bottom bar's visibility serves as the edit-mode flag: if it is visible, the
                // bar and checkboxes are hidden; if it is gone, they are shown with select-all
                // cleared so no earlier choice carries over.
                if (msgBotoom.getVisibility() == View.VISIBLE) {
                    msgBotoom.setVisibility(View.GONE);
                    myMsgAdapter.setCkVisable(false);
                    myMsgAdapter.notifyDataSetChanged();
                } else if (msgBotoom.getVisibility() == View.GONE) {
                    msgBotoom.setVisibility(View.VISIBLE);
                    msgCkb.setChecked(false);
                    myMsgAdapter.setIsAll(false);
                    myMsgAdapter.setCkVisable(true);
                    myMsgAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.msg_del:
                DeletePop deletePop = new DeletePop(this);
                deletePop.showPopupWindow();
                // The checked items are read only when the user confirms, and the adapter supplies
                // them as one string for removeMsg.
                deletePop.setOnConfirmClickListener(() -> {
                    String id_Str = myMsgAdapter.getCheckedItem();
                    myMsgPresenter.removeMsg(id_Str);
                });
                break;
            case R.id.msg_all_btn:
                // The checkbox is flipped by hand and the same state is pushed into the adapter
                // before every row is redrawn.
                if (msgCkb.isChecked()) {// 选中状态
                    msgCkb.setChecked(false);
                    myMsgAdapter.setIsAll(false);
                    myMsgAdapter.isFirstOnly(false);
                    myMsgAdapter.notifyDataSetChanged();
                } else {
                    msgCkb.setChecked(true);
                    myMsgAdapter.setIsAll(true);
                    myMsgAdapter.isFirstOnly(false);
                    myMsgAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        currentPage = 1;
        myMsgPresenter.getMsgList(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false tells the layout that no loading was started; otherwise the page counter
        // advances before the request, e.g. from 1 to 2.
        if (isLoadMore) {
            return false;
        }
        currentPage++;
        myMsgPresenter.getMsgList(String.valueOf(currentPage));
        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only unread messages (status 1) react: the row is marked read locally with status -1 and
        // redrawn first, then the presenter is told the message id and user id; a second tap on
        // the same row does nothing.
        MsgEntity.EntityBean.ListBean entity = (MsgEntity.EntityBean.ListBean)adapter.getItem(position);
        if(entity.getStatus()==1){
            entity.setStatus(-1);
            myMsgAdapter.setPosRead(position, true);
            myMsgAdapter.notifyDataSetChanged();
            myMsgPresenter.changeMsgStatus(String.valueOf(entity.getId()),String.valueOf(entity.getUserId()));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void unRegisterSomething() {
        refreshHolder = null;
    }
}
