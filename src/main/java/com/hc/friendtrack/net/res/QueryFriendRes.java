/*
 * Nests one page of friends inside pageInfo, so callers reach them through
 * getPageInfo().getList(); each entry has an id, the friend's name and a friendRequestId.
 */
package com.hc.friendtrack.net.res;

/** A page of friends. */
public class QueryFriendRes {
    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {
        private java.util.List<ListBean> list;

        public java.util.List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Each value stays null when absent from the JSON.
             */
            private String id, friendUsername, friendRequestId;

            public String getId() {
                return id;
            }

            public String getFriendUsername() {
                return friendUsername;
            }

            public String getFriendRequestId() {
                return friendRequestId;
            }
        }
    }
}
