/*
 * Builds one HTML page from a question record passed in the arguments and renders it with RichText
 * into a single TextView. In normal mode it lists the choices, the user's answer, the right
 * answer, the score and the analysis, and it expands a compound question into its sub-questions.
 * In self-evaluation mode it adds a score box. findSubIndex works out which sub-question the page
 * stands for from the sticky DataEvent. selfScore checks each edit and posts a Message on
 * EventBus, and also an ExamEvalMsg when the score is valid.
 */
package com.talrivel.saas.exam.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.exam.acticity.ExamAnalysisActivity;
import com.talrivel.saas.exam.entity.DataEvent;
import com.talrivel.saas.exam.entity.ExamEvalMsg;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.util.Constant;
import com.zzhoujay.richtext.RichText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One page of ExamAnalysisActivity: a question with the user's answer, the right answer, the score and the
 * analysis; in self-evaluation mode one self-scored question (or sub-question) with a score box.
 */
public class ExamAnalysisFragment extends Fragment {
    /**
     * The record read from EXAM_DATA; its id and question type go into each ExamEvalMsg.
     */
    private ExamQuestionEntity.EntityBean.ListBean data;
    /**
     * 1-based page number: shown in the header, matched against the count in findSubIndex, and
     * sent as arg1 of the invalid-score Message.
     */
    private int nowNum;
    /** The sub-question scored on this page in self-evaluation mode, -1 for the question itself. */
    private int subIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_analysis, container, false);
        Bundle args = getArguments();
        // The host must set arguments that hold a record under EXAM_DATA, because both are
        // dereferenced directly.
        data = (ExamQuestionEntity.EntityBean.ListBean) args.getSerializable(Constant.EXAM_DATA);
        nowNum = args.getInt(Constant.EXAM_NOW_NUM);
        boolean isEval = args.getBoolean(Constant.EXAM_EVAL_KEY);
        ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean template = data.getExamQuestion().getTemplateContent();
        // In self-evaluation mode EXAM_TOTAL_NUM is a running count; the host knows the total.
        int total = isEval ? ((ExamAnalysisActivity) getActivity()).getTotalQuestion() : args.getInt(Constant.EXAM_TOTAL_NUM);
        ((TextView) view.findViewById(R.id.analysis_num)).setText(nowNum + "/" + total + "  " + ExamContentFragment.typeName(template.getType()));
        // A null stem becomes an empty string, so the page still starts with a line break.
        StringBuilder html = new StringBuilder(template.getContent() == null ? "" : template.getContent()).append("<br/>");
        List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean> subs = template.getSubTrunkList();
        if (isEval) {
            // Only a compound question can stand for one of its sub-questions; for any other type
            // subIndex stays -1.
            if (template.getType() == 6) {
                findSubIndex();
            }
            // full is the ceiling for the score box: the record's score for a whole question, or
            // that sub-question's own score.
            double full = subIndex < 0 ? data.getScore() : subs.get(subIndex).getScore();
            // A sub-question's answer is taken from the JSON array at subIndex; subAnswers pads a
            // short array with "", which then shows as 未作答.
            String userAnswer = subIndex < 0 ? data.getUserAnswer() : ExamContentFragment.subAnswers(data.getUserAnswer(), subs.size())[subIndex];
            if (subIndex >= 0) {
                html.append(subs.get(subIndex).getContent()).append("<br/>");
            }
            html.append("你的答案：").append(text(userAnswer)).append("<br/>参考答案：")
                    .append(subIndex < 0 ? template.getAnswer() : subs.get(subIndex).getAnswer()).append("<br/>解析：")
                    .append(subIndex < 0 ? template.getAnalysis() : subs.get(subIndex).getAnalysis());
            EditText scoreView = view.findViewById(R.id.analysis_score);
            scoreView.setVisibility(View.VISIBLE);
            // The hint casts the full score to int, so a full score of 2.5 shows as 满分2分, and 2 is
            // also the highest whole number selfScore accepts.
            scoreView.setHint("请输入得分（满分" + (int) full + "分）");
            scoreView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit is checked again, so the flag for this page always follows the
                    // latest text.
                    selfScore(s.toString().trim(), full);
                }
            });
        } else if (template.getType() == 6) {
            // In normal mode a compound record lists each sub-question with its own slot of the
            // saved JSON array.
            String[] userAnswers = ExamContentFragment.subAnswers(data.getUserAnswer(), subs.size());
            for (int i = 0; i < subs.size(); i++) {
                html.append("<br/>").append(i + 1).append(". ").append(subs.get(i).getContent()).append("<br/>")
                        .append(options(subs.get(i).getType(), subs.get(i).getOptions()))
                        .append("你的答案：").append(text(userAnswers[i])).append("　正确答案：").append(subs.get(i).getAnswer())
                        .append("<br/>解析：").append(subs.get(i).getAnalysis()).append("<br/>");
            }
            // The scores are doubles, so they print as, for example, 3.0/5.0.
            html.append("<br/>得分：").append(data.getUserScore()).append("/").append(data.getScore());
        } else {
            html.append(options(template.getType(), template.getOptions()))
                    .append("你的答案：").append(text(data.getUserAnswer())).append("　正确答案：").append(template.getAnswer())
                    .append("<br/>得分：").append(data.getUserScore()).append("/").append(data.getScore())
                    .append("<br/>解析：").append(template.getAnalysis());
        }
        RichText.from(html.toString()).into((TextView) view.findViewById(R.id.analysis_detail));
        return view;
    }

    private static String text(String answer) {
        // An empty string counts as unanswered too, which covers a multiple choice whose boxes
        // were all unchecked.
        return answer == null || answer.isEmpty() ? "未作答" : answer;
    }

    private static String options(int type, List<String> options) {
        StringBuilder html = new StringBuilder();
        // Going through ExamContentFragment.options keeps the letters and the default 正确/错误
        // choices the same as on the exam page.
        List<String> choices = ExamContentFragment.options(type, options);
        for (int i = 0; i < choices.size(); i++) {
            html.append(ExamContentFragment.letter(i)).append(". ").append(choices.get(i)).append("<br/>");
        }
        return html.toString();
    }

    /**
     * The host made one page per self-scored question and per self-scored sub-question, in order; counting the
     * same way over the sticky DataEvent tells which sub-question this page is.
     */
    private void findSubIndex() {
        // The sticky DataEvent must hold the same record list, in the same order, that the host
        // paged over; otherwise the count points at another page.
        DataEvent event = EventBus.getDefault().getStickyEvent(DataEvent.class);
        int count = 0;
        for (ExamQuestionEntity.EntityBean.ListBean item : event.getData()) {
            ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean template = item.getExamQuestion().getTemplateContent();
            // A plain self-scored question takes one page number and is only counted, because this
            // method runs only for compound records.
            if (template.getType() == 5) {
                count++;
            } else if (template.getType() == 6) {
                for (int j = 0; j < template.getSubTrunkList().size(); j++) {
                    // With records [type 5, type 6 whose subs are types 5, 1, 5] and nowNum 3, the
                    // plain question makes count 1, sub 0 makes 2, sub 1 is skipped and sub 2
                    // makes 3, so subIndex becomes 2. When nothing matches, subIndex stays -1 and
                    // the page scores the whole record.
                    if (template.getSubTrunkList().get(j).getType() == 5 && ++count == nowNum) {
                        subIndex = j;
                        return;
                    }
                }
            }
        }
    }

    /**
     * A whole number from 0 to the full score is sent (ExamEvalMsg); anything else flags this page (Message 123).
     */
    private void selfScore(String text, double full) {
        // The Message only carries values here: it is posted on EventBus, not sent to a Handler.
        Message message = Message.obtain();
        // 124 reports valid input; it becomes 123, with arg1 set to nowNum, when the input is
        // rejected.
        message.what = 124;
        int score = -1;
        try {
            // Empty text counts as 0 and passes; text that is not a whole number, such as "7.5" or
            // "abc", leaves -1 and is rejected.
            score = text.isEmpty() ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException ignored) {
        }
        // With full 10, "12" is rejected while "10" and "0" pass.
        if (score < 0 || score > full) {
            message.what = 123;
            message.arg1 = nowNum;
        }
        EventBus.getDefault().post(message);
        // An emptied box passes the check but posts no ExamEvalMsg, so no score is sent for it.
        if (message.what == 124 && !text.isEmpty()) {
            ExamEvalMsg evalMsg = new ExamEvalMsg();
            evalMsg.questionId = data.getId();
            evalMsg.self_score = score;
            evalMsg.type = data.getExamQuestion().getTemplateContent().getType();
            // -1 means the score belongs to the record itself; otherwise it is the sub-question's
            // index.
            evalMsg.index = subIndex;
            EventBus.getDefault().post(evalMsg);
        }
    }
}
