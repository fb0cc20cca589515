/*
 * Shows a centered XPopup in which the user ticks course categories and picks a place scope before
 * confirming. The constructor builds four fixed categories and an adapter that starts with all of
 * them ticked, and onCreate then wires up the list and the buttons. The adapter keeps the ticked
 * entries in its own list, toggled by row taps. Submit passes that list and a place code of 1 or 2
 * to OnSelectedListener, and cancel reports onCancel; both buttons dismiss the popup.
 */
package com.pritatec.mlmanager.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.customview.Divider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SyncCourseDataDialog  extends CenterPopupView {

    private TextView btnCancel;
    private TextView btnSubmit;
    private RecyclerView rv_cs_list;

    private RadioButton rbCurrentPlace;
    private RadioButton rbAllPlace;

    public SyncCourseDataDialog(@NonNull Context context) {
        super(context);
        List<CourseData> list = new ArrayList<>();
        list.add(new CourseData("团体课程", MyApplication.COURSE_TYPE_PUBLIC));
        list.add(new CourseData("小班课程", MyApplication.COURSE_TYPE_SMALL));
        list.add(new CourseData("私教课程", MyApplication.COURSE_TYPE_COACH));
        // The last category uses the type "0" rather than an application constant.
        list.add(new CourseData("其他课程", "0"));
        // Created here because onCreate attaches it to the list; all four entries start ticked.
        mSyncCourseDataAdapter = new SyncCourseDataAdapter(list);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_create_staff_success;
    }

    private OnSelectedListener onSelectedListener;

    private SyncCourseDataAdapter mSyncCourseDataAdapter;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate() {
        super.onCreate();

        rbCurrentPlace = findViewById(R.id.rbCurrentPlace);
        rbAllPlace = findViewById(R.id.rbAllPlace);

        rv_cs_list = findViewById(R.id.rv_cs_list);
        rv_cs_list.setAdapter(mSyncCourseDataAdapter);
        rv_cs_list.setLayoutManager(new LinearLayoutManager(getContext()));
        int color = getResources().getColor(R.color.colorSplit);
        // Separates rows with a divider of height 1 in the split color.
        rv_cs_list.addItemDecoration(Divider.builder().height(1).color(color).build());


        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(view -> {
            if (onSelectedListener != null) {
                onSelectedListener.onCancel();
            }
            dismiss();
        });
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(view -> {


            List<CourseData> selectedList = mSyncCourseDataAdapter.getSelectedList();
            // An empty selection keeps the popup open and shows a toast, so onSelected never
            // receives an empty list.
            if(ObjectUtils.isEmpty(selectedList)){
                ToastUtils.showShort("请选择需要绑定的课程");
                return;
            }

            if (onSelectedListener != null) {
                String place;
                // Any state other than the current-place button being checked, including neither
                // button checked, sends "2".
                if(rbCurrentPlace.isChecked()){
                    place = "1";
                }else{
                    place = "2";
                }
                // The list passed on is the adapter's live list, not a copy.
                onSelectedListener.onSelected(selectedList,place);
            }
            // Dismisses even when no listener is set.
            dismiss();
        });
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public void showDialog() {
        XPopup.Builder builder = new XPopup.Builder(getContext());
        // Caps the width at 70% of the app screen width, for example 756 px on a 1080 px screen.
        // Touches outside do not close the popup, so the buttons decide how it ends, and the popup
        // is destroyed after dismissal.
        builder.autoOpenSoftInput(false)
                .isDestroyOnDismiss(true)
                .maxWidth((int) (ScreenUtils.getAppScreenWidth()*0.7f))
                .dismissOnTouchOutside(false)
                .asCustom(this)
                .show();
    }


    public static class SyncCourseDataAdapter extends BaseQuickAdapter<CourseData,BaseViewHolder>{

        /**
         * Starts as a copy of the full item list, so every category is ticked at first. Its order
         * follows toggle order, so unticking and reticking the first entry moves it to the end.
         */
        private List<CourseData> selectedList = new ArrayList<>();

        public SyncCourseDataAdapter(List<CourseData> list) {
            super(R.layout.item_select_sync_course_data, list);
            if(ObjectUtils.isNotEmpty(list)){
                selectedList.clear();
                selectedList.addAll(list);
                notifyDataSetChanged();
            }
        }

        public List<CourseData> getSelectedList() {
            return selectedList;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CourseData item) {
            helper.setText(R.id.tv_name,item.name);

            ImageView imageView = helper.getView(R.id.iv_selected_state);
            // The lookup uses CourseData.equals, so two entries with the same name and type tick
            // and untick together.
            if (selectedList.contains(item)) {
                imageView.setSelected(true);
            }else{
                imageView.setSelected(false);
            }

            helper.itemView.setOnClickListener(v->{
                if (selectedList.contains(item)) {
                    selectedList.remove(item);
                }else{
                    selectedList.add(item);
                }

                // Rebinds every row so that each tick icon matches the list.
                notifyDataSetChanged();
            });

        }
    }

    public static class CourseData{
        public String name;
        public String courseTypes;

        public CourseData(String name, String courseTypes) {
            this.name = name;
            this.courseTypes = courseTypes;
        }

        /**
         * Value equality on name and type, which the selection list's contains and remove rely on.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CourseData that = (CourseData) o;
            return Objects.equals(name, that.name) && Objects.equals(courseTypes, that.courseTypes);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, courseTypes);
        }
    }

    public interface OnSelectedListener {
        void onCancel();
        void onSelected(List<CourseData> selectedList,String place);
    }
}
