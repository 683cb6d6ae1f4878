/*
 * Lists the room's members, with their count in the title, and refreshes on USER_LIST events. When
 * isManager holds for the client's own user, it also shows a tip and makes students tappable. A
 * tapped student is posted as a CCUser on EventBus, and TeacherActivity's subscriber then changes
 * that student's mic state.
 */
package com.bokecc.ccsskt.example.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bokecc.ccsskt.example.adapter.UserAdapter;
import com.bokecc.ccsskt.example.base.CCBaseActivity;
import com.bokecc.ccsskt.example.entity.MyEBEvent;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.talrivel.saas.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/** The room's members; a teacher or assistant taps a student to let him on the mic or take him off (the room screen does it). */
public class ListActivity extends CCBaseActivity {
    private UserAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.sskt_activity_list;
    }

    @Override
    protected void initView() {
        final CCAtlasClient client = CCAtlasClient.getInstance();
        mAdapter = new UserAdapter(null);
        RecyclerView list = findViewById(R.id.sskt_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
        // Other users see the list without the tip and without any tap handling.
        boolean manager = isManager(client.getInteractUser());
        findViewById(R.id.sskt_list_tip).setVisibility(manager ? View.VISIBLE : View.GONE);
        if (manager) {
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                CCUser user = mAdapter.getItem(position);
                // Only students are posted; taps on other members do nothing.
                if (user != null && user.getUserRole() == CCAtlasClient.TALKER) {
                    EventBus.getDefault().post(user);
                }
            });
        }
        show(client.getUserList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractEvent(MyEBEvent event) {
        if (event.what == MyEBEvent.USER_LIST) {
            // For USER_LIST events, obj carries the new member list.
            show((List<CCUser>) event.obj);
        }
    }

    private void show(List<CCUser> users) {
        ((TextView) findViewById(R.id.sskt_title)).setText(getString(R.string.sskt_members, users.size()));
        // The adapter gets a copy, so the shown list changes only through show.
        mAdapter.setNewData(new ArrayList<>(users));
    }
}
