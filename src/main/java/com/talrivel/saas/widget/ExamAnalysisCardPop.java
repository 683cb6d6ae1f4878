/*
 * Lays the given section list into a six-column grid inside a focusable bottom popup. Header
 * entries show their header text; question entries show their orderly index on a background picked
 * from STATE_COLORS by score state. The same list backs both the adapter and the click handler,
 * which maps a tapped position back to its section and ignores headers. The close button only
 * dismisses.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ExamCardSection;

import java.util.ArrayList;

/**
 * Answer card popup: question numbers grouped under their headers, coloured by score state
 * (0 not answered, 1 right, 2 wrong, 3 answered / to be scored). A tap reports the 1-based question number.
 */
public class ExamAnalysisCardPop extends PopupWindow {
    /**
     * Indexed by score state 0 to 3, in the order the states are listed above.
     */
    private static final int[] STATE_COLORS = {0xff9e9e9e, 0xff4caf50, 0xfff44336, 0xff2196f3};
    private OnCardItemClickListener onCardItemClickListener;

    public interface OnCardItemClickListener {
        void onCardItemClick(int position);
    }

    public ExamAnalysisCardPop(Context context, final ArrayList<ExamCardSection> sections) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_exam_card, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        View view = getContentView();
        RecyclerView recyclerView = view.findViewById(R.id.exam_card_list);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 6));
        BaseSectionQuickAdapter<ExamCardSection, BaseViewHolder> adapter = new BaseSectionQuickAdapter<ExamCardSection, BaseViewHolder>(
                R.layout.item_exam_card, R.layout.item_exam_card_head, sections) {
            @Override
            protected void convertHead(BaseViewHolder helper, ExamCardSection item) {
                helper.setText(R.id.exam_card_head, item.header);
            }

            @Override
            protected void convert(BaseViewHolder helper, ExamCardSection item) {
                // A state outside 0..3 falls back to the first colour instead of throwing
                // ArrayIndexOutOfBoundsException.
                int state = item.t.getScoreState();
                helper.setText(R.id.exam_card_num, String.valueOf(item.t.getOrderlyIndex()))
                        .setBackgroundColor(R.id.exam_card_num, STATE_COLORS[state >= 0 && state < 4 ? state : 0]);
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> {
            // Looks up the caller's list by adapter position, which holds only while the adapter
            // keeps showing that same list.
            ExamCardSection section = sections.get(position);
            // With no listener set, a question tap leaves the popup open. Dismiss comes before the
            // callback so the caller can move to the question with the card gone.
            if (!section.isHeader && onCardItemClickListener != null) {
                dismiss();
                onCardItemClickListener.onCardItemClick(section.t.getOrderlyIndex());
            }
        });
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.exam_card_close).setOnClickListener(v -> dismiss());
    }

    public void setOnCardItemClickListener(OnCardItemClickListener onCardItemClickListener) {
        this.onCardItemClickListener = onCardItemClickListener;
    }

    /**
     * Shown at the bottom of the anchor's window; the anchor only supplies the window token.
     */
    public void showPopupWindow(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
