/*
 * Holds a nested data tree. SrceenBean keeps status, msg and one ResultBean, ResultBean keeps a
 * shaixuan String and one ListBean, and ListBean keeps four lists, one per entry type: FenggeBean,
 * GongyiBean, JiageBean and MuzhiBean. The four entry classes share the same six field names but
 * differ in type: property_type is an int in GongyiBean and FenggeBean and an Object in MuzhiBean
 * and JiageBean, while parent_id and img_url are Object in all four. Nothing is computed or
 * validated, so each getter returns what its setter last stored, or null or 0 when none ran.
 */
package com.quanefen.app.bean.newbean;

import java.util.List;

public class SrceenBean {

    /**
     * status is text, and an unset status reads as null, so comparing it needs a null-safe form
     * such as a constant on the left of equals.
     */
    private String status;
    private ResultBean result;
    private String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested class, attached to the outer bean only through setResult; getResult returns
     * null until then, so a caller must check it before reading list or shaixuan.
     */
    public static class ResultBean {

        private ListBean list;
        /**
         * shaixuan is a single String alongside the structured ListBean; nothing here derives one
         * from the other, so they can disagree if set separately.
         */
        private String shaixuan;

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public String getShaixuan() {
            return shaixuan;
        }

        public void setShaixuan(String shaixuan) {
            this.shaixuan = shaixuan;
        }

        /**
         * The four lists are independent and stored by reference without copying. Any of them may
         * be null while others hold entries, and an empty list differs from null, so each needs
         * its own null check before iteration.
         */
        public static class ListBean {
            private List<FenggeBean> fengge;
            private List<GongyiBean> gongyi;
            private List<JiageBean> jiage;
            private List<MuzhiBean> muzhi;

            public List<FenggeBean> getFengge() {
                return fengge;
            }

            public void setFengge(List<FenggeBean> fengge) {
                this.fengge = fengge;
            }

            public List<JiageBean> getJiage() {
                return jiage;
            }

            public void setJiage(List<JiageBean> jiage) {
                this.jiage = jiage;
            }

            public List<GongyiBean> getGongyi() {
                return gongyi;
            }

            public void setGongyi(List<GongyiBean> gongyi) {
                this.gongyi = gongyi;
            }

            public List<MuzhiBean> getMuzhi() {
                return muzhi;
            }

            public void setMuzhi(List<MuzhiBean> muzhi) {
                this.muzhi = muzhi;
            }

            /**
             * Has the same six fields as GongyiBean, JiageBean and FenggeBean, but no shared
             * supertype exists, so code treating all four lists alike must handle each class
             * separately or copy the fields out.
             */
            public static class MuzhiBean {

                private int id;
                private int product_property_id;
                private String value;
                /**
                 * property_type, parent_id and img_url are typed Object, so they accept any value;
                 * readers must check the runtime type with instanceof before casting, since a
                 * wrong cast throws ClassCastException.
                 */
                private Object property_type;
                private Object parent_id;
                /**
                 * img_url is Object here, not String, so passing it where a String is expected
                 * needs a cast or String.valueOf, which turns null into the text "null".
                 */
                private Object img_url;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getProduct_property_id() {
                    return product_property_id;
                }

                public void setProduct_property_id(int product_property_id) {
                    this.product_property_id = product_property_id;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public Object getProperty_type() {
                    return property_type;
                }

                public void setProperty_type(Object property_type) {
                    this.property_type = property_type;
                }

                public Object getParent_id() {
                    return parent_id;
                }

                public void setParent_id(Object parent_id) {
                    this.parent_id = parent_id;
                }

                public Object getImg_url() {
                    return img_url;
                }

                public void setImg_url(Object img_url) {
                    this.img_url = img_url;
                }
            }

            public static class GongyiBean {

                private int id;
                private int product_property_id;
                private String value;
                /**
                 * property_type here is a primitive int, unlike in MuzhiBean and JiageBean, so it
                 * never reads as null; an unset value reads as 0, the same as a stored 0.
                 */
                private int property_type;
                private Object parent_id;
                private Object img_url;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getProduct_property_id() {
                    return product_property_id;
                }

                public void setProduct_property_id(int product_property_id) {
                    this.product_property_id = product_property_id;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public int getProperty_type() {
                    return property_type;
                }

                public void setProperty_type(int property_type) {
                    this.property_type = property_type;
                }

                public Object getParent_id() {
                    return parent_id;
                }

                public void setParent_id(Object parent_id) {
                    this.parent_id = parent_id;
                }

                public Object getImg_url() {
                    return img_url;
                }

                public void setImg_url(Object img_url) {
                    this.img_url = img_url;
                }
            }

            /**
             * JiageBean's field types match MuzhiBean's exactly: int id and product_property_id,
             * String value, and Object for the other three. Even so, the two are unrelated Java
             * types, and an instance of one cannot go into the other's list.
             */
            public static class JiageBean {

                private int id;
                private int product_property_id;
                private String value;
                private Object property_type;
                private Object parent_id;
                private Object img_url;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getProduct_property_id() {
                    return product_property_id;
                }

                public void setProduct_property_id(int product_property_id) {
                    this.product_property_id = product_property_id;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public Object getProperty_type() {
                    return property_type;
                }

                public void setProperty_type(Object property_type) {
                    this.property_type = property_type;
                }

                public Object getParent_id() {
                    return parent_id;
                }

                public void setParent_id(Object parent_id) {
                    this.parent_id = parent_id;
                }

                public Object getImg_url() {
                    return img_url;
                }

                public void setImg_url(Object img_url) {
                    this.img_url = img_url;
                }
            }

            /**
             * FenggeBean matches GongyiBean field for field, with int property_type, so entries
             * from the fengge and gongyi lists can be read the same way but still need separate
             * handling as unrelated types.
             */
            public static class FenggeBean {

                private int id;
                private int product_property_id;
                private String value;
                private int property_type;
                private Object parent_id;
                private Object img_url;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getProduct_property_id() {
                    return product_property_id;
                }

                public void setProduct_property_id(int product_property_id) {
                    this.product_property_id = product_property_id;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public int getProperty_type() {
                    return property_type;
                }

                public void setProperty_type(int property_type) {
                    this.property_type = property_type;
                }

                public Object getParent_id() {
                    return parent_id;
                }

                public void setParent_id(Object parent_id) {
                    this.parent_id = parent_id;
                }

                public Object getImg_url() {
                    return img_url;
                }

                public void setImg_url(Object img_url) {
                    this.img_url = img_url;
                }
            }
        }
    }
}
