package app.scalemenu.callback;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import menu.ScaleContentClarityMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The scale menu's clarity list, refreshed through leanback's diffing as the menu does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuItemDiffCallbackTest {

    private static ScaleContentClarityMenuItem clarity(String label, boolean selected) {
        ScaleContentClarityMenuItem item = new ScaleContentClarityMenuItem();
        item.setContent(label);
        item.setHasCurrentSelected(selected);
        return item;
    }

    @Test
    public void onlyTheEntriesWhoseSelectionMovedAreRebound() {
        ArrayObjectAdapter adapter = new ArrayObjectAdapter((Presenter) null);
        adapter.setItems(Arrays.asList(clarity("720P", true), clarity("1080P", false), clarity("4K", false)),
                new ClarityItemDiffCallback());
        final List<Integer> changed = new ArrayList<>();
        final int[] structural = {0};
        adapter.registerObserver(new ObjectAdapter.DataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                for (int i = 0; i < itemCount; i++) {
                    changed.add(positionStart + i);
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                structural[0]++;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                structural[0]++;
            }

            @Override
            public void onChanged() {
                structural[0]++;
            }
        });

        adapter.setItems(Arrays.asList(clarity("720P", false), clarity("1080P", true), clarity("4K", false)),
                new ClarityItemDiffCallback());

        assertEquals(Arrays.asList(0, 1), changed);
        assertEquals(0, structural[0]);
    }

    @Test
    public void aNewLabelIsANewEntry() {
        ClarityItemDiffCallback callback = new ClarityItemDiffCallback();
        assertEquals(false, callback.areItemsTheSame(clarity("720P", false), clarity("1080P", false)));
        ScaleContentClarityMenuItem vip = clarity("4K", false);
        vip.setVip(true);
        assertEquals(false, callback.areContentsTheSame(clarity("4K", false), vip));
    }
}
