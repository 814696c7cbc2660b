/*
 * Holds a school message comment response: the shared ResultBean status and a DatasBean listing
 * comment items. Each item is a flat record of avatarUrl, roleId, relation, username, className,
 * createTime and content strings. The beans only store what they are given, so the list and every
 * field are null until set, and no value is parsed or checked.
 */
package com.alrirel.microschoolparent.Bean;

import java.util.List;

public class SchoolMessageCommentBean {
    private ResultBean result;
    private DatasBean datas;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {
        /**
         * The list is stored and returned by reference, so sorting or filtering the returned list
         * reorders this bean's own comments.
         */
        private List<SchoolMessageCommentItemBean> schoolMessageComment;

        public List<SchoolMessageCommentItemBean> getSchoolMessageComment() {
            return schoolMessageComment;
        }

        public void setSchoolMessageComment(List<SchoolMessageCommentItemBean> schoolMessageComment) {
            this.schoolMessageComment = schoolMessageComment;
        }

        public static class SchoolMessageCommentItemBean {
            private String avatarUrl;
            /**
             * The roleId is text, so branching on it means comparing exact strings; "1" and "01"
             * are different values here.
             */
            private String roleId;
            private String relation;
            private String username;
            private String className;
            /**
             * The createTime stays a string, so sorting comments by it only follows time order
             * when all values share one fixed-width format.
             */
            private String createTime;
            private String content;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getRoleId() {
                return roleId;
            }

            public void setRoleId(String roleId) {
                this.roleId = roleId;
            }

            public String getRelation() {
                return relation;
            }

            public void setRelation(String relation) {
                this.relation = relation;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
