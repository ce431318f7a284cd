/*
 * Response body listing icons, each an IconsBean with a numeric code, a name, an icon URL and a
 * page URL; the outer class only holds the list.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import java.util.List;

public class ParadiseRsp {

    private List<IconsBean> icons;

    public List<IconsBean> getIcons() {
        return icons;
    }

    public void setIcons(List<IconsBean> icons) {
        this.icons = icons;
    }

    /**
     * Static, so instances need no enclosing ParadiseRsp and can be created on their own to fill
     * the list.
     */
    public static class IconsBean {
        private int code;
        private String name;
        private String iconUrl;
        /**
         * htmlurl keeps this all-lower-case spelling in both the field and its accessors, unlike
         * iconUrl.
         */
        private String htmlurl;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getHtmlurl() {
            return htmlurl;
        }

        public void setHtmlurl(String htmlurl) {
            this.htmlurl = htmlurl;
        }
    }
}
