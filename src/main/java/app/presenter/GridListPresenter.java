/*
 * Holds the paging and filter state of a video grid and builds the URL for each page request.
 * buildRequest chooses among three endpoint families by hasTypeFilter, specialCode and whether a
 * filter string is given. It calls calcPageSize, which also sets page from loadedCount. The
 * observers in this package write back into loadedCount, hasMore and currentRequest, so
 * loadedCount must already count the shown items when the next URL is built.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.account.ApiUrls;
import app.debug.VodLogger;
import app.ui2.GridView;
import com.cybenia.tv.vod.lib.model.FilterBean;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public final class GridListPresenter {
    public List<FilterBean.DataEntity> filterData;
    /**
     * One-based page number, recomputed by calcPageSize on every buildRequest call.
     */
    public int page;
    /**
     * Set to the first page's size by FilterGridObserver and increased by the two More observers.
     */
    public int loadedCount;
    /**
     * Updated only by unfiltered requests; MoreVideoGridListObserver compares each response
     * against it.
     */
    public int subCateCode;
    public String filterParams;
    /**
     * Replaced by each observer's onSubscribe, so it holds the latest subscription.
     */
    public Disposable currentRequest;
    public final ArrayList items = new ArrayList();
    /**
     * Starts true. The observers then set it by comparing the server's total count with
     * loadedCount.
     */
    public boolean hasMore = true;
    public final Context context;
    public final GridView view;
    public final int specialCode;
    public final int cateId;
    public final boolean hasTypeFilter;


    public GridListPresenter(Context context, GridView view, int channelId, int specialCode, int cateId) {
        this.context = context;
        this.view = view;
        this.specialCode = specialCode;
        this.cateId = cateId;
        // Any non-zero channelId selects the PGC endpoints and the subClassifyId matching used in
        // MoreVideoGridListObserver.
        this.hasTypeFilter = channelId != 0;
    }

    /**
     * Returns a full URL string. For example, loadedCount 0, cateId 7, no type filter, subCateCode
     * 0 and no filter give pageSize 40, page 1 and
     * ".../search/albumList.json?pageSize=40&page=1&ott_category_id=7". A non-empty filterParam is
     * appended as given, with no separator added.
     */
    public final String buildRequest(int subCateCode, String filterParam, boolean isLongPress) {
        StringBuilder filters;
        // page is logged before calcPageSize updates it, so this shows the previous value.
        VodLogger.info("filterParam: " + filterParam + ", subCateCode: " + subCateCode + ", page = " + this.page + ", isLongPress: " + isLongPress);
        // Only the unfiltered path records subCateCode; a filtered request leaves the previous
        // value in place.
        if (TextUtils.isEmpty(filterParam)) {
            this.subCateCode = subCateCode;
            // A subCateCode of 0 sends no sub-category parameter.
            if (subCateCode == 0) {
                if (this.hasTypeFilter) {
                    int pageSize;
                    // specialCode 9999998 selects the album endpoint; any other value uses the
                    // video endpoint.
                    if (this.specialCode == 9999998) {
                        pageSize = this.calcPageSize(isLongPress);
                        return new StringBuilder(ApiUrls.apiBaseUrl).append("/album/pgcAlbumList.json?pageSize=").append(pageSize).append("&page=").append(this.page).append("&ottCategoryId=").append(this.cateId).append("&queryType=1").toString();
                    }
                    pageSize = this.calcPageSize(isLongPress);
                    return new StringBuilder(ApiUrls.apiBaseUrl).append("/video/searchPgcVideoList.json?orderField=1&order=1&pageSize=").append(pageSize).append("&page=").append(this.page).append("&ottCategoryId=").append(this.cateId).append("&queryType=2").toString();
                }
                int pageSize;
                pageSize = this.calcPageSize(isLongPress);
                return new StringBuilder(ApiUrls.apiBaseUrl).append("/search/albumList.json?pageSize=").append(pageSize).append("&page=").append(this.page).append("&ott_category_id=").append(this.cateId).toString();
            }
            if (this.hasTypeFilter) {
                if (this.specialCode == 9999998) {
                    int pageSize;
                    pageSize = this.calcPageSize(isLongPress);
                    return new StringBuilder(ApiUrls.apiBaseUrl).append("/album/pgcAlbumList.json?pageSize=").append(pageSize).append("&page=").append(this.page).append("&queryType=2&ottCategoryId=").append(this.cateId).append("&subClassifyId=").append(subCateCode).toString();
                }
                int pageSize;
                pageSize = this.calcPageSize(isLongPress);
                return new StringBuilder(ApiUrls.apiBaseUrl).append("/video/searchPgcVideoList.json?pageSize=").append(pageSize).append("&page=").append(this.page).append("&queryType=2&ottCategoryId=").append(this.cateId).append("&subClassifyId=").append(subCateCode).toString();
            }
            int pageSize;
            pageSize = this.calcPageSize(isLongPress);
            return new StringBuilder(ApiUrls.apiBaseUrl).append("/search/albumList.json?pageSize=").append(pageSize).append("&page=").append(this.page).append("&ott_category_id=").append(this.cateId).append("&id=").append(subCateCode).toString();
        } else if (this.hasTypeFilter) {
            if (this.specialCode == 9999998) {
                int pageSize;
                pageSize = this.calcPageSize(isLongPress);
                filters = new StringBuilder(ApiUrls.apiBaseUrl).append("/album/pgcAlbumList.json?pageSize=").append(pageSize).append("&page=").append(this.page).append("&queryType=1&ottCategoryId=").append(this.cateId);
                filters.append(filterParam.toString());
                return filters.toString();
            }
            int pageSize;
            pageSize = this.calcPageSize(isLongPress);
            filters = new StringBuilder(ApiUrls.apiBaseUrl).append("/video/searchPgcVideoList.json?pageSize=").append(pageSize).append("&page=").append(this.page).append("&queryType=1&");
            // When cateId is 0 no parameter follows the trailing "&", so filterParam then
            // comes straight after it.
            if (this.cateId != 0) {
                filters.append("ottCategoryId=").append(this.cateId);
            }
            filters.append(filterParam.toString());
            return filters.toString();
        } else {
            int pageSize;
            pageSize = this.calcPageSize(isLongPress);
            filters = new StringBuilder(ApiUrls.apiBaseUrl).append("/search/ottCategoryList.json?pageSize=").append(pageSize).append("&page=").append(this.page).append("&ott_category_id=").append(this.cateId);
            filters.append(filterParam.toString());
            return filters.toString();
        }
    }

    // Uses pages of 80 on long press when the loaded count is aligned to 80, otherwise pages of 40
    public final int calcPageSize(boolean isLongPress) {
        int loadedCount = this.loadedCount;
        int pageSize = 40;
        // With long press, loadedCount 160 gives page 3 of 80. With long press, 120 is not a
        // multiple of 80 and gives page 4 of 40. Without long press, 160 gives page 5 of 40.
        if (loadedCount >= 80 && loadedCount % 80 == 0 && isLongPress) {
            this.page = loadedCount / 80;
            ++this.page;
            pageSize = 80;
        } else {
            this.page = loadedCount / 40;
            ++this.page;
        }
        return pageSize;
    }
}
