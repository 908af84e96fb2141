/*
 * Holds the history message response: the call's status and msg, and a body with one DataBean per
 * message, whose files sit in FileListBean entries. Getters return the fields as stored, so a
 * field that was never set reads as null. setStatus is the only setter on a message, so a loaded
 * message's status can be changed in place, for example to "2" to show it as withdrawn.
 */
package com.valrovex.business.base.bean.reqbean;

import java.util.List;

/**
 * The messages exchanged with an interactive terminal on one day (history message query). Each
 * message is text (isText "1") or files (fileType "1" images, "2" voice with a duration in
 * seconds); status "2" marks a withdrawn one. sendTime is a timestamp in seconds.
 */
public class HistoryMessageReqData {

    private String status;
    private String msg;
    private BodyBean body;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String shareId;
            /**
             * Seconds as text, so it must be parsed to a long and multiplied by 1000 before it can
             * be used as a millisecond time.
             */
            private String sendTime;
            private String infoDesc;
            private String status;
            private String isText;
            private String fileType;
            private String relativePhone;
            /**
             * Used for messages whose isText is not "1"; fileType on the message tells whether
             * these are images or voice.
             */
            private List<FileListBean> fileList;

            public String getShareId() {
                return shareId;
            }

            public String getSendTime() {
                return sendTime;
            }

            public String getInfoDesc() {
                return infoDesc;
            }

            public String getStatus() {
                return status;
            }

            /**
             * Changes only this in-memory copy; nothing here sends the new status back.
             */
            public void setStatus(String status) {
                this.status = status;
            }

            public String getIsText() {
                return isText;
            }

            public String getFileType() {
                return fileType;
            }

            public String getRelativePhone() {
                return relativePhone;
            }

            public List<FileListBean> getFileList() {
                return fileList;
            }

            public static class FileListBean {

                private String fileUrl;
                /**
                 * Seconds as text, and meaningful only for voice files (fileType "2").
                 */
                private String duration;

                public String getFileUrl() {
                    return fileUrl;
                }

                public String getDuration() {
                    return duration;
                }
            }
        }
    }
}
