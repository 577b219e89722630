package com.cybenia.tv.vod.fragment;

import static com.cybenia.vod.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.LooperWait;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.List;

import contentserver.ContentServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The home's label row, which loads the server's labels and refreshes them when the page comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class HomeAllLabelFragmentTest {
    @Test
    public void aRefreshWithAsManyLabelsRedrawsEveryCardAndItsClickOpensTheNewLabel() throws Exception {
        ContentServer server = ContentServer.startShared();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().setTheme(R.style.AppTheme);
        HomeAllLabelFragment row = new HomeAllLabelFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("position", 1); // not the older home's first page, which hands it the focus
        row.setArguments(arguments);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, row).commitNow();
        ViewGroup cards = row.getView().findViewById(R.id.home_layout);
        assertTrue(LooperWait.waitFor(() -> texts(cards, R.id.tv_label_title).size() == 3));
        JsonElement name = server.putInCatalogue("labels", 303, "name", new JsonPrimitive("Weekend smiles"));
        server.putInCatalogue("labels", 303, "id", new JsonPrimitive(304)); // another label in its place
        try {
            host.pause().resume();
            LooperWait.waitFor(() -> texts(cards, R.id.tv_label_title).contains("Weekend smiles"), 5000);
            assertEquals(List.of("Award winners", "Family evenings", "Weekend smiles"), texts(cards, R.id.tv_label_title));
            cards.getChildAt(2).performClick();
            assertEquals("304", shadowOf(host.get()).getNextStartedActivity().getData().getQueryParameter("label_id"));
        } finally {
            server.putInCatalogue("labels", 304, "id", new JsonPrimitive(303));
            server.putInCatalogue("labels", 303, "name", name);
        }
    }
}
