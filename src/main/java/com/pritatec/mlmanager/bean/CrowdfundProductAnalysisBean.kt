/*
 * Holds crowdfunding product analysis figures, each a nullable, reassignable String that may be
 * absent from the data.
 */
package com.pritatec.mlmanager.bean

data class CrowdfundProductAnalysisBean(
        var awardTotal:String?,
        var durationDay:String?,
        var pointTotal:String?,
        var totalPaidPoints:String?,
        var viewNum:String?,
        var orderNum:String?,
        var shareTotal:String?,
        var totalBuyNum:String?,
        var totalPaidMoney:String?,
)
