package app.presenter2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.FrameLayout;

import com.cybenia.tv.vod.lib.model.ContentGroup.DataBean.ContentsBean.AlbumListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The variety card as the recycling list binds it to one album after another. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class VarietyPresenterTest {
    @Test
    public void aCardBoundToAChannel103AlbumDropsTheCornerTagOfTheAlbumBefore() {
        VarietyPresenter presenter = new VarietyPresenter();
        VarietyPresenter.VarietyViewHolder card = (VarietyPresenter.VarietyViewHolder)
                presenter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()));
        AlbumListBean paid = new AlbumListBean();
        paid.tvIsFee = 1;
        presenter.onBindViewHolder(card, paid);
        assertNotNull(card.poster.cornerDrawable);
        AlbumListBean vip = new AlbumListBean();
        vip.channelType = 103;
        presenter.onBindViewHolder(card, vip);
        assertNull(card.poster.cornerDrawable);
    }
}
