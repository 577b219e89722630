/*
 * Loads an album list for a detail screen and turns one album into the text of its info panel.
 * loadData picks one of two requests by isCharacterSearch and hands the response to
 * SearchCharactersObserver or PerformDataObserver. Those observers fill the view and call
 * bindAlbumInfo(0) when nothing is selected yet. bindAlbumInfo reads the album back from the
 * view's list, builds one metadata line with formatGenres and normalizeSeparators, and passes it
 * with the album's own fields to showVideoInfo.
 */
package app.presenter;

import android.text.TextUtils;

import app.network.ApiClient;
import app.ui2.VideoInfoView;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;

public final class AlbumDetailPresenter {
    /**
     * Not set by the constructor. Both observers and bindAlbumInfo dereference it without a null
     * check, so it must be assigned before loadData's response can arrive.
     */
    public VideoInfoView view;
    public long albumId;
    public boolean isCharacterSearch;

    public AlbumDetailPresenter(long albumId, boolean isCharacterSearch) {
        this.albumId = albumId;
        this.isCharacterSearch = isCharacterSearch;
    }

    /**
     * albumId is sent only in the label-info request. The category-list request takes fixed
     * arguments and ignores it.
     */
    public final void loadData() {
        if (this.isCharacterSearch) {
            ApiClient.subscribeWithObserver(ApiClient.mainApi.getLabelInfo(this.albumId), new SearchCharactersObserver(this));
        } else {
            ApiClient.subscribeDefault(ApiClient.mainApi.getCategoryList(100, 2), new PerformDataObserver(this));
        }
    }

    public final void bindAlbumInfo(int position) {
        // A position of -1 shows the first album. Any other out-of-range value, or an empty or
        // missing list, leaves the panel unchanged: with 5 albums, -1 binds index 0 and 7 does
        // nothing.
        if (position == -1) {
            position = 0;
        }
        if (this.view.getListView() != null && this.view.getListView().getItemCount() != 0 && position >= 0 && position < this.view.getListView().getItemCount()) {
            ListAlbumModel videoInfo = this.view.getListView().albums.get(position);
            StringBuilder sb = new StringBuilder();
            // Codes 100 and 101 and any unlisted code build the same line. 106 leaves out the
            // director and puts act under its own label, and 115 uses yet another label for act.
            // Example for the shared layout: areaName "A", tvYear 0, genreName "x;y;z", director
            // "d1,d2" and an empty act give "A  |  x y  |  " followed by the director label and
            // "d1/d2  ".
            switch (videoInfo.cateCode) {
                case 100:
                    if (!TextUtils.isEmpty(videoInfo.areaName)) {
                        sb.append(videoInfo.areaName);
                    }
                    // A year of 0 or less counts as missing and adds no separator.
                    if (videoInfo.tvYear > 0) {
                        sb.append("  |  ");
                        sb.append(videoInfo.tvYear);
                    }
                    sb.append(formatGenres(videoInfo.genreName));
                    // The literal string "null" counts as missing, the same as an empty value.
                    if (!TextUtils.isEmpty(videoInfo.director) && !videoInfo.director.equals("null")) {
                        sb.append("  |  导演：");
                        sb.append(normalizeSeparators(videoInfo.director));
                        // When both director and act are present, these two trailing spaces plus
                        // the next separator put four spaces before the act label.
                        sb.append("  ");
                    }
                    if (!(TextUtils.isEmpty(videoInfo.act) || videoInfo.act.equals("null"))) {
                        sb.append("  |  主演：");
                        sb.append(normalizeSeparators(videoInfo.act));
                    }
                    break;
                case 101:
                default:
                    if (!TextUtils.isEmpty(videoInfo.areaName)) {
                        sb.append(videoInfo.areaName);
                    }
                    if (videoInfo.tvYear > 0) {
                        sb.append("  |  ");
                        sb.append(videoInfo.tvYear);
                    }
                    sb.append(formatGenres(videoInfo.genreName));
                    if (!TextUtils.isEmpty(videoInfo.director) && !videoInfo.director.equals("null")) {
                        sb.append("  |  导演：");
                        sb.append(normalizeSeparators(videoInfo.director));
                        sb.append("  ");
                    }
                    if (!(TextUtils.isEmpty(videoInfo.act) || videoInfo.act.equals("null"))) {
                        sb.append("  |  主演：");
                        sb.append(normalizeSeparators(videoInfo.act));
                    }
                    break;
                case 106:
                    if (!TextUtils.isEmpty(videoInfo.areaName)) {
                        sb.append(videoInfo.areaName);
                    }
                    if (videoInfo.tvYear > 0) {
                        sb.append("  |  ");
                        sb.append(videoInfo.tvYear);
                    }
                    sb.append(formatGenres(videoInfo.genreName));
                    if (!(TextUtils.isEmpty(videoInfo.act) || videoInfo.act.equals("null"))) {
                        sb.append("  |  主持人：");
                        sb.append(normalizeSeparators(videoInfo.act));
                    }
                    break;
                case 115:
                    if (!TextUtils.isEmpty(videoInfo.areaName)) {
                        sb.append(videoInfo.areaName);
                    }
                    if (videoInfo.tvYear > 0) {
                        sb.append("  |  ");
                        sb.append(videoInfo.tvYear);
                    }
                    sb.append(formatGenres(videoInfo.genreName));
                    if (!TextUtils.isEmpty(videoInfo.director) && !videoInfo.director.equals("null")) {
                        sb.append("  |  导演：");
                        sb.append(normalizeSeparators(videoInfo.director));
                        sb.append("  ");
                    }
                    if (!(TextUtils.isEmpty(videoInfo.act) || videoInfo.act.equals("null"))) {
                        sb.append("  |  声优：");
                        sb.append(normalizeSeparators(videoInfo.act));
                    }
                    break;
            }
            this.view.showVideoInfo(videoInfo.commont, videoInfo.tvName, sb.toString(), videoInfo.tvDesc, videoInfo.scoreSource, videoInfo.score, videoInfo.doubanScore);
        }
    }

    // Keeps at most the first two genres, prefixed with a separator
    public static String formatGenres(String genreName) {
        if (TextUtils.isEmpty(genreName)) {
            return "";
        }
        StringBuffer genres = new StringBuffer();
        genres.append("  |  ");
        String[] genreArray = null;
        // A semicolon takes precedence. When both separators are present only ";" splits, so
        // commas stay inside the pieces.
        if (genreName.contains(";")) {
            genreArray = genreName.split(";");
        } else if (genreName.contains(",")) {
            genreArray = genreName.split(",");
        }
        // A value with neither separator is appended whole. So is one that splits to nothing, such
        // as ";".
        if (genreArray == null || genreArray.length <= 0) {
            genres.append(genreName);
        } else {
            // At most two genres are kept, joined by one space: "a;b;c" gives "  |  a b".
            int length = genreArray.length <= 2 ? genreArray.length : 2;
            for (int i = 0; i < length; i++) {
                if (i == length - 1) {
                    genres.append(genreArray[i]);
                } else {
                    genres.append(genreArray[i]);
                    genres.append(" ");
                }
            }
        }
        return genres.toString();
    }

    /**
     * Replaces only one kind of separator: "a;b,c" becomes "a/b,c". The argument must not be null;
     * bindAlbumInfo calls this only after an isEmpty check.
     */
    public static String normalizeSeparators(String content) {
        if (content.contains(";")) {
            content = content.replace(";", "/");
        } else if (content.contains(",")) {
            content = content.replace(",", "/");
        }
        return content;
    }
}
