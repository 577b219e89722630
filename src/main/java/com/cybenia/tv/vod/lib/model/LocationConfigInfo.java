package com.cybenia.tv.vod.lib.model;

public class LocationConfigInfo {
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
        public String newImgDomain;
        public String ComingSoonId;
        public int timeinteval;
        public AreaBean area;
        public LuckydrawBean luckydraw;
        public VipBtnBean vipBtn;
        public VipBtnBean coovipBtn;

        public String getNewImgDomain() {
            return newImgDomain;
        }

        public void setNewImgDomain(String newImgDomain) {
            this.newImgDomain = newImgDomain;
        }

        public String getComingSoonId() {
            return ComingSoonId;
        }

        public void setComingSoonId(String ComingSoonId) {
            this.ComingSoonId = ComingSoonId;
        }

        public int getTimeinteval() {
            return timeinteval;
        }

        public void setTimeinteval(int timeinteval) {
            this.timeinteval = timeinteval;
        }

        public AreaBean getArea() {
            return area;
        }

        public void setArea(AreaBean area) {
            this.area = area;
        }

        public LuckydrawBean getLuckydraw() {
            return luckydraw;
        }

        public void setLuckydraw(LuckydrawBean luckydraw) {
            this.luckydraw = luckydraw;
        }

        public VipBtnBean getVipBtn() {
            return vipBtn;
        }

        public void setVipBtn(VipBtnBean vipBtn) {
            this.vipBtn = vipBtn;
        }

        public VipBtnBean getCoovipBtn() {
            return coovipBtn;
        }

        public void setCoovipBtn(VipBtnBean coovipBtn) {
            this.coovipBtn = coovipBtn;
        }

        public static class AreaBean {
            public String url;
            public String timestamp;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }
        }

        public static class LuckydrawBean {
            public String file;
            public String md5;

            public String getFile() {
                return file;
            }

            public void setFile(String file) {
                this.file = file;
            }

            public String getMd5() {
                return md5;
            }

            public void setMd5(String md5) {
                this.md5 = md5;
            }
        }

        public static class VipBtnBean {
            public String blur;
            public String focus;

            public String getBlur() {
                return blur;
            }

            public void setBlur(String blur) {
                this.blur = blur;
            }

            public String getFocus() {
                return focus;
            }

            public void setFocus(String focus) {
                this.focus = focus;
            }
        }
    }
}
