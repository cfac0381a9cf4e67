/*
 * Holds a list of key/value string pairs; with no constructor or setters, fields stay null unless
 * reflection fills them.
 */
package com.caldanor.hengyang.bean;

import java.util.List;

/**
 * A page's parameter list wrapped as {data:[{key, value}, ...]}.
 */
public class MapBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
