/*
 * Turns a course directory into a flat list of rows: a title for each course, a title for each
 * catalog that has sub-catalogs, and a chapter row for each catalog without sub-catalogs and for
 * each sub-catalog. Only chapters with nothing stored yet can be ticked. The download button moves
 * ticked rows into a queue and handles them one at a time. nextDownload asks the presenter for a
 * play code, onCodeSuccess hands a video or audio back code to NSKUtils, and nskStandardResultUrl
 * builds an OwnDownloadInfo for the download service before calling nextDownload again. Each
 * failure path also calls nextDownload, so the queue drains, and while a batch runs a new one
 * can't start. Download events from EventBus redraw the row states and the downloading counter.
 */
package com.talrivel.saas.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.binder.DownloadBinder;
import com.talrivel.saas.contract.DownloadSelectContract;
import com.talrivel.saas.course96k.Message.DownloadMessage;
import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.model.DownloadModel;
import com.talrivel.saas.presenter.DownloadSelectPresenter;
import com.talrivel.saas.service.ImplDownloadService;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NSKUtils;
import com.talrivel.saas.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Choose chapters of a course directory (extra COURSE_DIR_DATA; COURSEID int or long = the bought course or package,
 * COURSE_DIR_INDEX = the course of a package to show first) and download them: each ticked chapter gets its play
 * code (DownloadSelectPresenter), the code its media url (NSKUtils), and the download service downloads it.
 */
public class DownloadSelectActivity extends BaseActivity<DownloadSelectPresenter, PlayCodeInfoEntity>
        implements DownloadSelectContract.View, NSKUtils.NskStandardResultUrlListener, View.OnClickListener {
    /** DownloadFragment lists only the downloads stored with this shop url. */
    private static final String SHOP_URL = "https://api.vendor.example/";
    private DownloadSelectPresenter presenter;
    private BaseQuickAdapter<Row, BaseViewHolder> adapter;
    private TextView downloadingNum;
    /**
     * Combined with a catalog id to form the download code that both state and
     * nskStandardResultUrl use, so stored downloads and new ones share the same key.
     */
    private String buyCourseId;
    /**
     * Rows still to be handled, taken from the front.
     */
    private final List<Row> queue = new ArrayList<>();
    /**
     * The row whose code or URL is being fetched; null when no batch is running.
     */
    private Row current;
    /**
     * The code response for current, read when the URL arrives to choose between video and audio.
     */
    private PlayCodeInfoEntity currentCode;
    /**
     * How many chapters the service accepted in the current batch.
     */
    private int added;

    /** A course or chapter title, or a chapter that can be downloaded. */
    private static class Row {
        String name;
        boolean header;
        /**
         * courseIndex is the position in the directory; parentIndex is the parent catalog's
         * position, or -1 for a top-level chapter; catalogIndex is the position within that parent
         * or course.
         */
        int courseId, catalogId, courseIndex, parentIndex, catalogIndex;
        /**
         * parentName is the catalog title for a sub-chapter and the course name for a top-level
         * chapter.
         */
        String courseName, parentName;
        boolean checked;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_select;
    }

    @Override
    public DownloadSelectPresenter getPresenter() {
        presenter = new DownloadSelectPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        presenter.attachView(this, this);
        // The guard avoids registering twice if initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        downloadingNum = findViewById(R.id.download_select_downloading);
        downloadingNum.setOnClickListener(this);
        findViewById(R.id.download_select_back).setOnClickListener(this);
        findViewById(R.id.download_select_btn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // a long from the course pages, an int from the downloaded page
        buyCourseId = String.valueOf(getIntent().getExtras().get(Constant.COURSEID));
        CourseDetailEntity.DirectoryEntity directory = (CourseDetailEntity.DirectoryEntity) getIntent().getSerializableExtra(Constant.COURSE_DIR_DATA);
        int courseDirIndex = getIntent().getIntExtra(Constant.COURSE_DIR_INDEX, 0);
        List<Row> rows = new ArrayList<>();
        int firstRow = 0;
        if (directory != null && directory.getEntity() != null) {
            for (int c = 0; c < directory.getEntity().size(); c++) {
                CourseBean course = directory.getEntity().get(c).getCourse();
                // Courses without a catalog list add no rows; if such a course is the one asked
                // for, firstRow stays 0.
                if (course == null || course.getCatalogList() == null) {
                    continue;
                }
                // firstRow points at this course's title row. For example, if course 0 adds a
                // title and 3 chapters and COURSE_DIR_INDEX is 1, firstRow is 4.
                if (c == courseDirIndex) {
                    firstRow = rows.size();
                }
                rows.add(title(course.getCourseName()));
                List<CourseBean.CatalogListBean> catalogs = course.getCatalogList();
                for (int i = 0; i < catalogs.size(); i++) {
                    CourseBean.CatalogListBean catalog = catalogs.get(i);
                    List<CourseBean.CatalogListBean> subs = catalog.getSubCatalogList();
                    // A leaf catalog becomes a chapter directly, with parentIndex -1 and the
                    // course name as its parent.
                    if (subs == null || subs.isEmpty()) {
                        rows.add(chapter(course, c, catalog, course.getCourseName(), -1, i));
                        continue;
                    }
                    // A catalog with sub-catalogs becomes a title, and each sub-catalog becomes a
                    // chapter with parentIndex i.
                    rows.add(title(catalog.getCatalogName()));
                    for (int j = 0; j < subs.size(); j++) {
                        rows.add(chapter(course, c, subs.get(j), catalog.getCatalogName(), i, j));
                    }
                }
            }
        }
        RecyclerView recyclerView = findViewById(R.id.download_select_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<Row, BaseViewHolder>(R.layout.item_download_select, rows) {
            @Override
            protected void convert(BaseViewHolder helper, Row item) {
                helper.setText(R.id.download_select_name, item.name);
                // The checkbox shows only on chapter rows.
                helper.setGone(R.id.download_select_ckb, !item.header);
                helper.setChecked(R.id.download_select_ckb, item.checked);
                // The state label reads "已下载", "下载中" or nothing, as worked out by state.
                helper.setText(R.id.download_select_state, item.header ? "" : state(item));
                // Titles get a grey background; chapters get white.
                helper.setBackgroundColor(R.id.download_select_name, item.header ? 0xffeeeeee : 0xffffffff);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            Row row = adapter.getItem(position);
            // Titles and chapters that already have a stored download can't be ticked.
            if (!row.header && state(row).isEmpty()) {
                row.checked = !row.checked;
                adapter.notifyItemChanged(position);
            }
        });
        recyclerView.setAdapter(adapter);
        layoutManager.scrollToPositionWithOffset(firstRow, 0);
        showDownloadingNum();
    }

    private static Row title(String name) {
        Row row = new Row();
        row.name = name;
        row.header = true;
        return row;
    }

    private static Row chapter(CourseBean course, int courseIndex, CourseBean.CatalogListBean catalog, String parentName,
            int parentIndex, int catalogIndex) {
        Row row = new Row();
        row.name = catalog.getCatalogName();
        row.courseId = course.getId();
        row.courseName = course.getCourseName();
        row.courseIndex = courseIndex;
        row.catalogId = catalog.getId();
        row.parentName = parentName;
        row.parentIndex = parentIndex;
        row.catalogIndex = catalogIndex;
        return row;
    }

    /** "" when nothing of this chapter is stored yet. */
    private String state(Row row) {
        // Looks for the video download id first, then the audio one. Status 4 shows as "已下载", and
        // any other stored status as "下载中".
        String code = ImplDownloadService.getCode(buyCourseId, String.valueOf(row.catalogId));
        OwnDownloadInfo info = ImplDownloadService.find(ImplDownloadService.getDownloadId(code, true));
        if (info == null) {
            info = ImplDownloadService.find(ImplDownloadService.getDownloadId(code, false));
        }
        return info == null ? "" : info.getStatus() == 4 ? "已下载" : "下载中";
    }

    private void showDownloadingNum() {
        downloadingNum.setText("下载中(" + DownloadModel.getDownloadingNum() + ")");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download_select_back:
                finish();
                break;
            case R.id.download_select_downloading:
                startActivity(DownloadingActivity.class);
                break;
            case R.id.download_select_btn:
                // Taps are ignored while a batch is still running.
                if (!queue.isEmpty() || current != null) {
                    return;
                }
                for (Row row : adapter.getData()) {
                    if (row.checked) {
                        // Rows are unticked as they are queued, so the list doesn't stay ticked
                        // after the batch.
                        row.checked = false;
                        queue.add(row);
                    }
                }
                if (queue.isEmpty()) {
                    showShortToast("请选择要下载的章节");
                } else {
                    // Resets the counter so the toast at the end reflects only this batch.
                    added = 0;
                    nextDownload();
                }
                break;
        }
    }

    /** The chapters are asked for one after another (the presenter signs through shared parameters). */
    private void nextDownload() {
        // End of batch: clears current, redraws the states and the counter, and shows the toast
        // only if at least one chapter was accepted.
        if (queue.isEmpty()) {
            current = null;
            adapter.notifyDataSetChanged();
            showDownloadingNum();
            if (added > 0) {
                showShortToast("已加入下载队列");
            }
            return;
        }
        current = queue.remove(0);
        presenter.getResDownloadCode(String.valueOf(current.courseId), String.valueOf(current.catalogId), buyCourseId, "0");
    }

    @Override
    public void onCodeSuccess(PlayCodeInfoEntity entity) {
        // Only VIDEO and AUDIO go on to URL lookup; any other type, or a missing entity, shows a
        // toast and skips to the next row.
        String type = entity.getEntity() == null ? null : entity.getEntity().getMaterialTypeKey();
        if ("VIDEO".equals(type) || "AUDIO".equals(type)) {
            currentCode = entity;
            // NSKUtils turns the back code into a URL and reports back through
            // nskStandardResultUrl or nskStandardError.
            NSKUtils.getInstance().setNskStandardResultUrlListener(this, entity.getEntity().getBackCode());
        } else {
            showShortToast(current.name + " 不支持下载");
            nextDownload();
        }
    }

    @Override
    public void nskStandardResultUrl(String videoUrl) {
        // The type picks the video or audio download id, matching the two lookups in state.
        boolean isVideo = "VIDEO".equals(currentCode.getEntity().getMaterialTypeKey());
        OwnDownloadInfo info = new OwnDownloadInfo();
        info.setDownloadId(ImplDownloadService.getDownloadId(ImplDownloadService.getCode(buyCourseId, String.valueOf(current.catalogId)), isVideo));
        info.setUrl(videoUrl);
        info.setVideo(isVideo);
        info.setCourseId(buyCourseId);
        info.setCourseName(current.courseName);
        info.setCourseIndex(current.courseIndex);
        info.setParentName(current.parentName);
        info.setParentIndex(current.parentIndex);
        info.setCatalogId(String.valueOf(current.catalogId));
        info.setCatalogName(current.name);
        info.setCatalogIndex(current.catalogIndex);
        info.setShopUrl(SHOP_URL);
        String shopName = PreferencesUtils.getString(this, Constant.SHOP_NAME);
        // Falls back to the app name when no shop name has been saved.
        info.setShopName(TextUtils.isEmpty(shopName) ? getString(R.string.app_name) : shopName);
        // Only downloads that the service accepts count toward the toast.
        if (DownloadBinder.getInstance(this).getDownloadService().callAddDownload(info)) {
            added++;
        }
        nextDownload();
    }

    @Override
    public void nskStandardError(String error) {
        showShortToast(error);
        nextDownload();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        // Outside a batch an error only shows a toast; during a batch it skips to the next row.
        if (current != null) {
            nextDownload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getDownloadServiceEvent(DownloadMessage message) {
        // A sticky event can arrive on registration in initView, before initData has built the
        // adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            showDownloadingNum();
        }
    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showDataSuccess(PlayCodeInfoEntity data) {
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }
}
