package com.caldanor.hengyang.bean;

import java.util.List;

/**
 * Reply of the backend's intercept list: {status, data:[{domain, pathList:[{type, name}]}]}; a
 * pathList entry of type "1" blocks that exact path on the domain.
 */
public class DoMain {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String domain;
        private List<PathListBean> pathList;

        public String getDomain() {
            return domain;
        }

        public List<PathListBean> getPathList() {
            return pathList;
        }

        public static class PathListBean {
            private String type;
            private String name;

            public String getType() {
                return type;
            }

            public String getName() {
                return name;
            }
        }
    }
}
