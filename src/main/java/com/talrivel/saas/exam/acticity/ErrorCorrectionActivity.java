/*
 * Lets the user report an error in an exam question, with a text and up to three pictures.
 * Pictures picked from the system chooser are copied into cache files and shown as thumbnails. On
 * submit, the text is sent alone when there are no pictures; otherwise all files are first
 * uploaded in one multipart request, and the URL string that upload returns is sent with the text.
 * Both requests are signed with ExamBeginAcitivity's sign and userId helpers, and their
 * subscriptions go into the inherited disposables, which unRegisterSomething clears.
 */
package com.talrivel.saas.exam.acticity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talrivel.saas.R;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.model.ErrorCorrectionModel;
import com.talrivel.saas.util.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Reports an error in a question: a description and up to three pictures; the pictures are uploaded first and
 * their URLs sent with the text.
 */
public class ErrorCorrectionActivity extends ExamBaseActivity<PublicEntity> {
    /**
     * Request code that ties the chooser result back to onActivityResult; results with any other
     * code are ignored there.
     */
    private static final int PICK_IMAGE = 1;
    /**
     * Checked before the chooser opens, so the add button cannot grow images past three.
     */
    private static final int MAX_IMAGES = 3;
    private final ErrorCorrectionModel model = new ErrorCorrectionModel();
    /**
     * Cache files of the picked pictures in the order they were picked; each file also has a
     * thumbnail in the image row.
     */
    private final List<File> images = new ArrayList<>();
    private int questionId;

    @Override
    public int getLayoutId() {
        return R.layout.act_error_correction;
    }

    @Override
    protected void initView() {
        // Falls back to 0 when the extra is missing, and that value is sent as questionId as is.
        questionId = getIntent().getIntExtra(Constant.EXAM_QUESTION_ID_KEY, 0);
        findViewById(R.id.correction_back).setOnClickListener(v -> finish());
        findViewById(R.id.correction_add_img).setOnClickListener(v -> {
            if (images.size() >= MAX_IMAGES) {
                showShortToast("最多添加" + MAX_IMAGES + "张图片");
                return;
            }
            // ACTION_GET_CONTENT with an image type lets any app that can supply a picture answer,
            // and the result comes back as a content URI.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        });
        findViewById(R.id.correction_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
    }

    /**
     * Copies the picked picture into the cache (the upload needs a file) and shows it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a different request code or an empty result returns here without
        // changing anything.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The millisecond timestamp keeps each copy distinct, so picking the same picture twice
        // gives two files; the .jpg suffix is fixed whatever the source format is.
        File file = new File(getCacheDir(), "correction_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes both streams when the block ends, whether the copy succeeds or
        // fails.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read signals the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // Any failure, including a provider that returns no stream, shows this toast and
            // leaves images and the thumbnail row unchanged.
            showShortToast("图片读取失败");
            return;
        }
        images.add(file);
        ImageView imageView = new ImageView(this);
        // Converts 72 dp to pixels; for example, at density 3.0 the thumbnail is 216 px square,
        // with a right margin of 216 / 8 = 27 px.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = size / 8;
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Decodes the whole file at full size, and the CENTER_CROP scale type then fits it to the
        // square.
        imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        LinearLayout box = findViewById(R.id.correction_images);
        // Inserts each thumbnail before the row's last child, so that view stays last and the
        // thumbnails line up in pick order in front of it.
        box.addView(imageView, box.getChildCount() - 1);
    }

    private void submit() {
        // The text is trimmed, so input made only of spaces counts as empty and is refused.
        final String content = ((EditText) findViewById(R.id.correction_content)).getText().toString().trim();
        if (content.isEmpty()) {
            showShortToast("请输入纠错内容");
            return;
        }
        // With no pictures there is nothing to upload, so the text is sent with an empty images
        // value.
        if (images.isEmpty()) {
            send(content, "");
            return;
        }
        String uid = ExamBeginAcitivity.userId(this);
        // Only params and userId are signed for the upload; the file parts travel outside the
        // signature.
        String[] s = ExamBeginAcitivity.sign("params", "correction", "userId", uid);
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("privateKey", ExamBeginAcitivity.KEY));
        parts.add(MultipartBody.Part.createFormData("sign", s[0]));
        parts.add(MultipartBody.Part.createFormData("timestamps", s[1]));
        parts.add(MultipartBody.Part.createFormData("userId", uid));
        parts.add(MultipartBody.Part.createFormData("params", "correction"));
        // Every picture uses the field name fileupload, so the server receives them as repeated
        // parts of one request.
        for (File file : images) {
            parts.add(MultipartBody.Part.createFormData("fileupload", file.getName(), RequestBody.create(MediaType.parse("image/*"), file)));
        }
        // On success, the upload's entity is taken as the URL string and passed straight to send;
        // an upload error or a failure reply shows a toast and sends no report.
        disposables.add(model.updateImg(parts).subscribe(e -> {
            if (e.isSuccess()) {
                send(content, e.getEntity());
            } else {
                showDataError(e.getMessage());
            }
        }, t -> showDataError("图片上传失败,请重试")));
    }

    private void send(String content, String urls) {
        String uid = ExamBeginAcitivity.userId(this);
        String qid = String.valueOf(questionId);
        // These signed values have to match the ones passed to errorCurrection below; an empty
        // urls string is still signed as the images field.
        String[] s = ExamBeginAcitivity.sign("userId", uid, "questionId", qid, "content", content, "images", urls);
        disposables.add(model.errorCurrection(ExamBeginAcitivity.KEY, s[0], s[1], uid, qid, content, urls).subscribe(e -> {
            if (e.isSuccess()) {
                showDataSuccess(e);
            } else {
                showDataError(e.getMessage());
            }
        }, t -> showDataError(ExamBeginAcitivity.NET_ERROR)));
    }

    /**
     * Reached only from send's success branch; it thanks the user and closes the screen.
     */
    @Override
    public void showDataSuccess(PublicEntity entity) {
        showShortToast("提交成功，感谢您的反馈");
        finish();
    }
}
