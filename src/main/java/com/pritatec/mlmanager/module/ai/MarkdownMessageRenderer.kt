/*
 * Builds Markwon renderers for AI chat messages and splits a reply so that each table gets its own
 * view. createMarkwon(Activity) puts together table, HTML, strikethrough and task-list support,
 * Glide image loading and a size resolver that caps image width. It also adds a custom plugin that
 * handles long-click copy, tap-to-view images, link routing and paragraph spacing. It stores the
 * result in the shared markwon field. The two-argument overload reuses those plugins but swaps in
 * its own long-click handler. renderMarkdown clears the parent, then adds one TextView per chunk
 * and wraps table chunks in a HorizontalScrollView.
 */
package com.pritatec.mlmanager.module.ai

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.mylhyl.circledialog.CircleDialog
import com.qmuiteam.qmui.kotlin.onClick
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TableAwareMovementMethod
import io.noties.markwon.ext.tables.TableTheme
import io.noties.markwon.ext.tasklist.TaskListPlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.AsyncDrawableSpan
import io.noties.markwon.image.ImageSizeResolver
import io.noties.markwon.image.glide.GlideImagesPlugin
import io.noties.markwon.movement.MovementMethodPlugin
import io.noties.markwon.recycler.table.TableEntryPlugin
import io.noties.markwon.syntax.SyntaxHighlight
import org.commonmark.node.BulletList
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.OrderedList
import org.commonmark.node.Paragraph
import org.commonmark.node.ThematicBreak

object MarkdownMessageRenderer {

    private const val TAG = "MarkdownMessage"

    /**
     * Holds the last instance built by createMarkwon(Activity); each call overwrites it, including
     * the call made inside the two-argument overload.
     */
    var markwon: Markwon? = null

    fun createMarkwon(context: Activity): Markwon {
        // Every row background is white, so a table is set apart only by its 1px gray borders and
        // 5dp cell padding.
        val theme = TableTheme.emptyBuilder()
            .tableBorderColor(ColorUtils.getColor(R.color.gray_999))
            .tableBorderWidth(1)
            .tableCellPadding(SizeUtils.dp2px(5F))
            .tableOddRowBackgroundColor(Color.WHITE)
            .tableEvenRowBackgroundColor(Color.WHITE)
            .tableHeaderRowBackgroundColor(Color.WHITE)
            .build()

        markwon = Markwon.builder(context)
            .usePlugin(TableEntryPlugin.create(theme))
            .usePlugin(HtmlPlugin.create())
            .usePlugin(StrikethroughPlugin.create())
            .usePlugin(TaskListPlugin.create(context))
            .usePlugin(object : AbstractMarkwonPlugin() {
                override fun configureTheme(builder: MarkwonTheme.Builder) {
                    builder.blockQuoteWidth(2)
                }

                override fun afterSetText(textView: TextView) {
                    super.afterSetText(textView)

                    // long click offers to copy the message text
                    textView.setOnLongClickListener {
                        // Copies the tagged VoiceItem's content, not the rendered text. Returning
                        // false when no item is found leaves the long click unconsumed. Showing
                        // the dialog casts the builder's Activity to BaseActivity, which throws
                        // for any other Activity.
                        val item = findVoiceItem(textView)
                        if (item != null) {
                            CircleDialog.Builder()
                                .setTitle("提示")
                                .setWidth(0.7f)
                                .setText("复制文本?")
                                .setPositive("确定") {
                                    ClipboardUtils.copyText(item.content)
                                    ToastUtils.showShort("复制成功")
                                }
                                .setNegative("取消", null)
                                .show((context as BaseActivity).supportFragmentManager)
                            return@setOnLongClickListener true
                        }
                        false
                    }

                    textView.onClick {
                        // A tap anywhere on the text collects the destination of every image span
                        // in span order. It opens all of them in the viewer starting at index 0,
                        // whatever image was tapped. Text that is not Spannable is ignored.
                        val spannable = textView.text as? Spannable ?: return@onClick
                        val imageSpans = spannable.getSpans(
                            0,
                            spannable.length,
                            AsyncDrawableSpan::class.java
                        )
                        val images = mutableListOf<String>()
                        for (span in imageSpans) {
                            val image = span.drawable.destination
                            images.add(image)
                        }
                        if (images.isNotEmpty()) {
                            XPopup.Builder(textView.context)
                                .asImageViewer(null, 0, images.toList(), { _, _ -> }, SmartGlideImageLoader())
                                .show()
                        }
                    }
                }

                override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                    // Only links whose text starts with "http" (so https too) are acted on; this
                    // resolver does nothing for any other link. Image-looking URLs open in a
                    // viewer and the rest go to LinkWebActivity under the "url" extra.
                    builder.linkResolver { view, link ->
                        if (link?.startsWith("http") == true) {
                            if (isImageByExtension(link)) {
                                // open image
                                XPopup.Builder(view.context)
                                    .asImageViewer(
                                        null,
                                        0,
                                        listOf(link),
                                        { _, _ -> },
                                        SmartGlideImageLoader()
                                    )
                                    .show()
                            } else {
                                // other link, open in LinkWebActivity
                                val intent = Intent(context, LinkWebActivity::class.java)
                                intent.putExtra("url", link)
                                context.startActivity(intent)
                            }
                        }
                    }
                }

                // Case-insensitive check of the extension at the end or just before a query:
                // "a.PNG" and "a.jpg?w=100" match, while "a.jpg#x" and "a.jpgx" do not.
                fun isImageByExtension(url: String): Boolean {
                    val extensions = arrayOf("jpg", "jpeg", "png", "gif", "webp", "bmp")
                    val lowerUrl = url.lowercase()
                    return extensions.any { ext ->
                        lowerUrl.endsWith(".$ext") || lowerUrl.contains(".$ext?")
                    }
                }

                override fun configureVisitor(builder: MarkwonVisitor.Builder) {
                    builder.on(
                        FencedCodeBlock::class.java,
                        object : MarkwonVisitor.NodeVisitor<FencedCodeBlock> {
                            override fun visit(
                                visitor: MarkwonVisitor,
                                fencedCodeBlock: FencedCodeBlock
                            ) {
                                // The info string after the fence is passed as the language to the
                                // configured SyntaxHighlight. The literal is trimmed of leading
                                // and trailing characters up to a space (whitespace and control
                                // characters), so the block has no blank first or last line.
                                visitor.blockStart(fencedCodeBlock)
                                val config = visitor.configuration()
                                val syntaxHighlight: SyntaxHighlight = config.syntaxHighlight()
                                val langInfo = fencedCodeBlock.getInfo()
                                val sequence = syntaxHighlight.highlight(
                                    langInfo,
                                    fencedCodeBlock.getLiteral().trim { it <= ' ' }
                                )
                                visitor.builder().append(sequence)
                                visitor.blockEnd(fencedCodeBlock)
                            }
                        })

                    // paragraphs get a trailing '\n' unless a list or horizontal rule follows
                    builder.on(Paragraph::class.java, object : MarkwonVisitor.NodeVisitor<Paragraph> {
                        // This replaces the paragraph visitor and calls no blockStart/blockEnd, so
                        // the only separation after a paragraph is this single newline. A last
                        // paragraph (next is null) also gets it.
                        override fun visit(visitor: MarkwonVisitor, paragraph: Paragraph) {
                            visitor.visitChildren(paragraph)
                            if (!isFollowedByListOrHr(paragraph)) {
                                visitor.builder().append('\n')
                            }
                        }
                    })
                }
            })
            .usePlugin(MovementMethodPlugin.create(TableAwareMovementMethod.create()))
            .usePlugin(GlideImagesPlugin.create(object : GlideImagesPlugin.GlideStore {
                override fun load(drawable: AsyncDrawable): RequestBuilder<Drawable> {
                    // Caches both source and transformed images on disk, shows a light-gray
                    // placeholder while loading and skips Glide's transition animation.
                    return Glide.with(context)
                        .load(drawable.destination)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(ColorDrawable(Color.LTGRAY))
                        .dontAnimate()
                }

                override fun cancel(target: Target<*>) {
                    Glide.with(context).clear(target)
                }
            }))
            .usePlugin(object : AbstractMarkwonPlugin() {
                override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                    builder.imageSizeResolver(object : ImageSizeResolver() {
                        // Returns an empty Rect until the image result exists, and keeps
                        // non-positive bounds as they are. The width cap is 220dp, further limited
                        // by the view's inner width once laid out and by the screen width minus
                        // 48dp, but never below 80dp. Images are never enlarged, and height keeps
                        // the aspect ratio with a minimum of 1. Example at density 3 on a 1080px
                        // screen with a 900px view: cap min(660, 900, 936) = 660, so a 1200x800
                        // image becomes 660x440 and a 400x300 one stays 400x300.
                        override fun resolveImageSize(drawable: AsyncDrawable): Rect {
                            val bounds = drawable.result?.bounds ?: return Rect(0, 0, 0, 0)
                            val width = bounds.width()
                            val height = bounds.height()
                            if (width <= 0 || height <= 0) return bounds

                            val maxWidthPx = SizeUtils.dp2px(220f)
                            // If the callback is not a View, or not yet measured, layoutWidth is 0
                            // and only the 220dp cap applies.
                            val layoutWidth = (drawable.callback as? View)?.let {
                                it.width - it.paddingLeft - it.paddingRight
                            } ?: 0
                            val availableWidth = if (layoutWidth > 0) {
                                minOf(maxWidthPx, layoutWidth)
                            } else {
                                maxWidthPx
                            }
                            val screenWidth = ScreenUtils.getAppScreenWidth()
                            val bubbleMaxWidth = screenWidth - SizeUtils.dp2px(48f)
                            val finalWidth = if (bubbleMaxWidth > 0) {
                                minOf(availableWidth, bubbleMaxWidth)
                            } else {
                                availableWidth
                            }.coerceAtLeast(SizeUtils.dp2px(80f))

                            val targetWidth = minOf(width, finalWidth)
                            val targetHeight = (targetWidth * (height.toFloat() / width.toFloat())).toInt()
                                .coerceAtLeast(1)
                            return Rect(0, 0, targetWidth, targetHeight)
                        }
                    })
                }
            })
            .build()
        // Returns the instance just assigned to the shared field.
        return markwon!!
    }

    /**
     * Same rendering as createMarkwon(Activity), but a long click on the text is handed to
     * onLongClick with the text view's text instead of the built-in copy dialog.
     */
    fun createMarkwon(context: Context, onLongClick: (String) -> Unit): Markwon {
        // builderNoCore avoids adding the core plugin twice, since the borrowed plugin list
        // already includes it. Building that list also overwrites the shared markwon field, and
        // the cast throws if context is not an Activity.
        return Markwon.builderNoCore(context)
            .usePlugins(createMarkwon(context as Activity).plugins)
            .usePlugin(object : AbstractMarkwonPlugin() {
                override fun afterSetText(textView: TextView) {
                    // Runs after the base plugins, so this listener replaces theirs.
                    textView.setOnLongClickListener {
                        // Hands over the rendered text instead of the VoiceItem content, and
                        // always consumes the event.
                        onLongClick(textView.text.toString())
                        true
                    }
                }
            })
            .build()
    }

    /**
     * Walks from the view up through View parents until one carries a VoiceItem under
     * tag_voice_item. It returns null for a null view or when the walk reaches a parent that is
     * not a View.
     */
    internal fun findVoiceItem(view: View?): VoiceItem? {
        var current = view
        while (current != null) {
            val tag = current.getTag(R.id.tag_voice_item)
            if (tag is VoiceItem) return tag
            current = current.parent as? View
        }
        return null
    }

    internal fun isFollowedByListOrHr(paragraph: Paragraph): Boolean {
        // Paragraphs before list/hr doesn't need trailing separators
        val next = paragraph.next
        // Only the immediate next sibling counts; a list two blocks later does not.
        return next is BulletList || next is OrderedList || next is ThematicBreak
    }

    /**
     * 将 AI 回复的文本按段落/表格拆分，分别用 Markwon 渲染。
     */
    fun renderMarkdown(
        context: android.content.Context,
        markwon: Markwon,
        parent: LinearLayout,
        content: String
    ) {
        // Clearing first lets the same container be re-rendered with new content.
        parent.removeAllViews()
        // 匹配表头前的位置（表头行 + 分隔行），在前面拆分
        val tableHeaderRegex = Regex("(?m)^(?=\\|[^\n]*\\|\\n\\|[-\\s:|]*\\|)")
        // The pattern is a zero-width lookahead at a line start, before a line that starts and
        // ends with "|" followed by a separator line of "-", whitespace, ":" and "|". Splitting
        // there starts each table its own chunk, and text after a table stays in that table's
        // chunk. Example: "Intro\n|a|b|\n|--|--|\n|1|2|\nOutro" gives "Intro\n" and
        // "|a|b|\n|--|--|\n|1|2|\nOutro".
        val parts = content.split(tableHeaderRegex)

        for (part in parts) {
            // Skips blank chunks, such as the empty first piece produced when content begins with
            // a table.
            if (part.trim().isEmpty()) continue
            if (isTableBlock(part)) {
                // The scroll view lets a wide table scroll sideways instead of being squeezed into
                // the bubble width.
                val scrollView = android.widget.HorizontalScrollView(context).apply {
                    isHorizontalScrollBarEnabled = true
                    layoutParams = android.widget.LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                val tv = android.widget.TextView(context).apply {
                    textSize = 15f
                    setLineSpacing(4f, 1f)
                    setTextColor(0xFF222222.toInt())
                    movementMethod = android.text.method.LinkMovementMethod.getInstance()
                    // Padding values are raw pixels, not dp.
                    setPadding(0, 4, 0, 8)
                }
                scrollView.addView(tv)
                // Each chunk is rendered on its own, so Markdown constructs that span a split
                // point are parsed separately.
                markwon.setMarkdown(tv, part.trim())
                parent.addView(scrollView)
            } else {
                val tv = android.widget.TextView(context).apply {
                    textSize = 15f
                    setLineSpacing(4f, 1f)
                    setTextColor(0xFF222222.toInt())
                    movementMethod = android.text.method.LinkMovementMethod.getInstance()
                    setPadding(0, 4, 0, 8)
                }
                markwon.setMarkdown(tv, part.trim())
                parent.addView(tv)
            }
        }
    }

    private fun isTableBlock(text: String): Boolean {
        // Both substrings may appear anywhere in the chunk, so a chunk is treated as a table only
        // if it contains "|" and three consecutive dashes.
        return text.contains("|") && text.contains("---")
    }

}
