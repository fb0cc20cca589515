/*
 * Shows one presale order received as the serializable "data" extra. initView copies the buyer,
 * card, deposit, final payment, total and seller fields into text views. It also turns the lastPay
 * and card type codes into labels. Nothing is reloaded in onResume.
 */
package com.pritatec.mlmanager.module.home.presale;

import android.os.Bundle;
import android.widget.TextView;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.OrderBean;
import com.pritatec.mlmanager.customview.CircularImage;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

/*
 * 预售订单详情
 */
public class PresaleOrderDetailActivity extends BaseActivity {

    OrderBean orderBean;
    private CircularImage ivUser;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvCardName;
    private TextView tvCardType;
    private TextView tvBook;
    private TextView tvBookTime;
    private TextView tvPay;
    private TextView tvPayTime;
    private TextView tvPayType;
    private TextView tvSalePrice;
    private TextView tvSaleUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presale_order_detail);
        // initView dereferences this bean and its card and employe members without null checks, so
        // the caller must pass an order that has both set.
        orderBean = (OrderBean) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        initTitleLayout("订单详情");
        this.ivUser = findViewById(R.id.iv_user);
        this.tvName = findViewById(R.id.tv_name);
        this.tvPhone = findViewById(R.id.tv_phone);
        this.tvCardName = findViewById(R.id.tv_card_name);
        this.tvCardType = findViewById(R.id.tv_card_type);
        this.tvBook = findViewById(R.id.tv_book);
        this.tvBookTime = findViewById(R.id.tv_book_time);
        this.tvPay = findViewById(R.id.tv_pay);
        this.tvPayTime = findViewById(R.id.tv_pay_time);
        this.tvSalePrice = findViewById(R.id.tv_sale_price);
        this.tvSaleUser = findViewById(R.id.tv_sale_user);
        this.tvPayType =  findViewById(R.id.tv_pay_type);

        ImageLoaderManager.loadImage(this,orderBean.avatarUrl,ivUser);
        this.tvName.setText(orderBean.trueName);
        this.tvPhone.setText(orderBean.userMobile);
        this.tvCardName.setText(orderBean.card.cardName);
        this.tvBook.setText(orderBean.presaleDeposit);
        this.tvBookTime.setText(orderBean.createDate);
        this.tvPay.setText(orderBean.presaleLastPrice);
        this.tvPayTime.setText(orderBean.presaleLastDate);
        this.tvSalePrice.setText(orderBean.presaleTotalPrice);
        this.tvSaleUser.setText(orderBean.employe.trueName);

        this.tvPayType = findViewById(R.id.tv_pay_type);
        // Null is mapped to "" because a switch on a null String throws NullPointerException.
        String lastPay = orderBean.lastPay == null ? "" : orderBean.lastPay;
        // A null value, like values other than "0" and "1", leaves the text unset.
        switch (lastPay) {
            case "0":
                this.tvPayType.setText("手动完结");
                break;
            case "1":
                this.tvPayType.setText("线上付款");
                break;
        }
        // Unlike lastPay, this value is switched on directly, so it must be non-null. Codes "0" to
        // "4" get labels and any other code leaves the text unset.
        String cardType = orderBean.card.cardType;
        switch (cardType) {
            case "0":
                tvCardType.setText("套餐");
                break;
            case "1":
                tvCardType.setText("次数卡");
                break;
            case "2":
                tvCardType.setText("期限卡");
                break;
            case "3":
                tvCardType.setText("储值卡");
                break;
            case "4":
                tvCardType.setText("支付卡");
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
