/*
 * Binds the view_text_answer_item layout, which inflate attaches directly to a required parent and
 * then binds through that parent, so getRoot is the parent view passed in. bind accepts any View
 * as root and needs three children present, returning a binding only when all are found.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class ViewTextAnswerItemBinding implements ViewBinding {

    public final TextView answerNumber;
    public final TextView answerString;
    public final ProgressBar progressbarAnswer;

    private final View rootView;

    private ViewTextAnswerItemBinding(View rootView, TextView answer_number, TextView answer_string, ProgressBar progressbar_answer) {
        this.rootView = rootView;
        this.answerNumber = answer_number;
        this.answerString = answer_string;
        this.progressbarAnswer = progressbar_answer;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Inflating attaches the layout to parent at once, with no option to defer. parent must be
     * non-null, and a null one is rejected before inflation with a NullPointerException carrying
     * "parent".
     */
    public static ViewTextAnswerItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_text_answer_item, parent);
        return bind(parent);
    }

    public static ViewTextAnswerItemBinding bind(View rootView) {
        // The lookups go answer_number, answer_string, progressbar_answer, with id advanced before
        // each, so the exception names the first one that is absent.
        int id = R.id.answer_number;
        TextView answer_number = (TextView) ViewBindings.findChildViewById(rootView, R.id.answer_number);
        if (answer_number != null) {
            id = R.id.answer_string;
            TextView answer_string = (TextView) ViewBindings.findChildViewById(rootView, R.id.answer_string);
            if (answer_string != null) {
                id = R.id.progressbar_answer;
                ProgressBar progressbar_answer = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressbar_answer);
                if (progressbar_answer != null) {
                    return new ViewTextAnswerItemBinding(rootView, answer_number, answer_string, progressbar_answer);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
