package com.qualerix.mobile.lib.xbase.account;

public interface AccountConstant {

    interface Flag {

        /**
         * scode type
         */
        String FORGET_SCODE = "forgetScode";

        /**
         * scode type
         */
        String REGISTER_SCODE = "registerScode";


        String SESSION_INVALID = "sessionInvalid";
    }

    /**
     * Reset-password and register each have a setPassword page whose URI extends its parent page's
     * path.
     */
    interface Uri {

        String INDEX = "qualerix://account/index";

        String CHECK_SCODE = "qualerix://account/checkscode";

        String PASSWORD_RESET = "qualerix://account/resetPassword";

        String PASSWORD_RESET_SET_PASSWORD = "qualerix://account/resetPassword/setPassword";

        String REGISTER = "qualerix://account/register";

        String REGISTER_SET_PASSWORD = "qualerix://account/register/setPassword";

        String LOGIN = "qualerix://account/login";

    }

    /**
     * Each value is the literal field name sent to the server, so changing one changes the
     * request; GRANT_TYPE, for example, is posted as grant_type.
     */
    interface Key {
        String TOKEN = "token";

        String GRANT_TYPE = "grant_type";

        String CLIENT_ID = "client_id";

        String CLIENT_SECRET = "client_secret";

        String CLIENT_TYPE = "client_type";

        String DEVICE_ID = "device_id";

        String USERNAME = "username";

        String PASSWORD = "password";

        String ACCESS_TOKEN = "access_token";

        String REFRESH_TOKEN = "refresh_token";

        String ACCESS_KEY = "access_key";

        String COMPANY_USER_ID = "company_user_id";

        String TIMESTAMP = "timestamp";

        String SIGN = "sign";

        String USER_NICK = "nick";

        String USER_SEX = "sex";

        String USER_BIRTHDAY = "birthday";
    }

    /**
     * Password min length
     */
    int MIN_PWD_LENGTH = 6;

    /**
     * Password max length
     */
    int MAX_PWD_LENGTH = 20;
}
