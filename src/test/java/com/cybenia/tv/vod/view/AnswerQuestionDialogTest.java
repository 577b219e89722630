package com.cybenia.tv.vod.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.model.AnswerInfoModel;
import com.cybenia.tv.vod.widget.TextAnswerItemView;
import com.sohu.qianfanott.bean.AnswerInfoBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The live quiz's result dialog: each answer shows its share of the votes, the right one marked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnswerQuestionDialogTest {

    private static AnswerInfoBean answer(String content, String count) {
        AnswerInfoBean bean = new AnswerInfoBean();
        bean.content = content;
        bean.count = count;
        return bean;
    }

    @Test
    public void resultsShowEachAnswersShareAndMarkTheRightOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnswerInfoModel model = new AnswerInfoModel();
        model.acType = 120; // not 110: the dialog only shows the results
        model.right = 2;
        model.round = 1;
        model.title = "Q";
        model.answerArr = new ArrayList<>();
        model.answerArr.add(answer("one", "30"));
        model.answerArr.add(answer("two", "70"));
        AnswerQuestionDialog dialog = new AnswerQuestionDialog(activity, model, 0, 1);
        dialog.show();

        TextAnswerItemView first = dialog.findViewById(R.id.text_answer1);
        TextAnswerItemView second = dialog.findViewById(R.id.text_answer2);
        assertEquals("A:one", first.answerString.getText().toString());
        assertEquals("70", second.answerNumber.getText().toString());
        assertEquals(30, first.answerProgressBar.getProgress());
        assertEquals(70, second.answerProgressBar.getProgress());
        assertTrue(second.isSelected());
        assertFalse(first.isSelected());
        dialog.dismiss();
    }
}
