/*
 * Shows the list of unfinished downloads, grouped into sections, and lets the user pause, resume
 * or delete them. Row data comes from DownloadModel, which rebuilds the section list on request,
 * with or without delete checkboxes according to isShowDel. Actions go through the
 * ImplDownloadService obtained from DownloadBinder. Sticky DownloadMessage events from the service
 * on the EventBus refresh the list and the storage figures at the bottom. Edit mode is keyed on
 * the edit button's text, and the select-all checkbox and the per-row checkEvent callback keep
 * downloadingCheckDatas in step with what the delete button removes.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.DownloadingListAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.binder.DownloadBinder;
import com.talrivel.saas.course96k.Message.DownloadMessage;
import com.talrivel.saas.course96k.video.Const96k;
import com.talrivel.saas.entity.DownloadingNewEntity;
import com.talrivel.saas.entity.DownloadingSection;
import com.talrivel.saas.entity.ToDownloadedEvent;
import com.talrivel.saas.model.DownloadModel;
import com.talrivel.saas.service.ImplDownloadService;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NetWorkUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.StorageUtils;
import com.talrivel.saas.widget.UsualDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载中
 */
public class DownloadingActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, DownloadingListAdapter.OnDownloadingClickListener {
    @BindView(R.id.downloading_recyclerView)
    RecyclerView downloadingRecyclerView;
    @BindView(R.id.caching_space)
    TextView cachingSpace;
    @BindView(R.id.usable_space)
    TextView usableSpace;
    @BindView(R.id.downloading_edit_btn)
    TextView downloadingEditBtn;
    @BindView(R.id.downloading_all_ckb)
    CheckBox downloadingAllCkb;
    @BindView(R.id.downloading_del)
    Button downloadingDel;
    //下载Service
    private ImplDownloadService downloadService;
    //适配器
    private DownloadingListAdapter downloadingListAdapter;
    //下载数据
    private List<DownloadingSection> downloadingSectionList;
    /**
     * True when the page was opened from the downloaded page, so the go-to-downloaded button
     * finishes instead of opening another page.
     */
    private boolean isFromDownloaded;
    //删除选中集合数据
    private ArrayList<String> downloadingCheckDatas;
    //是否显示删除
    private boolean isShowDel;

    @Override
    protected View injectTarget() {
        // Hands the base class the downloading_stateView container as its target view.
        return this.findViewById(R.id.downloading_stateView);
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, hence the check. Registering
        // also replays any sticky DownloadMessage already posted, so getDownloadServiceEvent can
        // run before the rest of this method.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Clears any select-all flag left in DownloadModel, so the list starts unchecked.
        DownloadModel.setDownloadingListAllChecked(false);
        //是否由已下载页跳转过来
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key yields false, so an intent without the flag counts as coming from
            // elsewhere.
            isFromDownloaded = extras.getBoolean(Constant.FROM_DOWNLOADED);
        }
        setBottomData();
        //通过DownloadBinder获取DownloadService的实例
        downloadService = DownloadBinder.getInstance(this).getDownloadService();
    }

    private void setBottomData() {
        // Shows the total size under the download folder and the free storage, both formatted by
        // StorageUtils. Service events call this again, since both values change as files are
        // written.
        cachingSpace.setText(StorageUtils.convertFileSize(StorageUtils.getFolderSize(new File(Const96k.DOWNLOAD_PATH))));
        usableSpace.setText(StorageUtils.convertFileSize(StorageUtils.checkStorage()));
    }

    /**
     * 从下载Service 获取粘性事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getDownloadServiceEvent(DownloadMessage event) {
        // Each service update refreshes the storage figures and asks the model to rebuild the
        // sections with the current edit state, so rows in edit mode keep their checkboxes.
        setBottomData();
        DownloadModel.getDownloadingSectionList(isShowDel);
        // downloadingListAdapter stays null when initData found no rows, so the empty message is
        // shown instead of refreshing a list that was never attached.
        if (downloadingListAdapter == null || downloadingListAdapter.getData().size() == 0) {
            showEmptyView("没有未完成的下载数据");
        } else {
            downloadingListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showDataSuccess(Object obj) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData() {
        // isShowDel is false on first load, so the rows come without delete checkboxes.
        downloadingSectionList = DownloadModel.getDownloadingSectionList(isShowDel);
        if (downloadingSectionList.size() == 0) {
            showEmptyView("没有未完成的下载数据");
            // Because the edit button is hidden when the list is empty, the edit branch of
            // onViewClicked only runs once an adapter exists.
            downloadingEditBtn.setVisibility(View.GONE);
        } else {
            downloadingEditBtn.setVisibility(View.VISIBLE);
            downloadingRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Two layouts are used: one for download rows and one for section title rows.
            downloadingListAdapter = new DownloadingListAdapter(R.layout.item_downloading, R.layout.item_downloading_title, downloadingSectionList);
            downloadingListAdapter.setOnItemClickListener(this);
            //设置事件监听
            downloadingListAdapter.setOnDownloadingClickListener(this);
            downloadingRecyclerView.setAdapter(downloadingListAdapter);
        }
    }

    /**
     * 下载内容点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //这里通过BaseQuickAdapter 获取实体类
        DownloadingSection downloadingSection = (DownloadingSection) adapter.getItem(position);
        // The section's t field holds the row entity. Its status picks the action below, and
        // statuses not listed do nothing.
        final DownloadingNewEntity downloadingNewEntity = (DownloadingNewEntity) downloadingSection.t;
        switch (downloadingNewEntity.getStatus()) {
            //点击，无反应
            case 1:
                break;
            //点击，暂停下载
            case 3:
                // Pausing and resuming both identify the download by id, URL and its video flag.
                downloadService.callPauseDownload(downloadingNewEntity.getDownloadId(),
                        downloadingNewEntity.getUrl(), downloadingNewEntity.isVideo());
                break;
            //点击，继续下载 并且判断是否设置了仅允许在wifi下下载
            case 2:
            case 5:
            case 6:
            case 8:
                // The prompt appears only on mobile data with the only-wifi preference on. On
                // wifi, or with the preference off, resuming goes straight through.
                if (NetWorkUtils.isMobileByType(this)
                        && PreferencesUtils.getBoolean(this, Constant.ONLY_WIFI)) {
                    //非wifi情况下并且设置仅允许wifi情况下下载，给出提示
                    UsualDialog dialog = new UsualDialog();
                    dialog.setMessage("已设置为仅允许wifi环境下下载，是否继续？");
                    // The negative button resumes anyway, and the positive one opens the settings
                    // page without downloading.
                    dialog.setOnNegativeClickListener("继续下载", () -> downloadService.callGoOnDownload(downloadingNewEntity.getDownloadId(),
                            downloadingNewEntity.getUrl(), downloadingNewEntity.isVideo()));
                    dialog.setOnPositiveClickListener("前去设置", () -> startActivity(SysSettingActivity.class));
                    dialog.setPositiveColor(R.color.main_color);
                    dialog.show(getSupportFragmentManager(), "UsualDialog");
                } else {
                    //直接继续下载
                    downloadService.callGoOnDownload(downloadingNewEntity.getDownloadId(),
                            downloadingNewEntity.getUrl(), downloadingNewEntity.isVideo());
                }
                break;
        }
    }

    @OnClick({R.id.my_coupon_back, R.id.downloading_edit_btn, R.id.downloading_all_ckb, R.id.downloading_del,
            R.id.go_to_downloaded})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_coupon_back:
                finish();
                break;
            case R.id.downloading_edit_btn:
                // The button's text holds the edit-mode state: "编辑" enters delete mode and "取消"
                // leaves it. Any other text does nothing.
                String editLabel = downloadingEditBtn.getText().toString();
                if (editLabel.equals("编辑")) {
                    // Rebuilding with isShowDel true makes the model produce rows with checkboxes.
                    // The select-all box starts unchecked and the cached selection is dropped, so
                    // delete does nothing until something is checked.
                    isShowDel = true;
                    DownloadModel.getDownloadingSectionList(isShowDel);
                    downloadingListAdapter.notifyDataSetChanged();
                    downloadingAllCkb.setVisibility(View.VISIBLE);
                    downloadingDel.setVisibility(View.VISIBLE);
                    downloadingAllCkb.setChecked(false);
                    downloadingCheckDatas = null;
                    downloadingEditBtn.setText("取消");
                } else if (editLabel.equals("取消")) {
                    isShowDel = false;
                    //取消全选状态
                    DownloadModel.setDownloadingListAllChecked(false);
                    if (DownloadModel.getDownloadingSectionList(isShowDel).size() != 0) {
                        downloadingListAdapter.notifyDataSetChanged();
                    }
                    downloadingAllCkb.setVisibility(View.GONE);
                    downloadingDel.setVisibility(View.GONE);
                    downloadingEditBtn.setText("编辑");
                }
                break;
            case R.id.downloading_all_ckb:
                // A CheckBox has already toggled when its click arrives, so isChecked is the new
                // state. Both branches stay in edit mode and differ only in the flag handed to the
                // model before the rebuild.
                if (downloadingAllCkb.isChecked()) {
                    downloadingAllCkb.setChecked(true);
                    isShowDel = true;
                    DownloadModel.setDownloadingListAllChecked(true);
                    DownloadModel.getDownloadingSectionList(isShowDel);
                } else {
                    downloadingAllCkb.setChecked(false);
                    isShowDel = true;
                    DownloadModel.setDownloadingListAllChecked(false);
                    DownloadModel.getDownloadingSectionList(isShowDel);
                }
                // Delete works from this cached list. It is null until select-all or a single
                // item is checked, and again each time edit mode is entered.
                downloadingCheckDatas = DownloadModel.getDownloadingCheckDatas();
                downloadingListAdapter.notifyDataSetChanged();
                break;
            case R.id.downloading_del:
                // With no selection nothing happens, so pressing delete right after entering edit
                // mode does nothing.
                if (downloadingCheckDatas != null && !downloadingCheckDatas.isEmpty()) {
                    isShowDel = false;
                    //删除数据库数据
                    downloadService.calldeleteDownloadInfo(downloadingCheckDatas);
                    // Rebuilt without checkboxes after the service deletes the records. If rows
                    // remain, the list leaves edit mode and the label goes back to "编辑"; otherwise
                    // the edit button is hidden, as in initData.
                    List<DownloadingSection> deData = DownloadModel.getDownloadingSectionList(isShowDel);
                    downloadingAllCkb.setVisibility(View.GONE);
                    downloadingDel.setVisibility(View.GONE);
                    if (deData.size() != 0) {
                        downloadingListAdapter.notifyDataSetChanged();
                        downloadingEditBtn.setText("编辑");
                    } else {
                        downloadingEditBtn.setVisibility(View.GONE);
                    }
                }
                break;
            //前去已完成
            case R.id.go_to_downloaded:
                // Finishing returns to the downloaded page that opened this one instead of
                // stacking another copy.
                if (isFromDownloaded) {
                    finish();
                } else {
                    // Posted sticky before the start, so the course page can pick up the event
                    // when it registers, even though it does not exist yet.
                    EventBus.getDefault().postSticky(new ToDownloadedEvent());
                    startActivity(MyCourseAct.class);
                }
                break;
        }
    }


    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_downloading;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void unRegisterSomething() {
        // removeAllStickyEvents clears every sticky event on the default bus, not only
        // DownloadMessage, so later registrations here or elsewhere get no stale replay.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    private void initDownloadingData() {

    }

    /**
     * 勾选状态变化回调
     *
     * @param isChecked isChecked
     * @param checkSn   checkSn
     */
    @Override
    public void checkEvent(boolean isChecked, String checkSn) {
        //这个是刷新数据库选中状态
        downloadService.callUpdateLocalDb(isChecked, checkSn);
        //同步全选状态
        downloadingCheckDatas = DownloadModel.getDownloadingCheckDatas();
        // The service updates the stored check state first, and then the model's checked list is
        // read again. Select-all is ticked only when every downloading row is checked: 3 of 3
        // ticks it, while 2 of 3 clears it.
        if (downloadingCheckDatas.size() == DownloadModel.getDownloadingNum()) {
            downloadingAllCkb.setChecked(true);
        } else {
            downloadingAllCkb.setChecked(false);
        }
    }

}
