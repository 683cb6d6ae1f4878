package com.bokecc.ccsskt.example.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bokecc.ccsskt.example.base.CCBaseActivity;
import com.bokecc.ccsskt.example.entity.MyEBEvent;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.talrivel.saas.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The room's entry: logs in to the small-class room under a name and opens the screen of the role the room returns. */
public class ValidateActivity extends CCBaseActivity {
    /** String: the room id. */
    public static final String EXTRA_ROOM_ID = "sskt_room_id";
    /** String: the member's id in the room (the app's user id). */
    public static final String EXTRA_USER_ID = "sskt_user_id";
    /** String: the name shown to the room (editable here). */
    public static final String EXTRA_USER_NAME = "sskt_user_name";

    private EditText mName;
    private Button mJoin;

    @Override
    public int getLayoutId() {
        return R.layout.sskt_activity_validate;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.sskt_validate_title);
        mName = findViewById(R.id.sskt_validate_name);
        mJoin = findViewById(R.id.sskt_validate_join);
        ((TextView) findViewById(R.id.sskt_validate_room)).setText(getString(R.string.sskt_room_id, getIntent().getStringExtra(EXTRA_ROOM_ID)));
        mName.setText(getIntent().getStringExtra(EXTRA_USER_NAME));
        mJoin.setOnClickListener(v -> join());
    }

    private void join() {
        String name = mName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showShortToast(getString(R.string.sskt_name_empty));
            return;
        }
        mJoin.setEnabled(false);
        listenRoom();
        CCAtlasClient.getInstance().join(getIntent().getStringExtra(EXTRA_ROOM_ID), getIntent().getStringExtra(EXTRA_USER_ID), name,
                new CCAtlasClient.AtlasCallBack<CCUser>() {
                    @Override
                    public void onSuccess(CCUser user) {
                        EventBus.getDefault().post(new MyEBEvent(MyEBEvent.LOGIN, user, 0));
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        EventBus.getDefault().post(new MyEBEvent(MyEBEvent.LOGIN_FAILED, errMsg, 0));
                    }
                });
    }

    /** The login result: opens the room as the returned role (its result goes to this screen's caller), or shows the error. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractEvent(MyEBEvent event) {
        if (event.what == MyEBEvent.LOGIN) {
            int role = ((CCUser) event.obj).getUserRole();
            Class<?> room = role == CCAtlasClient.PRESENTER ? TeacherActivity.class : role == CCAtlasClient.ASSISTANT ? AssistantActivity.class
                    : role == CCAtlasClient.INSPECTOR ? InspectorActivity.class : StudentActivity.class;
            startActivity(new Intent(this, room).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        } else if (event.what == MyEBEvent.LOGIN_FAILED) {
            mJoin.setEnabled(true);
            showShortToast(getString(R.string.sskt_join_failed, event.obj));
        }
    }
}
