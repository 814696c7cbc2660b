/*
 * Shared constants for the media module: parameter keys, deep-link page URIs, playback intent
 * names, status codes, play-state labels and size and time limits. Because this is an interface,
 * every field is implicitly public static final. The values are therefore compile-time constants,
 * and MediaUtil uses the TrackPlayState strings directly as switch case labels.
 */
package com.qualerix.mobile.lib.xbase.media;

public interface MediaConstant {

    String APPID_MEDIA_ALLIN = "mediaAllin";

    String KEY_TRACKID = "trackId";

    String KEY_THIRDPARTY_ID = "thirdPartyId";


    String KEY_THIRDPARTY_SRC = "thirdPartySrc";

    String KEY_CONFIGVERSION = "configVersion";

    String KEY_SEARCH_QUERY = "keyword";

    String KEY_OFFSET = "offset";

    String KEY_DURATION = "duration";

    int MAX_HISTORY_SEARCH = 10;

    interface Order {
        String DESC = "desc";
        String ASC = "asc";
    }

    interface UriParam {
        String KEY_APPID = "appId";
        String KEY_NATIVEAPPID = "nativeAppId";
        String KEY_CLOUDAPPID = "cloudAppId";
        String KEY_DATA_TYPE = "dataType";
        String KEY_NAME = "name";
        String KEY_REQUEST_DOMAIN = "requestDomain";
        String KEY_SEARCH_HINT = "searchHint";
        String KEY_STYLE = "style";
        String KEY_GROUP_ID = "groupId";
        String KEY_DEVICE_ID = "deviceId";

    }

    /**
     * MEDIA_ALL_IN and MEDIA_MORE sit in this group but their paths have no v3 segment, unlike the
     * other URIs here.
     */
    interface UriV3 {
        String MEDIA_ALL_SEARCH = "qualerix://media/v3/allsearch";
        String MEDIA_SEARCH = "qualerix://media/v3/search";
        String MEDIA_ALL_IN = "qualerix://media/allin";
        String MEDIA_HOME = "qualerix://media/v3/home";
        String MEDIA_DETAIL = "qualerix://media/v3/detail";
        String MEDIA_LIST = "qualerix://media/v3/list";
        String MEDIA_MORE = "qualerix://media/more";
        String MEDIA_PLAY = "qualerix://media/v3/player";
        String MEDIA_XMLY_AUTH = "qualerix://media/v3/xmlyauth";
    }

    /**
     * These intent names are plain strings, so a receiver must compare them with equals against
     * these exact values; changing a value silently breaks any match on it.
     */
    interface Intent {

        // 获取播控信息
        String GET_PLAY_INFO = "playing_info";


        //播控
        String PAUSE = "pause";
        String PLAY = "play";
        String RESUME = "resume";
        String STOP = "stop";
        String SEEK_TO = "seek_to";
        String PLAY_PREV = "previous";
        String PLAY_NEXT = "next";
        String LIKE = "like";
        String CANCEL_LIKE = "cancel_like";
        String DISLIKE = "dislike";
        String LOOP = "loop";
        String CANCEL_LOOP = "cancel_loop";

        String MEDIA_AUTH = "vip_info";
        String MEDIA_PLAY_BY_REMOTE = "play_by_remote";

    }

    /**
     * nextOrPreErrorCode is an int while the other codes are Strings, so comparing it with them
     * needs a conversion first.
     */
    interface StatusCode {
        int nextOrPreErrorCode = 1000;
        String FIRST_EPISODE = "1011";
        String LAST_EPISODE = "1012";
        String NEED_AUTH = "1001";
        String NEED_BUY = "1002";
    }

    interface IntentV3 {
        String ALLIN = "allIn";
        String HOME = "home";
        String SEARCH = "search";
        String HISTORY = "history";
        String DETAIL = "detail";
        String LIST = "list";
        String CONFMORE = "confMore";
        String QUERY_CONTROL = "query_control";


    }

    interface MediaV3ParamKey {

        String KEY_ID = "id";

        String KEY_EXTEND = "extend";

        String KEY_INTENT = "intent";

        String KEY_GROUP_ID = "groupId";

        String KEY_ORDER = "order";

        String KEY_ITEMS = "items";

        String KEY_INDEX = "index";

        String KEY_VERSION = "version";

        String KEY_STARTINDEX = "startIndex";

        String KEY_ENDINDEX = "endIndex";

        /**
         * The key value is lowercase "title" even though the constant name is mixed case.
         */
        String KEY_Title = "title";
    }

    String MINI_BAR_PAGE = "qualerix://miniplayer";

    int PAGE_SIZE = 50;

    int TRACKLIST_SUB_SIZE = 20;

    String QQ_MUSIC_DOMAIN = "com.qualerix.qqmusic.service";

    int PLAY_TIME_OUT = 10000; // 10s

    /**
     * These labels are the shared vocabulary between MediaUtil.syncControlState, which writes them
     * into MediaPlayControlInfo, and buildEventMedia, which reads them back to pick ON_PLAYING,
     * ON_PAUSED or ON_STOPPED. Renaming a value changes both directions at once.
     */
    interface TrackPlayState {
        String STOPPED = "STOPPED";
        //正在播放
        String PLAYING = "PLAYING";
        String PAUSED = "PAUSED";
    }

    interface ControlsType {
        //是否喜欢
        String Like = "like";

        String XMLY_BUY = "xmlyBuy";

    }

    interface ControlsIntent {

        // 购买
        String BUY = "buy";

    }
}
