/*
 * Holds case-sensitive parameter keys and UT event ids, grouped by feature area, with each event
 * id paired with a _NAME constant holding a Chinese display label. Nested interfaces are
 * implicitly public static, and their fields are public static final compile-time constants, so
 * the values are inlined into calling classes, which must be recompiled after any value changes.
 * Event ids are dot paths that start with "mobile." followed by an area segment.
 */
package com.qualerix.mobile.lib.xbase.ut;

/**
 * UT 关键参数
 */
public interface RKUTConstant {

    /*
        UT通用参数
     */
    interface Params {
        /**
         * appid
         */
        String APP_ID = "appId";

        /**
         * 设备id
         */
        String DEVICE_ID = "deviceId";

        /**
         * 设备名
         */
        String DEVICE_NAME = "deviceName";

        /**
         * uri
         */
        String URI = "uri";

        /**
         * title
         */
        String TITLE = "title";

        /**
         * content
         */
        String CONTENT = "content";

        /**
         * This key and the undocumented keys below are used exactly as spelled, including camel
         * case such as "msgStamp" and "groupTitle".
         */
        String TYPE = "type";

        String URL = "url";

        String MSGSTAMP = "msgStamp";

        String DEVICE_TYPE = "deviceType";

        /**
         * ASR and TTS are separate keys, so a report can carry either one or both.
         */
        String ASR = "asr";

        String TTS = "tts";

        String ACTION = "action";

        String GROUP_TITLE = "groupTitle";
    }

    /**
     * The item-click id extends the switch-device id with ".itemClick", so a prefix match on
     * "mobile.vui.switchdevice" also matches item clicks.
     */
    interface Vui {
        String QUALERIX_SWITCH_DEVICE = "mobile.vui.switchdevice";

        String QUALERIX_SWITCH_DEVICE_NAME = "点击设备切换";

        String QUALERIX_SWITCH_DEVICE_ITEM_CLICKED = "mobile.vui.switchdevice.itemClick";

        String QUALERIX_SWITCH_DEVICE_ITEM_CLICKED_NAME = "点击选择某个设备";

        String QUALERIX_SKILL_WRONG = "mobile.vui.skill.wrong";

        String QUALERIX_SKILL_WRONG_NAME = "Northwind做错了";
    }

    /**
     * Media ids branch under "mobile.media." into player, more, list, switchSource and component
     * segments. Toggle actions such as like and cancelLike, or repeat and cancelRepeat, are
     * separate ids rather than one id with a state value.
     */
    interface Media {

        /**
         * "mobile.media.player" is a prefix of every player.* id below, so prefix matching on it
         * also catches play, pause, volume and the others.
         */
        String QUALERIX_ICON_PLAYER = "mobile.media.player";

        String QUALERIX_ICON_PLAYER_NAME = "点击播放器";

        String QUALERIX_PLAYER_PLAY = "mobile.media.player.play";

        String QUALERIX_PLAYER_PLAY_NAME = "点击播放器继续播放";

        String QUALERIX_PLAYER_PAUSE = "mobile.media.player.pause";

        String QUALERIX_PLAYER_PAUSE_NAME = "点击播放器暂停";

        String QUALERIX_PLAYER_LIKE = "mobile.media.player.like";

        String QUALERIX_PLAYER_LIKE_NAME = "点击播放器收藏";

        String QUALERIX_PLAYER_CANCEL_LIKE = "mobile.media.player.cancelLike";

        String QUALERIX_PLAYER_CANCEL_LIKE_NAME = "点击播放器取消收藏";

        String QUALERIX_PLAYER_DISLIKE = "mobile.media.player.dislike";

        String QUALERIX_PLAYER_DISLIKE_NAME = "点击播放器拉黑";

        String QUALERIX_PLAYER_REPEAT = "mobile.media.player.repeat";

        String QUALERIX_PLAYER_REPEAT_NAME = "点击播放器循环";

        String QUALERIX_PLAYER_CANCEL_REPEAT = "mobile.media.player.cancelRepeat";

        String QUALERIX_PLAYER_CANCEL_REPEAT_NAME = "点击取消播放器循环";

        String QUALERIX_PLAYER_NEXT = "mobile.media.player.next";

        /**
         * The id string is what gets reported, so changing it splits the event history.
         */
        String QUALERIX_PLAYER_NEXT_NAME = "点击播放器播放下一首";

        String QUALERIX_PLAYER_PREVIOUS = "mobile.media.player.previous";

        String QUALERIX_PLAYER_PREVIOUS_NAME = "点击播放器播放上一首";

        String QUALERIX_MORE_LIST_ITEM_CLICK = "mobile.media.more.list.item";

        String QUALERIX_MORE_LIST_ITEM_CLICK_NAME = "点击多媒体页面列表item";

        String QUALERIX_LIST_ITEM_CLICK = "mobile.media.list.list.item";

        String QUALERIX_LIST_ITEM_CLICK_NAME = "点击meidiaList页面列表item";

        String QUALERIX_SWITCH_SOURCE = "mobile.media.switchSource";

        String QUALERIX_SWITCH_SOURCE_NAME = "点击切换播放源";

        /**
         * The component ids share the prefix "mobile.media.component." and name the clicked
         * component type in the next segment.
         */
        String QUALERIX_COMPONENT_ROW = "mobile.media.component.row";

        String QUALERIX_COMPONENT_ROW_NAME = "点击row组件item";

        String QUALERIX_COMPONENT_LIST = "mobile.media.component.list";

        String QUALERIX_COMPONENT_LIST_NAME = "点击list组件item";

        String QUALERIX_COMPONENT_BANNER = "mobile.media.component.banner";

        String QUALERIX_COMPONENT_BANNER_NAME = "点击Banner组件item";

        String QUALERIX_COMPONENT_BAR = "mobile.media.component.bar";

        String QUALERIX_COMPONENT_BAR_NAME = "点击通栏组件";

        /**
         * The item and more ids both sit under "mobile.media.component.category", differing only
         * in the last segment.
         */
        String QUALERIX_COMPONENT_CATEGORY = "mobile.media.component.category.item";

        String QUALERIX_COMPONENT_CATEGORY_NAME = "点击分栏中的内容";

        String QUALERIX_COMPONENT_CATEGORY_MORE = "mobile.media.component.category.more";

        String QUALERIX_COMPONENT_CATEGORY_MORE_NAME = "点击分栏中更多按钮";

        String QUALERIX_PLAYER_VOLUME = "mobile.media.player.volume";

        String QUALERIX_PLAYER_VOLUME_NAME = "点击播放器音量控制";

        /**
         * This id shares the constant name with Discovery.QUALERIX_INDEX_SEARCH but holds a different
         * string, so always qualify it with the group name.
         */
        String QUALERIX_INDEX_SEARCH = "mobile.media.component.search";

        String QUALERIX_INDEX_SEARCH_NAME = "点击搜索按钮";
    }

    /**
     * Holds a single id and label pair, whose second segment is "discovery" rather than "media".
     */
    interface Discovery {
        String QUALERIX_INDEX_SEARCH = "mobile.discovery.index.search";

        String QUALERIX_INDEX_SEARCH_NAME = "点击发现搜索按钮";
    }

    /**
     * Wakeup ids are split by screen segment: "index" (with "index.extend." for actions on an
     * extended entry), "edit" and "done".
     */
    interface Wakeup {
        String QUALERIX_WAKEUP_SWITCH_BUTTON = "mobile.wakeup.index.switchBtn";
        String QUALERIX_WAKEUP_SWITCH_BUTTON_NAME = "点击唤醒应答首页开关";

        String QUALERIX_WAKEUP_SWITCH_VOICE = "mobile.wakeup.index.switchVoice";
        String QUALERIX_WAKEUP_SWITCH_VOICE_NAME = "选择唤醒应答选择声音";

        String QUALERIX_WAKEUP_ADD = "mobile.wakeup.index.add";
        String QUALERIX_WAKEUP_ADD_NAME = "点击唤醒应答点扩展按钮";

        String QUALERIX_WAKEUP_EXTEND = "mobile.wakeup.index.extend";
        String QUALERIX_WAKEUP_EXTEND_NAME = "点击唤醒应答点扩展按钮";

        String QUALERIX_WAKEUP_EXTEND_PLAY = "mobile.wakeup.index.extend.play";
        String QUALERIX_WAKEUP_EXTEND_PLAY_NAME = "点击唤醒应答点扩展按钮试听";

        String QUALERIX_WAKEUP_EXTEND_RERECORD = "mobile.wakeup.index.extend.rerecord";
        String QUALERIX_WAKEUP_EXTEND_RERECORD_NAME = "点击唤醒应答点扩展按钮重新录制";

        String QUALERIX_WAKEUP_EXTEND_DELETE = "mobile.wakeup.index.extend.delete";
        String QUALERIX_WAKEUP_EXTEND_DELETE_NAME = "点击唤醒应答点扩展按钮删除";

        /**
         * The id ends in "index.popwindow" with no delete segment, so id segments do not always
         * mirror the constant names.
         */
        String QUALERIX_WAKEUP_DELETE_POPWINDOW = "mobile.wakeup.index.popwindow";
        String QUALERIX_WAKEUP_DELETE_POPWINDOW_NAME = "点击唤醒应答点扩展按钮删除弹窗";

        String QUALERIX_WAKEUP_EDIT_RECORE = "mobile.wakeup.edit.record";
        String QUALERIX_WAKEUP_EDIT_RECORE_NAME = "点击开始录音长按开始录音按钮";

        String QUALERIX_WAKEUP_DONE_SAVE = "mobile.wakeup.done.save";
        String QUALERIX_WAKEUP_DONE_SAVE_NAME = "点击录制完成保存按钮";

        String QUALERIX_WAKEUP_DONE_RERECORD = "mobile.wakeup.done.rerecord";
        String QUALERIX_WAKEUP_DONE_RERECORD_NAME = "点击录制完成重新录制按钮";
    }

    /**
     * The area segment here is "push", not the interface name, for example "mobile.push.arrived".
     */
    interface Notify {
        String QUALERIX_NOTIFY_ARRIVED = "mobile.push.arrived";

        String QUALERIX_NOTIFY_ARRIVED_NAME = "收到push";

        String QUALERIX_NOTIFY_CLICKED = "mobile.push.clicked";

        String QUALERIX_NOTIFY_CLICKED_NAME = "点击push";
    }
}
