/*
 * Draws a body-assessment form as a flat list of group headers and typed field rows. The layout is
 * chosen by each item's view type: 0 header, 1 single-line input, 2 label, 3 up to three radio
 * options, 4 multi-line input, 5 picker row, 6 bottom single-line input, and 99 footer. Text
 * fields write each edit straight into node.value of the BodyNodesBean held by their ChildItem, so
 * the data list itself holds the current answers. Radio and picker taps are only forwarded as
 * child clicks, which leaves setting node.value and refreshing the row to the listener. The public
 * status field, when 2, makes the text inputs non-focusable.
 */
package com.pritatec.mlmanager.module.home.vip.bodySet.adapter;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.BodyItemBean;
import com.pritatec.mlmanager.bean.ChildItem;
import com.pritatec.mlmanager.bean.CommonBean;
import com.pritatec.mlmanager.bean.GroupItem;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.List;

public class BodyEditMutiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_HEADER = 0;
    public static final int TYPE_LEVEL_DATA = 1;

    /**
     * It is read inside convert, so a change reaches only rows bound afterwards. Callers set it
     * before rows are bound or refresh the list after changing it.
     */
    public int status = 0;

    /**
     * Each item must be a MultiItemEntity whose item type matches one of the registered types
     * below. Type 99 has no branch in convert, so footer rows are inflated but never filled.
     */
    public BodyEditMutiAdapter(List data) {
        super(data);
        addItemType(TYPE_LEVEL_HEADER, R.layout.item_body_header);
        addItemType(TYPE_LEVEL_DATA, R.layout.item_body_text);
        addItemType(2, R.layout.item_body_label);
        addItemType(3, R.layout.item_body_radio); //单选
        addItemType(4, R.layout.item_body_textarea); //多行
        addItemType(5, R.layout.item_body_select);//选择
        addItemType(6, R.layout.item_body_text_bottom);
        addItemType(99, R.layout.item_footer_corner);

    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The switch goes by view type, and each branch then checks the item class. A mismatch
        // returns early and leaves whatever the recycled view last showed.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_HEADER:
                if (!(item instanceof GroupItem))
                    return;
                // The header's data is cast to BodyItemBean. Only its title is shown, and the
                // score view is cleared and hidden for every group.
                BodyItemBean group = (BodyItemBean) ((GroupItem) item).getData();
                helper.setText(R.id.tv_parent, group.title);
                helper.setText(R.id.tv_score, "");
                helper.setVisible(R.id.tv_score,false);
                break;
            case TYPE_LEVEL_DATA: {
                if (!(item instanceof ChildItem))
                    return;
                BodyItemBean.BodyNodesBean node = (BodyItemBean.BodyNodesBean) ((ChildItem) item).getData();
                helper.setText(R.id.tv_title, node.name);
                EditText editText = (EditText) helper.getView(R.id.ed_right);
                // The tag holds the watcher added when this recycled EditText was last bound. It
                // must be removed before setText, or the new text would be written into the
                // previous row's node.value.
                if (editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                editText.setText(node.value);
                // required "1" gives the required-field hint, and any other value gives the
                // optional one.
                editText.setHint(node.required.equals("1")?"必填":"选填");
                // keyboard "int" allows digits only, "double" allows digits with a decimal point,
                // and any other value allows plain text.
                if (node.keyboard.equals("int")) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (node.keyboard.equals("double")) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                } else {

                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                }

                // In read-only mode no watcher is attached, so the field shows node.value but
                // cannot be focused to edit it.
                if (status == 2) {
                    editText.setFocusable(false);
                } else {
                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // The watcher captures this row's node, so each keystroke updates that
                            // node.
                            node.value = s.toString();
                        }
                    };
                    editText.addTextChangedListener(watcher);
                    // The watcher is saved on the view so the next binding of this recycled
                    // EditText can find and remove it.
                    editText.setTag(watcher);
                }

                break;
            }
            case 2: {
                if (!(item instanceof ChildItem))
                    return;
                BodyItemBean.BodyNodesBean node = (BodyItemBean.BodyNodesBean) ((ChildItem) item).getData();
                helper.setText(R.id.tv_title, node.name);
                break;
            }
            case 3: {
                if (!(item instanceof ChildItem))
                    return;
                BodyItemBean.BodyNodesBean node = (BodyItemBean.BodyNodesBean) ((ChildItem) item).getData();
                helper.setText(R.id.tv_title, node.name);
                // Only the first three options are shown. The first two rows stay visible whatever
                // the count, and the third is shown only when a third option exists. Each row's
                // tag carries its CommonBean so the click listener can read the chosen option.
                if (node.options.size()>0) {
                    helper.setText(R.id.tv_radio_1, node.options.get(0).name);
                    helper.getView(R.id.layout_radio_1).setTag(node.options.get(0));
                }
                if (node.options.size()>1) {
                    helper.setText(R.id.tv_radio_2, node.options.get(1).name);
                    helper.getView(R.id.layout_radio_2).setTag(node.options.get(1));
                }
                if (node.options.size()>2) {
                    helper.setText(R.id.tv_radio_3, node.options.get(2).name);
                    helper.setVisible(R.id.layout_radio_3,true);
                    helper.getView(R.id.layout_radio_3).setTag(node.options.get(2));
                } else {
                    helper.setVisible(R.id.layout_radio_3,false);
                }
                // Every icon is reset to unselected first because views are recycled; the loop
                // then marks the option whose value equals node.value.
                helper.setBackgroundRes(R.id.iv_radio_1, R.drawable.no_select_gray);
                helper.setBackgroundRes(R.id.iv_radio_2,R.drawable.no_select_gray);
                helper.setBackgroundRes(R.id.iv_radio_3, R.drawable.no_select_gray);


                // The option whose value equals node.value gets the selected icon. For example,
                // options "a","b","c" with value "b" mark iv_radio_2. Any match at index 2 or
                // above marks the third icon.
                for (int i = 0; i < node.options.size(); i++) {
                    CommonBean ab = node.options.get(i);
                    if (ab.value.equals(node.value)){
                        if (i == 0) {
                            helper.setBackgroundRes(R.id.iv_radio_1, R.drawable.select_theme);
                        } else if (i == 1) {
                            helper.setBackgroundRes(R.id.iv_radio_2, R.drawable.select_theme);
                        } else {
                            helper.setBackgroundRes(R.id.iv_radio_3, R.drawable.select_theme);
                        }
                    }
                }
                // Radio taps go out through the adapter's child-click listener and are not handled
                // here.
                helper.addOnClickListener(R.id.layout_radio_1).addOnClickListener(R.id.layout_radio_2).addOnClickListener(R.id.layout_radio_3);
                break;
            }
            case 4: {
                if (!(item instanceof ChildItem))
                    return;
                BodyItemBean.BodyNodesBean node = (BodyItemBean.BodyNodesBean) ((ChildItem) item).getData();
                helper.setText(R.id.tv_title, node.name);
                EditText editText = helper.getView(R.id.ed_textarea_right);
                if (editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                editText.setText(node.value);

                if (node.keyboard.equals("int")) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (node.keyboard.equals("double")) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                }

                if (status == 2) {
                    editText.setFocusable(false);
                } else {
                    editText.setHint("选填");
                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            node.value = s.toString();
                        }
                    };
                    editText.addTextChangedListener(watcher);
                    editText.setTag(watcher);
                }
                break;

            }
            case 5: {
                if (!(item instanceof ChildItem))
                    return;
                BodyItemBean.BodyNodesBean node = (BodyItemBean.BodyNodesBean) ((ChildItem) item).getData();
                helper.setText(R.id.tv_title, node.name);
                // Picker taps are forwarded the same way, and the listener is expected to store
                // the chosen option's value in node.value.
                helper.addOnClickListener(R.id.layout_select);

                // An empty value shows the prompt. Otherwise the name of the first option whose
                // value equals node.value is shown.
                if (StringUtil.isEmpty(node.value)) {
                    helper.setText(R.id.tv_right, "请选择");
                } else {
                    for (int i = 0; i < node.options.size(); i++) {
                        CommonBean ab = node.options.get(i);
                        if (ab.value.equals(node.value)) {
                            helper.setText(R.id.tv_right,ab.name);
                            break;
                        }
                    }
                }

                break;

            }

            case 6: {
                if (!(item instanceof ChildItem))
                    return;
                BodyItemBean.BodyNodesBean node = (BodyItemBean.BodyNodesBean) ((ChildItem) item).getData();
                helper.setText(R.id.tv_title, node.name);
                // Uses the same ed_right id as type 1 but in the bottom layout, with the same
                // watcher handling.
                EditText editText = (EditText) helper.getView(R.id.ed_right);
                if (editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                editText.setText(node.value);

                // The "last_basic_situation" field is never editable and has no hint, whatever
                // status is. Other fields are made focusable in touch mode first.
                if (node.key.equals("last_basic_situation")){
                    editText.setFocusable(false);
                    editText.setHint("");
                } else {
                    editText.setFocusableInTouchMode(true);
                }
                // In read-only mode this string stays as the tag, so the instanceof check at the
                // next binding skips removal. Otherwise the watcher below replaces it.
                editText.setTag(node.value);
                // Status 2 is applied after the key check, so it overrides the
                // focusable-in-touch-mode setting.
                if (status == 2) {
                    editText.setFocusable(false);
                } else {
                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Writes each edit into this row's node, the same as the other text
                            // types.
                            node.value = s.toString();
                        }
                    };
                    editText.addTextChangedListener(watcher);
                    editText.setTag(watcher);
                }

                break;
            }
        }
    }
}
