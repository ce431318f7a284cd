/*
 * Wraps a list of TitlesBean, each pairing an int titleCode with a titleName. The code defaults to
 * 0 when unset, so a 0 cannot tell a missing code from a real one unless 0 is never used as a
 * code.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import java.util.List;

public class GetParadiseTitlesRsp {

    private List<TitlesBean> titles;

    public List<TitlesBean> getTitles() {
        return titles;
    }

    public void setTitles(List<TitlesBean> titles) {
        this.titles = titles;
    }

    public static class TitlesBean {
        private int titleCode;
        private String titleName;

        public int getTitleCode() {
            return titleCode;
        }

        public void setTitleCode(int titleCode) {
            this.titleCode = titleCode;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }
    }
}
