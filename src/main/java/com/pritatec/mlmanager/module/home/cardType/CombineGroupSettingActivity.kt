/*
 * Lets the user create or edit one course combination group: a name, a limit kind (count or days)
 * with its value, an amount and a set of checked courses. The caller passes the group being
 * edited, the courses taken by other groups and an index; a null group means a new one. Tapping a
 * place loads its course tree once into courseMaps, and every later view and the save step read
 * the check flags from those cached beans. Save rebuilds a CombineBean from all cached places and
 * returns it with the index through setResult. Delete returns only the index and a delete flag.
 */
package com.pritatec.mlmanager.module.home.cardType

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.CardNameBean
import com.pritatec.mlmanager.bean.CardNameBean.CourseBean
import com.pritatec.mlmanager.bean.PlaceBean
import com.pritatec.mlmanager.bean.combine.CombineCourseTypeBean
import com.pritatec.mlmanager.databinding.ActivityCombineGroupSettingBinding
import com.pritatec.mlmanager.extend.getTextToTrim
import com.pritatec.mlmanager.utils.UIActionSheet
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.mylhyl.circledialog.CircleDialog
import com.qmuiteam.qmui.kotlin.onClick

class CombineGroupSettingActivity : ViewBindingActivity<ActivityCombineGroupSettingBinding>() {

    /**
     * Created in initView; each row click loads that place's courses by its id.
     */
    private var mPlaceAdapter: PlaceAdapter? = null

    /**
     * Null when creating a group; when set, its fields fill the form and its courses start
     * checked.
     */
    private var mCombineGroupBean:CardNameBean.CombineBean? = null

    /**
     * Courses that already belong to other groups; getCourseList2 flags matching courses with
     * isOldChecked.
     */
    private var oldSelectCourseList:ArrayList<CourseBean> = arrayListOf()

    /**
     * Decides whether the limit value is saved as validNum or validTermNum; showLimtType changes
     * it.
     */
    var mLimtType = CombineGroupLimtType.COUNT

    private var mCourseSettingAdapter = CourseSettingAdapter()

    /**
     * Stays -1 when the extra is missing; it is returned unchanged on both save and delete so the
     * caller can find the entry.
     */
    private var dataIndex = -1;

    /**
     * Processed course trees keyed by place id; save reads isChecked only from these beans, so a
     * place contributes courses only after its tree has loaded at least once.
     */
    private val courseMaps = HashMap<String,List<MultiItemEntity>>()

    override fun getViewBinding() = ActivityCombineGroupSettingBinding.inflate(layoutInflater)

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initView() {
        super.initView()
        // Read before any tree loads, because getCourseList2 marks courses against this list.
        oldSelectCourseList = intent.getSerializableExtra("selectCourseList") as ArrayList<CourseBean>;
        // The safe cast leaves the group null when the extra is absent, which selects the create
        // mode below.
        mCombineGroupBean = intent.getSerializableExtra("combineGroupBean") as? CardNameBean.CombineBean;
        dataIndex = intent.getIntExtra("dataIndex",-1)
        if (mCombineGroupBean == null){
            initTitleAndRightText("套餐组合设置", "保存")
        }else{
            initTitleAndText("套餐组合设置","删除", "保存")
            mCombineGroupBean?.run {
                mViewBinding.etGroupName.setText(name);
                // An unknown or null option shows as COUNT.
                mLimtType = CombineGroupLimtType.getLimtType(validTermOption);
                mViewBinding.tvLimtType.text = mLimtType.typeName;
                // Only the field that matches the limit type fills the value box, so the other
                // stored number is not shown.
                when(mLimtType){
                    CombineGroupLimtType.COUNT->{
                        mViewBinding.etLimtValue.setText(validNum);
                    }
                    CombineGroupLimtType.DATE->{
                        mViewBinding.etLimtValue.setText(validTermNum);
                    }
                }
                mViewBinding.tvLimtUnit.text = mLimtType.unit;
                mViewBinding.etGroupAmount.setText(priceNum);
            }
        }
        // The click handler passes PlaceBean.id, which is why id is set to the place id below.
        mPlaceAdapter = PlaceAdapter{
            getCourseList2(it.id);
        }
        mViewBinding.rvPlaceList.adapter = mPlaceAdapter;
        mViewBinding.rvPlaceList.layoutManager = LinearLayoutManager(this);
        // Only the current place is listed; its courses appear after the user taps it.
        val list = ArrayList<PlaceBean>()
        val bean = PlaceBean();
        bean.placeId = MyApplication.getPlaceId();
        bean.id = MyApplication.getPlaceId();
        bean.placeName = MyApplication.getPlaceValue("placeName");
        list.add(bean);
        mPlaceAdapter?.setNewData(list);

        //添加课程子项布局
        mViewBinding.rvCourseList.adapter = mCourseSettingAdapter
        mViewBinding.rvCourseList.layoutManager = LinearLayoutManager(this)
    }

    override fun initEvent() {
        super.initEvent()
        // Tapping the limit row opens the type picker.
        mViewBinding.llLimtType.onClick {
            showLimtType()
        }
    }


    /**
     * Each option updates mLimtType, the label and the unit together. Any value already typed is
     * kept and is saved under the newly chosen type.
     */
    private fun showLimtType(){
        UIActionSheet.Builder(this)
            .addOption(CombineGroupLimtType.COUNT.typeName, Color.parseColor("#333333")){
                mLimtType = CombineGroupLimtType.COUNT;
                mViewBinding.tvLimtType.text = mLimtType.typeName;
                mViewBinding.tvLimtUnit.text = mLimtType.unit;
            }
            .addOption(CombineGroupLimtType.DATE.typeName, Color.parseColor("#333333")){
                mLimtType = CombineGroupLimtType.DATE;
                mViewBinding.tvLimtType.text = mLimtType.typeName;
                mViewBinding.tvLimtUnit.text = mLimtType.unit;
            }.create().show()
    }


    //获取校区列表
    private fun getPlaceList(){
        // Replaces the place rows with the brand's places on retCode "200"; failures leave the
        // list as it is.
        val params = HashMap<String,String>();
        params["puserId"] = MyApplication.getUserId_2();
        NetTools.shared().post(this,"brand.getBrandDetail",params,null, true,object : FastResponseHandler(){
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                if (response.getString("retCode") == "200"){
                    val list = JSON.parseArray(response.getJSONObject("retData").getString("placeList"),PlaceBean::class.java)
                    mPlaceAdapter?.setNewData(list)
                }
            }
            override fun onFailure(statusCode: Int, error_msg: String) { }
        })
    }



    //获取课程树
    private fun getCourseList2(placeId:String){
        // A cache hit reuses the same bean objects, so checks made on an earlier visit stay, and
        // no request is sent.
        if (courseMaps.containsKey(placeId)){
            val list = courseMaps[placeId]
            mCourseSettingAdapter.setNewData(list)
            mCourseSettingAdapter.expandAll()
            return
        }
        val params = HashMap<String,String>()
        params["placeId"] = placeId
        NetTools.shared().post(null, "course.getTree", params, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                // A non-200 code or missing retData leaves the adapter unchanged and caches
                // nothing, so a later tap retries the request.
                if (response.getString("retCode") == "200") {
                    if (response.containsKey("retData")) {
                        val list = JSON.parseArray(
                                response.getString("retData"),
                                CombineCourseTypeBean::class.java
                        );
                        val result = ArrayList<CombineCourseTypeBean>()
                        for (item in list) {
                            // Course types with a null or empty course list are dropped from the
                            // tree.
                            if (item.courseList != null && item.courseList.isNotEmpty()) {
                                //置灰已经选中的套餐下的课程
                                for (item2 in oldSelectCourseList) {
                                    // Only the first course with a matching courseId in this type
                                    // is flagged.
                                    val bean1 = item.courseList.firstOrNull { it.courseId == item2.courseId }
                                    if (bean1 != null) {
                                        bean1.isOldChecked = true
                                    }
                                }
                                //选中当前组合的课程
                                mCombineGroupBean?.run {
                                    for (placeList in this.placeList) {
                                        for (course in placeList.courseList) {
                                            val bean1 = item.courseList.firstOrNull { it.courseId == course.courseId }
                                            if (bean1 != null) {
                                                bean1.isChecked = true
                                            }
                                        }
                                    }
                                }
                                // Both type flags start true and are cleared by any child lacking
                                // them, so a type ends up checked only when all its children are.
                                // Example: three courses with two checked gives a type with
                                // isChecked false.
                                item.isOldChecked = true
                                item.isChecked = true
                                for (courseChild in item.courseList) {
                                    courseChild.run {
                                        // Children copy the type's name and code, since the
                                        // courses inside a type don't carry them.
                                        this.courseTypeName = item.courseTypeName;
                                        this.courseType = item.courseType
                                        if (item.isOldChecked && !this.isOldChecked){
                                            item.isOldChecked = false
                                        }
                                        if (item.isChecked && !this.isChecked){
                                            item.isChecked = false
                                        }
                                    }
                                }
                                // The course list becomes the expandable children of the type row.
                                item.subItems = item.courseList
                                if (item.subItems != null && item.subItems.isNotEmpty()){
                                    result.add(item)
                                }
                            }
                        }
                        // The list is shown first and then cached under placeId, so later taps
                        // skip the request.
                        mCourseSettingAdapter.setNewData(result as List<MultiItemEntity>)
                        courseMaps[placeId] = result
                        mCourseSettingAdapter.expandAll()
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String?) {
            }
        })
    }


    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)

        // The three fields are checked in order, and the first empty one shows its message and
        // stops the save.
        val name = mViewBinding.etGroupName.getTextToTrim()
        if (name.isEmpty()){
            showMsg("请输入组合名称");
            return;
        }
        val limtValue = mViewBinding.etLimtValue.getTextToTrim()
        if (limtValue.isEmpty()){
            showMsg("请输入${mLimtType.typeName}")
            return;
        }
        val groupAmount = mViewBinding.etGroupAmount.getTextToTrim()
        if (groupAmount.isEmpty()){
            showMsg("请输入耗卡价值")
            return;
        }
        // A fresh bean is built instead of changing the edited one, so fields not set below keep
        // their defaults.
        var bean = CardNameBean.CombineBean();
        // Type rows are skipped; only CourseBean children with isChecked count, and each gets id
        // copied from courseId.
        for (placeBean in courseMaps) {
            val bean1 = CardNameBean.PlaceListBean()
            bean1.placeId = placeBean.key
            for (course in placeBean.value) {
                if (course is CourseBean && course.isChecked){
                    course.id = course.courseId
                    bean1.courseList.add(course)
                }
            }
            // Places with no checked course are left out. Example: two loaded places, one with two
            // checked courses, give a placeList of size 1.
            if (bean1.courseList.isNotEmpty()){
                bean.placeList.add(bean1)
            }
        }
        // No checked course in any loaded place blocks the save.
        if (bean.placeList.isEmpty()){
            showMsg("请选择课程")
            return;
        }
        // An edited group with a non-empty setmealId keeps that id; a new group leaves it unset.
        if (mCombineGroupBean?.setmealId != null && mCombineGroupBean?.setmealId!!.isNotEmpty()){
            bean.setmealId = mCombineGroupBean?.setmealId?:""
        }
        bean.name = name
        // Only one of validNum or validTermNum is filled, depending on the limit type.
        bean.validTermOption = mLimtType.typeCode
        when(mLimtType){
            CombineGroupLimtType.COUNT->{
                bean.validNum = limtValue
            }
            CombineGroupLimtType.DATE->{
                bean.validTermNum = limtValue;
            }
        }
        bean.priceNum = groupAmount;
        // The result carries the rebuilt group and the original index.
        val intent = Intent()
        intent.putExtra("combineGroupBean",bean)
        intent.putExtra("dataIndex",dataIndex)
        setResult(RESULT_OK,intent)
        finish()
    }

    override fun onLeftTextClick(v: View?) {
        super.onLeftTextClick(v)
        // The result is set only when the user confirms in the dialog; cancel just closes it.
        CircleDialog.Builder()
            .setTitle("提示")
            .setWidth(0.7F)
            .setText("确认删除当前套餐组合？")
            .setPositive("确定") {
                val intent = Intent()
                // No group bean is returned; the caller gets the index and a delete flag.
                intent.putExtra("dataIndex",dataIndex)
                intent.putExtra("isDelete",true)
                setResult(RESULT_OK,intent);
                finish()
            }
            .setNegative("取消",null)
            .show(supportFragmentManager);
    }
}
