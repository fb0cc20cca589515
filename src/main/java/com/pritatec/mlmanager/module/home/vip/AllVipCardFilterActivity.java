/*
 * Edits a card-list filter and hands it back to the caller. It receives a CardListRequestBean
 * under the "requestBean" extra and shows its send and validity date ranges, card type, status,
 * balance choice and chosen card. The user changes them, then confirms. Each of the three check
 * box groups acts like a radio group through onBoxClick. The card-name grid keeps one selected
 * entry whose id goes straight into requestBean.cardId. The card names come from the
 * card.getCardAllList request, with an extra entry of id "" placed first. Confirm copies the date
 * texts and checked tags into the bean, validates both ranges and finishes with RESULT_OK; reset
 * swaps in a new bean and redraws.
 */
package com.pritatec.mlmanager.module.home.vip;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.CardListRequestBean;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.customview.MTextView;
import com.pritatec.mlmanager.module.home.vip.adapter.CardNameAdapter;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllVipCardFilterActivity extends BaseActivity implements View.OnClickListener{
   /**
    * clickedText remembers which of the four date views opened the picker, so onSure writes the
    * chosen date back into that view.
    */
   private TextView sendStartText,sendEndText,vaildStartText,vaildEndText,clickedText;
   /**
    * Three groups of filter boxes; each box's String tag is the value stored in the matching
    * requestBean field, so every box in the layout needs a String tag.
    */
   private ArrayList<CheckBox>cardTypeBoxArray=new ArrayList<>();
   private ArrayList<CheckBox>cardStatuBoxArray=new ArrayList<>();
   private ArrayList<CheckBox>cardBalanceBoxArray=new ArrayList<>();
   /**
    * Shared state of the screen: bindView reads it, the card grid and onRightTextClick write into
    * it, and reset replaces it.
    */
   private CardListRequestBean requestBean;
   private RecyclerView mRecycleView;
   private CardNameAdapter mAdapter;
   DatePickDialog dialog ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_filter);
        // Must be non-null, because bindView and getCardList read its fields without a check.
        requestBean= (CardListRequestBean) getIntent().getSerializableExtra("requestBean");
        // Order matters: views must exist before listeners attach, and bindView runs while the
        // grid is still empty, so the card selection is applied later in getCardList.
        initView();
        initListener();
        bindView();
        getCardList();
    }

    private void initView(){
        initTitleAndRightText("筛选","确认");
        // tv_right_0 becomes the reset control, while confirming goes through onRightTextClick.
        TextView resetText=findViewById(R.id.tv_right_0);
        resetText.setText("重置");
        resetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
        sendStartText=findViewById(R.id.tv_send_date_start);
        sendEndText=findViewById(R.id.tv_send_date_end);
        vaildStartText=findViewById(R.id.tv_vaild_date_start);
        vaildEndText=findViewById(R.id.tv_vaild_date_end);
        cardTypeBoxArray.add((CheckBox) findViewById(R.id.box_type_all));
        cardTypeBoxArray.add((CheckBox) findViewById(R.id.box_type_combine));
        cardTypeBoxArray.add((CheckBox) findViewById(R.id.box_type_count));
        cardTypeBoxArray.add((CheckBox) findViewById(R.id.box_type_date));
        cardTypeBoxArray.add((CheckBox) findViewById(R.id.box_type_charge));
        cardTypeBoxArray.add((CheckBox) findViewById(R.id.box_type_pay));
        cardStatuBoxArray.add((CheckBox) findViewById(R.id.box_statu_0));
        cardStatuBoxArray.add((CheckBox) findViewById(R.id.box_statu_1));
        cardStatuBoxArray.add((CheckBox) findViewById(R.id.box_statu_2));
        cardStatuBoxArray.add((CheckBox) findViewById(R.id.box_statu_3));
        cardStatuBoxArray.add((CheckBox) findViewById(R.id.box_statu_4));
        cardStatuBoxArray.add((CheckBox) findViewById(R.id.box_statu_5));
        cardStatuBoxArray.add((CheckBox) findViewById(R.id.box_statu_6));
        cardStatuBoxArray.add((CheckBox) findViewById(R.id.box_statu_7));
        cardStatuBoxArray.add((CheckBox) findViewById(R.id.box_statu_8));
        cardBalanceBoxArray.add((CheckBox) findViewById(R.id.box_balance_all));
        cardBalanceBoxArray.add((CheckBox) findViewById(R.id.box_balance_no));
        cardBalanceBoxArray.add((CheckBox) findViewById(R.id.box_balance_yes));
        mRecycleView = findViewById(R.id.recyclerView);
        // Four columns with every item spanning one cell, so card names fill rows of four; for
        // example 9 entries (8 cards plus the prepended one) take three rows.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        };
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setNestedScrollingEnabled(false);
        manager.setSpanSizeLookup(spanSizeLookup);
        mAdapter = new CardNameAdapter();
        mAdapter.bindToRecyclerView(mRecycleView);
    }

    private void initListener(){
        sendStartText.setOnClickListener(this);
        sendEndText.setOnClickListener(this);
        vaildStartText.setOnClickListener(this);
        vaildEndText.setOnClickListener(this);
        // The watchers mark each date view selected while it holds text, whether the text came
        // from the picker or from bindView.
        sendStartText.addTextChangedListener(new Mwatcher(sendStartText));
        sendEndText.addTextChangedListener(new Mwatcher(sendEndText));
        vaildStartText.addTextChangedListener(new Mwatcher(vaildStartText));
        vaildEndText.addTextChangedListener(new Mwatcher(vaildEndText));
        for(int i=0;i<cardTypeBoxArray.size();i++){
            cardTypeBoxArray.get(i).setOnClickListener(this);
        }
        for(int i=0;i<cardStatuBoxArray.size();i++){
            cardStatuBoxArray.get(i).setOnClickListener(this);
        }
        for(int i=0;i<cardBalanceBoxArray.size();i++){
            cardBalanceBoxArray.get(i).setOnClickListener(this);
        }
        // Single selection: clears the first selected entry found, then selects the tapped one and
        // stores its id in requestBean.cardId at once, so confirm needs no extra step for the
        // card. Tapping the entry that is already selected clears and reselects it, leaving it
        // selected.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CardNameBean>list=mAdapter.getData();
                for(CardNameBean cardNameBean:list){
                    if(cardNameBean.isSelected){
                        cardNameBean.isSelected=false;
                        mAdapter.notifyItemChanged(list.indexOf(cardNameBean));
                        break;
                    }
                }
                CardNameBean cardNameBean=list.get(position);
                cardNameBean.isSelected=true;
                mAdapter.notifyItemChanged(position);
                requestBean.cardId=cardNameBean.id;

            }
        });

    }

    private void bindView(){
        // setText fires the Mwatcher listeners, so the selected state of each date view follows
        // whether the bean holds a date.
        sendStartText.setText(requestBean.sendStartDate);
        sendEndText.setText(requestBean.sendEndDate);
        vaildStartText.setText(requestBean.validStartDate);
        vaildEndText.setText(requestBean.validEndDate);
        // Unchecks every box and then checks the one whose tag equals the bean field; if the field
        // is null or matches no tag, the group is left with nothing checked.
        for(CheckBox box:cardTypeBoxArray){
            box.setChecked(false);
            String type= (String) box.getTag();
            if(type.equals(requestBean.cardType)){
                box.setChecked(true);
            }
        }
        for(CheckBox box:cardStatuBoxArray){
            box.setChecked(false);
            String type= (String) box.getTag();
            if(type.equals(requestBean.status)){
                box.setChecked(true);
            }
        }
        for(CheckBox box:cardBalanceBoxArray){
            box.setChecked(false);
            String type= (String) box.getTag();
            if(type.equals(requestBean.isZero)){
                box.setChecked(true);
            }
        }
        // Empty on the first call from onCreate, so this only acts after reset: it clears the old
        // card choice and selects the entry with id "" that getCardList puts first.
        List<CardNameBean>list=mAdapter.getData();
        if(list!=null&&list.size()>0){
            for(CardNameBean bean:list){
                if(bean.isSelected){
                    bean.isSelected=false;
                    mAdapter.notifyItemChanged(list.indexOf(bean));
                }
                if(bean.id.equals("")){
                    bean.isSelected=true;
                    mAdapter.notifyItemChanged(list.indexOf(bean));
                }
            }
        }
    }

    private void reset(){
        // A fresh bean carries whatever defaults CardListRequestBean has; the old bean's fields,
        // cardId included, are dropped, because bindView and a later confirm only use this new
        // object.
        this.requestBean=new CardListRequestBean();
        bindView();
    }

    private void getCardList(){
        Map<String, String> map = new HashMap();
        map.put("keyword", "");
        NetTools.shared().post(this, "card.getCardAllList", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                // Only a retCode of "200" with retData present fills the grid; otherwise the grid
                // keeps its old data.
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<CardNameBean>list=JSON.parseArray(response.getString("retData"), CardNameBean.class);
                    // Prepends an entry with id "" at index 0, the one bindView selects after
                    // reset.
                    CardNameBean cardNameBean=new CardNameBean();
                    cardNameBean.cardName="全部";
                    cardNameBean.id="";
                    list.add(0,cardNameBean);
                    // Marks every entry whose id equals requestBean.cardId, restoring the earlier
                    // choice; when cardId is "" the prepended entry is the one marked.
                    for(CardNameBean cardNameBean1:list){
                            if(cardNameBean1.id.equals(requestBean.cardId))
                                cardNameBean1.isSelected=true;
                    }
                    mAdapter.setNewData(list);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                endRefresh();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Date views are told apart from check boxes by type: any MTextView click opens the
        // picker, and other clicks go to the group that contains the box.
        if(v instanceof MTextView) {
            clickedText = (TextView) v;
            showTimeSelectior();
        }else  if(cardTypeBoxArray.contains(v)){

            onBoxClick(cardTypeBoxArray,(CheckBox) v);
        }else  if(cardStatuBoxArray.contains(v)){
            onBoxClick(cardStatuBoxArray,(CheckBox) v);
        }else  if(cardBalanceBoxArray.contains(v)){
            onBoxClick(cardBalanceBoxArray,(CheckBox) v);
        }

    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // Dates are read from the views rather than from the picker, so a date restored by
        // bindView is kept unless the user changes it.
        requestBean.sendStartDate=sendStartText.getText().toString();
        requestBean.sendEndDate=sendEndText.getText().toString();
        requestBean.validStartDate=vaildStartText.getText().toString();
        requestBean.validEndDate=vaildEndText.getText().toString();
        // A false result returns early and the screen stays open; the date texts have already been
        // written into requestBean by then.
        if(!DateUtil.compareStartAndEndDate(requestBean.sendStartDate,requestBean.sendEndDate,this,"发卡")){
            return;
        }
        if(!DateUtil.compareStartAndEndDate(requestBean.validStartDate,requestBean.validEndDate,this,"有效期")){
            return;
        }
      // Copies the tag of the first checked box in each group; if a group has none checked, the
      // field keeps its earlier value.
      for(CheckBox box:cardStatuBoxArray){
          if(box.isChecked()) {
              String type = (String) box.getTag();
              requestBean.status=type;
              break;
          }
      }

        for(CheckBox box:cardBalanceBoxArray){
            if(box.isChecked()) {
                String type = (String) box.getTag();
                requestBean.isZero=type;
                break;
            }
        }

        for(CheckBox box:cardTypeBoxArray){
            if(box.isChecked()) {
                String type = (String) box.getTag();
                requestBean.cardType=type;
                break;
            }
        }

        // The edited bean goes back under the same "requestBean" key it came in with.
        Intent intent=new Intent();
        intent.putExtra("requestBean",requestBean);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Makes a group act like radio buttons. A CheckBox toggles itself before its click listener
     * runs, so tapping the checked box would uncheck it; unchecking all and then rechecking
     * clickBox keeps exactly one box checked in the group.
     */
    private void onBoxClick(ArrayList<CheckBox>array,CheckBox clickBox){
        for(CheckBox box:array){
            box.setChecked(false);
        }
        clickBox.setChecked(true);

    }

    private void showTimeSelectior(){
        // A new dialog is built on every click, set up with defaults first and then from the
        // clicked view.
        dialog = new DatePickDialog(this);
        dialog.setYearLimt(5);
        dialog.setTitle("选择时间");
        dialog.setType(DateType.TYPE_YMD);
        dialog.setMessageFormat("yyyy-MM-dd");
        dialog.setOnChangeLisener(null);
        // The later call wins, so the year limit in use is 100 rather than 5.
        dialog.setYearLimt(100);
        // The default start is the date DateUtil.getNextDay returns for an offset of 0, replaced
        // below if the clicked view already holds a date.
        dialog.setStartDate(DateUtil.String2Date(DateUtil.getNextDay("yyyy-MM-dd HH:mm:ss",0)));//设置起始时间
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {

               clickedText.setText(DateUtil.dateToStr(date,"yyyy-MM-dd"));
               String startDate,endDate,title;
                // Picks the pair that the edited view belongs to: the send pair if clickedText is
                // one of its two views, the validity pair otherwise.
                if(clickedText==sendEndText||clickedText==sendStartText){
                    startDate=sendStartText.getText().toString();
                    endDate=sendEndText.getText().toString();
                    title="发卡";
                }else{
                    startDate=vaildStartText.getText().toString();
                    endDate=vaildEndText.getText().toString();
                    title="有效期";
                }
                // The boolean result is ignored, so an out-of-order pick still stays in the view;
                // onRightTextClick runs the same check again and blocks confirming.
                DateUtil.compareStartAndEndDate(startDate,endDate,AllVipCardFilterActivity.this,title);
            }
        });
        String  prTitle = clickedText.getText().toString();
        String tag= (String) clickedText.getTag();
        // Reopening a filled view starts the picker on that day, by appending a 00:00:00 time to
        // the yyyy-MM-dd text.
        if(!StringUtil.isEmpty(prTitle)){
            dialog.setStartDate(DateUtil.String2Date(prTitle+" 00:00:00"));
        }
        // The clicked view's String tag replaces the generic title set above.
        dialog.setTitle(tag);
        dialog.show();

    }

    private class Mwatcher implements TextWatcher {
        TextView textView;

        public Mwatcher(TextView tv) {
            this.textView = tv;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Selected while text is present and cleared when it becomes empty, so the view's look
            // can follow whether a date is set.
            textView.setSelected(!StringUtil.isEmpty(s.toString()));
        }
    }
}
