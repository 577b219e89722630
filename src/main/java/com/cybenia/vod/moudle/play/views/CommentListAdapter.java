/*
 * Backs a ListView of comments. addList appends to an internal list that is never replaced, and
 * the caller must call notifyDataSetChanged afterwards. getView binds each comment's content, a
 * "username:" label and a time label to a row, reusing the row's ViewHolder tag. Dates are read as
 * "date time" split on a single space: a comment dated today shows the today prefix plus the time
 * part, and older ones show only the date part.
 */
package com.cybenia.vod.moudle.play.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.moudle.play.entity.AlbumComment.Comment;
import com.calmelia.tv.util.TimerUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Final and initialised here, so it is never null and the null check in getCount never
     * applies; addList appends, so it grows with each page added.
     */
    private final List<Comment> list = new ArrayList<Comment>();
    
    private final LayoutInflater infalter;
    
    public CommentListAdapter(Context c) {
        super();
        this.context = c;
        infalter = LayoutInflater.from(context);
    }
    
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
    
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view that carries no holder tag is treated like a missing one and replaced by
        // a freshly inflated row.
        if (convertView == null || null == convertView.getTag()) {
            holder = new ViewHolder();
            convertView = infalter.inflate(R.layout.comment_list_item, null);
            holder.contentText = (TextView) convertView.findViewById(R.id.commentItemContentText);
            holder.nameText = (TextView) convertView.findViewById(R.id.commentItemNameText);
            holder.timeText = (TextView) convertView.findViewById(R.id.commentItemTimeText);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        Comment comment = list.get(position);
        holder.contentText.setText(comment.getContent());
        String tmp = comment.getUsername() + ":";
        holder.nameText.setText(tmp);

        // The first part is the date and the second the time; a string with no space gives a
        // one-element array, and reading index 1 then throws ArrayIndexOutOfBoundsException.
        String[] dateTmp = comment.getDate().split(" ");
        String time = dateTmp[1];
        String date = dateTmp[0];
        // The comparison is plain string equality, so it matches only when TimerUtil's date format
        // equals the comment's date part character for character.
        String today = TimerUtil.getTimeStringFromLong(System.currentTimeMillis()).getDate();
        if (today.equals(date)) {
            holder.timeText.setText("今天" + "  " + time);
        } else {
            holder.timeText.setText(date);
        }
        return convertView;
    }
    
    static class ViewHolder {
        TextView contentText;
        TextView nameText;
        TextView timeText;
    }
    
    public void addList(List<Comment> dataList) {
        list.addAll(dataList);
    }
    
    public List<Comment> getList() {
        return list;
    }
    
}
