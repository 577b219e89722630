/*
 * Answers questions about a video category from its numeric code. Fixed code checks decide
 * ordering, poster style, episode display and loading path, while the short/long split is driven
 * by data. For that split a code is first mapped through the cate_code_id.properties asset and
 * then looked up in a JSON object of code-to-type strings. The JSON is read from preferences under
 * "cate_type_info", with a table built from getDefaultCategoryTypeList as the fallback. Every
 * lookup re-reads the preference and re-parses the JSON, and a missing key or a JSON parse failure
 * yields type 0, the short-video type.
 */
package com.cybenia.vod.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cybenia.vod.moudle.play.entity.Video;
import com.calmelia.tv.util.CommonPropertiesHelper;
import com.calmelia.tv.util.file.FormatUtil;
import com.calmelia.tv.util.sp.PrefHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryUtil {

    public static final String KEY_CATE_TYPE = "key_cate_type";
    public static final String KEY_CATE_ID = "key_cate_id";
    public static final int TYPE_SHORT_VIDEO = 0;//短视频
    public static final int TYPE_LONG_VIDEO = 1; //长视频

    /**
     * 落版肖像
     */
    public static final int LAN_POSTER = -100;
    /**
     * 非落版肖像
     */
    public static final int NON_LAN_POSTER = -101;

    /**
     * 是否电影。cateCode ---> 1
     * @param cid
     * @return
     */
    public static boolean isMovie(int cid) {
        return cid == 1;
    }

    /**
     * 是否新闻
     * @param cid
     * @return
     */
    public static boolean isNews(int cid) {
        return cid == 33 || cid == 13 || cid == 1300 || cid == 25;
    }

    /**
     * 是否电视剧
     * @param cid
     * @return
     */
    public static boolean isTVChannel(int cid) {
        return cid == 2;
    }

    /**
     * 是否综艺
     * @param cid
     * @return
     */
    public static boolean isEntChannel(int cid) {
        return cid == 7;
    }
    /**
     * 是否是纪录片
     * @param cid
     * @return
     */
    public static boolean isDocumentaryChannel(int cid) {
        return cid == 8;
    }

    /**
     * 是否是动漫
     * @param cid
     * @return
     */
    public static boolean isCartoonChannel(int cid) {
        return (cid == 16);
    }

    /**
     * 是否逆序排列。综艺、纪录片、新闻 需逆序排列
     * @param cid
     * @return
     */
    public static boolean isDescOrder(int cid) {
        return cid == 8 || cid == 25 || cid == 7;
    }

    /**
     * 1. 分多个规则列出剧集排序号
     * 2. 分多排展开剧集，不分组展开
     * @param cid
     * @return
     */
    public static boolean isMultiNumberSet(int cid) {
        return cid == 2 || cid == 16 || cid == 1;
    }

    public static boolean isLanPoster(int cid) {
        return isLanPoster(String.valueOf(cid));
    }

    public static boolean isLanPoster(String cid) {
        // True for every code except an empty one and the seven listed. For example "5" gives
        // true, while "16" and "" give false, and the int overload with NON_LAN_POSTER (-101) also
        // gives false. Codes are compared as decimal strings, so "02" does not match "2".
        return !(TextUtils.isEmpty(cid) ||
                cid.equals(String.valueOf(2)) ||
                cid.equals(String.valueOf(1)) ||
                cid.equals(String.valueOf(9003)) ||
                cid.equals(String.valueOf(NON_LAN_POSTER)) ||
                cid.equals(String.valueOf(8)) ||
                cid.equals(String.valueOf(16)) ||
                cid.equals(String.valueOf(7)));
    }

    /**
     * 是否通过album 接口加载剧集。 某些不需要加载剧集的视频，直接显示详情，不加载剧集
     * @param cid
     * @return
     */
    public static boolean isLoadByAlbum(int cid) {
        // Codes listed here fall through to false; any other code, including unknown ones, loads
        // its episodes by album.
        switch (cid) {
            case 1://电影
            case 100:
            case 112:
            case 25://新闻
            case 33://新闻
            case 1300:
            case 122:
            case 13:
            case 130:
                return false;
        }
        return true;
    }

    /**
     * 是否显示期数
     * @param cid
     * @return
     */
    public static boolean isShowEpisode(int cid)
    {
        return cid == 7 || cid == 106;
    }

    /**
     * 是否显示排序按钮
     * @param cid
     * @return
     */
    public static boolean isShowOrder(int cid) {
        //电视剧、动漫、美剧、纪录片、海外剧
        return cid == 2 || cid == 101
                || cid == 16
                || cid == 115
                || cid == 8
                || cid == 107;
    }

    /**
     * 是否是点播订阅页列表，包括 电视剧、综艺、纪录片、动漫
     * @param categoryId
     * @return
     */
    public static boolean isSubscribeChannel(String categoryId) {
        int cid = FormatUtil.StringToInt(categoryId);
        return isSubscribeChannel(cid);
    }

    public static boolean isSubscribeChannel(int cid) {
        return isTVChannel(cid) ||
               isEntChannel(cid) ||
               isDocumentaryChannel(cid) ||
               isCartoonChannel(cid);
    }

    /**
     * 是否获取完整分集列表（即视频列表已经到末尾）
     * @param video
     * @return
     */
    public static boolean isGetTotalEpisode(Video video) {
        // Null gives false; otherwise the result is true only when total equals vcount, e.g. total
        // 20 with vcount 20.
        return null != video && video.getTotal() == video.getVcount();
    }

    /**
     * 是否追剧，影响到null数据时，列表提示信息
     * @param cid
     * @return
     */
    public static boolean isChaseDrama(int cid) {
        return isCartoonChannel(cid) ||
               isDocumentaryChannel(cid) ||
               isEntChannel(cid) ||
               isTVChannel(cid);
    }

    /**
     * 是否个性视频，即有 9003 推荐视频
     * @param cid
     * @return
     */
    public static boolean isIndividualityVideo(int cid) {
        return isCartoonChannel(cid) || isTVChannel(cid);
    }
    /************************************短视频相关********************************************** */
    /**
     * 是否短视频栏目
     * @param context
     * @param cid
     * @return
     */
    public static boolean isShortVideo(Context context, int cid) {
        // With the default table, anything not classed as long counts as short, including a code
        // that has no entry in the properties asset.
        return !isLongVideo(context, cid);
    }

    /**
     * 是否长视频栏目
     * @param context
     * @param cid
     * @return
     */
    public static boolean isLongVideo(Context context, int cid) {
        // Example with the default table: a code whose properties entry is "107" maps to 107,
        // whose type is "1", so it is long. A code with no entry maps to 0, which is absent from
        // the table, so it is short.
        int cateCode = translateCateCodeId(cid);
        return getCategoryType(context, cateCode) == TYPE_LONG_VIDEO;
    }

    /**
     * 是否单集播放栏目
     * @param context
     * @param cid
     * @return
     */
    public static boolean isPlaySingleCategory(final Context context, int cid) {
        // Movie code 1 plays as a single item even if the type table calls it long.
        return isShortVideo(context, cid) || isMovie(cid);
    }

    /**
     * Code/type pair kept as strings because it is written straight into the JSON object's keys
     * and values; the int constructor converts both with Integer.toString.
     */
    public static class CategoryType {
        private String cateCode;
        private String type;

        public CategoryType(String cateId, String type) {
            this.cateCode = cateId;
            this.type = type;
        }

        public CategoryType(int cateId, int type) {
            this.cateCode = Integer.toString(cateId);
            this.type = Integer.toString(type);
        }

        public String getCateCode() {
            return cateCode;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * 获取当前视频类型
     * @param context
     * @return String
     */
    private static String getCategoryTypeInfo(Context context) {
        // The default JSON is built on every call, even when the preference holds a value; with
        // the defaults it maps "100", "101", "106", "107" and "115" each to "1".
        String defaultCategoryTypeInfo = getCategoryTypeJson(getDefaultCategoryTypeList());
        return PrefHelper.getString(context, "cate_type_info", defaultCategoryTypeInfo);
    }

    /**
     * 将数据拼接成 Json 形式
     * @param list
     * @return String
     */
    private static String getCategoryTypeJson(ArrayList<CategoryType> list) {
        // On a JSONException this returns null, and that null is passed on as the preference
        // default; getCategoryType treats a null info string as type 0.
        JSONObject jsonObject = new JSONObject();
        try {
            for(CategoryType cateType : list) {
                jsonObject.put(cateType.getCateCode(), cateType.getType());
            }
        } catch (JSONException e){
            e.printStackTrace();
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * 获取当前栏目类型
     * @param context
     * @param translateCateCodeId 通过 translateCateCodeId() 方法获得的 cateId
     * @return int
     */
    private static int getCategoryType(Context context, int translateCateCodeId) {
        String categoryType = getCategoryTypeInfo(context);
        // Starts at 0 so that a null info string, a parse error or a missing key (optString's "0"
        // default) all give the short-video type.
        int type = 0;
        if(null != categoryType) {
            try {
                JSONObject jsonObject = new JSONObject(categoryType);
                type = FormatUtil.StringToInt(jsonObject.optString(Integer.toString(translateCateCodeId),"0"));
            } catch (JSONException e) {
                type = 0;
                e.printStackTrace();
            }
        }
        return type;
    }

    /**
     * 默认视频类型
     * @return ArrayList<CategoryType>
     */
    private static ArrayList<CategoryType> getDefaultCategoryTypeList() {
        // Only these five codes are long by default; every other code reads as 0 unless the stored
        // preference says otherwise.
        ArrayList<CategoryType> categoryTypes = new ArrayList<>();
        categoryTypes.add(new CategoryType(100, TYPE_LONG_VIDEO));// 电影
        categoryTypes.add(new CategoryType(101, TYPE_LONG_VIDEO));// 电视剧
        categoryTypes.add(new CategoryType(106, TYPE_LONG_VIDEO));// 日韩剧
        categoryTypes.add(new CategoryType(107, TYPE_LONG_VIDEO));// 美剧
        categoryTypes.add(new CategoryType(115, TYPE_LONG_VIDEO));// 海外剧
        return categoryTypes;
    }

    /**
     * cateCode ---> cateId
     * @param cateCode 栏目配置表栏目 id
     * @return cateCodeId 获取 Sohu 后台播放地址的栏目 id
     * @see assets/cate_code_id.properties
     */
    public static int translateCateCodeId(int cateCode) {
        // Returns 0 when the asset has no entry for the key. The value is trimmed before
        // conversion, so spaces around it in the file are ignored.
        int cateCodeId = 0;
        String cateCodeStr = CommonPropertiesHelper.getValueA("/assets/cate_code_id.properties", String.valueOf(cateCode));
        if(null != cateCodeStr) {
            cateCodeId = FormatUtil.StringToInt(cateCodeStr.trim());
        }
        return cateCodeId;
    }
}
