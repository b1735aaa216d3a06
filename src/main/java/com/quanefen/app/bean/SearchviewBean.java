/*
 * Search history response: result.list holds rows whose only field, context, is one stored search
 * text.
 */
package com.quanefen.app.bean;

import java.util.List;

/**
 * 搜索历史
 */
public class SearchviewBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ListBean> list;

        /**
         * Null when the list key is absent, so check it before iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String context;

            public String getContext() {
                return context;
            }
        }
    }
}
