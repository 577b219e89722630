package app.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cybenia.tv.vod.activity.my.help.HelpQuestionBean;
import com.cybenia.tv.vod.activity.my.help.HelpQuestionContentButton;
import com.cybenia.tv.vod.activity.my.help.HelpQuestionData;

import com.cybenia.vod.AndroidLogs;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The rules the help screen's question list rests on: the questions reach the question
 * page through its arguments whole, a row is redrawn only when its expand state changes, and
 * the focused row's hint tells whether OK expands or collapses it.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpQuestionRulesTest {

    @Test
    public void questionsReachTheQuestionPageWhole() {
        HelpQuestionData withButton = new HelpQuestionData(1, "The picture stutters", "Lower the definition",
                Collections.singletonList(new HelpQuestionContentButton(1, "Play settings")), true);
        HelpQuestionData withoutId = new HelpQuestionData(null, "No sound", "Check the volume", null, false);
        HelpQuestionBean sent = new HelpQuestionBean(Arrays.asList(withButton, withoutId));

        // as HelpSelectListener hands them to HelpQuestionFragment
        Bundle arguments = new Bundle();
        arguments.putParcelable("content", sent);
        Parcel parcel = Parcel.obtain();
        arguments.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle received = Bundle.CREATOR.createFromParcel(parcel);
        received.setClassLoader(HelpQuestionBean.class.getClassLoader());
        parcel.recycle();

        assertEquals(sent, received.getParcelable("content"));
    }

    @Test
    public void aRowIsRedrawnOnlyWhenItsExpandStateChanges() {
        HelpQuestionDiffCallback diff = new HelpQuestionDiffCallback();
        HelpQuestionData before = new HelpQuestionData(7, "Old title", "text", null, false);
        HelpQuestionData retitled = new HelpQuestionData(7, "New title", "text", null, false);
        HelpQuestionData expanded = new HelpQuestionData(7, "Old title", "text", null, true);

        assertTrue(diff.areItemsTheSame(before, retitled));
        assertFalse(diff.areItemsTheSame(before, new HelpQuestionData(8, "Old title", "text", null, false)));
        assertTrue(diff.areContentsTheSame(before, retitled));
        assertFalse(diff.areContentsTheSame(before, expanded));
    }

    @Test
    public void theFocusedRowsHintTellsWhatOkDoes() {
        TextView hint = new TextView(RuntimeEnvironment.getApplication());
        HelpQuestionData question = new HelpQuestionData(1, "title", "text", null, false);
        MultiFocusListener listener = new MultiFocusListener(0, hint, question);

        listener.onFocusChange(null, true);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("按“OK”键可展开", hint.getText().toString());

        question.setExpand(true);
        listener.onFocusChange(null, true);
        assertEquals("按“OK”键可收起", hint.getText().toString());

        listener.onFocusChange(null, false);
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void theDiffsTraceIsLoggedAtVerboseLevel() {
        AndroidLogs.printing(() -> {
            new HelpQuestionDiffCallback().areItemsTheSame(new HelpQuestionData(7, "t", "text", null, false),
                    new HelpQuestionData(7, "t", "text", null, false));
        });
        assertEquals(Log.VERBOSE, ShadowLog.getLogsForTag("Sh-App").get(0).type);
    }
}
