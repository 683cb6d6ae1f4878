/*
 * Lists the shops that have finished downloads, read straight from the download database, and
 * shows a banner row with the number of downloads still in progress. initView sets up the adapter
 * with a first query. initList then refreshes both the banner and the shop list, and runs on
 * initData, on every onResume and whenever a download-finished event arrives. Tapping a shop opens
 * its downloaded page with the shop name, and tapping the banner opens the in-progress list.
 */
package com.talrivel.saas.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.DownloadedShopActivity;
import com.talrivel.saas.activity.DownloadingActivity;
import com.talrivel.saas.adapter.DownloadShopAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.course96k.Message.Cons;
import com.talrivel.saas.course96k.Message.DownloadMessage;
import com.talrivel.saas.course96k.download.greendao.GreenDaoManager;
import com.talrivel.saas.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.saas.model.DownloadModel;
import com.talrivel.saas.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.database.Database;

public class DownloadFragment extends BaseFragment {
    /**
     * Shared object handed out by getInstance; it is held in a static field, so the same fragment
     * object is reused every time it is requested.
     */
    private static DownloadFragment instance;
    @BindView(R.id.my_downloading)
    LinearLayout myDownloading;
    @BindView(R.id.my_downloading_view)
    View myDownloadingView;
    @BindView(R.id.downloading_num)
    TextView downloadingNum;
    @BindView(R.id.downloaded_recyclerView)
    RecyclerView downloadedRecyclerView;

    private DownloadShopAdapter shopAdapter;

    /**
     * The lock makes the null check and the creation one step, so two threads calling at once
     * still get a single instance; later calls return the stored one.
     */
    public static DownloadFragment getInstance() {
        synchronized (DownloadFragment.class) {
            if (instance == null) {
                instance = new DownloadFragment();
            }
        }
        return instance;
    }
    /**
     * Refreshing on each resume picks up downloads that finished or started while this fragment
     * was not in front.
     */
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
        shopAdapter = new DownloadShopAdapter();
        shopAdapter.setNewData(getDownloafData());
        downloadedRecyclerView.setAdapter(shopAdapter);
        // Each adapter item is a plain shop-name string from getDownloafData, so the cast holds;
        // the name travels in the bundle under Constant.SHOP_NAME.
        shopAdapter.setOnItemClickListener((adapter, view, position) -> {
            String shopName = (String) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString(Constant.SHOP_NAME, shopName);
            startActivity(DownloadedShopActivity.class, bundle);
        });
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

    /**
     * Sticky, so a DownloadMessage posted before this subscriber registers is still delivered once
     * it registers; MAIN thread mode keeps the view updates on the UI thread. Messages of any
     * other type are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage message) {
        if (message.type == Cons.DOWNLOAD_FINISH) {
            initList();
        }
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
     * 初始化已下载列表
     */
    public void initList() {
        // Needs the bound views and the adapter that initView creates. For example, a count of 0
        // hides both the banner and the view below it, while a count of 3 shows both and sets the
        // text to "3".
        int downloadingCount = DownloadModel.getDownloadingNum();
        if (downloadingCount==0){
            myDownloading.setVisibility(View.GONE);
            myDownloadingView.setVisibility(View.GONE);
        }else {
            myDownloading.setVisibility(View.VISIBLE);
            myDownloadingView.setVisibility(View.VISIBLE);
            downloadingNum.setText(String.valueOf(downloadingCount));
        }
        // The database is queried again on every refresh, and the whole adapter data set is
        // replaced rather than updated item by item.
        shopAdapter.setNewData(getDownloafData());
    }

    private List<String> getDownloafData() {
        // 4 = finished downloads
        int downloafState = 4;
        String shopUrl = "https://api.vendor.example/";
        // The WHERE clause pins ShopUrl to a single value, and the query groups by shop name, so
        // the list holds each shop with finished downloads once.
        String sql = "SELECT * FROM OWN_DOWNLOAD_INFO WHERE "
                + OwnDownloadInfoDao.Properties.Status.columnName + "=" + downloafState
                + " AND " + OwnDownloadInfoDao.Properties.ShopUrl.columnName + "='" + shopUrl + "'"
                + " GROUP BY " + OwnDownloadInfoDao.Properties.ShopName.columnName;
        List<String> shopNameList = new ArrayList<>();
        Database database = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().getDatabase();
        // try-with-resources closes the cursor even if reading a row throws. An empty result makes
        // moveToFirst return false, so an empty list comes back. The column is found by name
        // because SELECT * does not fix its position.
        try (Cursor cursor = database.rawQuery(sql, null)) {
            if (cursor.moveToFirst()) {
                do {
                    String shopName = cursor.getString(cursor.getColumnIndex(OwnDownloadInfoDao.Properties.ShopName.columnName));
                    shopNameList.add(shopName);
                } while (cursor.moveToNext());
            }
            return shopNameList;
        }
    }
}
