/*
 * Lists finished downloads as course entries taken from DownloadModel's downloaded-data map, with
 * the same in-progress banner as the shop list. initView creates the adapter over an emptied list.
 * initList runs on initData, on every onResume and on each download-finished event; it refreshes
 * the banner count and swaps in a fresh copy of the map's values. Tapping a course opens its
 * downloaded page with the course id, name and directory index, and tapping the banner opens the
 * in-progress list.
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.DownloadedNewActivity;
import com.talrivel.saas.activity.DownloadingActivity;
import com.talrivel.saas.adapter.DownloadedAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.course96k.Message.Cons;
import com.talrivel.saas.course96k.Message.DownloadMessage;
import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saas.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.saas.entity.DownloadedEntity;
import com.talrivel.saas.model.DownloadModel;
import com.talrivel.saas.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadShopFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    private static DownloadShopFragment instance;
    @BindView(R.id.my_downloading)
    LinearLayout myDownloading;
    @BindView(R.id.my_downloading_view)
    View myDownloadingView;
    @BindView(R.id.downloading_num)
    TextView downloadingNum;
    @BindView(R.id.downloaded_recyclerView)
    RecyclerView downloadedRecyclerView;

    private DownloadedAdapter downloadedAdapter;
    private ArrayList<String> downloadedIds;
    private ArrayList<DownloadedEntity> downloadedListData;
    private ArrayList<OwnDownloadInfo> ownDownloadList;
    private OwnDownloadInfoDao downloadInfoDao;

    private List<OwnDownloadInfo> ownDownloadInfos;

    /**
     * Creates the shared instance once under the class lock and returns that same object on every
     * later call.
     */
    public static DownloadShopFragment getInstance() {
        synchronized (DownloadShopFragment.class) {
            if (instance == null) {
                instance = new DownloadShopFragment();
            }
        }
        return instance;
    }

    @Override
    public void onResume() {
        super.onResume();
        initList();
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void doRetry() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_download;
    }

    @Override
    protected void initView() {

        downloadedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // getInstance hands out one object whose views may be created more than once, so the old
        // list is emptied and the new adapter does not start with entries from an earlier view.
        if (downloadedListData == null) {
            downloadedListData = new ArrayList<>();
        } else {
            downloadedListData.clear();
        }
        downloadedAdapter = new DownloadedAdapter(R.layout.item_downloaded_course, downloadedListData);
        downloadedAdapter.setOnItemClickListener(this);
        downloadedRecyclerView.setAdapter(downloadedAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initList();
    }

    @Override
    public void showDataSuccess(Object object) {

    }

    @Override
    public void showDataError(String errorMessage) {

    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {

    }

    @OnClick(R.id.my_downloading)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(Constant.FROM_DOWNLOADED, true);
        startActivity(DownloadingActivity.class, bundle);
    }

    /**
     * Sticky and on the main thread, so a finish message posted before registration still triggers
     * a refresh on the UI thread; other message types are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage message) {
        if (message.type == Cons.DOWNLOAD_FINISH) {
            initList();
        }
    }

    /**
     * 初始化已下载列表
     */
    public void initList() {
        // Needs the views and downloadedAdapter that initView sets up. A count of 0 hides the
        // banner and the view below it; any other count, such as 2, shows both with the text "2".
        int downloadingCount = DownloadModel.getDownloadingNum();
        if (downloadingCount==0){
            myDownloading.setVisibility(View.GONE);
            myDownloadingView.setVisibility(View.GONE);
        }else {
            myDownloading.setVisibility(View.VISIBLE);
            myDownloadingView.setVisibility(View.VISIBLE);
            downloadingNum.setText(String.valueOf(downloadingCount));
        }
        // handleData must run first, because it points downloadedListData at a new list that
        // setNewData then gives to the adapter.
        handleData();
        downloadedAdapter.setNewData(downloadedListData);
    }

    private void handleData() {
        // Copies the map's values into a new list, so later changes to the map do not reach the
        // adapter's list. The order is whatever order the map iterates in.
        downloadedListData = new ArrayList<>(DownloadModel.getDownloadedData().values());
        Log.i("zqdown", downloadedListData.size() + "已完成的集合数据");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items are the DownloadedEntity objects built in handleData, so the cast holds; their id,
        // name and index are passed on under Constant keys.
        DownloadedEntity data = (DownloadedEntity) adapter.getItem(position);
        //开始新页面，进行数据传递
        Bundle bundle = new Bundle();
        bundle.putString(Constant.COURSEID, data.getCourseId());
        bundle.putString(Constant.COURSE_NAME, data.getCourseName());
        bundle.putInt(Constant.COURSE_DIR_INDEX, data.getCourseIndex());
        startActivity(DownloadedNewActivity.class, bundle);
    }
}
