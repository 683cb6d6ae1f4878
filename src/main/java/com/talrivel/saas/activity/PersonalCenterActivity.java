/*
 * Shows the signed-in user's profile and edits it. Gender and birthday are sent from here through
 * update. The avatar is picked with a system picker, copied to the cache, uploaded with updateImg,
 * and the returned url is saved with updateUserAvatar. Text fields open ChangeUserInfoActivity, or
 * BindingPersonalActivity when the phone or email is empty. The reload flag ties an edit to its
 * applyResult callback so that only edits trigger a refetch. The profile is also refetched when a
 * response lacks it, when an event-bus message reports a change made elsewhere, and on reload.
 */
package com.talrivel.saas.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.PersonalCenterContract;
import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.presenter.PersonalCenterPresenter;
import com.talrivel.saas.util.Constant;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 我的资料: shows the profile; gender, birthday and avatar change here, the other fields open
 * ChangeUserInfoActivity (or BindingPersonalActivity for a phone / email not bound yet).
 */
public class PersonalCenterActivity extends BaseActivity<PersonalCenterPresenter, PublicEntity> implements PersonalCenterContract.View {
    /**
     * Request code that onActivityResult matches to the image picker.
     */
    private static final int PICK_IMAGE = 71;
    private PublicEntity.EntityBean user;
    /** Set before an edit: its applyResult reloads the profile (getUserInfo's own applyResult does not). */
    private boolean reload;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.personal_content);
    }

    @Override
    public PersonalCenterPresenter getPresenter() {
        return new PersonalCenterPresenter(this);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        int[] rows = {R.id.personal_back, R.id.personal_avatar_row, R.id.personal_nick_row, R.id.personal_real_row,
                R.id.personal_gender_row, R.id.personal_birthday_row, R.id.personal_sign_row, R.id.personal_phone_row,
                R.id.personal_email_row, R.id.personal_pwd_row, R.id.personal_third_row, R.id.personal_subject_row};
        // One listener serves every row, and onRowClick branches on the view id.
        for (int id : rows) {
            findViewById(id).setOnClickListener(this::onRowClick);
        }
    }

    @Override
    protected void initData() {
        mPresenter.getUserInfo();
    }

    private void onRowClick(View view) {
        int id = view.getId();
        if (id == R.id.personal_back) {
            finish();
        } else if (user == null) {
            mPresenter.getUserInfo();
        } else if (id == R.id.personal_avatar_row) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        } else if (id == R.id.personal_nick_row) {
            change(ChangeUserInfoActivity.TYPE_NICK, user.getNickname());
        } else if (id == R.id.personal_real_row) {
            change(ChangeUserInfoActivity.TYPE_REAL_NAME, user.getRealName());
        } else if (id == R.id.personal_sign_row) {
            change(ChangeUserInfoActivity.TYPE_SIGN, user.getUserInfo());
        } else if (id == R.id.personal_pwd_row) {
            // The password is never shown, so no current value is passed.
            change(ChangeUserInfoActivity.TYPE_PWD, null);
        } else if (id == R.id.personal_phone_row) {
            // An empty or null mobile opens binding; an existing one opens the change screen
            // prefilled with it.
            if (TextUtils.isEmpty(user.getMobile())) {
                bind(Constant.BINDING_USERINFO_PHONENUM);
            } else {
                change(ChangeUserInfoActivity.TYPE_PHONE, user.getMobile());
            }
        } else if (id == R.id.personal_email_row) {
            if (TextUtils.isEmpty(user.getEmail())) {
                bind(BindingPersonalActivity.KEY_EMAIL);
            } else {
                change(ChangeUserInfoActivity.TYPE_EMAIL, user.getEmail());
            }
        } else if (id == R.id.personal_gender_row) {
            // The dialog index maps to the server code: "男" (which = 0) sends "1" and "女" (which =
            // 1) sends "2", the same codes showDataSuccess reads back.
            new AlertDialog.Builder(this).setTitle("性别").setItems(new String[]{"男", "女"},
                    (d, which) -> update(String.valueOf(which + 1), null)).show();
        } else if (id == R.id.personal_birthday_row) {
            // The picker's month is zero-based, hence m + 1: choosing the initial date (1990, 0,
            // 1) sends "1990-01-01". Locale.US keeps the digits ASCII whatever the device
            // language.
            new DatePickerDialog(this, (v, y, m, d) -> update(null, String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d)),
                    1990, 0, 1).show();
        } else if (id == R.id.personal_third_row) {
            startActivity(BindingActivity.class);
        } else if (id == R.id.personal_subject_row) {
            startActivity(LearningActivity.class);
        }
    }

    /**
     * The type and value go in one Bundle; value may be null, as with TYPE_PWD.
     */
    private void change(String type, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.CHANGE_USERINFO_KEY, type);
        bundle.putString(ChangeUserInfoActivity.VALUE, value);
        startActivity(ChangeUserInfoActivity.class, bundle);
    }

    private void bind(String key) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.CHANGE_USERINFO_KEY, key);
        startActivity(BindingPersonalActivity.class, bundle);
    }

    /**
     * Only one of gender or birthday is non-null per call, and the nickname is always null; the
     * flag is set before the request so that its applyResult reloads the profile.
     */
    private void update(String gender, String birthday) {
        reload = true;
        mPresenter.updateUserInfo(null, gender, birthday);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // One fixed cache file, overwritten by each pick, so only the latest image is kept and
        // uploaded.
        File file = new File(getCacheDir(), "avatar.jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports no more bytes; both streams are closed by
            // try-with-resources, including on failure.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            showShortToast("读取图片失败");
            return;
        }
        ArrayList<File> files = new ArrayList<>();
        files.add(file);
        mPresenter.updateImg(files);
    }

    /** The uploaded image's url becomes the avatar. */
    @Override
    public void updateImg(ImgEntity imgEntity) {
        // The uploaded image's url is saved through a second request, whose response comes back to
        // showDataSuccess.
        mPresenter.updateUserAvatar(imgEntity.getEntity());
    }

    @Override
    public void showDataSuccess(PublicEntity data) {
        // A response without an entity or a nickname is treated as the answer to an edit, not a
        // profile, and triggers a fresh fetch instead of overwriting user.
        if (data.getEntity() == null || data.getEntity().getNickname() == null) {
            // updateUserAvatar answers without the profile.
            mPresenter.getUserInfo();
            return;
        }
        user = data.getEntity();
        text(R.id.personal_nick, user.getNickname());
        text(R.id.personal_real, user.getRealName());
        // "1" shows 男 and "2" shows 女; any other value becomes null, which text displays as "未设置".
        text(R.id.personal_gender, "1".equals(user.getGender()) ? "男" : "2".equals(user.getGender()) ? "女" : null);
        text(R.id.personal_birthday, user.getBirthday());
        text(R.id.personal_sign, user.getUserInfo());
        text(R.id.personal_phone, user.getMobile());
        text(R.id.personal_email, user.getEmail());
        // The previous avatar stays in place when the url is empty.
        if (!TextUtils.isEmpty(user.getAvatar())) {
            Glide.with(this).load(user.getAvatar()).into((ImageView) findViewById(R.id.personal_avatar));
        }
    }

    /**
     * Every field falls back to "未设置" when empty or null, so the screen never shows a blank or
     * "null".
     */
    private void text(int id, String value) {
        ((TextView) findViewById(id)).setText(TextUtils.isEmpty(value) ? "未设置" : value);
    }

    @Override
    public void applyResult() {
        // Runs for every applyResult, but only an edit started here (reload set) toasts and
        // refetches.
        if (reload) {
            reload = false;
            showShortToast("修改成功");
            mPresenter.getUserInfo();
        }
    }

    @Override
    public void showDataError(String message) {
        showContentView();
        showShortToast(message);
    }

    /** What 27: a profile field changed on another screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChangeUserInfoMsg(Message message) {
        // Only what 27 counts, and arg1 28 is excluded from the refetch.
        if (message.what == 27 && message.arg1 != 28) {
            mPresenter.getUserInfo();
        }
    }

    @Override
    protected void reloadActivity() {
        mPresenter.getUserInfo();
    }

    @Override
    public void setAdapter() {
    }
}
