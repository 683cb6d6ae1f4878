/*
 * A vertical layout that inflates a list with pull-to-refresh, two tab labels and an overlay menu,
 * and exposes the list and refresh views for the caller to fill. One MenuAdapter serves both
 * menus: toggle swaps its data between the kind sections supplied through setFilterData and the
 * fixed sort sections built from SORTS, and showingKinds records which one is on screen. A tap on
 * a non-header entry closes the menu, writes the entry's name into the matching tab, and reports
 * the kind id as a string or the sort id as an int.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.ClassRoomKindEntity;
import com.talrivel.saas.entity.ClassRoomKindSection;

import java.util.ArrayList;
import java.util.List;

/**
 * A live list under a bar with two drop menus: the kind (subject) and the sort order. Picking an
 * entry closes the menu and tells the listener.
 */
public class LiveListFilterDropMenu extends LinearLayout {
    /** Sort entries: the id is the orderType sent to the server. */
    private static final String[][] SORTS = {{"0", "综合排序"}, {"1", "最新开课"}, {"2", "最多人气"}};
    private final RecyclerView listView;
    private final SwipeRefreshLayout refreshView;
    private final View menu;
    private final TextView kindTv;
    private final TextView sortTv;
    private final MenuAdapter menuAdapter = new MenuAdapter();
    /**
     * Empty until setFilterData is called, so opening the kind menu first shows nothing.
     */
    private List<ClassRoomKindSection> kindData = new ArrayList<>();
    private final List<ClassRoomKindSection> sortData = new ArrayList<>();
    /**
     * Records which data the menu adapter holds now; the item click handler relies on it to know
     * which tab and callback a pick belongs to.
     */
    private boolean showingKinds;
    private OnFilterListener onFilterListener;

    public interface OnFilterListener {
        void onKindFilter(String kindId);

        void onSortFilter(int sortType);
    }

    public LiveListFilterDropMenu(Context context) {
        this(context, null);
    }

    public LiveListFilterDropMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.live_filter_drop_menu, this);
        listView = findViewById(R.id.filter_list);
        refreshView = findViewById(R.id.filter_refresh);
        menu = findViewById(R.id.filter_menu);
        kindTv = findViewById(R.id.filter_kind_tv);
        sortTv = findViewById(R.id.filter_sort_tv);
        // Each sort pair becomes a section item holding an id and a name, so both menus share the
        // same entity and item layout.
        for (String[] sort : SORTS) {
            sortData.add(new ClassRoomKindSection(new ClassRoomKindEntity.EntityBean(sort[0], sort[1])));
        }
        RecyclerView menuList = findViewById(R.id.filter_menu_list);
        menuList.setLayoutManager(new GridLayoutManager(context, 3));
        menuList.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener((adapter, view, position) -> {
            ClassRoomKindSection section = menuAdapter.getItem(position);
            // Headers only label groups and cannot be picked.
            if (section == null || section.isHeader) {
                return;
            }
            closeMenu();
            if (showingKinds) {
                kindTv.setText(section.t.getSubjectName());
                if (onFilterListener != null) onFilterListener.onKindFilter(section.t.getId());
            } else {
                sortTv.setText(section.t.getSubjectName());
                // The id is one of the SORTS ids, so parseInt succeeds here; "1" gives sortType 1.
                if (onFilterListener != null) onFilterListener.onSortFilter(Integer.parseInt(section.t.getId()));
            }
        });
        kindTv.setOnClickListener(v -> toggle(true));
        sortTv.setOnClickListener(v -> toggle(false));
        // A tap on the overlay itself, outside any entry, closes the menu.
        menu.setOnClickListener(v -> closeMenu());
    }

    /**
     * Tapping the tab whose menu is open closes it. Tapping the other tab while the menu is open,
     * or either tab while it is closed, loads that tab's data and shows the menu.
     */
    private void toggle(boolean kinds) {
        if (isVisibility() && showingKinds == kinds) {
            closeMenu();
            return;
        }
        showingKinds = kinds;
        menuAdapter.setNewData(kinds ? kindData : sortData);
        menu.setVisibility(VISIBLE);
    }

    public RecyclerView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getRefreshView() {
        return refreshView;
    }

    public void setOnFilterListener(OnFilterListener listener) {
        onFilterListener = listener;
    }

    /**
     * Stores the given list as the kind data and refreshes the adapter only while the kind menu is
     * open; otherwise the next toggle picks it up.
     */
    public void setFilterData(List<ClassRoomKindSection> data) {
        kindData = data;
        if (isVisibility() && showingKinds) {
            menuAdapter.setNewData(kindData);
        }
    }

    public boolean isVisibility() {
        return menu.getVisibility() == VISIBLE;
    }

    public void closeMenu() {
        menu.setVisibility(GONE);
    }

    /**
     * Headers use item_filter_head and entries use item_filter_kind; it starts with no data until
     * toggle sets some.
     */
    private static class MenuAdapter extends BaseSectionQuickAdapter<ClassRoomKindSection, BaseViewHolder> {
        MenuAdapter() {
            super(R.layout.item_filter_kind, R.layout.item_filter_head, null);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, ClassRoomKindSection item) {
            helper.setText(R.id.filter_head_tv, item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassRoomKindSection item) {
            helper.setText(R.id.filter_kind_item, item.t.getSubjectName());
        }
    }
}
