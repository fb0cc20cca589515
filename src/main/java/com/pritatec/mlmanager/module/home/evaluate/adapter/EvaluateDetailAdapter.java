/*
 * Binds individual review rows and turns each review's per-question scores into multi-line text.
 * Each question is named from the list given to setQuestionArr when its reviewLibId matches, and
 * isCourse decides which counterpart line is shown.
 */
package com.pritatec.mlmanager.module.home.evaluate.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.EvaluateBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条条会员评价：评价人、日期、各问题得分、留言，以及展示 / 不展示开关（tv_display）
 */
public class EvaluateDetailAdapter extends BaseQuickAdapter<EvaluateBean, BaseViewHolder> {

    /**
     * true for course reviews (the row names the coach), false for coach reviews (names the course).
     */
    public boolean isCourse = true;
    private List<EvaluateBean.EvaLibBean> questionArr = new ArrayList<>();

    public EvaluateDetailAdapter() {
        super(R.layout.item_evaluate_detail);
    }

    public void setQuestionArr(List<EvaluateBean.EvaLibBean> questionArr) {
        // Null becomes an empty list so convert can loop without a check; all rows are rebound
        // because their question labels may change.
        this.questionArr = questionArr == null ? new ArrayList<>() : questionArr;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateBean item) {
        helper.setText(R.id.tv_name, item.trueName);
        helper.setText(R.id.tv_date, item.createDate);
        helper.setText(R.id.tv_title, isCourse ? "教练：" + item.coachTrueName : "课程：" + item.courseName);
        ImageLoaderManager.loadImage(mContext, item.avatarUrl, (ImageView) helper.getView(R.id.iv_icon), R.drawable.default_mili);
        StringBuilder scores = new StringBuilder();
        if (item.items != null) {
            for (EvaluateBean.EvaLibBean score : item.items) {
                String question = score.content;
                // Scans every question with no break, so if two share an id the last one wins;
                // with no match, the label sent with the score is kept.
                for (EvaluateBean.EvaLibBean q : questionArr) {
                    if (q.reviewLibId != null && q.reviewLibId.equals(score.reviewLibId)) {
                        question = q.content;
                    }
                }
                // Newlines go only between lines: two scores give "A：4分\nB：5分" with no trailing
                // break.
                if (scores.length() > 0) {
                    scores.append("\n");
                }
                scores.append(question).append("：").append(score.score).append("分");
            }
        }
        helper.setText(R.id.tv_score, scores.toString());
        helper.setText(R.id.tv_content, item.content);
        // Only isDisplay "1" gives 不展示; "0", null or any other value gives 展示.
        helper.setText(R.id.tv_display, "1".equals(item.isDisplay) ? "不展示" : "展示");
        helper.addOnClickListener(R.id.tv_display);
    }
}
