/*
 * Hosts a web page in an embedded AgentWeb view and connects it to native features. initData reads
 * a URL and a tag from the launching Intent, sets the status bar colour, writes the login token
 * and a flag into the web cookie store, loads the page, and registers a JsCallBack under the name
 * android. Through it, page scripts can close the screen, open the recharge popup, start a WeChat
 * authorization or write to the log. The WeChat result comes back through a main-looper Handler,
 * which passes the user id back into the page. Long-pressing an inline data-URI image offers to
 * save it as a JPEG on external storage.
 */
package com.talrivel.saas.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.githang.statusbar.StatusBarCompat;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.WebViewClient;
import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.JsCallBack;
import com.talrivel.saas.widget.RechargePop;
import com.talrivel.saas.widget.UsualDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class H5Activity extends BaseActivity {
    @BindView(R.id.h5_root_view)
    FrameLayout h5RootView;
    @BindView(R.id.h5_dialog_view)
    View h5DialogView;
    /**
     * Created in initData. onPause, onResume, onDestroy, onKeyDown and the handler all dereference
     * it, so it is null and unusable before initData has run.
     */
    private AgentWeb mAgentWeb;
    /**
     * Shown over h5DialogView when the page calls onRecharge. A chosen price is forwarded to
     * RechargeActivity in a Bundle under Constant.RECHARGE_PRICE.
     */
    private RechargePop rechargePop;
    /**
     * Codes for the Messages that the WeChat PlatformActionListener posts to handler. Only
     * MSG_COMPLETE leads to any work; cancel and error are received and dropped.
     */
    private static final int MSG_CANCEL = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_COMPLETE = 3;
    /**
     * Bound to the main looper, so the JS call into the WebView runs on the UI thread whatever
     * thread the platform listener fires on. Returning false lets the Handler fall through to its
     * own empty handleMessage.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), message -> {
        switch (message.what) {
            case MSG_CANCEL:
                break;
            case MSG_ERROR:
                break;
            case MSG_COMPLETE:
                Platform plat = (Platform) message.obj;
                // Hands the authorized user id from the platform database to the page's
                // appBindAccountWxNextFn, which completes the bind flow that bindingWithWechat
                // started.
                mAgentWeb.getJsAccessEntrace().quickCallJs("appBindAccountWxNextFn", plat.getDb().getUserId());
                break;
        }
        return false;
    });

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String message) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_layout;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        // A missing tag defaults to 0 and takes the default branch, so the status bar keeps its
        // current colour. Tag 1 uses one colour, and tags 2, 3 and 4 all use white.
        int tag = intent.getIntExtra("tag", 0);
        switch (tag) {
            case 1:
                StatusBarCompat.setStatusBarColor(this, Color.parseColor("#f1624d"));
                break;
            case 2:
            case 3:
            case 4:
                StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ffffff"));
                break;
            default:
                break;
        }
        // Built before the page loads, so the onRecharge callback always has a popup to show.
        rechargePop = new RechargePop(this);
        rechargePop.setOnRechargeItemClickLister(price -> {
            Bundle bundle = new Bundle();
            bundle.putDouble(Constant.RECHARGE_PRICE, price);
            startActivity(RechargeActivity.class, bundle);
        });
        // The cookies are synced for Address.H5URL before go(url), so the first request already
        // carries the msid token and the noMobile flag. They apply only to pages served from that
        // address.
        AgentWebConfig.syncCookie(Address.H5URL, "msid=" + DemoApplication.userLoginToken);
        AgentWebConfig.syncCookie(Address.H5URL, "noMobile=1");
        Log.i("wtf", "H5_url：" + url);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(h5RootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getResources().getColor(R.color.main_color))
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // Reject pages with invalid certificates
                        handler.cancel();
                        super.onReceivedSslError(view, handler, error);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
        // The long-press listener goes on the WebView that AgentWeb created, not on h5RootView.
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        webView.setOnLongClickListener(view -> {
            WebView.HitTestResult result = webView.getHitTestResult();
            int type = result.getType();
            // Only images and link-wrapped images are handled here. Returning false for any other
            // target leaves the WebView's default long-press behaviour in place.
            if (type != WebView.HitTestResult.IMAGE_TYPE && type != WebView.HitTestResult.SRC_ANCHOR_TYPE)
                return false;
            // Only inline images, whose extra contains data:image, get the save dialog. A normal
            // image URL still returns true, so the press is consumed, but nothing else happens.
            if (!TextUtils.isEmpty(result.getExtra()) && result.getExtra().contains("data:image")) {
                UsualDialog dialog = new UsualDialog();
                dialog.setMessage("保存图片到手机相册");
                dialog.setOnPositiveClickListener("确定", () -> {
                    Log.i("wtf", "H5_image：" + result.getExtra());
                    // Decoding runs only after the user confirms. A null bitmap from malformed
                    // data is ignored by savePictureToAlbum.
                    savePictureToAlbum(this, base64ToPicture(result.getExtra()));
                });
                dialog.setOnNegativeClickListener("取消", () -> {
                });
                dialog.show(getSupportFragmentManager(), "SaveImageDialog");
            }
            return true;
        });
        JsCallBack back = new JsCallBack();
        back.setOnJsActionListener(new JsCallBack.OnJsActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onRecharge() {
                rechargePop.showPopupWindow(h5DialogView);
            }

            @Override
            public void onBindingWithWechat() {
                bindingWithWechat();
            }

            @Override
            public void onJsLog(String log) {
                Log.i("wtf", "JS Log：" + log);
            }
        });
        // Exposed to page scripts under the name android. This has to follow createAgentWeb,
        // because the interface holder comes from the built instance.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", back);

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Clears the disk cache and every cookie, including the msid token synced in initData, so
        // each new H5Activity writes them again.
        AgentWebConfig.clearDiskCache(this);
        AgentWebConfig.removeAllCookies();
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first so Back can step through in-page history. Only when it
        // declines does the key reach the activity's default handling.
        if (mAgentWeb.handleKeyEvent(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    private void bindingWithWechat() {
        // The listener only turns each result into a Message for handler, and all of the handling
        // happens there. The actual login starts with authorize() at the end.
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        plat.SSOSetting(false);
        //监听回调
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // arg2 carries the action code, which handler does not read. obj carries the
                // Platform whose database holds the user id.
                Message message = new Message();
                message.what = MSG_COMPLETE;
                message.arg2 = action;
                message.obj = platform;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Message message = new Message();
                message.what = MSG_ERROR;
                message.arg2 = action;
                message.obj = throwable;
                handler.sendMessage(message);
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Message message = new Message();
                message.what = MSG_CANCEL;
                message.arg2 = action;
                message.obj = platform;
                handler.sendMessage(message);
            }
        });
        plat.authorize();
    }

    /**
     * Expects a data URI of the form data:image/png;base64,<payload>. The segment after the first
     * comma is Base64-decoded and passed to BitmapFactory. Returns null for empty input or input
     * with no comma, and BitmapFactory returns null when the bytes are not an image.
     */
    public Bitmap base64ToPicture(String path) {
        if (!TextUtils.isEmpty(path) && path.contains(",")) {
            String base64Str = path.split(",")[1];
            byte[] bytes = Base64.decode(base64Str, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return null;
    }

    /**
     * 将图片保存到手机相册
     *
     * @param bmp 图片bitmap信息
     */
    public void savePictureToAlbum(Context context, Bitmap bmp) {
        if (bmp == null) return;
        // Saves into a shareImage folder at the external storage root. The file is named
        // <millis>.jpg from the current time, so saves made in different milliseconds never
        // overwrite each other.
        String shareAddress = Environment.getExternalStorageDirectory().getPath() + "/shareImage/";
        String name = System.currentTimeMillis() + ".jpg";
        File dest = new File(shareAddress + name);
        try {
            // The parent folder is created on first use. An IOException from here or from the
            // write below is only printed.
            if (!dest.exists()) {
                dest.getParentFile().mkdirs();
                dest.createNewFile();
            }
            try (FileOutputStream out = new FileOutputStream(dest)) {
                // Quality 100 produces the largest JPEG. Try-with-resources closes the stream even
                // if compress or flush throws.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            }
            Toast.makeText(this.context, "已保存到手机相册", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + shareAddress + name)));
    }

}
