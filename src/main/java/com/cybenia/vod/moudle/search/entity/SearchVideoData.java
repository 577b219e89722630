/*
 * Top-level search response: a total count, the matching SearchVideo albums, and the category
 * filters as SortData. SortData compares and hashes by cid alone, so entries with the same cid
 * collapse to one in hash-based collections whatever their names.
 */
package com.cybenia.vod.moudle.search.entity;

import java.io.Serializable;
import java.util.List;

public class SearchVideoData implements Serializable {
    private static final long serialVersionUID = 2610180618245280561L;
    private int count;
    private List<SearchVideo> albums;
    private List<SortData> cids;

    /**
     * Returns the same constant as serialVersionUID.
     */
    public static long getSerialversionuid() {
        return 2610180618245280561L;
    }

    public int getCount() {
        return count;
    }

    public List<SearchVideo> getAlbums() {
        return albums;
    }

    public List<SortData> getCids() {
        return cids;
    }

    public static class SortData implements Serializable {
        private static final long serialVersionUID = -1575201601006395526L;
        public String name;
        public String cid;

        public SortData() {

        }

        public SortData(String name, String cid) {
            this.name = name;
            this.cid = cid;
        }

        public String getName() {
            return name;
        }

        public String getCid() {
            return cid;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // Only cid feeds the hash, matching equals. A null cid hashes to 31, and cid "5" gives
            // 31 + 53 = 84.
            result = prime * result + ((cid == null) ? 0 : cid.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            // Requires the exact same class, so a subclass instance never equals a SortData even
            // with the same cid.
            if (getClass() != obj.getClass())
                return false;
            SortData other = (SortData) obj;
            // Two null cids count as equal, and name is never compared.
            if (cid == null) {
                if (other.cid != null)
                    return false;
            } else if (!cid.equals(other.cid))
                return false;
            return true;
        }
    }
}
