/*
 * Shows a growing list of live chat lines in a RecyclerView, each drawn as one TextView that holds
 * the sender name and the message in separate foreground colors. Callers pass a first list (which
 * may be null), set the viewer's nickname with setNickName, then append entries with
 * addLiveCommit, which notifies only the inserted row. Binding reads the username and commit text
 * from each model and builds the colored text in setSpanBuilder. The nickname should be set before
 * rows bind, since changing it does not refresh rows already shown.
 */
package com.cybenia.tv.vod.adapter;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.model.LiveCommitModel;

import java.util.ArrayList;
import java.util.List;

public class LiveCommitAdapter extends RecyclerView.Adapter {
    /**
     * Held as given, or null; addLiveCommit creates a list on first use, and getItemCount treats
     * null as empty.
     */
    private List<LiveCommitModel> mLiveCommitModelList;

    /**
     * Compared with each sender name at bind time to pick the name color.
     */
    private String mNickName = "";

    public LiveCommitAdapter(List<LiveCommitModel> liveCommitModelList) {
        mLiveCommitModelList = liveCommitModelList;
    }

    public void setNickName(String nickName) {
        mNickName = nickName;
    }

    public void addLiveCommit(LiveCommitModel bean) {
        if(bean != null) {
            if(mLiveCommitModelList == null) {
                mLiveCommitModelList = new ArrayList<>();
            }
            // The index is read before the add, so for a list of 3 the new row is reported at 3,
            // which is its index after the add.
            int insertPos = mLiveCommitModelList.size();
            mLiveCommitModelList.add(bean);
            notifyItemInserted(insertPos);
        }
    }

    /**
     * Builds the name, a colon, two spaces and the content, and colors the two parts over adjacent
     * ranges that do not overlap. Example: name "ab" and content "hi" give "ab:  hi", with the
     * name span over 0–3 and the content span over 3–7. An empty name still yields ":", and an
     * empty content leaves a zero-length content span.
     */
    private void setSpanBuilder(TextView textView, String name, String content) {
        String nameText = TextUtils.isEmpty(name) ? ":" : name + ":";
        String contentText = TextUtils.isEmpty(content) ? "" : "  " + content;
        int mWhiteColorSpan = Color.parseColor("#f3f3f3");
        int mGoldColorSpan = Color.parseColor("#e7a26f");
        // Only the name color changes when the sender equals the stored nickname; every row uses
        // the same content color.
        if(TextUtils.equals(mNickName, name)) {
            mGoldColorSpan = Color.parseColor("#2ab329");
        }
        ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(mGoldColorSpan);
        ForegroundColorSpan contentColorSpan = new ForegroundColorSpan(mWhiteColorSpan);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(nameText)
                .append(contentText);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a range out of that span.
        builder.setSpan(nameColorSpan, 0, nameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(contentColorSpan, nameText.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.commit_list_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        LiveCommitModel bean = mLiveCommitModelList.get(position);
        if(viewHolder != null && bean != null) {
            setSpanBuilder(viewHolder.mTextView, bean.getUsername(), bean.getCommit());
        }
    }

    @Override
    public int getItemCount() {
        return (null != mLiveCommitModelList ? mLiveCommitModelList.size() : 0);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.commit_text_id);
        }
    }
}
