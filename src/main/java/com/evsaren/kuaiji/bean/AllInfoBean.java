package com.evsaren.kuaiji.bean;

import java.util.List;

/**
 * The lottery server's answer: the newest draws of one lottery.
 */
public class AllInfoBean {

    public List<DataBean> data;

    public static class DataBean {
        /** Issue number, e.g. "2019030". */
        public String expect;
        /** Drawn numbers, e.g. "03,09,14,22,27,31+08"; those after '+' are the extra ones. */
        public String opencode;
        public String opentime;
    }
}
