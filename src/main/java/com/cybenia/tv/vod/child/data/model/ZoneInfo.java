package com.cybenia.tv.vod.child.data.model;

import java.util.List;

/** One zone of the kids' pages with its contents. */
public class ZoneInfo {
    public int status;
    public String message;
    public DataBean data;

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

    public static class DataBean {
        public int count;
        public ResultBean result;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean {
            public String name;
            public List<ContentsBean> contents;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ContentsBean> getContents() {
                return contents;
            }

            public void setContents(List<ContentsBean> contents) {
                this.contents = contents;
            }

            public static class ContentsBean {
                public int type;
                public int dataType;
                public int albumId;
                public String name;
                public String picUrl;
                public ParameterBean parameter;

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getDataType() {
                    return dataType;
                }

                public void setDataType(int dataType) {
                    this.dataType = dataType;
                }

                public int getAlbumId() {
                    return albumId;
                }

                public void setAlbumId(int albumId) {
                    this.albumId = albumId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }

                public ParameterBean getParameter() {
                    return parameter;
                }

                public void setParameter(ParameterBean parameter) {
                    this.parameter = parameter;
                }

                public static class ParameterBean {
                    public int labelId;
                    public int subclassify;

                    public int getLabelId() {
                        return labelId;
                    }

                    public void setLabelId(int labelId) {
                        this.labelId = labelId;
                    }

                    public int getSubclassify() {
                        return subclassify;
                    }

                    public void setSubclassify(int subclassify) {
                        this.subclassify = subclassify;
                    }
                }
            }
        }
    }
}
