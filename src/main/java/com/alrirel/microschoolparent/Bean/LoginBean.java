/*
 * Holds a login response: the shared ResultBean status, plus a LoginBaseReturnDtoBean inside
 * DatasBean that carries token, userId, mobileNum and avatarUrl, all as String.
 */
package com.alrirel.microschoolparent.Bean;

public class LoginBean {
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
        private LoginBaseReturnDtoBean loginBaseReturnDto;

        public LoginBaseReturnDtoBean getLoginBaseReturnDto() {
            return loginBaseReturnDto;
        }

        public void setLoginBaseReturnDto(LoginBaseReturnDtoBean loginBaseReturnDto) {
            this.loginBaseReturnDto = loginBaseReturnDto;
        }

        /**
         * Every field starts null and is only filled through its setter, so reading the token
         * before the datas and loginBaseReturnDto layers are set yields null, or a
         * NullPointerException at the caller.
         */
        public static class LoginBaseReturnDtoBean {
            private String token;
            /**
             * The user id and mobile number are strings, so leading zeros and long digit runs
             * survive without numeric overflow.
             */
            private String userId;
            private String mobileNum;
            private String avatarUrl;

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getMobileNum() {
                return mobileNum;
            }

            public void setMobileNum(String mobileNum) {
                this.mobileNum = mobileNum;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }
        }
    }
}
