package com.alrirel.microschoolparent.Bean.Watch4GBean;

import java.util.List;

/**
 * Extends Watch4GBaseBean for the int code and desc, and adds a result field of the nested
 * ResultBean type declared below. That nested type shadows the shared Bean.ResultBean inside this
 * class. It holds a list of FriendsBean, each pairing a friendid with a relation string.
 */
public class FriendBean extends Watch4GBaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Nested type, not the shared status block: it carries the friends list and no code or
     * message.
     */
    public static class ResultBean {
        private List<FriendsBean> friends;

        public List<FriendsBean> getFriends() {
            return friends;
        }

        public void setFriends(List<FriendsBean> friends) {
            this.friends = friends;
        }

        /**
         * One friend entry; both fields are strings and stay null when absent.
         */
        public static class FriendsBean {
            private String friendid;
            private String relation;

            public String getFriendid() {
                return friendid;
            }

            public void setFriendid(String friendid) {
                this.friendid = friendid;
            }

            public String getRelation() {
                return relation;
            }

            public void setRelation(String relation) {
                this.relation = relation;
            }
        }
    }
}
