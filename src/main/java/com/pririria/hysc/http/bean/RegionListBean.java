/*
 * Builds a three-level tree: each DataBean has a name and a cities list, each CitiesBean has a
 * name and an areas list, and each AreasBean has just a name. Lists come back as stored and may be
 * null at any level, so walking the tree needs a check at each step. Nodes carry no codes, so
 * picking a region means matching by name.
 */
package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

import java.util.List;

/**
 * Provinces with their cities and areas.
 */
public class RegionListBean extends Base {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private List<CitiesBean> cities;

        public String getName() {
            return name;
        }

        public List<CitiesBean> getCities() {
            return cities;
        }

        public static class CitiesBean {

            private String name;
            private List<AreasBean> areas;

            public String getName() {
                return name;
            }

            public List<AreasBean> getAreas() {
                return areas;
            }

            public static class AreasBean {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
