package com.evsaren.kuaiji.bean;

import java.util.List;

public class NamesBean {

    /**
     * One lottery with its latest numbers.
     */
    public static class QgcBean {
        public String name;
        public List<String> num;
    }
}
