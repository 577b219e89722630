package com.cybenia.tv.vod.lib.model;

import java.util.List;

/** Coming-soon subjects; each entry is a subject video of a content group. */
public class ComingSoonModel {
    public int status;
    public String message;
    public DataBean data;
    public ExtendBean extend;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public static class DataBean {
        public ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean {
            public List<SubjectInfosBean> subjectInfos;

            public List<SubjectInfosBean> getSubjectInfos() {
                return subjectInfos;
            }

            public void setSubjectInfos(List<SubjectInfosBean> subjectInfos) {
                this.subjectInfos = subjectInfos;
            }

            public static class SubjectInfosBean extends ContentGroup.DataBean.ContentsBean.SubjectVideoListBean {
                public String getName() {
                    return name;
                }

                public String getParameter() {
                    return parameter;
                }

                public int isReserve() {
                    return isReserve;
                }
            }
        }
    }

    public static class ExtendBean {
        public int templateType;

        public int getTemplateType() {
            return templateType;
        }

        public void setTemplateType(int templateType) {
            this.templateType = templateType;
        }
    }
}
