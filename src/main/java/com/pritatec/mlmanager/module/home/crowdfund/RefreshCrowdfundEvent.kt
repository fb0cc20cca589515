package com.pritatec.mlmanager.module.home.crowdfund

/**
 * 众筹有变化，列表需要刷新（EventBus）
 */
class RefreshCrowdfundEvent
