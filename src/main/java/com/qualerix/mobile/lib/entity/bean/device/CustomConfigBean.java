/*
 * Groups a device's custom feature settings: a list of CustomVtWordBean entries, a NightModeBean,
 * and four CustomInfoBean settings for standby light, wake-up sound effects, continuous dialog and
 * gsensor. They are plain fields with matching getters and setters, and each stays null until set.
 * When a device has none stored, RKDevice.getCustomConfig hands out an empty instance of this
 * class.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.List;

public class CustomConfigBean extends BaseBean {
    private List<CustomVtWordBean> vt_words;
    private NightModeBean nightMode;
    private CustomInfoBean standbyLight;
    private CustomInfoBean wakeupSoundEffects;
    private CustomInfoBean continuousDialog;
    private CustomInfoBean gsensor;

    public void setContinuousDialog(CustomInfoBean continuousDialog) {
        this.continuousDialog = continuousDialog;
    }

    public void setGsensor(CustomInfoBean gsensor) {
        this.gsensor = gsensor;
    }

    public void setNightMode(NightModeBean nightMode) {
        this.nightMode = nightMode;
    }

    public void setStandbyLight(CustomInfoBean standbyLight) {
        this.standbyLight = standbyLight;
    }

    public void setVt_words(List<CustomVtWordBean> vt_words) {
        this.vt_words = vt_words;
    }

    public void setWakeupSoundEffects(CustomInfoBean wakeupSoundEffects) {
        this.wakeupSoundEffects = wakeupSoundEffects;
    }

    /**
     * Returns the stored list itself, so edits made through it change this bean.
     */
    public List<CustomVtWordBean> getVt_words() {
        return vt_words;
    }

    public NightModeBean getNightMode() {
        return nightMode;
    }

    public CustomInfoBean getStandbyLight() {
        return standbyLight;
    }

    public CustomInfoBean getWakeupSoundEffects() {
        return wakeupSoundEffects;
    }

    public CustomInfoBean getContinuousDialog() {
        return continuousDialog;
    }

    public CustomInfoBean getGsensor() {
        return gsensor;
    }
}
