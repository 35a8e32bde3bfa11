/*
 * Nests one page of incoming friend requests inside pageInfo, so callers reach them through
 * getPageInfo().getList(); each entry carries only the sender's name.
 */
package com.hc.friendtrack.net.res;

/** A page of friend requests to the caller. */
public class QueryFriendRequestRes {
    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {
        /**
         * Null when the page has no list field.
         */
        private java.util.List<ListBean> list;

        public java.util.List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String fromUsername;

            public String getFromUsername() {
                return fromUsername;
            }
        }
    }
}
