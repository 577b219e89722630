package com.cybenia.tv.vod.lib.model;

import java.util.List;

/** Province / city / area tree read from the location XML file. */
public class LocationInfo {
    public List<Province> provinceList;

    public List<Province> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<Province> provinceList) {
        this.provinceList = provinceList;
    }

    public static class Province {
        public String id;
        public String name;
        public List<City> cityList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<City> getCityList() {
            return cityList;
        }

        public void setCityList(List<City> cityList) {
            this.cityList = cityList;
        }

        public static class City {
            public String id;
            public String name;
            public List<Area> areaList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<Area> getAreaList() {
                return areaList;
            }

            public void setAreaList(List<Area> areaList) {
                this.areaList = areaList;
            }

            public static class Area {
                public String id;
                public String name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
