package com.cybenia.tv.vod.lib.model.launcher;

/** Teen mode popup: saved wrapped as (status, message, data). */
public class TeenModePopDialogBean {
    public int status;
    public String message;
    public Data data;

    public TeenModePopDialogBean() {}

    public TeenModePopDialogBean(int status, String message, Data data) { this.status = status; this.message = message; this.data = data; }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        public String title;
        public String pop_text;
        public int teen_channel_id;
        public int version;
        public int frequency;
        public int frequency_2;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPop_text() {
            return pop_text;
        }

        public void setPop_text(String pop_text) {
            this.pop_text = pop_text;
        }

        public int getTeen_channel_id() {
            return teen_channel_id;
        }

        public void setTeen_channel_id(int teen_channel_id) {
            this.teen_channel_id = teen_channel_id;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public int getFrequency_2() {
            return frequency_2;
        }

        public void setFrequency_2(int frequency_2) {
            this.frequency_2 = frequency_2;
        }
    }
}
