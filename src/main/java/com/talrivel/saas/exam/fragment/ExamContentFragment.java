/*
 * Renders one exam question page from a record in the arguments: a numbered header, the HTML stem,
 * one input per question or per sub-question, and a hidden answer key. addInput builds each input
 * and restores it from the saved answer. Every change goes through answer, which keeps the current
 * value in the fragment and posts it on EventBus, in exam form (record id) or course form (page
 * position). answer and subAnswers are read from the record only on the first onCreateView, so a
 * rebuilt view shows what the user has entered since. The static helpers are shared with
 * ExamAnalysisFragment.
 */
package com.talrivel.saas.exam.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ExamAnswerEntity;
import com.talrivel.saas.exam.entity.ExamFillInMessage;
import com.talrivel.saas.exam.entity.ExamMultiOptionEntity;
import com.talrivel.saas.exam.entity.ExamNormalAnswerMessage;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamSubAnswerMessage;
import com.talrivel.saas.exam.entity.ExamSubCountMessage;
import com.talrivel.saas.exam.entity.ExamSubOptionMessage;
import com.talrivel.saas.util.Constant;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One question page of an exam (ExamBeginAcitivity) or a course exercise (CourseExamActivity): stem, choices or
 * text input, and the hidden answer with analysis. Each change of answer is posted on EventBus.
 */
public class ExamContentFragment extends Fragment {
    /**
     * Bundle key of the course flag; the other keys come from Constant.
     */
    private static final String COURSE_KEY = "courseExam";
    /**
     * Indexed by type code; slot 0 is unused, so typeName maps 0 and out-of-range codes to 试题.
     */
    private static final String[] TYPE_NAMES = {"", "单选题", "多选题", "判断题", "填空题", "主观题", "组合题"};
    private ExamQuestionEntity.EntityBean.ListBean data;
    private boolean course;
    /**
     * 0-based page index used by the course messages, one less than the number shown.
     */
    private int position;
    /**
     * Current answer of a non-compound question; null until the first onCreateView.
     */
    private String answer;
    /**
     * Current sub answers of a compound question, one per sub-question in subTrunkList order.
     */
    private String[] subAnswers;
    /**
     * Kept while no view exists, so an isShowAnswer call made before onCreateView still applies to
     * the next view.
     */
    private boolean showAnswer;
    private View answerView;

    /**
     * nowNum is 1-based; total only feeds the header text.
     */
    public static ExamContentFragment newInstance(ExamQuestionEntity.EntityBean.ListBean data, int nowNum, int total, boolean course) {
        ExamContentFragment fragment = new ExamContentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constant.EXAM_DATA, data);
        bundle.putInt(Constant.EXAM_NOW_NUM, nowNum);
        bundle.putInt(Constant.EXAM_TOTAL_NUM, total);
        bundle.putBoolean(COURSE_KEY, course);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static String typeName(int type) {
        // Type 2 gives 多选题; type 0 or 7 gives 试题.
        return type > 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : "试题";
    }

    /**
     * The choice texts; a true/false question without its own gets 正确 / 错误.
     */
    static List<String> options(int type, List<String> options) {
        // A type 3 question with null or empty options gets the fixed list 正确/错误, and any other
        // null list becomes empty, so callers can always loop. The result may be the record's own
        // list or a fixed-size list, so callers only read it.
        return type == 3 && (options == null || options.isEmpty()) ? Arrays.asList("正确", "错误") : options == null ? new ArrayList<String>() : options;
    }

    static String letter(int index) {
        // Index 0 gives A, 1 gives B and 3 gives D; saved answers are built from the same letters.
        return String.valueOf((char) ('A' + index));
    }

    /**
     * The sub answers kept in a compound answer (JSON array), padded to count.
     */
    public static String[] subAnswers(String saved, int count) {
        // Every slot starts as "", so a sub-question without a saved answer reads as blank rather
        // than null.
        String[] array = new String[count];
        Arrays.fill(array, "");
        String[] parsed = null;
        try {
            // Only text starting with [ is parsed; any other text, and JSON that Gson rejects,
            // leaves all slots blank.
            parsed = saved == null || !saved.startsWith("[") ? null : new Gson().fromJson(saved, String[].class);
        } catch (RuntimeException ignored) {
        }
        // Extra parsed entries are dropped and null entries become ""; for example, ["A",null]
        // with count 3 gives A, "", "".
        for (int i = 0; parsed != null && i < Math.min(count, parsed.length); i++) {
            array[i] = parsed[i] == null ? "" : parsed[i];
        }
        return array;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_content, container, false);
        Bundle args = getArguments();
        data = (ExamQuestionEntity.EntityBean.ListBean) args.getSerializable(Constant.EXAM_DATA);
        course = args.getBoolean(COURSE_KEY);
        int nowNum = args.getInt(Constant.EXAM_NOW_NUM);
        // nowNum 1 is position 0.
        position = nowNum - 1;
        ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean template = data.getExamQuestion().getTemplateContent();
        ((TextView) view.findViewById(R.id.exam_content_num)).setText(nowNum + "/" + args.getInt(Constant.EXAM_TOTAL_NUM) + "  " + typeName(template.getType()));
        RichText.from(template.getContent()).into((TextView) view.findViewById(R.id.exam_content_stem));
        LinearLayout box = view.findViewById(R.id.exam_content_options);
        StringBuilder key = new StringBuilder();
        if (template.getType() == 6) {
            List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean> subs = template.getSubTrunkList();
            // Filled from the record only once per fragment instance, so a recreated view restores
            // the user's edits rather than the saved answer.
            if (subAnswers == null) {
                subAnswers = subAnswers(data.getUserAnswer(), subs.size());
            }
            if (course) {
                // Course mode posts the sub-question count each time the view is built, before any
                // input exists that could post a sub answer.
                EventBus.getDefault().post(new ExamSubCountMessage(position, subs.size()));
            }
            for (int i = 0; i < subs.size(); i++) {
                TextView stem = new TextView(getActivity());
                // Padding is in pixels: 24 above and 8 below each sub-question stem.
                stem.setPadding(0, 24, 0, 8);
                RichText.from((i + 1) + ". " + subs.get(i).getContent()).into(stem);
                box.addView(stem);
                // Each input gets its sub index i, which answer uses to write subAnswers[i].
                addInput(box, subs.get(i).getType(), subs.get(i).getOptions(), subAnswers[i], i);
                key.append(i + 1).append(". 答案：").append(subs.get(i).getAnswer()).append("<br/>解析：")
                        .append(subs.get(i).getAnalysis()).append("<br/>");
            }
        } else {
            if (answer == null) {
                answer = data.getUserAnswer() == null ? "" : data.getUserAnswer();
            }
            // -1 marks the question itself, both in answer and in the course messages.
            addInput(box, template.getType(), template.getOptions(), answer, -1);
            key.append("答案：").append(template.getAnswer()).append("<br/>解析：").append(template.getAnalysis());
        }
        answerView = view.findViewById(R.id.exam_content_answer);
        RichText.from(key.toString()).into((TextView) answerView);
        // Stays hidden unless isShowAnswer has already turned it on.
        answerView.setVisibility(showAnswer ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * Radio buttons for single choice and true/false, check boxes for multiple choice, a text box otherwise.
     */
    private void addInput(LinearLayout box, final int type, List<String> options, String saved, final int sub) {
        Context context = getActivity();
        final List<String> choices = options(type, options);
        if (type == 1 || type == 3) {
            RadioGroup group = new RadioGroup(context);
            for (int i = 0; i < choices.size(); i++) {
                RadioButton button = new RadioButton(context);
                button.setText(letter(i) + ". " + choices.get(i));
                group.addView(button);
                // Restores the choice whose letter equals the saved answer exactly, such as "B";
                // this runs before the listener is set, so restoring posts nothing.
                button.setChecked(letter(i).equals(saved));
            }
            group.setOnCheckedChangeListener((g, checkedId) -> {
                // The checked id is mapped back to the child index to get the letter; a cleared
                // group reports -1 and is skipped by the check below.
                int index = g.indexOfChild(g.findViewById(checkedId));
                if (index >= 0) {
                    answer(type, sub, letter(index));
                }
            });
            box.addView(group);
        } else if (type == 2) {
            final List<CheckBox> boxes = new ArrayList<>();
            for (int i = 0; i < choices.size(); i++) {
                CheckBox checkBox = new CheckBox(context);
                checkBox.setText(letter(i) + ". " + choices.get(i));
                // A box is checked when its letter occurs in the saved letters, so "AC" checks A
                // and C.
                checkBox.setChecked(saved != null && saved.contains(letter(i)));
                boxes.add(checkBox);
                box.addView(checkBox);
                // Each change rebuilds the letters from all boxes in option order, so checking C
                // and then A still posts "AC", and unchecking every box posts "".
                checkBox.setOnCheckedChangeListener((b, isChecked) -> {
                    StringBuilder letters = new StringBuilder();
                    for (int j = 0; j < boxes.size(); j++) {
                        if (boxes.get(j).isChecked()) {
                            letters.append(letter(j));
                        }
                    }
                    answer(type, sub, letters.toString());
                });
            }
        } else {
            EditText editText = new EditText(context);
            // Fill-in (type 4) gets a one-line box; every other non-choice type gets a four-line
            // box.
            editText.setHint(type == 4 ? "请输入答案" : "请输入你的解答");
            editText.setMinLines(type == 4 ? 1 : 4);
            // The text is set before the watcher is added, so restoring it posts nothing; every
            // later keystroke posts the whole text.
            editText.setText(saved);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    answer(type, sub, s.toString());
                }
            });
            box.addView(editText);
        }
    }

    /**
     * The value is stored first, so a rebuilt view shows it; then the message form is picked.
     */
    private void answer(int type, int sub, String value) {
        EventBus bus = EventBus.getDefault();
        if (sub < 0) {
            answer = value;
        } else {
            subAnswers[sub] = value;
        }
        if (!course) {
            // Exam mode sends record ids. A sub-question change sends the whole array as JSON,
            // such as ["A","","x"], because the record keeps one answer for all its parts.
            bus.post(sub < 0 ? new ExamNormalAnswerMessage(data.getId(), value) : new ExamSubAnswerMessage(data.getId(), new Gson().toJson(subAnswers)));
        } else if (type == 2) {
            bus.post(new ExamMultiOptionEntity(position, sub, value));
        } else if (type == 1 || type == 3) {
            // Single choice and true/false on the question itself use ExamAnswerEntity, which
            // carries no sub index.
            bus.post(sub < 0 ? new ExamAnswerEntity(position, value) : new ExamSubOptionMessage(position, sub, value));
        } else {
            // Text inputs send the sub index as it is, -1 for the question itself.
            bus.post(new ExamFillInMessage(position, sub, value));
        }
    }

    /** Shows the answer when arg1 is 1 (the handler MyEventBusIndex names). */
    public void isShowAnswer(Message message) {
        // Any arg1 other than 1 hides the key.
        this.showAnswer = message.arg1 == 1;
        if (answerView != null) {
            answerView.setVisibility(showAnswer ? View.VISIBLE : View.GONE);
        }
    }
}
