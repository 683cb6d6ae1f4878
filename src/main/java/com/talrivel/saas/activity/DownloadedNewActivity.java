/*
 * Shows the finished downloads of one course, named by the launching intent, as an expandable
 * list, and lets the user play an item or enter an edit mode to tick and delete items. initView
 * attaches the presenter, registers with EventBus and reads the intent extras. initData then loads
 * the list from DownloadModel and either shows the empty view or builds the adapter. The edit
 * button's text ("编辑" or "取消") records which mode is active, and each mode change calls
 * DownloadModel.setShowDelete and pushes the returned list back into the adapter. Ticked ids
 * collect in downloadedCheckDatas, and the delete button hands them to the download service.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.DownloadNewAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.binder.DownloadBinder;
import com.talrivel.saas.contract.DownloadedNewContract;
import com.talrivel.saas.course96k.LocalVideoPlayActivity;
import com.talrivel.saas.course96k.Message.Cons;
import com.talrivel.saas.course96k.Message.DownloadMessage;
import com.talrivel.saas.course96k.video.Const96k;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.model.DownloadModel;
import com.talrivel.saas.presenter.DownloadedNewPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.StorageUtils;
import com.talrivel.saas.widget.ChoosePlayTypePop;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 下载管理中更多按钮跳转的页面(下载完成的)
 */
public class DownloadedNewActivity extends BaseActivity<DownloadedNewPresenter, CourseDetailEntity.DirectoryEntity> implements DownloadedNewContract.View, DownloadNewAdapter.OnDownloadedClickListener, ChoosePlayTypePop.OnChoosePlayClickListener {

    @BindView(R.id.download_ed_title)
    TextView downloadEdTitle;
    @BindView(R.id.download_ed_edit)
    TextView downloadEdEdit;
    @BindView(R.id.downloaded_recyclerView)
    RecyclerView downloadedRecyclerView;
    @BindView(R.id.caching_space)
    TextView cachingSpace;
    @BindView(R.id.usable_space)
    TextView usableSpace;
    @BindView(R.id.all_ckb)
    CheckBox allCkb;
    @BindView(R.id.downloaded_del)
    Button downloadedDel;

    /**
     * Assigned only in getPresenter, so initView relies on getPresenter having run before it.
     */
    private DownloadedNewPresenter downloadedNewPresenter;
    private DownloadNewAdapter downloadNewAdapter;
    /**
     * The list most recently returned by DownloadModel. The adapter receives this same list
     * through setNewData, and checkEvent counts ticks against it.
     */
    private ArrayList<MultiItemEntity> downloadList;
    private ChoosePlayTypePop choosePlayTypePop;
    /**
     * Holds the ids ticked for deletion. It is null until the select-all box or checkEvent fills
     * it, and again each time edit mode is entered. While it is null or empty the delete button
     * does nothing.
     */
    private ArrayList<String> downloadedCheckDatas;

    /**
     * courseName is the key passed to every DownloadModel call. courseId is kept as a string and
     * is parsed to an int only in showDataSuccess.
     */
    private String courseName, courseId;
    /**
     * Defaults to -1 when the intent has no COURSE_DIR_INDEX, and is forwarded unchanged to
     * DownloadSelectActivity.
     */
    private int courseIndex;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.downloaded_stateView);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public DownloadedNewPresenter getPresenter() {
        downloadedNewPresenter = new DownloadedNewPresenter(this);
        return downloadedNewPresenter;
    }

    @Override
    public void applyResult() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_downloaded_new;
    }

    @Override
    protected void initView() {
        // Attaches the presenter before any click can reach getCourseDirectory, whose outcome
        // comes back through showDataSuccess or showDataError.
        downloadedNewPresenter.attachView(this, this);
        // EventBus throws if an already registered subscriber registers again, so registration is
        // guarded here and matched by the guarded unregister in unRegisterSomething.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //获取手机缓存空间和可用空间
        cachingSpace.setText(StorageUtils.convertFileSize(StorageUtils.getFolderSize(new File(Const96k.DOWNLOAD_PATH))));
        // The cache figure is the total size of the download folder. The usable figure comes from
        // checkStorage. convertFileSize formats both for display.
        usableSpace.setText(StorageUtils.convertFileSize(StorageUtils.checkStorage()));

        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        downloadEdTitle.setText(courseName);
        courseId = getIntent().getStringExtra(Constant.COURSEID);
        courseIndex = getIntent().getIntExtra(Constant.COURSE_DIR_INDEX, -1);
        // One popup is built here and reused for every mixed-type item click.
        choosePlayTypePop = new ChoosePlayTypePop(this);
        choosePlayTypePop.setOnChoosePlayClickListener(this);
    }

    @Override
    protected void initData() {
        //获取某课程下完成的视频或音频（可能包含的不是同类型）
        downloadList = DownloadModel.getDownloadList(courseName);
        // Puts every item of the course back to hidden and unticked checkboxes, so the page always
        // opens out of edit mode.
        DownloadModel.setShowDelete(courseName, false, false);
        // An empty course gets no adapter. The edit button is hidden, so delete mode cannot be
        // entered until one of its downloads finishes.
        if (downloadList.size() == 0) {
            showEmptyView("当前课程下没有下载完成的数据,快去下载吧!");
            downloadEdEdit.setVisibility(View.GONE);
        } else {
            downloadNewAdapter = new DownloadNewAdapter(downloadList);
            downloadNewAdapter.setOnDownloadedClickListener(this);
            downloadedRecyclerView.setAdapter(downloadNewAdapter);
            downloadedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Every data load or replacement in this class is followed by expandAll, so items show
            // under their chapter headers.
            downloadNewAdapter.expandAll();
            showContentView();
            downloadEdEdit.setVisibility(View.VISIBLE);
            downloadEdEdit.setText("编辑");
        }
    }

    /**
     * Because the subscription is sticky, the last DownloadMessage posted before registration is
     * delivered on the main thread as soon as initView registers. A DOWNLOAD_FINISH received then
     * finds no adapter yet and goes through initData.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage downloadMessage) {
        // Message types other than DOWNLOAD_FINISH are ignored.
        if (downloadMessage.type == Cons.DOWNLOAD_FINISH) {
            // A course shown empty (no adapter yet, or all deleted) is built again by initData.
            if (downloadNewAdapter == null || downloadEdEdit.getVisibility() == View.GONE) {
                initData();
                return;
            }
            // When content is already shown, the list is reloaded and handed to the existing
            // adapter instead of building a new one.
            downloadList = DownloadModel.getDownloadList(courseName);
            downloadNewAdapter.setNewData(downloadList);
            downloadNewAdapter.expandAll();
        }
    }

    @Override
    public void showDataSuccess(CourseDetailEntity.DirectoryEntity directoryEntity) {
        Bundle bundleDd = new Bundle();
        bundleDd.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
        bundleDd.putInt(Constant.COURSE_DIR_INDEX, courseIndex);
        // courseId must be a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException.
        bundleDd.putInt(Constant.COURSEID, Integer.parseInt(courseId));
        startActivity(DownloadSelectActivity.class, bundleDd);
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @OnClick({R.id.downloading_more, R.id.download_ed_title_back, R.id.download_ed_edit, R.id.downloaded_del, R.id.all_ckb})
    public void onViewClicked(View view) {
        // Five views route their clicks here. The select-all box and the edit text are also fields
        // bound in the view binding.
        switch (view.getId()) {
            case R.id.downloading_more:
                // The presenter's answer opens DownloadSelectActivity through showDataSuccess, or
                // shows a toast through showDataError.
                downloadedNewPresenter.getCourseDirectory(courseId, null);
                break;
            case R.id.download_ed_title_back:
                finish();
                break;
            case R.id.all_ckb:
                Log.i("zq", "allCkb" + allCkb.isChecked());
                // A CheckBox toggles itself before its click listener runs, so isChecked already
                // reports the new state and the setChecked calls repeat it.
                if (allCkb.isChecked()) {
                    allCkb.setChecked(true);
                    // Passing (true, true) shows every checkbox ticked. Passing (true, false) in
                    // the else branch shows them all unticked. The returned list replaces
                    // downloadList.
                    downloadList = DownloadModel.setShowDelete(courseName, true, true);
                    downloadNewAdapter.setNewData(downloadList);
                    downloadNewAdapter.expandAll();
                } else {
                    allCkb.setChecked(false);
                    downloadList = DownloadModel.setShowDelete(courseName, true, false);
                    downloadNewAdapter.setNewData(downloadList);
                    downloadNewAdapter.expandAll();
                }
                // The selection is read back from the list just set, not tracked by hand.
                downloadedCheckDatas = DownloadModel.getDownloadedCheckDatas(downloadList);
                Log.i("zqdel", "点击获取选中的数据" + downloadedCheckDatas.toString());
                break;
            case R.id.download_ed_edit:
                // The button text selects the action: "编辑" enters edit mode and "取消" leaves it.
                // Any other text does nothing.
                if (downloadEdEdit.getText().toString().equals("编辑")) {
                    downloadList = DownloadModel.setShowDelete(courseName, true, false);
                    downloadNewAdapter.setNewData(downloadList);
                    downloadNewAdapter.expandAll();
                    allCkb.setVisibility(View.VISIBLE);
                    downloadedDel.setVisibility(View.VISIBLE);
                    allCkb.setChecked(false);
                    // While this is null, addBrother and removeBrother ignore their ids.
                    downloadedCheckDatas = null;
                    downloadEdEdit.setText("取消");
                } else if (downloadEdEdit.getText().toString().equals("取消")) {
                    // Leaving edit mode hides and unticks every item and hides the select-all box
                    // and the delete button.
                    downloadList = DownloadModel.setShowDelete(courseName, false, false);
                    downloadNewAdapter.setNewData(downloadList);
                    downloadNewAdapter.expandAll();
                    allCkb.setVisibility(View.GONE);
                    downloadedDel.setVisibility(View.GONE);
                    downloadEdEdit.setText("编辑");
                }
                break;
            case R.id.downloaded_del:
                // Nothing happens until at least one id is selected.
                if (downloadedCheckDatas == null || downloadedCheckDatas.isEmpty()) {
                    return;
                }
                Log.i("zqdel", "删除点击的数据" + downloadedCheckDatas.toString());
                //根据数据删除所对应的视频或音频
                DownloadBinder.getInstance(this).getDownloadService().calldeleteDownloadInfo(downloadedCheckDatas);
                // After the service call the list is read again with edit state reset, so the page
                // returns to normal mode.
                downloadList = DownloadModel.setShowDelete(courseName, false, false);
                // If the course is now empty, the empty view is shown and the edit button is
                // hidden. That hidden button is what later makes getDownloadServiceEvent rebuild
                // the page through initData.
                if (downloadList.size() == 0) {
                    showEmptyView("当前课程下没有下载完成的数据,快去下载吧!");
                    downloadEdEdit.setVisibility(View.GONE);
                } else {
                    downloadNewAdapter.setNewData(downloadList);
                    downloadNewAdapter.expandAll();
                    downloadEdEdit.setText("编辑");
                }
                // Both branches end with the edit-mode controls hidden.
                allCkb.setVisibility(View.GONE);
                downloadedDel.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        //退出时，如果处在显示删除状态则全部设置为隐藏并且Check状态为false
        DownloadModel.setShowDelete(courseName, false, false);
    }

    /** 点击跳转播放视频或音频
     *
     * @param isCharge 课程是否收费
     * @param isVideo  是否是视频类型
     * @param position  //章节下的数据在大数据中的位置
     * @param itemName //名称
     * @param itemCode //编码
     * @param parentCode //编码
     * @param cover 封面图片
     * @param showChooseDialog 是否弹出选择播放类型的弹窗
     */
    @Override
    public void onDirDownloadedClick(boolean isCharge, boolean isVideo, int position, String itemName, String itemCode, String parentCode, String cover,boolean showChooseDialog) {
        // A mixed-type item opens the popup, which calls onChoosePlayClick with the same values.
        // Otherwise isVideo picks the player. The video player gets the item name as COURSE_NAME
        // and parentCode as the video code. The audio player gets the course name, the item name
        // as catalog, parentCode as the URL key and position as parent index.
        if (showChooseDialog) {
            Log.i("zq", "点击混合弹窗" + parentCode);
            choosePlayTypePop.setData(isCharge, isVideo, position, itemName, itemCode, parentCode, cover);
            choosePlayTypePop.showPopupWindow();
        } else {
            if (isVideo) {
                Bundle bundle1 = new Bundle();
                bundle1.putString(Constant.COURSE_NAME, itemName);
                bundle1.putString(Constant.DOWNLOAD_VIDEOCODE, parentCode);
                bundle1.putString(Constant.COURSEID, courseId);
                startActivity(LocalVideoPlayActivity.class, bundle1);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.COURSE_NAME, courseName);
                bundle.putString(Constant.CATALOG_NAME, itemName);
                bundle.putString(Constant.COURSE_URL_KEY, parentCode);
                bundle.putInt(Constant.PARENT_INDEX, position);
                bundle.putString(Constant.COURSE_IMG_KEY, cover);
                bundle.putString(Constant.COURSEID, courseId);
                startActivity(AudioLocalPlayActivity.class, bundle);
            }
        }
    }

    @Override
    public void onDeleteDownloadedClick(int position) {
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void checkEvent() {
        //判断如果选择的数据等于所有已下载完成数据的数量则allCkb的状态为选择状态。否则为非选择状态
        downloadedCheckDatas = DownloadModel.getDownloadedCheckDatas(downloadList);
        if (downloadedCheckDatas.size() == DownloadModel.getDownloadedNum(downloadList)) {
            allCkb.setChecked(true);
        } else {
            allCkb.setChecked(false);
        }
        Log.i("zqdel", "点击获取选中的数据" + downloadedCheckDatas.toString());
    }

    @Override
    public void addBrother(String brotherId) {
        Log.i("zeb","Ac章节选中添加附属"+brotherId+"-----"+downloadedCheckDatas);
        // An id is added only when a selection exists and the id is not already in it, so each id
        // appears once.
        if (downloadedCheckDatas!=null && !downloadedCheckDatas.contains(brotherId)){
            downloadedCheckDatas.add(brotherId);
        }
    }

    @Override
    public void removeBrother(String brotherId) {
        Log.i("zeb","Ac章节移除添加附属"+brotherId+"-----"+downloadedCheckDatas);
        // Removes the id only if a selection exists and contains it. Because addBrother never
        // duplicates an id, one remove clears it.
        if (downloadedCheckDatas!=null && downloadedCheckDatas.contains(brotherId)){
            downloadedCheckDatas.remove(brotherId);
        }
    }

    @Override
    public void onChoosePlayClick(boolean isCharge, boolean isVideo, int position, String itemName, String itemCode, String parentCode, String cover) {
        // Opens the player for the type chosen in the popup, building the same bundle keys as the
        // direct branch of onDirDownloadedClick.
        if (isVideo) {
            Log.i("zq", "弹窗选择视频" + parentCode);
            Bundle bundle1 = new Bundle();
            bundle1.putString(Constant.COURSE_NAME, itemName);
            bundle1.putString(Constant.DOWNLOAD_VIDEOCODE, parentCode);
            startActivity(LocalVideoPlayActivity.class, bundle1);
        }else {
            Bundle bundle = new Bundle();
            bundle.putString(Constant.COURSE_NAME, courseName);
            bundle.putString(Constant.CATALOG_NAME, itemName);
            bundle.putString(Constant.COURSE_URL_KEY, parentCode);
            bundle.putInt(Constant.PARENT_INDEX, position);
            bundle.putString(Constant.COURSE_IMG_KEY, cover);
            startActivity(AudioLocalPlayActivity.class, bundle);
        }
    }
}
