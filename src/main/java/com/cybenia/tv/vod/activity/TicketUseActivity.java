/*
 * Shows a confirmation screen for spending a viewing ticket on a video. onCreate reads the video
 * ids, poster and title from the launching intent and draws the poster and title. It then starts
 * an asynchronous ticket query whose response goes to a TicketQueryObserver, and fills the user
 * panel from the UserSession singleton. The two static helpers act on a given instance:
 * showConfirmButton leaves a single OK button wired to a TicketDismissClickListener, and
 * finishWithResult stores the watch decision on the HttpHelper singleton before closing. Both
 * helpers use view fields that onCreate assigns, so they only work after onCreate has run.
 */
package com.cybenia.tv.vod.activity;

import app.account.ApiUrls;
import app.account.AppUtil;
import app.account.UserSession;
import app.debug.VodLogger;
import http.HttpHelper;
import app.network.ApiClient;
import app.ui.TicketDismissClickListener;
import app.ui.TicketQueryObserver;
import com.cybenia.tv.vod.utils.FormatUtils;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.util.HashMap;

public class TicketUseActivity extends BaseActivity implements View.OnFocusChangeListener {

    public GlideImageView movieAlbum;
    public TextView messageContent;
    public Button okButton;
    public Button cancelButton;

    public GlideImageView userAvatar;
    public TextView userName;
    public TextView userLoginType;
    public ImageView userVipLogo;

    public TextView movieTitle;

    public ImageView loginType;

    public long albumId = -1;
    /** The video the ticket is for (the "vid" extra). */
    public long pendingAlbumId = -1;
    public String albumPoster = null;
    public String albumTitle = "";

    public UserSession userSession;
    /**
     * Holds one entry, pageId 1008, which is added at the end of onCreate.
     */
    public final HashMap<String, String> pageParams = new HashMap();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ticket_use);

        movieAlbum = findViewById(R.id.movie_album);
        messageContent = findViewById(R.id.message_content);

        okButton = findViewById(R.id.ok);
        cancelButton = findViewById(R.id.cancel);

        userAvatar = findViewById(R.id.user_avatar);
        userName = findViewById(R.id.user_name);
        userLoginType = findViewById(R.id.user_login_type);
        userVipLogo = findViewById(R.id.user_vip_logo);

        movieTitle = findViewById(R.id.movie_title);
        loginType = findViewById(R.id.login_type);

        getResources().getDimensionPixelSize(R.dimen.x74);
        getResources().getDimensionPixelSize(R.dimen.y74);
        getResources().getDimensionPixelSize(R.dimen.x380);
        getResources().getDimensionPixelSize(R.dimen.y565);
        getApplicationContext();

        userSession = UserSession.getInstance();

        Intent intent = this.getIntent();
        if (intent != null) {
            // -1 when an extra is absent.
            albumId = intent.getLongExtra("aid", -1);
            pendingAlbumId = intent.getLongExtra("vid", -1);
            albumPoster = intent.getStringExtra("album_poster");
            // A missing title extra replaces the "" default with null; TextView.setText shows null
            // as empty text, so the title view stays blank.
            albumTitle = intent.getStringExtra("album_title");
        }

        // The poster is only loaded when a URL was passed; otherwise movieAlbum keeps whatever the
        // layout gives it. Corners are rounded with the x10 dimension as radius.
        if (!TextUtils.isEmpty(albumPoster)) {
            RoundedCorners multi = new RoundedCorners(getResources().getDimensionPixelOffset(R.dimen.x10));
            Glide.with(this)
                    .load(albumPoster)
                    .transform(multi)
                    .into(movieAlbum);
        }

        // 片名
        movieTitle.setText(albumTitle);

        String passport = userSession.getPassport();
        String token = userSession.getToken();

        TicketQueryObserver ticketQueryObserver = new TicketQueryObserver(this);
        // Passport and token travel as plain query parameters; the log line below rebuilds the
        // same URL but prints the token as *** instead of its value.
        StringBuilder url = new StringBuilder(ApiUrls.h5BaseUrl);
        url.append("/api/v1/user/ticket.json?" + "passport=" + passport + "&token=" + token);
        VodLogger.info("user ticket url = " + ApiUrls.h5BaseUrl + "/api/v1/user/ticket.json?passport=" + passport + "&token=***");
        ApiClient.subscribeDefault(ApiClient.mainApi.getTicketByUrl(url.toString()), ticketQueryObserver);

        //用户相关信息
        if (userSession.isLogin()) {
            String avatarUrl = userSession.getAvatarUrl();
            if (!avatarUrl.trim().equals("")) {
                userAvatar.setCircleImageRes(avatarUrl);
            }

            userName.setText(userSession.getNickName());
            loginType.setVisibility(View.VISIBLE);

            // Each login-type value 1 to 4 picks its own badge drawable. Any other value leaves
            // the badge visible but without a background, while the type name is still written
            // below.
            switch (AppUtil.getThirdPartyLoginType(userSession.getLoginTypeName())) {
                case 1:
                    loginType.setBackgroundResource(R.drawable.login_type_wechat);
                    break;
                case 2:
                    loginType.setBackgroundResource(R.drawable.login_type_qq);
                    break;
                case 3:
                    loginType.setBackgroundResource(R.drawable.login_type_sohu);
                    break;
                case 4:
                    loginType.setBackgroundResource(R.drawable.login_type_weibo);
                    break;
            }
            userLoginType.setText(userSession.getLoginTypeName());

            // For a non-VIP, an empty ticket count or exactly "0张" shows the plain-user label. Any
            // other count, for example "3张", shows the frozen-tickets text and the expired VIP
            // logo.
            if (!userSession.isVip()) {//过期
                if (!TextUtils.isEmpty(userSession.getTicketCount())) {
                    if (TextUtils.equals(userSession.getTicketCount(), "0" + "张")) {//优惠券数
                        userLoginType.setText("普通用户");
                    } else {
                        userLoginType.setText(  "已冻结，续费后解冻！并赠送新券。");
                        userVipLogo.setVisibility(View.VISIBLE);
                        userVipLogo.setBackgroundResource(R.drawable.top_bar_vip_expired);
                    }
                } else {
                    userLoginType.setText("普通用户");
                }

            } else {
                // The expiry time is stored as a string of epoch digits and parsed to long before
                // formatting. Type line, alpha and name all share the #DEBB99 tint to mark a
                // member.
                String userValidity = FormatUtils.formatDate(Long.parseLong(userSession.getVipExpireTime()));
                userLoginType.setText("会员有效期：" + userValidity + "  |  观影券："+userSession.getTicketCount());
                userLoginType.setTextColor(Color.parseColor("#DEBB99"));
                userLoginType.setAlpha(0.7f);
                userName.setTextColor(Color.parseColor("#DEBB99"));
                userVipLogo.setVisibility(View.VISIBLE);
            }
        } else {
            // A guest only loses the login badge; name and type views keep their layout text.
            loginType.setVisibility(View.GONE);
        }

        pageParams.put("pageId", "1008");
        // Reports the page view with code 100001 and uses the same key as this screen's pageName.
        RequestManager.getInstance().reportCustomEvent("6_ticket_use", "100001", null, null,null,null);
        pageName = "6_ticket_use";
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Only Buttons react: they grow to 110% over 150 ms when focused and shrink back to 100%
        // over 100 ms when focus leaves.
        if (v instanceof Button) {
            Button button = (Button) v;
            if (hasFocus) {
                button.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
            } else {
                button.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
            }

        }
    }

    /**
     * Hides cancel so OK is the only choice left; the listener is handed this activity.
     */
    public static void showConfirmButton(TicketUseActivity activity) {
        activity.okButton.setVisibility(View.VISIBLE);
        activity.cancelButton.setVisibility(View.GONE);
        activity.okButton.setOnClickListener(new TicketDismissClickListener(activity));
    }

    /**
     * The watch flag has to be stored on HttpHelper before finish, since the activity is gone
     * afterwards.
     */
    public static void finishWithResult(TicketUseActivity activity, boolean watchVideo) {
        HttpHelper.Companion.getInstance().setWatchVideo(watchVideo);
        activity.finish();
    }

}
