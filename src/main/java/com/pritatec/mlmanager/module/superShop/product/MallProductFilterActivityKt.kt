package com.pritatec.mlmanager.module.superShop.product

// 商品上架状态 ALL=全部 UP=上架 DOWN=下架
const val STATUS_ALL = ""       // 全部
const val STATUS_UP_MALL = "1"  // 上架
const val STATUS_DOWN_MALL = "0"// 下架
