/*
 * Holds a course's share data and builds a fresh bottom sheet on each show call. The sheet shows
 * the title and, when one is given, the cover loaded by Glide. Its send button opens a system
 * chooser with a plain-text ACTION_SEND, its copy button puts the same text on the clipboard, and
 * each action dismisses the sheet. shareText assembles the text that both paths use.
 */
package com.talrivel.saas.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.talrivel.saas.R;

/**
 * Bottom share sheet for a course (its cover and name): send the link through another app, or copy it.
 */
public class BottomDialog {
    private final String shareUrl;
    private final String title;
    private final String desc;
    private final String imageUrl;

    public BottomDialog(String shareUrl, String title, String desc, String imageUrl) {
        this.shareUrl = shareUrl;
        this.title = title;
        this.desc = desc;
        this.imageUrl = imageUrl;
    }

    /** type: what is shared; 0 = a course, the only kind the app shares. */
    public void show(Activity activity, int type) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View view = View.inflate(activity, R.layout.dialog_bottom_share, null);
        ((TextView) view.findViewById(R.id.share_title)).setText(title);
        // With no image URL the layout's own image stays.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Glide.with(activity).load(imageUrl).into((ImageView) view.findViewById(R.id.share_image));
        }
        view.findViewById(R.id.share_send).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, shareText());
            // The chooser makes the user pick a target app each time instead of going to a
            // remembered default.
            activity.startActivity(Intent.createChooser(intent, "分享到"));
            dialog.dismiss();
        });
        view.findViewById(R.id.share_copy).setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The title doubles as the clip label.
            cm.setPrimaryClip(ClipData.newPlainText(title, shareText()));
            Toast.makeText(activity, "链接已复制", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        });
        view.findViewById(R.id.share_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Appends the title and a newline if the title is non-null, the description and a newline if
     * it is non-empty, then the URL. Title "Java", an empty description and URL "u" give
     * "Java\nu"; a null URL leaves a trailing newline.
     */
    private String shareText() {
        StringBuilder sb = new StringBuilder();
        if (title != null) sb.append(title).append('\n');
        if (desc != null && !desc.isEmpty()) sb.append(desc).append('\n');
        if (shareUrl != null) sb.append(shareUrl);
        return sb.toString();
    }
}
