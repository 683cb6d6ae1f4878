/*
 * Hosts the main screen, where five bottom tab rows switch among five fragments held in a map and
 * shown one at a time in a single container, and the tab icons and text colours follow the
 * selection. At start, initData requests storage and phone-state permissions, attaches the
 * version-check presenter, registers with EventBus, optionally asks for the server version,
 * resumes saved downloads and then builds the tabs. When the server reports a newer version, an
 * update dialog opens; confirming it checks permissions before UpdateService is started.
 * EasyPermissions reports results with request code 1 for the update path and 2 for startup.
 * Sticky EventBus messages can also switch tabs, and two back presses within two seconds save
 * downloads and exit.
 */
package com.talrivel.saas.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.koo96.sdk.DownloadManager;
import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.binder.DownloadBinder;
import com.talrivel.saas.contract.VersionCheckContract;
import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saas.course96k.download.greendao.GreenDaoManager;
import com.talrivel.saas.course96k.video.Const96k;
import com.talrivel.saas.entity.VersionCheckEntity;
import com.talrivel.saas.fragment.ClassFragment;
import com.talrivel.saas.fragment.DiscoverFragment;
import com.talrivel.saas.fragment.MeFragment;
import com.talrivel.saas.main.ExamMainNewFragment;
import com.talrivel.saas.main.StudyNewFragment;
import com.talrivel.saas.presenter.VersionCheckPresenter;
import com.talrivel.saas.service.UpdateService;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.VersionUtils;
import com.talrivel.saas.widget.UpdateDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主Activity<br/>
 */
public class MainActivity extends BaseActivity<VersionCheckPresenter, VersionCheckEntity>
        implements EasyPermissions.PermissionCallbacks,
        DownloadManager.OnDownloaderInitCompleteListener,
        VersionCheckContract.View {
    /**
     * 双击退出时记录的上次按键时间
     */
    private long mExitTime;
    /**
     * Set only in getPresenter; initData dereferences it, so getPresenter must have run before
     * initData.
     */
    private VersionCheckPresenter versionCheckPresenter;
    /**
     * Download address of the newer APK, stored by showDataSuccess and read whenever UpdateService
     * is started; it stays null until a newer version is reported.
     */
    private String updateUrl;
    /**
     * Tab indices 0 to 4, used as keys of fragments and compared with currentTab; SelectColor
     * tests the literal values 0 to 4, so the two must stay in step.
     */
    public static final int PAGE_ONE = 0x00;
    public static final int PAGE_TWO = 0x01;
    public static final int PAGE_THREE = 0x02;
    public static final int PAGE_FOUR = 0x03;
    public static final int PAGE_FIVE = 0x04;
    /**
     * One fragment instance per tab index, filled by initFragment; changeFrgTab adds each one to
     * the container on its first showing and afterwards only hides or shows it, so a fragment
     * keeps its state between switches.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap();
    private int fragmentContentId = R.id.main_fragment;
    /**
     * Index of the visible tab; changeFrgTab reads it to find the fragment to hide before
     * overwriting it.
     */
    private int currentTab = 0; // 当前Tab页面索引
    /**
     * These views are filled by MainActivity_ViewBinding from the activity_main layout and set
     * back to null when it unbinds.
     */
    @BindView(R.id.main_fragment)
    FrameLayout mainFragment;
    @BindView(R.id.main_one_img)
    ImageView mainOneImg;
    @BindView(R.id.main_one_tv)
    TextView mainOneTv;
    @BindView(R.id.main_one_lin)
    LinearLayout mainOneLin;
    @BindView(R.id.main_two_img)
    ImageView mainTwoImg;
    @BindView(R.id.main_two_tv)
    TextView mainTwoTv;
    @BindView(R.id.main_two_lin)
    LinearLayout mainTwoLin;
    @BindView(R.id.main_three_img)
    ImageView mainThreeImg;
    @BindView(R.id.main_three_tv)
    TextView mainThreeTv;
    @BindView(R.id.main_three_lin)
    LinearLayout mainThreeLin;
    @BindView(R.id.main_four_img)
    ImageView mainFourImg;
    @BindView(R.id.main_four_tv)
    TextView mainFourTv;
    @BindView(R.id.main_four_lin)
    LinearLayout mainFourLin;
    @BindView(R.id.main_five_img)
    ImageView mainFiveImg;
    @BindView(R.id.main_five_tv)
    TextView mainFiveTv;
    @BindView(R.id.main_five_lin)
    LinearLayout mainFiveLin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tab one is shown first, so the status bar starts in the translucent style that
        // onViewClicked also uses for tab one; the other tabs use the normal style.
        setHalfTransparent();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_main);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData() {
        // A caller can pass isCheckVersion=false to skip the server version query; when the extra
        // is missing, the version is checked.
        boolean isCheckVersion = getIntent().getBooleanExtra("isCheckVersion", true);
        // DownloadManager is initialised here only if the permissions are already held; otherwise
        // that happens in onPermissionsGranted with request code 2.
        downloadPermissions();
        //版本检查
        versionCheckPresenter.attachView(this, this);
        // The guard prevents a second register call, which EventBus rejects for a subscriber that
        // is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (isCheckVersion) {
            versionCheckPresenter.checkVersion();
        }
        // Obtains the download binder before checkDownload reaches its service.
        DownloadBinder.getInstance(this);
        checkDownload();

        initBottomTab();
    }

    /**
     * Each tab row sets the status bar style first and then switches; only tab one uses the
     * translucent style.
     */
    @OnClick({R.id.main_five_lin, R.id.main_four_lin, R.id.main_one_lin, R.id.main_three_lin, R.id.main_two_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_one_lin:
                setHalfTransparent();
                changeFrgTab(PAGE_ONE);
                break;
            case R.id.main_two_lin:
                setStatusBarNormal();
                changeFrgTab(PAGE_TWO);
                break;
            case R.id.main_three_lin:
                setStatusBarNormal();
                changeFrgTab(PAGE_THREE);
                break;
            case R.id.main_four_lin:
                setStatusBarNormal();
                changeFrgTab(PAGE_FOUR);
                break;
            case R.id.main_five_lin:
                setStatusBarNormal();
                changeFrgTab(PAGE_FIVE);
                break;
        }
    }


    /**
     * The order matters: the fragments must exist before defaultFragment adds tab one, and
     * currentTab must be 0 before changeFrgTab compares against it.
     */
    private void initBottomTab() {
        initFragment();
        defaultFragment();
        changeFrgTab(currentTab);
    }

    private void initFragment() {

        fragments.put(PAGE_ONE, new StudyNewFragment());
        fragments.put(PAGE_TWO, new DiscoverFragment());
        fragments.put(PAGE_THREE, new ExamMainNewFragment());
        fragments.put(PAGE_FOUR, new ClassFragment());
        fragments.put(PAGE_FIVE, new MeFragment());
    }

    /**
     * Adds only the first tab's fragment, with a plain commit; the other four are added on their
     * first selection.
     */
    private void defaultFragment() {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.add(fragmentContentId, fragments.get(PAGE_ONE));
        currentTab = 0;
        transaction.commit();
    }

    /**
     * Does nothing when the index equals currentTab. Otherwise, in one transaction, it adds the
     * target fragment if it was never added, hides the shown one and shows the target, then
     * records the new index and recolours the tabs. Example: on tab 0, tapping tab 3 adds
     * ClassFragment, hides StudyNewFragment and shows ClassFragment; going back to 0 later only
     * hides 3 and shows 0.
     */
    private void changeFrgTab(int currentIndex) {
        if (currentTab == currentIndex) {
            return;
        }
        Fragment f = fragments.get(currentIndex);
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        if (!f.isAdded()) {
            transaction.add(fragmentContentId, f);
        }
        transaction.hide(fragments.get(currentTab));
        transaction.show(f);
        currentTab = currentIndex;
        SelectColor(currentTab);
        // commitAllowingStateLoss lets a switch go through after the state has been saved, for
        // example from a sticky event; nothing is committed while the activity is finishing.
        if (!isFinishing()) transaction.commitAllowingStateLoss();
    }

    /**
     * Resets all five tabs to the unselected icon and dark text, then gives the tab at currentTab
     * its selected icon and blue text; an index outside 0 to 4 leaves every tab unselected.
     */
    private void SelectColor(int currentTab) {
        SelectColorDef();
        if (currentTab == 0) {
            mainOneImg.setBackgroundResource(R.drawable.studytab_select);
            mainOneTv.setTextColor(getResources().getColor(R.color.col_4587F8));
        } else if (currentTab == 1) {
            mainTwoImg.setBackgroundResource(R.drawable.communitytab_select);
            mainTwoTv.setTextColor(getResources().getColor(R.color.col_4587F8));
        } else if (currentTab == 2) {
            mainThreeImg.setBackgroundResource(R.drawable.examtab_select);
            mainThreeTv.setTextColor(getResources().getColor(R.color.col_4587F8));
        } else if (currentTab == 3) {
            mainFourImg.setBackgroundResource(R.drawable.coursetab_select);
            mainFourTv.setTextColor(getResources().getColor(R.color.col_4587F8));
        } else if (currentTab == 4) {
            mainFiveImg.setBackgroundResource(R.drawable.metab_select);
            mainFiveTv.setTextColor(getResources().getColor(R.color.col_4587F8));
        }


    }

    private void SelectColorDef() {
        mainOneImg.setBackgroundResource(R.drawable.studytab_null);
        mainOneTv.setTextColor(getResources().getColor(R.color.col_2A323A));

        mainTwoImg.setBackgroundResource(R.drawable.communitytab_null);
        mainTwoTv.setTextColor(getResources().getColor(R.color.col_2A323A));

        mainThreeImg.setBackgroundResource(R.drawable.examtab_null);
        mainThreeTv.setTextColor(getResources().getColor(R.color.col_2A323A));

        mainFourImg.setBackgroundResource(R.drawable.coursetab_null);
        mainFourTv.setTextColor(getResources().getColor(R.color.col_2A323A));

        mainFiveImg.setBackgroundResource(R.drawable.metab_null);
        mainFiveTv.setTextColor(getResources().getColor(R.color.col_2A323A));
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public VersionCheckPresenter getPresenter() {
        // The instance is also kept in versionCheckPresenter so that initData can attach the view
        // and start the check.
        versionCheckPresenter = new VersionCheckPresenter(this);
        return versionCheckPresenter;
    }

    @Override
    public void showDataSuccess(VersionCheckEntity versionCheckEntity) {
        // VersionUtils.getVersionNum turns both version strings into numbers; only a strictly
        // greater server number opens the dialog, so an equal or lower one does nothing.
        if (VersionUtils.getVersionNum(versionCheckEntity.getEntity().getAnVersion()) >
                VersionUtils.getVersionNum(VersionUtils.getVersionName())) {
            //需要更新
            String anDepict = versionCheckEntity.getEntity().getAnDepict();
            updateUrl = versionCheckEntity.getEntity().getAnUrl();
            // isMust is handed to UpdateDialog unchanged, as a string.
            showDiaLog(anDepict, versionCheckEntity.getEntity().getIsMust());
        }
    }

    private void checkDownload() {
        //获取缓存的下载任务
        List<OwnDownloadInfo> downloadList = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().loadAll();
        // Returns early when the SERVICE_STOP_SELF preference is true or when no download records
        // are stored.
        if (PreferencesUtils.getBoolean(this, Constant.SERVICE_STOP_SELF, false) || downloadList == null || downloadList.size() == 0) {
            return;
        }
        for (OwnDownloadInfo fileInfo : downloadList) {
            // Only records with status 8 or 6 are resumed through the download service; all other
            // records are left as they are.
            if (fileInfo.getStatus() == 8
                    || fileInfo.getStatus() == 6) {
                //重启下载
                DownloadBinder.getInstance(this).getDownloadService().callGoOnDownload(fileInfo.getDownloadId(), fileInfo.getUrl(), fileInfo.isVideo());
            }
        }
    }


    @Override
    public void showDataError(String msg) {
        showShortToast(msg);

    }

    /**
     * 接收通知，切换Fragment
     *
     * @param message
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShowPageEvent(Message message) {
        // Because the subscriber is sticky, a Message posted before initData registers is still
        // delivered then. what 112 selects tab three, 111 tab one and 119 tab two; any other value
        // changes only the status bar.
        setStatusBarNormal();
        if (message.what == 112) {
            changeFrgTab(PAGE_THREE);
        } else if (message.what == 111) {
            changeFrgTab(PAGE_ONE);
        } else if (message.what == 119) {
            changeFrgTab(PAGE_TWO);
        }
    }

    /**
     * 销毁EventBus
     */
    @Override
    public void unRegisterSomething() {
        // Besides unregistering, it removes every sticky event on the default bus, so an old
        // tab-switch Message is not delivered again to the next subscriber that registers.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void applyResult() {

    }

    /**
     * Example: with mExitTime at 0, a press at 10000 ms differs by more than 2000, so it shows the
     * toast and records 10000; a second press at 11500 differs by 1500 and exits.
     */
    private void exit() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            showShortToast("再按一次离开示例学堂");
            mExitTime = System.currentTimeMillis();
        } else {
            // Saves the download progress and stops the service; an exception here is only logged,
            // so the exit still proceeds.
            try {
                DownloadBinder.getInstance(this).getDownloadService().callSaveDownload();
                DownloadBinder.getInstance(this).stopService();
            } catch (Exception e) {
                Log.e("zqdown", "exit: 解绑下载服务异常" + e.getMessage());
                e.printStackTrace();
            }
            PreferencesUtils.putBoolean(this, Constant.REALMSGKEY, false);
            AppManager.getAppManager().AppExit(DemoApplication.getAppContext(), false);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key leads to exit; repeat events and other keys fall
        // through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Log.d("onKeyDown", keyCode + "");
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Code 1 comes from againApplyPermissions after an update is confirmed: it starts
     * UpdateService with updateUrl and initialises DownloadManager. Code 2 comes from
     * downloadPermissions at startup and only initialises DownloadManager.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        if (requestCode == 1) {
            //权限通过后启动更新服务下载新版本
            Intent intent = new Intent(this, UpdateService.class);
            intent.putExtra("downloadUrl", updateUrl);
            startService(intent);
            DownloadManager.init(Const96k.DOWNLOAD_PATH, this);
            Log.i("zqdown", "1已经通过的权限:" + list.toString());
        } else if (requestCode == 2) {
            DownloadManager.init(Const96k.DOWNLOAD_PATH, this);
            Log.i("zqdown", "2已经通过的权限:" + list.toString());
        }
    }

    /**
     * Any denial, on either code, opens a settings dialog whose negative button runs the same
     * save-and-exit steps as exit().
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        Log.i("zqdown", "拒绝了的权限:" + list.toString());
        //设置页面设置权限
        new AppSettingsDialog.Builder(this, "您拒绝了必要的权限，可能会导致应用无法正常运行，请打开设置重新授权")
                .setTitle("权限提示")
                .setPositiveButton("设置")
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            DownloadBinder.getInstance(MainActivity.this).getDownloadService().callSaveDownload();
                            DownloadBinder.getInstance(MainActivity.this).stopService();
                        } catch (Exception e) {
                            Log.e("zqdown", "exit: 解绑下载服务异常" + e.getMessage());
                            e.printStackTrace();
                        }
                        PreferencesUtils.putBoolean(MainActivity.this, Constant.REALMSGKEY, false);
                        AppManager.getAppManager().AppExit(DemoApplication.getAppContext(), false);
                    }
                }).build().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied with the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Completion and error callbacks of DownloadManager.init; both only log.
     */
    @Override
    public void onComplete() {
        Log.i("zqdown", "下载onComplete");
    }

    @Override
    public void onError(Exception e) {
        Log.i("zqdown", "MainAc中初始化下载异常:" + e.getMessage());
    }

    //启动时请求下载所需权限
    private void downloadPermissions() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            DownloadManager.init(Const96k.DOWNLOAD_PATH, this);
        } else {
            EasyPermissions.requestPermissions(this, "示例学堂需要存储权限", 0x02, perms);
        }
    }

    //用户在更新对话框中确认更新后，检查并申请权限
    private void againApplyPermissions() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
        // When the permissions are already held, UpdateService starts at once; otherwise they are
        // requested with code 1, so that onPermissionsGranted starts the service later.
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent(this, UpdateService.class);
            intent.putExtra("downloadUrl", updateUrl);
            startService(intent);
            DownloadManager.init(Const96k.DOWNLOAD_PATH, this);
        } else {
            //申请权限
            EasyPermissions.requestPermissions(this, "示例学堂需要存储权限", 0x01, perms);
        }
    }

    /**
     * Passes the description and the force flag to UpdateDialog as arguments; the listener is
     * attached after show(), and confirming leads to againApplyPermissions.
     */
    public void showDiaLog(String content, String forceUpdate) {
        UpdateDialog dialog = new UpdateDialog();
        Bundle bundle = new Bundle();
        bundle.putString("info", content);
        bundle.putString("isMust", forceUpdate);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "UpdateDialog");

        dialog.setOnUpdateListener(new UpdateDialog.OnUpdateListener() {
            @Override
            public void update() {
                //检查权限并申请
                againApplyPermissions();
            }

        });
    }
}
