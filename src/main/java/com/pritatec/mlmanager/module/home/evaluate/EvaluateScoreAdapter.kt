/*
 * Binds each per-question score entry to a row showing its text, a rating bar and a "平均…分" average
 * label.
 */
package com.pritatec.mlmanager.module.home.evaluate

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.bean.EvaluateBean
import me.zhanghai.android.materialratingbar.MaterialRatingBar

class EvaluateScoreAdapter : BaseQuickAdapter<EvaluateBean.EvaLibBean, BaseViewHolder>(R.layout.item_evaluate_score) {
    override fun convert(helper: BaseViewHolder, item: EvaluateBean.EvaLibBean) {
        helper.setText(R.id.tv_name, item.content)
        // compoundScore is a string parsed with toFloat, so this entry's value must be numeric.
        helper.getView<MaterialRatingBar>(R.id.ratingBar).rating=item.compoundScore.toFloat()
        helper.setText(R.id.tvCompoundScore,"平均"+item.compoundScore+"分")
    }
}
