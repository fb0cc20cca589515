package com.pritatec.mlmanager.module.superShop.product

// 类型 商品/会员卡
const val TYPE_PRODUCT = "1"// 商品
const val TYPE_CARD = "2"   // 会员卡/套餐
