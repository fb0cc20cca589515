/*
 * Binds a two-level list of course rows for a card setup screen: header items carry a CheckBean
 * and body items carry a CourseBean, and each item type is mapped to its own layout. setCardType
 * must be called before the list binds, because convert switches on cardType and a switch on a
 * null String throws. Checkbox taps go to the adapter's child click listeners instead of toggling
 * the box, so the checked state shown comes only from the bean. Amounts typed into a body row are
 * written straight back into that row's CourseBean.
 */
package com.pritatec.mlmanager.module.home.courseManager.course.vipCard;

import android.content.Context;
import android.text.InputFilter;
import android.widget.CheckBox;
import android.widget.EditText;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CheckBean;
import com.pritatec.mlmanager.bean.CourseBean;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.customview.DecimalDigitsInputFilter;
import com.pritatec.mlmanager.customview.MEditText;

import java.util.List;

public class CardSupportCourseAdapter extends BaseMultiItemQuickAdapter<MExpandItem, BaseViewHolder> {

    /**
     * Item type codes; each MExpandItem must report one of these so addItemType can pick its
     * layout.
     */
    public static final int Header = 0;
    public static final int Body = 1;
    /**
     * Card kind string that decides which header and body controls are shown; set through
     * setCardType.
     */
    private String cardType;

    public void setCardType(String cardType){
        this.cardType = cardType;
    }

    public CardSupportCourseAdapter(Context context, List<MExpandItem> data) {
        super(data);
        addItemType(Header, R.layout.item_course_type);
        addItemType(Body, R.layout.item_course_select);

    }

    @Override
    protected void convert(BaseViewHolder holder, MExpandItem item) {
        if (holder.getItemViewType() == Header){
            CheckBean data = (CheckBean) item.getData();
            CheckBox box = holder.getView(R.id.box_course_name);
            // The box is made unclickable so a tap reaches the child click listener registered
            // below instead of flipping the box; its state is set only from data.isChecked.
            box.setClickable(false);
            box.setChecked(data.isChecked);

            holder.setText(R.id.box_course_name, data.text+"");

            // Only "期限卡" shows the set-all control on the header, and the other three listed kinds
            // hide it. Any other string leaves the visibility the reused view already had.
            switch (cardType){
                case "期限卡":
                    holder.setGone(R.id.tv_set_all, false);
                    break;
                case "次数卡":
                case "支付卡":
                case "储值卡":
                    holder.setGone(R.id.tv_set_all, true);
                    break;
            }

            holder.addOnClickListener(R.id.box_course_name, R.id.tv_set_all);
        } else {
            CourseBean data = (CourseBean) item.getData();
            // The bean is stored as the input's tag so the text listener, which is replaced on
            // every bind, looks up whichever course this recycled row now shows.
            holder.setTag(R.id.ed_input, data);
            holder.setText(R.id.box_course_name, data.courseName);
            CheckBox box = holder.getView(R.id.box_course_name);
            box.setClickable(false);
            box.setChecked(data.isSelected);
            holder.addOnClickListener(R.id.box_course_name);

            holder.setText(R.id.ed_input, data.value);
            MEditText ed_input = holder.getView(R.id.ed_input);
            InputFilter[] filters = ed_input.getFilters();
            if (ObjectUtils.isEmpty(filters)) {
                ed_input.setFilters(new InputFilter[]{new DecimalDigitsInputFilter()});
            } else {
                boolean isAdd = false;
                for (InputFilter filter : filters) {
                    if (filter instanceof DecimalDigitsInputFilter) {
                        isAdd = true;
                    }
                    if (isAdd == false) {
                        ed_input.setFilters(new InputFilter[]{new DecimalDigitsInputFilter()});
                    }
                }
            }

            ed_input.setOnTextChangedListener(new MEditText.OnTextChangedListener() {
                @Override
                public void onTextChanged(EditText editText, String s, String value) {
                    CourseBean bean = (CourseBean) editText.getTag();
                    bean.value = value;
                }
            });

            // For "期限卡" the input row is hidden. For the other kinds the labels around the input
            // switch between a per-lesson count and a per-lesson price.
            switch (cardType){
                case "期限卡":
                    holder.setGone(R.id.layout_input, false);
                    break;
                case "次数卡":
                    holder.setText(R.id.tv_left, "每节课扣次：");
                    holder.setText(R.id.tv_right, "次/人：");
                    break;
                case "储值卡":
                case "支付卡":
                    holder.setText(R.id.tv_left, "每节课收费：");
                    holder.setText(R.id.tv_right, "元/人：");
                    break;
            }
        }
    }


}
