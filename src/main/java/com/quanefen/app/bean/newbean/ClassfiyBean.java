/*
 * Property values under a classification: result holds a totalRow count and a list of rows, each
 * with an id, a display value and an image URL.
 */
package com.quanefen.app.bean.newbean;

import java.util.List;

/**
 * 分类下的属性值列表
 */
public class ClassfiyBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int totalRow;
        private List<ListBean> list;

        /**
         * Returns 0 when the count is missing. The count is a separate number from the length of
         * list and is not derived from it.
         */
        public int getTotalRow() {
            return totalRow;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String value;
            private String img_url;

            public int getId() {
                return id;
            }

            public String getValue() {
                return value;
            }

            public String getImg_url() {
                return img_url;
            }
        }
    }
}
