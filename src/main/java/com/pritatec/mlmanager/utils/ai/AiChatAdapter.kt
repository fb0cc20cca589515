/*
 * Shows an AI chat history list in two row types: the AI's replies rendered as Markdown on the
 * left and the user's questions with an avatar on the right. The Markdown renderer is built once
 * by initMarkwon and kept in markwon, which every reply row then reuses. Its custom Text visitor
 * gives fullwidth-bracketed words red clickable spans that show a toast. Otherwise it gives
 * square-bracketed words a colour. convert picks the row layout's binding by view type, and
 * setUserHeadImg rebinds all rows so question rows pick up a new avatar.
 */
package com.pritatec.mlmanager.utils.ai

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.Target
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.utils.ImageLoaderManager

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.ImagesPlugin
import io.noties.markwon.image.glide.GlideImagesPlugin

import java.util.regex.Pattern

import org.commonmark.node.Text

class AiChatAdapter : BaseMultiItemQuickAdapter<AiChatHistoryData, BaseViewHolder>(null) {

    companion object {
        /**
         * These view type values are mapped to their layouts in init and switched on in convert,
         * so the three places must stay in step.
         */
        const val ITEM_TYPE_LEFT_TEXT = 1
        const val ITEM_TYPE_RIGHT_TEXT = 2
    }

    /**
     * Shared by all reply rows; if left null, convert builds it from the adapter's context on
     * first use.
     */
    var markwon: Markwon? = null

    private var userHeadImg: String? = null

    fun setUserHeadImg(userHeadImg: String?) {
        this.userHeadImg = userHeadImg
        // Rebinds every row, not only question rows, because the adapter has no per-row tracking
        // of which rows show the avatar.
        notifyDataSetChanged()
    }

    init {
        addItemType(ITEM_TYPE_LEFT_TEXT, R.layout.item_aichat_left_text)
        addItemType(ITEM_TYPE_RIGHT_TEXT, R.layout.item_aichat_right_text)
    }

    fun initMarkwon(cxt: Context) {
        markwon = Markwon.builder(cxt) //解析图片
            .usePlugin(ImagesPlugin.create())
            ////加载实现
            .usePlugin(GlideImagesPlugin.create(cxt))
            .usePlugin(GlideImagesPlugin.create(Glide.with(cxt)))
            .usePlugin(TablePlugin.create(cxt))
            .usePlugin(GlideImagesPlugin.create(object : GlideImagesPlugin.GlideStore {
                // Loads each Markdown image from its destination URL through Glide, bound to the
                // context passed to initMarkwon.
                override fun load(drawable: AsyncDrawable): RequestBuilder<Drawable> {
                    return Glide.with(cxt).load(drawable.destination)
                }

                override fun cancel(target: Target<*>) {
                    // Called when Markwon drops an image, so Glide stops or releases that request.
                    Glide.with(cxt).clear(target)
                }
            }))
            .usePlugin(object : AbstractMarkwonPlugin() {
                override fun configureVisitor(builder: MarkwonVisitor.Builder) {
                    // Replaces how plain Text nodes are written, so bracket styling applies only
                    // to literal text and not to code or link nodes.
                    builder.on(Text::class.java,
                        MarkwonVisitor.NodeVisitor<Text> { visitor, text ->
                            val originalText = text.literal
                            val pattern = "【[^】]+】" // 匹配【】中间的所有文字
                            // Fullwidth brackets win: if any 【…】 appears, square-bracketed parts
                            // of the same text node get no colour.
                            if (originalText.contains(pattern.toRegex())) {
                                // 使用SpannableString包裹文本
                                val spannableString =
                                    SpannableString(originalText)

                                // 使用正则表达式匹配【】并添加点击事件和样式
                                val matcher = Pattern.compile(pattern).matcher(originalText)
                                // Each match gets its own span. For "See 【Help】 now" the span
                                // covers indices 4 to 10 and its toast shows "Help".
                                while (matcher.find()) {
                                    try {
                                        // The toast text is the match with every 【 and 】 removed,
                                        // so the brackets stay visible but are not shown in the
                                        // toast.
                                        val clickText = originalText.substring(
                                            matcher.start(),
                                            matcher.end()
                                        )
                                            .replace("【", "").replace("】", "")
                                        spannableString.setSpan(object :
                                            ClickableSpan() {
                                            override fun onClick(widget: View) {
                                                ToastUtils.showShort(clickText)
                                            }

                                            override fun updateDrawState(ds: TextPaint) {
                                                super.updateDrawState(ds)
                                                // Drops ClickableSpan's default underline so the
                                                // marked words read as red text rather than as a
                                                // link.
                                                ds.isUnderlineText = false // 移除下划线
                                                ds.color =
                                                    Color.parseColor("#ff0000") // 修改文字颜色为红色
                                            }
                                        }, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    } catch (e: Exception) {
                                        // A failed span is logged and skipped, so the rest of the
                                        // text still renders.
                                        e.printStackTrace()
                                    }
                                }
                                // 将处理后的文本添加到Markdown中
                                visitor.builder().append(spannableString)
                            } else {
                                // Matches non-empty [ … ] runs with no ] inside, such as "[note]".
                                // The brackets themselves are coloured too.
                                val pattern2 = "\\[([^\\]]+)\\]"
                                if (originalText.contains(pattern2.toRegex())) {
                                    // 使用SpannableString包裹文本
                                    val spannableString =
                                        SpannableString(originalText)

                                    // 使用正则表达式匹配[]并设置文字颜色
                                    val matcher =
                                        Pattern.compile(pattern2).matcher(originalText)
                                    while (matcher.find()) {
                                        try {
                                            spannableString.setSpan(
                                                ForegroundColorSpan(
                                                    Color.parseColor("#aab0ed")
                                                ), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    // 将处理后的文本添加到Markdown中
                                    visitor.builder().append(spannableString)
                                } else {
                                    // Text without either bracket form is appended unchanged, with
                                    // no spans.
                                    visitor.builder().append(originalText)
                                }
                            }
                        })
                }
            })
            .build()
    }

    /**
     * Rows of any view type other than the two registered ones are left unbound.
     */
    override fun convert(helper: BaseViewHolder, item: AiChatHistoryData?) {
        when (helper.itemViewType) {
            ITEM_TYPE_LEFT_TEXT -> {
                // Reply rows never show the avatar. Their text comes only from Markdown rendering.
                val contentTv: AppCompatTextView = helper.getView(R.id.tv_response)

                // If initMarkwon has not been called, it is built here from the adapter's context.
                if (markwon == null) initMarkwon(mContext)
                markwon?.run {
                    // A null item or null message renders as empty Markdown, so a recycled view
                    // does not keep the old reply.
                    this.setMarkdown(contentTv, item?.contentMsg ?: "")
                }
            }

            ITEM_TYPE_RIGHT_TEXT -> {
                helper.setText(R.id.tv_questions, item?.contentMsg)
                // Uses whatever avatar was last given to setUserHeadImg, which may be null until
                // it is called.
                ImageLoaderManager.loadImage(mContext, userHeadImg, helper.getView(R.id.iv_user_head))
            }
        }
    }

}
