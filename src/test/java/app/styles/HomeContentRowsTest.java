package app.styles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;

import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.model.Footer;
import com.cybenia.tv.vod.model.Header;
import com.cybenia.tv.vod.widget.lb.VipBannerView;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.presenter2.TypeOneContentPresenter;
import app.presenter2.TypeZeroContentPresenter;

/**
 * The rows the teenager page and the configuration list build from a content group: each
 * group type shows its share of items under its title, a group too short for its type shows nothing,
 * and a footer ends the page unless the page turns it off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeContentRowsTest {

    @Test
    public void eachGroupTypeShowsItsShareAndShortGroupsShowNothing() {
        String json = "{\"data\":["
                + "{\"id\":1,\"type\":\"1\",\"contents\":["
                + "{\"id\":11,\"type\":\"30\",\"name\":\"Top\",\"albumList\":" + albums(0, 12) + "},"
                + "{\"id\":12,\"type\":\"33\",\"name\":\"More\",\"albumList\":" + albums(100, 7) + "},"
                + "{\"id\":13,\"type\":\"33\",\"name\":\"Few\",\"albumList\":" + albums(200, 3) + "}]},"
                + "{\"id\":2,\"type\":\"3\",\"contents\":" + contents(3) + "},"
                + "{\"id\":3,\"type\":\"6\",\"contents\":" + contents(7) + "}]}";
        ContentGroup group = new Gson().fromJson(json, ContentGroup.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayObjectAdapter rows = new ArrayObjectAdapter();
        new HomeContentRows(activity, 7, new VerticalGridView(activity), rows).buildRows(group);

        // "30": a titled row of the first 3 albums, then an untitled one of the next 6 (3..8);
        // "33": the first 4 of 7 (a second row needs 8); 3 albums of "33" and 3 contents of "3"
        // are too few; "6": the first 6 of 7 contents; then the footer.
        assertEquals(List.of("Header Top", "Row 0,1,2", "Row 3,4,5,6,7,8", "Header More", "Row 100,101,102,103",
                "Row c0,c1,c2,c3,c4,c5", "Footer"), describe(rows));
        ContentGroup.DataBean.ContentsBean.AlbumListBean third = group.data.get(0).contents.get(0).albumList.get(2);
        assertEquals("3", third.pathInfo.get("index"));
        assertEquals("11", third.pathInfo.get("columnId"));
        assertEquals("7", third.pathInfo.get("pageId"));

        ArrayObjectAdapter teenRows = new ArrayObjectAdapter();
        HomeContentRows teen = new HomeContentRows(activity, 7, new VerticalGridView(activity), teenRows);
        teen.footerDisabled = true;
        teen.buildRows(new Gson().fromJson("{\"data\":[{\"id\":2,\"type\":\"3\",\"contents\":" + contents(4) + "}]}",
                ContentGroup.class));
        assertEquals(List.of("Row c0,c1,c2,c3"), describe(teenRows));
    }

    @Test
    public void aVipGroupWithoutContentsAddsNoRowAndTheOthersStillShow() {
        ContentGroup group = new Gson().fromJson("{\"data\":[{\"id\":4,\"type\":\"10\",\"contents\":[]},"
                + "{\"id\":3,\"type\":\"6\",\"contents\":" + contents(7) + "}]}", ContentGroup.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayObjectAdapter rows = new ArrayObjectAdapter();
        new HomeContentRows(activity, 7, new VerticalGridView(activity), rows).buildRows(group);

        assertEquals(List.of("Row c0,c1,c2,c3,c4,c5", "Footer"), describe(rows));
    }

    @Test
    public void aFourContentRowShowsAContentWhoseAlbumParamsHaveNoFee() {
        Presenter.ViewHolder one = bindFirstItem("3", 4, "{\"cornerType\":\"3\"}");
        assertEquals("c0", ((TypeOneContentPresenter.TypeOneViewHolder) one).name.getText().toString());
    }

    @Test
    public void aTwoContentRowShowsAContentWhoseAlbumParamsHaveNoCornerType() {
        Presenter.ViewHolder zero = bindFirstItem("2", 2, "{\"tvIsFee\":\"0\"}");
        assertEquals("c0", ((TypeZeroContentPresenter.TypeZeroViewHolder) zero).getBinding().tvTypeOneName.getText().toString());
    }

    @Test
    public void aVipBannerOfThreeContentsRotatesFromTheLastBackToTheFirst() {
        MMKV.initialize(RuntimeEnvironment.getApplication()); // the banner reads its preview setting
        ContentGroup group = new Gson().fromJson("{\"data\":[{\"id\":4,\"type\":\"10\",\"contents\":"
                + contents(3) + "}]}", ContentGroup.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayObjectAdapter rows = new ArrayObjectAdapter();
        new HomeContentRows(activity, 7, new VerticalGridView(activity), rows).buildRows(group);
        ArrayObjectAdapter items = (ArrayObjectAdapter) ((ListRow) rows.get(0)).getAdapter();
        Presenter presenter = items.getPresenter(items.get(1));
        Presenter.ViewHolder holder = presenter.onCreateViewHolder(new FrameLayout(activity));
        presenter.onBindViewHolder(holder, items.get(1));
        VipBannerView banner = (VipBannerView) holder.view;

        // The banner moves on every 4 s: c1, c2, then from the last of three back to c0.
        for (int shown = 1; shown <= 3; shown++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals(shown % 3, banner.currentIndex);
        }
    }

    /** Builds a group of count equal contents with these album params and binds the first in its row. */
    private static Presenter.ViewHolder bindFirstItem(String groupType, int count, String albumParam) {
        List<String> contents = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            contents.add("{\"id\":50,\"name\":\"c0\",\"type\":\"1\",\"albumParam\":" + albumParam + "}");
        }
        ContentGroup group = new Gson().fromJson("{\"data\":[{\"id\":2,\"type\":\"" + groupType
                + "\",\"contents\":[" + String.join(",", contents) + "]}]}", ContentGroup.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayObjectAdapter rows = new ArrayObjectAdapter();
        new HomeContentRows(activity, 7, new VerticalGridView(activity), rows).buildRows(group);

        ArrayObjectAdapter items = (ArrayObjectAdapter) ((ListRow) rows.get(0)).getAdapter();
        Presenter presenter = items.getPresenter(items.get(0));
        Presenter.ViewHolder holder = presenter.onCreateViewHolder(new FrameLayout(activity));
        presenter.onBindViewHolder(holder, items.get(0));
        return holder;
    }

    private static String albums(int first, int count) {
        List<String> items = new ArrayList<>();
        for (int i = first; i < first + count; i++) {
            items.add("{\"id\":" + i + ",\"tvVerId\":" + (i + 1000) + "}");
        }
        return "[" + String.join(",", items) + "]";
    }

    private static String contents(int count) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add("{\"id\":" + (50 + i) + ",\"name\":\"c" + i + "\"}");
        }
        return "[" + String.join(",", items) + "]";
    }

    private static List<String> describe(ArrayObjectAdapter rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            Object row = rows.get(i);
            if (row instanceof Header) {
                out.add("Header " + ((Header) row).getTitle());
            } else if (row instanceof Footer) {
                out.add("Footer");
            } else {
                assertTrue("unexpected row " + row, row instanceof ListRow);
                ArrayObjectAdapter items = (ArrayObjectAdapter) ((ListRow) row).getAdapter();
                List<String> names = new ArrayList<>();
                for (int k = 0; k < items.size(); k++) {
                    Object item = items.get(k);
                    names.add(item instanceof ContentGroup.DataBean.ContentsBean.AlbumListBean
                            ? String.valueOf(((ContentGroup.DataBean.ContentsBean.AlbumListBean) item).id)
                            : ((ContentGroup.DataBean.ContentsBean) item).name);
                }
                out.add("Row " + String.join(",", names));
            }
        }
        return out;
    }
}
