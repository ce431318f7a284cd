/*
 * Holds a list of ConciseNotice items, each a pair of String fields read and written through plain
 * accessors; nothing is validated or copied.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import java.util.List;

public class TodayNoticeRsp {

    private List<ConciseNotice> conciseNotice;

    public List<ConciseNotice> getConciseNotice() {
        return conciseNotice;
    }

    public void setConciseNotice(List<ConciseNotice> conciseNotice) {
        this.conciseNotice = conciseNotice;
    }

    /**
     * Static nested, so items can be built on their own and placed in the outer list; both fields
     * stay null until set.
     */
    public static class ConciseNotice {

        private String sncSno;
        private String sncTitle;

        public String getSncSno() {
            return sncSno;
        }

        public void setSncSno(String sncSno) {
            this.sncSno = sncSno;
        }

        public String getSncTitle() {
            return sncTitle;
        }

        public void setSncTitle(String sncTitle) {
            this.sncTitle = sncTitle;
        }
    }
}
