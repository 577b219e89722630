/*
 * Message list that binds each ServerMessage.Data's name, content, creation time and icon, and
 * keeps focus on focusPosition. A row's focus listener records its position and, while scrolling
 * is idle, moves the focus border. Its click listener reads the message from the owning
 * MyMessageActivity's adapter. By message type, it then shows a popup or opens a video, a label
 * list or the payment page, and reports the click through RequestManager.
 */
package ui.grid;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.MyMessageActivity;
import com.cybenia.tv.vod.lib.model.ServerMessage;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;

import app.account3.ActivityNavigator;
import com.cybenia.tv.vod.utils.FocusUtil;
import app.styles.AppLog;
import app.ui.MyMessageListener;

import java.util.ArrayList;
import java.util.List;

public final class MessageAdapter extends RecyclerView.Adapter {
	public final Context context;
	public List<ServerMessage.Data> messages;
	public final RecyclerView recyclerView;
	/**
	 * This is the row whose bind requests focus; the focus listener overwrites it with each newly
	 * focused row.
	 */
	public int focusPosition = 0;
	public MessageClickListener onClickListener;
	public FocusBorderView focusBorder;

	public MessageAdapter(Context context, RecyclerView recyclerView, ArrayList<ServerMessage.Data> data) {
		// Only the application context is kept, and it is used here for resources.
		this.context = context.getApplicationContext();
		this.messages = data;
		this.recyclerView = recyclerView;
	}

	@Override
	public final int getItemCount() {
		List<ServerMessage.Data> list = this.messages;
		if (list == null) {
			return 0;
		}
		return list.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		MessageViewHolder messageViewHolder = (MessageViewHolder)holder;
		messageViewHolder.titleView.setText(this.messages.get(position).name);
		String text = this.messages.get(position).content;
		messageViewHolder.contentView.setText(text);
		text = this.messages.get(position).createTime;
		messageViewHolder.dateView.setText(text);
		String picUrl = this.messages.get(position).picUrl;
		Drawable drawable2 = this.context.getResources().getDrawable(R.drawable.ic_message_default);
		// Two separate Drawable instances of the same default icon are passed to loadImage.
		Drawable drawable3 = this.context.getResources().getDrawable(R.drawable.ic_message_default);
		messageViewHolder.iconView.loadImage(picUrl, drawable2, drawable3);
		// When the remembered row is bound again, for example after it scrolls back into view, it
		// takes focus back.
		if (position == this.focusPosition) {
			messageViewHolder.itemView.requestFocus();
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_message_item, viewGroup, false);
		return new MessageViewHolder(view);
	}

	/**
	 * The interface has no methods. The click handler casts it to MyMessageListener to reach its
	 * activity, so any other implementation throws ClassCastException on click.
	 */
	public interface MessageClickListener {
	}

	public final class MessageViewHolder
	extends RecyclerView.ViewHolder {
		public final TextView titleView;
		public final TextView contentView;
		public final TextView dateView;
		public final GlideImageView iconView;

		public MessageViewHolder(final View view) {
			super(view);
			this.titleView = (TextView)view.findViewById(R.id.tv_title);
			this.contentView = (TextView)view.findViewById(R.id.tv_content);
			this.dateView = (TextView)view.findViewById(R.id.tv_date);
			this.iconView = (GlideImageView)view.findViewById(R.id.iv_icon);
			view.setOnClickListener(new View.OnClickListener(){

				@Override
				public final void onClick(View v) {
					MessageClickListener messageClickListener = MessageViewHolder.this.outerAdapter().onClickListener;
					if (messageClickListener != null) {
						int adapterPosition = MessageViewHolder.this.getAdapterPosition();
						MyMessageActivity activity = ((MyMessageListener)messageClickListener).activity;
						// The message comes from the activity's adapter list rather than from this
						// adapter's field. The bounds check guards against stale or -1 positions.
						List list = activity.adapter.messages;
						if (list != null && list.size() > 0 && adapterPosition >= 0 && adapterPosition < list.size()) {
							ServerMessage.Data data = (ServerMessage.Data)list.get(adapterPosition);
							AppLog.logInfo("MyMessageActivity", "data.content ? " + data.content);
							AppLog.logInfo("MyMessageActivity", "data.toString ? " + data.toString());
							String type = ((ServerMessage.Data)list.get(adapterPosition)).type;
							AppLog.logInfo("MyMessageActivity", "type ? " + type);
							// The parameter JSON is parsed before the type is checked, even for
							// popup types.
							ServerMessage.Parameter parameter = new Gson().fromJson(((ServerMessage.Data)list.get(adapterPosition)).parameter, ServerMessage.Parameter.class);
							if (type != null) {
								try {
									// Dispatch by type: "0" or "-1" shows a popup with name and
									// content, "1" or "5" opens video detail, "2" opens the label
									// list, "3" opens payment, and "4" only reports. Any other
									// value does nothing.
									if (!type.equals("0") && !type.equals("-1")) {
										if (!type.equals("1") && !type.equals("5")) {
											if (type.equals("2")) {
												ActivityNavigator.openListVideo(activity, Integer.parseInt(parameter.labelId), true, false, false, 0, false);
												RequestManager.getInstance().reportMessageLabel(adapterPosition, parameter.labelId);
											} else if (type.equals("3")) {
												ActivityNavigator.openPayForSource(activity, 1100010009L);
												RequestManager.getInstance().reportMessageVip();
											} else if (type.equals("4")) {
												RequestManager.getInstance().reportMessageVip();
											}
										} else {
											int videoId;
											// Example: dataType 2 with videoId "123" opens 123
											// with dataType 2 and 13. Any other dataType uses
											// albumId instead.
											if (parameter.dataType == 2) {
												videoId = Integer.parseInt(parameter.videoId);
											} else {
												videoId = Integer.parseInt(parameter.albumId);
											}
											ActivityNavigator.openVideoDetailWithType(videoId, parameter.dataType, 13);
											RequestManager.getInstance().reportMessageInfo(adapterPosition, String.valueOf(videoId));
										}
									} else {
										activity.showDetailPopup(data.name, data.content);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			});
			view.setOnFocusChangeListener(new View.OnFocusChangeListener(){

				@Override
				public final void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						// The border and animation move only while the list is idle, but the
						// position is recorded even during a scroll.
						if (MessageViewHolder.this.outerAdapter().recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
							if (MessageViewHolder.this.outerAdapter().focusBorder != null) {
								MessageViewHolder.this.outerAdapter().focusBorder.setFocusView(v);
							}
							FocusUtil.setFocusAnimator(v, MessageViewHolder.this.outerAdapter().focusBorder);
						}
						MessageViewHolder.this.outerAdapter().focusPosition = MessageViewHolder.this.getAdapterPosition();
					} else {
						if (MessageViewHolder.this.outerAdapter().focusBorder != null) {
							MessageViewHolder.this.outerAdapter().focusBorder.setUnFocusView(v);
						}
						FocusUtil.setUnFocusAnimator(v);
					}
				}
			});
		}

		final MessageAdapter outerAdapter() {
			return MessageAdapter.this;
		}
	}

}
