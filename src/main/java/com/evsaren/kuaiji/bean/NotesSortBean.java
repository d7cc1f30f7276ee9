package com.evsaren.kuaiji.bean;

/**
 * One category's total for a month.
 */
public class NotesSortBean {

    public String name;
    public int num;

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
