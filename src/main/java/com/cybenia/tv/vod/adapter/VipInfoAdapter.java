/*
 * Shows the logged-in user's membership cards in a RecyclerView. Each row gets a type text, an
 * avatar and a period line, taken either from a filtered privilege list or, when that list is
 * empty, from a single row built from LoginUserInformationHelper's VIP flag, ticket number and VIP
 * time. Clicking a row opens the pay page and logs an event, and focus shows or hides a highlight
 * image on the row. setResumed sets a flag that makes later binds of row 0 request focus.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.Login;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class VipInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG  = VipInfoAdapter.class.getSimpleName();
    /**
     * Row indexes that get their own styling in onBindViewHolder; any later row falls to the
     * default case and keeps an empty type and an unchanged avatar.
     */
    private static final int POSITION_0 = 0;
    private static final int POSITION_1 = 1;


    /**
     * Holds only the privileges that pass the two-argument constructor's filter. The one-argument
     * constructor leaves it empty, which switches the adapter to the single helper-based row.
     */
    private List<Login.LoginData.Privilege> mPrivileges = new ArrayList<>();
    private Context mContext;
    private boolean mIsResumed; //FIXME: 切换到前台之后如果当前列表获得焦点，需要进行焦点移动到第一个元素，需要一个是否进入前台的标志
    private LoginUserInformationHelper mHelper;
    public VipInfoAdapter(Context context) {
        mContext = context;
        mHelper = LoginUserInformationHelper.getHelper(mContext);
    }

    /**
     * Keeps, in their original order, only privileges whose id is 3 and whose expireIn is
     * positive. For ids [1,3,3] with expireIn [5,0,7], only the third is kept; a null list, an
     * empty list or one with no match leaves mPrivileges empty.
     */
    public VipInfoAdapter(Context context, List<Login.LoginData.Privilege> privileges){
        mContext = context;
        if(privileges != null && privileges.size() > 0){
            for(int i = 0; i < privileges.size(); i++){
                Login.LoginData.Privilege privilege = privileges.get(i);
                long id = privilege.getId();
                long expireIn = privilege.getExpireIn();
                if(id == 3 && expireIn > 0){
                    this.mPrivileges.add(privilege);
                }
            }
        }
        mHelper = LoginUserInformationHelper.getHelper(mContext);
    }

    @Override
    public int getItemCount() {
        // Never returns 0: with no privileges there is still one row, which onBindViewHolder fills
        // from the helper.
        return (null != mPrivileges && mPrivileges.size() > 0) ? mPrivileges.size() : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext.getApplicationContext());
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = inflater.inflate(R.layout.vip_info, parent, false);
        return new VipInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VipInfoViewHolder vh = (VipInfoViewHolder) holder;
        String vipType = "";
        String watchTicket = "";
        String date = "";
        StringBuilder sb = new StringBuilder("");

        // Privilege branch: row 0 uses the VIP string, the membership avatar and the helper's
        // ticket number; row 1 uses the privilege's own name, the area avatar and an empty ticket.
        // Both build the period line as ticket label + ticket + validity label + the privilege's
        // formatted time.
        if(mPrivileges != null && mPrivileges.size() > 0){
            Login.LoginData.Privilege privilege = mPrivileges.get(position);
            switch (position){
                case POSITION_0:
                    vipType = mContext.getApplicationContext().getResources().getString(R.string.txt_activity_has_login_vip);
                    vh.vipAvatar.setImageResource(R.drawable.my_membership);
                    watchTicket = mHelper.getUserTicketNumber();
                    break;
                case POSITION_1:
                    vipType = privilege.getName();
                    vh.vipAvatar.setImageResource(R.drawable.my_area);
                    break;
                default:
                    break;
            }

            sb.append(mContext.getApplicationContext().getResources().getString(R.string.txt_activity_has_login_ticket) + watchTicket
                    + mContext.getApplicationContext().getResources().getString(R.string.txt_activity_has_login_valid_time));
            date = FormatUtils.formatDate(Long.valueOf(privilege.getTime()));
            sb.append(date);
        }else{
            // Fallback for the single row: VIP users get the validity date from getVipTime, while
            // others get either a join-member prompt or a renew prompt.
            if(mHelper.isVip()){
                vh.vipAvatar.setImageResource(R.drawable.my_membership);
                vipType = mContext.getApplicationContext().getResources().getString(R.string.txt_activity_has_login_vip);
                watchTicket = mHelper.getUserTicketNumber();
                sb.append(mContext.getApplicationContext().getResources().getString(R.string.txt_activity_has_login_ticket) + watchTicket
                        + mContext.getApplicationContext().getResources().getString(R.string.txt_activity_has_login_valid_time));
                date = FormatUtils.formatDate(Long.valueOf(mHelper.getVipTime()));
                sb.append(date);
            }else{
                vh.vipAvatar.setImageResource(R.drawable.my_membership);
                vipType = mContext.getApplicationContext().getResources().getString(R.string.txt_activity_has_login_common_user);
                watchTicket = mHelper.getUserTicketNumber();
                // A ticket string starting with "0" (for example "0" or "05") picks the
                // join-member text. Any other value, including null, is shown inside the ticket
                // and renew labels.
                if(watchTicket != null && watchTicket.startsWith("0")){
                    sb.append(mContext.getApplicationContext().getResources().getString(R.string.txt_activity_has_login_join_member));
                }else {
                    sb.append(mContext.getApplicationContext().getResources().getString(R.string.txt_activity_has_login_ticket) + watchTicket
                            + mContext.getApplicationContext().getResources().getString(R.string.txt_activity_has_login_renew));
                }
            }
        }

        vh.vipType.setText(vipType);
        vh.vipPeriod.setText(sb.toString());

        // Only row 0 takes focus, and only while the flag is set. The flag stays set until
        // setResumed(false), so every rebind of row 0 asks for focus again.
        if(mIsResumed){
            if(position == 0){
                vh.rootView.requestFocus();
            }
        }
    }

    /**
     * Setting the flag does not rebind any row, so it only takes effect at the next bind.
     */
    public void setResumed(boolean isResumed){
        this.mIsResumed = isResumed;
    }
    /**
     * Caches the row's four child views and acts as the row's click and focus listener.
     */
    private class VipInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

        private View rootView;
        private ImageView focusView;
        private ImageView vipAvatar;
        private TextView vipType;
        private TextView vipPeriod;

        public VipInfoViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            initView();
            rootView.setOnClickListener(this);
            rootView.setOnFocusChangeListener(this);
        }

        @Override
        public void onClick(View v) {
            // Starts the pay activity first, then records the click event under the "has_login"
            // group.
            enterPayPage();
            RequestManager.getInstance().onEvent("has_login", "vip_btn_click", null, null, null, null, null);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The highlight image is visible only while the row's own root view holds focus.
            if(hasFocus){
                if(v == rootView){
                    focusView.setVisibility(View.VISIBLE);
                }
            }else{
                if(v == rootView){
                    focusView.setVisibility(View.GONE);
                }
            }
        }

        private void initView(){
            focusView = (ImageView) rootView.findViewById(R.id.focus_view);
            vipAvatar = (ImageView) rootView.findViewById(R.id.vip_avatar);
            vipType = (TextView) rootView.findViewById(R.id.vip_type);
            vipPeriod = (TextView) rootView.findViewById(R.id.vip_period);
        }

        private void enterPayPage(){
            ActivityLauncher.startPayActivity(mContext);
        }
    }
}
