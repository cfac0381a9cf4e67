package com.caldanor.hengyang.bean;

import java.util.ArrayList;

/**
 * The image list of a preview, wrapped as {list:[url, ...]}.
 */
public class ListBean {
    private ArrayList<String> list;

    public ArrayList<String> getList() {
        return list;
    }
}
