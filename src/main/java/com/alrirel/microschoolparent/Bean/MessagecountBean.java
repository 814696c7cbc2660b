/*
 * Holds a status pair and a nested messageCountDto carrying seven int counters: systemCount,
 * count, teachCount, schoolCount, checkCount, deviceCount and homeworkCount. Values are reached
 * through getDatas and then getMessageCountDto; both links start null, while the counters start at
 * 0. No method computes anything, so count is not derived from the other six here.
 */
package com.alrirel.microschoolparent.Bean;

public class MessagecountBean {
    /**
     * Null until setDatas is called; getDatas returns it as is, so callers must check it before
     * reading any counter.
     */
    private DatasBean datas;
    private ResultBean result;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * This nested ResultBean is separate from com.alrirel.microschoolparent.Bean.ResultBean, which the
     * UTeach beans import. Code here that writes ResultBean gets this nested one.
     */
    public static class ResultBean {
        /**
         * code and msg stay null until set; this class supplies no default message.
         */
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Extra wrapper level whose only field is messageCountDto; callers reach the counters only
     * through it.
     */
    public static class DatasBean {
        private MessageCountDtoBean messageCountDto;

        public MessageCountDtoBean getMessageCountDto() {
            return messageCountDto;
        }

        public void setMessageCountDto(MessageCountDtoBean messageCountDto) {
            this.messageCountDto = messageCountDto;
        }

        /**
         * The counters are ints whose setters accept any value, negatives included; for example,
         * setCount(5) with teachCount 2 and schoolCount 1 leaves count at 5, since nothing sums or
         * checks the parts.
         */
        public static class MessageCountDtoBean {
            private int systemCount;
            private int count;
            private int teachCount;
            private int schoolCount;
            private int checkCount;
            private int deviceCount;
            private int homeworkCount;

            public int getSystemCount() {
                return systemCount;
            }

            public void setSystemCount(int systemCount) {
                this.systemCount = systemCount;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getTeachCount() {
                return teachCount;
            }

            public void setTeachCount(int teachCount) {
                this.teachCount = teachCount;
            }

            public int getSchoolCount() {
                return schoolCount;
            }

            public void setSchoolCount(int schoolCount) {
                this.schoolCount = schoolCount;
            }

            public int getCheckCount() {
                return checkCount;
            }

            public void setCheckCount(int checkCount) {
                this.checkCount = checkCount;
            }

            public int getDeviceCount() {
                return deviceCount;
            }

            public void setDeviceCount(int deviceCount) {
                this.deviceCount = deviceCount;
            }

            /**
             * This homeworkCount is a different field from
             * HomeworkUnreadMsgBean.DataBean.homeworkCount; the two classes share no state.
             */
            public int getHomeworkCount() {
                return homeworkCount;
            }

            public void setHomeworkCount(int homeworkCount) {
                this.homeworkCount = homeworkCount;
            }
        }
    }
}
