/*
 * Shows the room's current document page and lets permitted members turn pages, browse thumbnails
 * and draw. The fragment keeps its own copy of the shown document and page: initView seeds them
 * from the room client, and DOC, FOLLOW and USER_LIST events from EventBus change the page or
 * recompute which controls are visible. A manager's page turn is sent to the room client and comes
 * back as a DOC event, while a student paging alone changes only the local view. Full-screen state
 * and control changes are also passed to the host when the host is a RoomActivity.
 */
package com.bokecc.ccsskt.example.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.ccdocview.DocView;
import com.bokecc.ccdocview.DocWebView;
import com.bokecc.ccsskt.example.activity.RoomActivity;
import com.bokecc.ccsskt.example.adapter.DocPageAdapter;
import com.bokecc.ccsskt.example.base.CCBaseActivity;
import com.bokecc.ccsskt.example.base.CCBaseFragment;
import com.bokecc.ccsskt.example.entity.MyEBEvent;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.DocInfo;
import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.talrivel.saas.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/** The document pane: the room's document page, page turning, thumbnails, full screen, and drawing (style, undo, clear). */
public class LectureFragment extends CCBaseFragment {
    /**
     * Stroke colours chosen by index in the draw-style dialog; the style items after these four
     * set the stroke width instead, so this order must match the sskt_draw_styles array.
     */
    private static final int[] COLORS = {Color.RED, Color.BLUE, Color.BLACK, 0xFF2E7D32};

    RelativeLayout mDocArea;
    RelativeLayout mDocBottomLayout;
    ProgressBar mDocProgress;
    DocView mDocView;
    DocWebView mDocWebView;
    ImageButton mDocBack;
    ImageButton mDocForward;
    ImageButton mImgGrid;
    ImageButton mFullScreen;
    RelativeLayout mPrepareLayout;
    ProgressBar mPrepareBar;
    TextView mUpdateTip;
    ImageButton mExitFullScreen;
    RelativeLayout mVVideoLayout;
    RelativeLayout mHVideoLayout;
    RelativeLayout mVideoFullScreenLayout;
    RelativeLayout mSurfaceContainer;
    RelativeLayout mOtherLayout;
    ImageView mMicClose;
    RotateLayout mDocRotate;
    RelativeLayout mVideoLayout;
    RelativeLayout mVideoSurfaceContainer;
    LinearLayout mDrawLayout;
    ImageButton mClear;
    LinearLayout mPageChangeLayout;
    ImageButton mBarDocBack;
    ImageButton mBarDocForward;
    ImageButton mDrawPaint;
    TextView mDocIndex;
    ImageButton mUndo;

    private CCAtlasClient mClient;
    /**
     * The document and zero-based page this pane currently shows; for a student paging alone they
     * can differ from the room's.
     */
    private DocInfo mDoc;
    private int mPage;
    /**
     * Whether full screen is on; the pane's own page and drawing bars only show while it is.
     */
    private boolean mFull;

    /** Teachers and assistants turn the room's pages; a student turns his own while follow mode is off. */
    public static boolean canTurnPage(CCAtlasClient client) {
        // A null user can neither turn pages nor draw; a TALKER may turn pages only while follow
        // mode is off, and then only locally (see goPage).
        CCUser me = client.getInteractUser();
        return CCBaseActivity.isManager(me) || me != null && me.getUserRole() == CCAtlasClient.TALKER && !client.isFollow();
    }

    /** Teachers, assistants and the students they authorise draw. */
    public static boolean canDraw(CCAtlasClient client) {
        CCUser me = client.getInteractUser();
        return CCBaseActivity.isManager(me) || me != null && me.isAllowDraw();
    }

    /** The page image at the URI scaled down to about maxSize pixels; null for a blank page or an unreadable one. */
    public static Bitmap decodePage(Context context, String uri, int maxSize) {
        if (context == null || TextUtils.isEmpty(uri)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode pass reads only the image size; the second decodes pixels with a
        // power-of-two sample size.
        options.inJustDecodeBounds = true;
        try {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri))) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            // Doubles the sample size until the longer side divided by it is at most maxSize.
            // Example: a 3000x2000 page with maxSize 1280 tries 1 (3000), 2 (1500), then 4 (750),
            // so it decodes at about 750x500.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSize) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // The stream is opened again because the bounds-only pass has already read from the
            // first one.
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri))) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | RuntimeException e) {
            // A missing file, an unreadable URI or a decoding error gives null instead of an
            // exception.
            return null;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.sskt_fragment_lecture;
    }

    @Override
    protected void initView() {
        mClient = CCAtlasClient.getInstance();
        // Starts from the room's current document and page, so a pane created mid-class shows what
        // the room shows.
        showPage(mClient.getCurrentDoc(), mClient.getDocPage());
        updateControls();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractEvent(MyEBEvent event) {
        if (event.what == MyEBEvent.DOC) {
            CCUser me = mClient.getInteractUser();
            boolean ownPaging = me != null && me.getUserRole() == CCAtlasClient.TALKER && !mClient.isFollow();
            // A student paging alone ignores page changes to the document he already holds
            // (compared by identity), so his own page is kept; a switch to another document, or
            // any change for a member who is not paging alone, is shown.
            if (event.obj != mDoc || !ownPaging) {
                showPage((DocInfo) event.obj, event.arg);
            }
        } else if (event.what == MyEBEvent.FOLLOW) {
            // Turning follow on snaps back to the room's page; turning it off keeps the current
            // page. Either way the allowed controls change.
            if ((Boolean) event.obj) {
                showPage(mClient.getCurrentDoc(), mClient.getDocPage());
            }
            updateControls();
        } else if (event.what == MyEBEvent.USER_LIST) {
            updateControls();
        }
    }

    private void showPage(DocInfo doc, int page) {
        mDoc = doc;
        mPage = page;
        // Before the views exist, or with no document, only the state is stored; nothing is drawn.
        if (mDocView == null || doc == null) {
            return;
        }
        mDocView.setDocBitmap(decodePage(getActivity(), doc.getPages().get(page), 1280));
        // The index is one-based: page 0 of a 12-page document shows 1/12.
        String index = (page + 1) + "/" + doc.getPages().size();
        mDocIndex.setText(index);
        if (getActivity() instanceof RoomActivity) {
            ((RoomActivity) getActivity()).showDocIndex(index);
        }
    }

    private void goPage(int page) {
        // An out-of-range request only shows a toast: below zero gives the first-page message, and
        // anything else, including having no document, gives the last-page message.
        if (mDoc == null || page < 0 || page >= mDoc.getPages().size()) {
            showShortToast(getString(page < 0 ? R.string.sskt_doc_first : R.string.sskt_doc_last));
        } else if (CCBaseActivity.isManager(mClient.getInteractUser())) {
            mClient.setDocPage(page, CCBaseActivity.toastOnFailure(getActivity()));
        } else if (canTurnPage(mClient)) {
            showPage(mDoc, page);
        }
    }

    public void docBack() {
        goPage(mPage - 1);
    }

    public void docForward() {
        goPage(mPage + 1);
    }

    void barDocBack() {
        docBack();
    }

    void barDocForward() {
        docForward();
    }

    void showDocImgGrid() {
        if (mDoc == null) {
            return;
        }
        RecyclerView grid = new RecyclerView(getActivity());
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The adapter gets a copy of the page list; a tap closes the dialog and goes through
        // goPage, so the same permission and range rules apply.
        DocPageAdapter adapter = new DocPageAdapter(new ArrayList<>(mDoc.getPages()));
        grid.setAdapter(adapter);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(mDoc.getName()).setView(grid).show();
        adapter.setOnItemClickListener((a, view, position) -> {
            dialog.dismiss();
            goPage(position);
        });
    }

    void docFullScreen() {
        setFull(true);
    }

    void docExitFullScreen() {
        setFull(false);
    }

    private void setFull(boolean full) {
        mFull = full;
        showItem(mFullScreen, !full);
        showItem(mExitFullScreen, full);
        if (getActivity() instanceof RoomActivity) {
            ((RoomActivity) getActivity()).setDocFullScreen(full);
        }
        updateControls();
    }

    void toggleOperatingArea() {
        mDocBottomLayout.setVisibility(mDocBottomLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void showPaint() {
        new AlertDialog.Builder(getActivity()).setTitle(R.string.sskt_draw_style).setItems(R.array.sskt_draw_styles, (dialog, which) -> {
            // Items 0 to 3 pick a colour; item 4 sets a stroke width of 4, and every later item a
            // width of 12.
            if (which < COLORS.length) {
                mDocView.setStrokeColor(COLORS[which]);
            } else {
                mDocView.setStrokeWidth(which == COLORS.length ? 4f : 12f);
            }
        }).show();
    }

    public void doUndo() {
        mDocView.undo();
    }

    public void doClear() {
        mDocView.clear();
    }

    void doExitVideoFullScreen() {
        mVideoFullScreenLayout.setVisibility(View.GONE);
    }

    /** Shows or hides an icon button with its label (the two sit in one wrapper). */
    public static void showItem(View button, boolean show) {
        ((View) button.getParent()).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Page buttons for who may turn pages, drawing for who may draw; the pane's own bars show in full screen. */
    private void updateControls() {
        if (mDocView == null) {
            return;
        }
        // Recomputed on each FOLLOW, USER_LIST and full-screen change, because the permissions
        // depend on the role, follow mode and the draw flag.
        boolean turn = canTurnPage(mClient);
        boolean draw = canDraw(mClient);
        // Touches on the document are taken for drawing only for members who may draw.
        mDocView.setTouchInterceptor(draw);
        showItem(mDocBack, turn);
        showItem(mDocForward, turn);
        showItem(mImgGrid, turn);
        // The bars inside the pane need both full screen and the matching permission.
        mPageChangeLayout.setVisibility(mFull && turn ? View.VISIBLE : View.GONE);
        mDrawLayout.setVisibility(mFull && draw ? View.VISIBLE : View.GONE);
        if (getActivity() instanceof RoomActivity) {
            ((RoomActivity) getActivity()).updateDocControls();
        }
    }
}
