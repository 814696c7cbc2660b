/*
 * Models one dialogue message without the shared ResultBean. It holds a type and a template
 * string, an optional FeedbackBean with a voice string, a TemplateBean with type, tts, item and
 * button lists, and a Date stamp. Items carry a title, subtitle, imageUrl and a contents array,
 * and buttons carry a url. The template string and templateBean are separate fields, and setting
 * one never updates the other.
 */
package com.alrirel.microschoolparent.Bean;

import java.util.Date;
import java.util.List;

public class QualerixDialogueMessageBean {
    private String type;
    private String template;
    private FeedbackBean feedback;
    private TemplateBean templateBean;
    /**
     * The Date is stored and returned by reference, so changing the returned object also changes
     * this message's stamp.
     */
    private Date msgStamp;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public FeedbackBean getFeedback() {
        return feedback;
    }

    public void setFeedback(FeedbackBean feedback) {
        this.feedback = feedback;
    }

    public TemplateBean getTemplateBean() {
        return templateBean;
    }

    public void setTemplateBean(TemplateBean templateBean) {
        this.templateBean = templateBean;
    }

    public Date getMsgStamp() {
        return msgStamp;
    }

    public void setMsgStamp(Date msgStamp) {
        this.msgStamp = msgStamp;
    }

    public static class FeedbackBean {
        private String voice;

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }
    }

    /**
     * TemplateBean's own type field is independent of the outer message type, so the two can
     * differ.
     */
    public static class TemplateBean {
        private String type;
        private String tts;
        /**
         * Both lists are null until set and are returned as the same instances given to the
         * setters, so edits made by a caller show up here.
         */
        private List<ItemBean> items;
        private List<ButtonBean> buttons;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTts() {
            return tts;
        }

        public void setTts(String tts) {
            this.tts = tts;
        }

        public List<ItemBean> getItems() {
            return items;
        }

        public void setItems(List<ItemBean> items) {
            this.items = items;
        }

        public List<ButtonBean> getButtons() {
            return buttons;
        }

        public void setButtons(List<ButtonBean> buttons) {
            this.buttons = buttons;
        }

        public static class ItemBean {
            private String title;
            private String subtitle;
            private String imageUrl;
            /**
             * The array is also kept by reference; writing into the returned array alters this
             * item, and it is null, not empty, when unset.
             */
            private String[] contents;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String[] getContents() {
                return contents;
            }

            public void setContents(String[] contents) {
                this.contents = contents;
            }
        }

        public static class ButtonBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
