/*
 * Summarises a vote: total votes, views, vote count text, duration in days and per-option results
 * as VoteProjectBean entries. The counts are held as strings and parsed with Gson.
 */
package com.pritatec.mlmanager.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 投票详情
 */
public class VoteAnalysisBean {

    /**
     * voteTotal : 0
     * viewNum : 0
     * voteDisNum :
     * durationDay : 2
     * list : []
     */

    public String voteTotal;
    public String viewNum;
    public String voteDisNum;
    public String durationDay;
    public List<VoteProjectBean> list;

    public static VoteAnalysisBean objectFromData(String str) {

        return new Gson().fromJson(str, VoteAnalysisBean.class);
    }

}
