/*
 * Plays a live video stream and lays a quiz game over it: question and answer dialogs, a chat
 * list, a viewer count, and a winner display when the game ends. On each resume it loads the
 * player's profile and the exam state through the presenter, then enters the live room. The room
 * listener delivers the stream address, numbered exam broadcasts, viewer counts and chat. Exam
 * broadcasts are accepted only for the exam id held in mExamInitBean and are deduplicated by exam
 * id and round; they are then shown directly or answered by presenter requests whose results come
 * back through the ILivePlayerView callbacks. The question model for a round has to be stored
 * before its answer model, because answer dialogs copy the title and option text from it.
 */
package com.cybenia.tv.vod.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sohu.ott.entity.PlayerSdkPlayInfo;
import com.sohu.qianfan.qfhttp.http.QFRequestListener;
import com.sohu.qianfanott.bean.AnswerInfoBean;
import com.sohu.qianfanott.bean.AnswerResultBean;
import com.sohu.qianfanott.bean.CashoutBaseBroadcast;
import com.sohu.qianfanott.bean.CashoutInfoBroadcast;
import com.sohu.qianfanott.bean.ExamInitBean;
import com.sohu.qianfanott.bean.ExamPlayerInfo;
import com.sohu.qianfanott.bean.ExamTreasureResult;
import com.sohu.qianfanott.bean.ExamWinner;
import com.sohu.qianfanott.bean.ExamWinnersBean;
import com.sohu.qianfanott.bean.QuestionInfo;
import com.sohu.qianfanott.live.VarietyOttLive;
import com.sohu.qianfanott.variety.VarietyOttNet;
import com.sohu.qianfanott.variety.utils.ExamUtils;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.LiveCommitAdapter;
import com.cybenia.tv.vod.interfaces.AnswerItemClickListen;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.model.AnswerInfoModel;
import com.cybenia.tv.vod.model.LiveCommitModel;
import com.cybenia.tv.vod.model.LivingAnswerChatMessageModel;
import com.cybenia.tv.vod.presenter.LivingPlayerPresenterImpl;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FormatUtils;
import com.cybenia.tv.vod.view.AnswerPictureQuestionDialog;
import com.cybenia.tv.vod.view.AnswerQuestionDialog;
import com.cybenia.tv.vod.view.ILivePlayerView;
import com.cybenia.tv.vod.view.LiveExitDialog;
import com.cybenia.tv.vod.view.WinnerSuccessDialog;
import com.cybenia.tv.vod.view.WinnerUserView;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.cybenia.tv.vod.widget.PlayerLoadingView;
import com.valsaro.base.flows.VideoPlayFlow;
import com.valsaro.base.widget.SohuScreenView;
import com.valsaro.sdk.PlayStatAdapter;
import com.valsaro.sdk.PlayerError;
import com.valsaro.sdk.PlayerMonitor;
import com.valsaro.sdk.ValsaRoPlayer;
import com.valsaro.sdk.entity.SohuPlayitemBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * a class creates the activity to play live
 */
public class LivingPlayerActivity extends BaseActivity implements AnswerItemClickListen, View.OnClickListener, ILivePlayerView {

    /**
     * Message code that MyHandler turns into toastHide; TOAST_DELAY is its delay in milliseconds,
     * so a tip stays up 5 seconds after the latest toastShow call.
     */
    private final static int MSG_HIDE_TOAST = 1000;
    private final static int TOAST_DELAY = 5000;

    /**
     * In-layout text view used for game tips in place of the system toast; it is hidden by the
     * delayed MSG_HIDE_TOAST message.
     */
    private TextView mToastTextView;
    private SohuScreenView mSohuScreenView;
    private PlayerLoadingView mProgressBar;
    /**
     * Acquired in initPlayer when null and released in stopPlayer, so it is held only while a
     * player exists.
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * Built lazily by initPlayer and set back to null by stopPlayer, so the first startPlay after
     * a pause builds a new player.
     */
    private ValsaRoPlayer mValsaRoPlayer;
    /**
     * Shared by the back key and onAnswerBack; showDialog dismisses it whenever a question or
     * answer arrives.
     */
    private LiveExitDialog mExitDialog;

    private GlideImageView mMyUserIcon;
    private TextView mMyUserId;
    private TextView mMyUserRelieveCard;
    private TextView mWatcherNumber;
    private RecyclerView mCommitAreaRecyclerView;
    private LiveCommitAdapter mLiveCommitAdapter;
    private Button mCommitButton;
    private Button mSendInviteButton;
    private LinearLayout mGameOverView;
    private TextView mGameOverNumber;
    private TextView mGameOverBonus;
    private RelativeLayout mRootView;
    /**
     * Every winner view added by createWinnerView is recorded here so the countdown timer's
     * onFinish can remove it from the root layout.
     */
    private List<WinnerUserView> mWinnerUserViewList;

    private MyHandler mMyHandler;

    private PlayerSdkPlayInfo playerSdkPlayInfo;

    /**
     * Live room connection; initData replaces it on every resume after releasing the old one, and
     * onDestroy releases the last one.
     */
    private VarietyOttLive mVarietyOttLive;
    private LoginUserInformationHelper mHelper;

    /**
     * Exam state from initExamInfo. Its game id is what checkIsCurrentExam matches and its user
     * status feeds getUserStatus; while it is null every gated exam broadcast is dropped.
     */
    private ExamInitBean mExamInitBean;
    /**
     * Filled from initExamInfo, from 110 broadcasts or from onGetCurrentQuestion; its round
     * decides whether an answer model can be shown.
     */
    private AnswerInfoModel mCurrentQuestionInfo;//当前问题
    private AnswerInfoModel mCurrentAnswerInfo;//当前问题答案以及晋级信息
    /**
     * showDialog sets it to 0 when a question dialog opens, and onAnswerItemClick sets it to the
     * tapped position plus one.
     */
    private int mCurrentAnswer = -1;// 当前用户答题选择的答案,-1表示用户未操作答题
    private ExamPlayerInfo mExamPlayerInfo;//个人信息
    private String mRtmpUrl;
    private String mRoomId;// room ID
    private String mAnchorId; // anchor's user ID in the room

    private boolean mIsResultResuming = false;//是否获取了重连结果
    private boolean mIsGetQuestioning = false;//是否获取了断线重连时的问题

    /**
     * 60-second timer restarted by showGameOverView; when it finishes it removes the winner views
     * and hides the game-over overlay.
     */
    private MyCountDownTimer mMyCountDownTimer;

    private LivingPlayerPresenterImpl mLivingPlayerPresenterImpl;

    /**
     * Last broadcast seen of types 112, 117 and 137 (and the one compared for 116). A repeat with
     * the same exam id and round causes no second request.
     */
    private CashoutBaseBroadcast mPublishBonusBroadcast;
    private CashoutBaseBroadcast mStartAnswerPollingBroadcast;
    private CashoutBaseBroadcast mPublishAnswerPollingBroadcast;
    private CashoutBaseBroadcast mTreasureBroadcast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The handler and views are built before the presenter; handleData only stores the room
        // and anchor ids, which initData uses on the first onResume to enter the room.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_player);
        mRootView = findViewById(R.id.root_view);
        mHelper = LoginUserInformationHelper.getHelper(getApplicationContext());
        mMyHandler = new MyHandler(LivingPlayerActivity.this);
        initView();
        mLivingPlayerPresenterImpl = new LivingPlayerPresenterImpl(this);
        mLivingPlayerPresenterImpl.setILivePlayerView(this);
        handleData();
    }

    /**
     * Reads the room and anchor ids from intent extras. When the intent lacks them they stay null
     * and are passed as they are to enterRoom and initExamInfo.
     */
    private void handleData() {
        Intent intent = getIntent();
        if (intent != null) {
            mRoomId = intent.getStringExtra("live_room_id");
            mAnchorId = intent.getStringExtra("live_anchor_id");
        }
    }

    /**
     * Adds one WinnerUserView to the root RelativeLayout at margins (x, y), with its width from
     * dimen x150, and records it for later removal. The view is filled only for a non-null winner;
     * a bonus that is not a whole number shows as 0.
     */
    private void createWinnerView(int x, int y, ExamWinner winner) {
        WinnerUserView winnerUserView = new WinnerUserView(this);
        RelativeLayout.LayoutParams tvLayoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.x150), ViewGroup.LayoutParams.WRAP_CONTENT);
        tvLayoutParams.setMargins(x, y, 0, 0);
        winnerUserView.setLayoutParams(tvLayoutParams);
        winnerUserView.setVisibility(View.VISIBLE);
        mRootView.addView(winnerUserView);
        mWinnerUserViewList.add(winnerUserView);

        if (winner != null) {
            long bonus = 0;
            try {
                bonus = Long.parseLong(winner.bonus);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            winnerUserView.setData(winner.avatar, winner.nickname, FormatUtils.formatCount(bonus) + "元");
        }
    }

    /**
     * Shows up to 8 winners: 12 winners give count 8, and the presenter supplies the positions.
     * The loop runs over the returned points and reads the winner at the same index, so the
     * presenter must return no more points than count.
     */
    private void showWinnerUsers(List<ExamWinner> list) {
        if (list == null || list.size() < 1) {
            return;
        }

        int count = Math.min(list.size(), 8);
        List<Point> pointList = mLivingPlayerPresenterImpl.getSpecialPointList(count);
        if (pointList != null && pointList.size() > 0) {
            for (int i = 0; i < pointList.size(); i++) {
                createWinnerView(pointList.get(i).x, pointList.get(i).y, list.get(i));
            }
        }
    }

    /**
     * Restarts the 60-second timer, so the overlay and the winner views are cleared a minute after
     * the latest call. Counts that cannot be parsed become 0.
     */
    private void showGameOverView(String winnerNumber, String bonus) {
        if (mMyCountDownTimer != null) {
            mMyCountDownTimer.cancel();
        }
        mMyCountDownTimer = new MyCountDownTimer();
        mMyCountDownTimer.start();

        long winnerCount = 0;
        long totalBonus = 0;
        try {
            winnerCount = Long.parseLong(winnerNumber);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            totalBonus = Long.parseLong(bonus);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Integer division drops the remainder: a bonus of "12345" becomes 123.
        totalBonus = totalBonus / 100;//fen == > yuan


        // bringToFront puts the overlay above the video and the winner views that were added to
        // the same root layout.
        mGameOverView.bringToFront();
        mGameOverView.setVisibility(View.VISIBLE);
        mGameOverNumber.setText(FormatUtils.formatCount(winnerCount) + "人瓜分");
        mGameOverBonus.setText(FormatUtils.formatCount(totalBonus) + "奖金");
    }

    private void hideGameOverView() {
        mGameOverView.setVisibility(View.GONE);
    }

    /**
     * Empty or null text is ignored. Removing the pending hide message before posting a new one
     * restarts the 5-second window: tips at 0 s and 3 s keep the view up until 8 s.
     */
    private void toastShow(String content) {
        if (!TextUtils.isEmpty(content)) {
            mToastTextView.setVisibility(View.VISIBLE);
            mToastTextView.bringToFront();
            mToastTextView.setText(content);

            mMyHandler.removeMessages(MSG_HIDE_TOAST);
            mMyHandler.sendEmptyMessageDelayed(MSG_HIDE_TOAST, TOAST_DELAY);
        }
    }

    private void toastHide() {
        mToastTextView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        // initData runs on every resume, so the room is entered again and the exam state reloaded
        // each time the activity returns to the foreground.
        super.onResume();
        initData();
    }

    /**
     * Runs on every onResume. Each resume re-reads the player info and exam info and creates a new
     * VarietyOttLive to enter the room again; the previous one is released first and the latest
     * is released in onDestroy.
     */
    private void initData() {
        //1.获取个人信息
        mLivingPlayerPresenterImpl.checkPlayerInfo();
        //2.初始答题的问题信息
        initExamInfo();
        //3.进入直播间
        if (mVarietyOttLive != null) {
            // The old room connection is released before a new one is built so that only one
            // listener receives room events.
            mVarietyOttLive.release();
        }
        // The listener routes room events: the stream address starts playback, exam broadcasts
        // drive the quiz, and the viewer count and chat update the side panel.
        mVarietyOttLive = new VarietyOttLive(new VarietyOttLive.OnRoomInfoActionListener() {
            @Override
            public void onRtmpUrlGot(int code, String rtmpUrl) {
                AppLogger.e("onRtmpUrlGot rtmpUrl = " + rtmpUrl);
                // Code 1 means the room returned a stream address; any other code falls back to
                // the fixed default address. startPlay is called in both cases.
                if (code == 1) {
                    mRtmpUrl = rtmpUrl;
                } else {
                    //开始播放默认直播流地址
                    mRtmpUrl = "http://media.example/f/upload/video/crosswise-ready-latest.mp4";
                }
                // The stream address is kept in mRtmpUrl so the player's onComplete can restart
                // the same stream.
                startPlay(mRtmpUrl);
            }

            /**
             * 答题流程业务信息
             */
            @Override
            public void onExamProcess(CashoutBaseBroadcast msg) {
                // Dispatch by acType: 110 question, 111 answer and promotion, 116 fetch the
                // current question, 117 fetch the answer result, 112 winner list, 137 treasure
                // result, 120 reload exam info. Every type except 120 is dropped unless its exam
                // id matches the loaded exam, and other types are ignored.
                if (msg != null) {
                    AppLogger.e("onExamProcess acType = " + msg.acType + " /examId = " + msg.examId);
                    switch (msg.acType) {
                        case 110:
                            //问题
                            if (!checkIsCurrentExam(msg.examId)) {
                                AppLogger.e("is not the current exam");
                                return;
                            }
                            // The cast assumes 110 broadcasts arrive as CashoutInfoBroadcast; any
                            // other subtype would throw ClassCastException.
                            CashoutInfoBroadcast cashoutInfoBroadcast = (CashoutInfoBroadcast) msg;
                            //去除重复问题
                            if (cashoutInfoBroadcast != null && (mCurrentQuestionInfo == null || (msg.examId == null) || (!mCurrentQuestionInfo.examId.equals(cashoutInfoBroadcast.examId)) || (mCurrentQuestionInfo.round != cashoutInfoBroadcast.round))) {
                                // Reached when no question is stored or the broadcast's exam id or
                                // round differs: with round 3 of the same exam stored, a second
                                // round-3 broadcast is ignored and round 4 is shown. The model is
                                // stored before showDialog because the 111 path matches against
                                // its round.
                                mCurrentQuestionInfo = mLivingPlayerPresenterImpl.converCashoutInfoBroadcast(cashoutInfoBroadcast);
                                //显示问题
                                showDialog(mCurrentQuestionInfo);
                                AppLogger.e("onExamProcess cashoutInfoBroadcast = " + cashoutInfoBroadcast.toString());
                            }
                            break;

                        case 111:
                            //答案和晋级信息
                            if (!checkIsCurrentExam(msg.examId)) {
                                AppLogger.e("is not the current exam");
                                return;
                            }
                            // Same cast assumption as the 110 branch.
                            CashoutInfoBroadcast resultInfoBroadcast = (CashoutInfoBroadcast) msg;
                            //去除重复答案
                            if (resultInfoBroadcast != null && (mCurrentAnswerInfo == null || (mCurrentAnswerInfo.examId == null) || (!mCurrentAnswerInfo.examId.equals(resultInfoBroadcast.examId)) || (mCurrentAnswerInfo.round != resultInfoBroadcast.round))) {
                                // Stored before showDialog, because the 111 branch of showDialog
                                // merges the question text into mCurrentAnswerInfo itself rather
                                // than into the argument.
                                mCurrentAnswerInfo = mLivingPlayerPresenterImpl.converCashoutInfoBroadcast(resultInfoBroadcast);
                                //显示问题的答案以及晋级信息
                                showDialog(mCurrentAnswerInfo);
                                AppLogger.e("onExamProcess cashoutInfoBroadcast = " + resultInfoBroadcast.toString());
                            }
                            break;

                        case 116:
                            //拉取当前问题
                            if (!checkIsCurrentExam(msg.examId)) {
                                AppLogger.e("is not the current exam");
                                return;
                            }
                            // A broadcast with the same exam id and round as the last stored one
                            // needs no further work.
                            if (mStartAnswerPollingBroadcast != null && (TextUtils.equals(mStartAnswerPollingBroadcast.examId, msg.examId)) && (mStartAnswerPollingBroadcast.round == msg.round)) {
                                return;
                            }

                            // A stored question for this round is already shown, so no request is
                            // made; otherwise the fetched question comes back in
                            // onGetCurrentQuestion.
                            if (mCurrentQuestionInfo != null && (mCurrentQuestionInfo == null || msg.round == mCurrentQuestionInfo.round)) {
                                return;
                            }

                            mLivingPlayerPresenterImpl.getCurrentQuestion(msg.examId);
                            break;

                        case 117:
                            //开始答案轮询
                            if (!checkIsCurrentExam(msg.examId)) {
                                AppLogger.e("is not the current exam");
                                return;
                            }
                            if (mPublishAnswerPollingBroadcast != null && (TextUtils.equals(mPublishAnswerPollingBroadcast.examId, msg.examId)) && (mPublishAnswerPollingBroadcast.round == msg.round)) {
                                return;
                            }
                            // Recorded before the answer check, so a repeat with the same exam id
                            // and round is dropped even when the fetch below is skipped.
                            mPublishAnswerPollingBroadcast = msg;

                            // An answer for this round is already stored, so nothing is fetched;
                            // otherwise the result comes back in onGetResult4Resume with the round
                            // sent as a string.
                            if (mCurrentAnswerInfo != null && (mCurrentAnswerInfo == null || mCurrentAnswerInfo.round == msg.round)) {
                                return;
                            }
                            mLivingPlayerPresenterImpl.getResult4Resume(msg.examId, String.valueOf(msg.round));
                            break;

                        case 112:
                            //获取领奖信息
                            if (!checkIsCurrentExam(msg.examId)) {
                                return;
                            }
                            // A new request is made only when no winner broadcast is stored or the
                            // exam id or round differs; the list arrives in onGetWinnerList.
                            if (mPublishBonusBroadcast == null || (!TextUtils.equals(mPublishBonusBroadcast.examId, msg.examId)) || (mPublishBonusBroadcast.round != msg.round)) {
                                mPublishBonusBroadcast = msg;
                                mLivingPlayerPresenterImpl.getWinnerList(msg.examId);
                            }
                            break;
                        case 137:
                            //答对之后,领取宝箱
                            if (!checkIsCurrentExam(msg.examId)) {
                                return;
                            }
                            // Same duplicate rule for treasure broadcasts; the result arrives in
                            // onGetTreasureResult.
                            if (mTreasureBroadcast == null || (!TextUtils.equals(mTreasureBroadcast.examId, msg.examId)) || (mTreasureBroadcast.round != msg.round)) {
                                mTreasureBroadcast = msg;
                                mLivingPlayerPresenterImpl.getTreasureResult(msg.examId);
                            }
                            break;
                        case 120:
                            // Reloading replaces mExamInitBean, and with it the exam id that later
                            // broadcasts must match.
                            initExamInfo();
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onViewerChanged(int audienceCount) {
                // The count is shown as received, e.g. 1500 becomes "1500 观看".
                mWatcherNumber.setText(audienceCount + " 观看");
            }

            @Override
            public void onRoomChat(String jsonMessage) {
                // The chat JSON is parsed with Gson; malformed JSON is logged and dropped, and a
                // parsed message is appended as nickname and text.
                if (!TextUtils.isEmpty(jsonMessage)) {
                    Gson gson = new Gson();
                    LivingAnswerChatMessageModel livingChatMessage = null;
                    try {
                        livingChatMessage = gson.fromJson(jsonMessage, LivingAnswerChatMessageModel.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (livingChatMessage != null) {
                        LiveCommitModel liveCommitModel = new LiveCommitModel();
                        liveCommitModel.setUsername(livingChatMessage.getNickname());
                        liveCommitModel.setCommit(livingChatMessage.getMsg());
                        mLiveCommitAdapter.addLiveCommit(liveCommitModel);
                        // After the add, the last position is the new item, so the list scrolls to
                        // the newest message.
                        mCommitAreaRecyclerView.smoothScrollToPosition(mLiveCommitAdapter.getItemCount() - 1);
                    }
                }
            }
        });
        // The room is entered with the ids from the intent; the listener above drives both
        // playback and the quiz from here on.
        mVarietyOttLive.enterRoom(mRoomId, mAnchorId);
    }

    /**
     * 显示复活卡
     */
    private void showReliveCard(int reliveCardNum) {
        // Builds "复活卡 N 张" from three parts so that each range can take its own span.
        String part1 = "复活卡 ";
        String part2 = String.valueOf(reliveCardNum);
        String part3 = " 张";

        // The number is yellow and the text around it is white, each range with its own span.
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.parseColor("#ffffff"));
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#ffc600"));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(part1).append(part2).append(part3);
        // The offsets follow the part lengths: for 12 cards, part1 covers 0..4, the digits 4..6
        // and part3 6..8.
        builder.setSpan(whiteSpan, 0, part1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(yellowSpan, part1.length(), part1.length() + part2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A fresh span object is used because attaching an already-set span to the builder again
        // would move it rather than add a second range.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), part1.length() + part2.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mMyUserRelieveCard.setText(builder);
    }

    /**
     * Runs only for a logged-in user and a non-null result. The avatar is loaded only when its URL
     * is non-empty, with the default avatar drawable given twice. The nickname also goes to the
     * chat adapter.
     */
    private void showMyUserInfo(ExamPlayerInfo result) {
        //设置个人信息
        if (mHelper.getIsLogin() && result != null) {
            if (!TextUtils.isEmpty(result.avatar)) {
                mMyUserIcon.setCircleImageRes(result.avatar, getResources().getDrawable(R.drawable.welfare_default_avatar), getResources().getDrawable(R.drawable.welfare_default_avatar));
            }
            mMyUserId.setText(result.nickname);
            showReliveCard(result.relive);
            if (mLiveCommitAdapter != null) {
                mLiveCommitAdapter.setNickName(result.nickname);
            }
        }
    }

    /**
     * Returns -1 when the user is not logged in or the exam info or its user is missing; otherwise
     * the server status. showDialog treats 0 as still playing, and setUserState writes 2 on
     * elimination.
     */
    private int getUserStatus() {
        return (mHelper.getIsLogin()) && (mExamInitBean != null) && (mExamInitBean.user != null) ? mExamInitBean.user.status : -1;
    }

    /**
     * Changes only the local copy, and does nothing when the exam info or its user is missing; the
     * next initExamInfo replaces it.
     */
    private void setUserState(int state) {
        if (mExamInitBean != null && mExamInitBean.user != null) {
            mExamInitBean.user.status = state;
        }
    }

    /**
     * Nothing is shown for a null model or one with no options. The first option's picture decides
     * the kind of dialog: empty gives the text dialog, otherwise the picture dialog. Both are
     * placed at the top right, offset by dimens x186 and y236. Answer-reveal calls pass null
     * instead of this activity, so only question dialogs are wired to onAnswerItemClick.
     */
    private void createDialog(Context context, AnswerInfoModel answerInfoModel, int examStatus, int chooseAnswer, AnswerItemClickListen itemClickListen) {
        if (answerInfoModel == null || (answerInfoModel.answerArr == null || answerInfoModel.answerArr.size() == 0)) {
            return;
        }
        AnswerInfoBean answerInfoBean = answerInfoModel.answerArr.get(0);//judge whether question pic is null
        // A null first option means no dialog is shown at all.
        if (answerInfoBean != null) {
            AppLogger.e("title pic = " + answerInfoModel.titlePic);
            AppLogger.e("answer pic = " + answerInfoBean.pic);
            if (TextUtils.isEmpty(answerInfoBean.pic)) {
                AnswerQuestionDialog dialog = new AnswerQuestionDialog(context, answerInfoModel, examStatus, chooseAnswer);
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT);
                lp.x = getResources().getDimensionPixelSize(R.dimen.x186);
                lp.y = getResources().getDimensionPixelSize(R.dimen.y236);
                dialogWindow.setAttributes(lp);
                dialog.setItemClickListen(itemClickListen);
                dialog.show();
            } else {
                AnswerPictureQuestionDialog dialog = new AnswerPictureQuestionDialog(context, answerInfoModel, examStatus, chooseAnswer);
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT);
                lp.x = getResources().getDimensionPixelSize(R.dimen.x186);
                lp.y = getResources().getDimensionPixelSize(R.dimen.y236);
                dialogWindow.setAttributes(lp);
                dialog.setItemClickListen(itemClickListen);
                dialog.show();
            }
        }
    }

    /**
     * Shows the given text at the top right, offset by dimens x150 and y276. Its OK button starts
     * the live activity with 4 and finishes this one.
     */
    private void showWinnerSuccessDialog(String bonus) {
        WinnerSuccessDialog winnerSuccessDialog = new WinnerSuccessDialog(this);
        Window dialogWindow = winnerSuccessDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT);
        lp.x = getResources().getDimensionPixelSize(R.dimen.x150);
        lp.y = getResources().getDimensionPixelSize(R.dimen.y276);
        dialogWindow.setAttributes(lp);
        winnerSuccessDialog.setMoneyInfo(bonus);
        winnerSuccessDialog.setOkOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startLiveActivity(v.getContext(), 4);
                finish();
            }
        });
        winnerSuccessDialog.show();
    }

    /**
     * Returns false when either id is missing, so every gated broadcast is dropped before the
     * first initExamInfo succeeds and whenever a broadcast's exam id is null.
     */
    private boolean checkIsCurrentExam(String examId) {
        if (examId != null && mExamInitBean != null && mExamInitBean.game != null && mExamInitBean.game.id != null && examId.equals(mExamInitBean.game.id)) {
            return true;
        }
        return false;
    }

    /**
     * Asynchronous request keyed by the anchor id. On success it stores the result; when a
     * question is in progress it also makes that the current question with acType 110, without
     * showing it, and starts downloading the picture resources. A failure only logs and keeps the
     * previous state.
     */
    private void initExamInfo() {
        VarietyOttNet.initExamInfo(mAnchorId, new QFRequestListener<ExamInitBean>() {
            @Override
            public void onStart() {
                super.onStart();
                AppLogger.d("initExamInfo onStart");
            }

            @Override
            public void onSuccess(@NonNull ExamInitBean result) throws Exception {
                super.onSuccess(result);

                // Assigned before the null checks, so a null result clears the earlier exam state
                // and gates all broadcasts until the next success.
                mExamInitBean = result;
                if (result != null && result.game != null && result.game.question != null) {
                    //下载问题答案图片
                    mCurrentQuestionInfo = mLivingPlayerPresenterImpl.convertExamInfo(result.game, 110);
                    mLivingPlayerPresenterImpl.downloadPictureResource(result.game.resource);
                    AppLogger.e("initExamInfo onSuccess resource = " + result.game.resource);
                }

                if (result != null) {
                    AppLogger.d("initExamInfo onSuccess " + result.toString());
                    if (result.user != null) {
                        AppLogger.e("initExamInfo onSuccess status = " + result.user.status);
                    }
                } else {
                    AppLogger.d("initExamInfo onSuccess result is null");
                }
            }

            @Override
            public void onFail(@NonNull Throwable error) {
                super.onFail(error);
                if (error != null) {
                    AppLogger.d("initExamInfo onFail " + error.toString());
                } else {
                    AppLogger.d("initExamInfo onFail is null");
                }
            }
        });
    }

    @Override
    protected void onPause() {
        // Releasing here means the player and the wake lock are freed whenever the activity leaves
        // the foreground; after onResume, playback restarts once the room reports the stream
        // address.
        super.onPause();
        stopPlayer();
        AppLogger.d("onPause");
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer, drops pending toast-hide messages, notifies the presenter and
        // releases the room; the player was already released in onPause.
        super.onDestroy();
        if (mMyCountDownTimer != null) {
            mMyCountDownTimer.cancel();
            mMyCountDownTimer = null;
        }
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
        }
        if (mLivingPlayerPresenterImpl != null) {
            mLivingPlayerPresenterImpl.onDestroy();
        }
        if (mVarietyOttLive != null) {
            mVarietyOttLive.release();
        }
    }

    /**
     * Binds the views, keeps the chat list out of key focus, starts the chat adapter with null
     * data, and shows 0 relive cards until the player info arrives.
     */
    private void initView() {
        mSohuScreenView = findViewById(R.id.sohu_screen_view);
        mProgressBar = findViewById(R.id.progressbar);
        mProgressBar.setVisibility(View.VISIBLE);
        mGameOverView = findViewById(R.id.game_over_view);
        mGameOverNumber = findViewById(R.id.game_over_winner_num_view);
        mGameOverBonus = findViewById(R.id.game_over_total_bonus_view);
        mMyUserIcon = findViewById(R.id.my_user_icon);
        mMyUserId = findViewById(R.id.my_user_name);
        mMyUserRelieveCard = findViewById(R.id.my_relive_num);
        mWatcherNumber = findViewById(R.id.watcher_number);
        mCommitAreaRecyclerView = findViewById(R.id.recycler_view_commit_area);
        mCommitAreaRecyclerView.setFocusable(false);
        mToastTextView = findViewById(R.id.toast_view);
        mWinnerUserViewList = new ArrayList<>();

        mLiveCommitAdapter = new LiveCommitAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCommitAreaRecyclerView.setLayoutManager(linearLayoutManager);
        mCommitAreaRecyclerView.setAdapter(mLiveCommitAdapter);
        mCommitAreaRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every chat row gets a bottom gap of dimen y10.
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.y10);
            }
        });
        mCommitButton = findViewById(R.id.btn_commit);
        mSendInviteButton = findViewById(R.id.btn_send_invitation);
        mCommitButton.setOnClickListener(this);
        mSendInviteButton.setOnClickListener(this);
        showReliveCard(0);
    }

    /**
     * initPlayer does nothing when a player exists, so the restart in onComplete reuses the player
     * and only sets a new source.
     */
    private void startPlay(String playUrl) {
        initPlayer();
        setDataSource(playUrl);
    }

    /**
     * init video player and set listeners
     *
     * @return the video player
     */
    private ValsaRoPlayer initPlayer() {
        // The wake lock is created only when null and acquired without a timeout; stopPlayer is
        // its only release.
        if (mValsaRoPlayer == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (mWakeLock == null) {
                mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "cn");
                mWakeLock.acquire();
            }

            mValsaRoPlayer = new ValsaRoPlayer(this); // create the object of SohuPlayer

            // set params and callbacks
            mValsaRoPlayer.setSelectLocalPlayer(false);
            mValsaRoPlayer.setSohuScreenView(mSohuScreenView);
            mValsaRoPlayer.setPlayStatCallback(new PlayStatAdapter());
            mValsaRoPlayer.setPlayerMonitor(mPlayMonitor);
        }

        return mValsaRoPlayer;
    }

    /**
     * Requires a non-null mValsaRoPlayer, so it must run after initPlayer, as startPlay does.
     */
    private void setDataSource(String mPlayUrl) {
        //start play
        playerSdkPlayInfo = new PlayerSdkPlayInfo();
        playerSdkPlayInfo.setPlayUrl(8, mPlayUrl);
        SohuPlayitemBuilder builder = new SohuPlayitemBuilder();
        builder.setPlayUrl(playerSdkPlayInfo);
        mValsaRoPlayer.setDataSource(builder);// set play source to mPlayer
        mValsaRoPlayer.play();  // start playing
    }

    /**
     * The monitor and stats callback are detached before stop, so callbacks raised by stopping do
     * not reach this activity. The shared play flow is released along with the player. A second
     * call with nothing held does nothing.
     */
    private void stopPlayer() {
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }

        if (mValsaRoPlayer != null) {
            mValsaRoPlayer.setPlayerMonitor(null);
            mValsaRoPlayer.setPlayStatCallback(null);
            mValsaRoPlayer.stop(true);
            mValsaRoPlayer.release();
            VideoPlayFlow.getInstance().release();
            mValsaRoPlayer = null;
        }
    }

    /**
     * Hides the loading view once playback is prepared or playing, toggles it with buffering, and
     * restarts the stream when it completes.
     */
    private PlayerMonitor mPlayMonitor = new PlayerMonitor() {

        @Override
        public void onPreparing() {
            super.onPreparing();
        }

        @Override
        public void onPrepared() {
            super.onPrepared();
            mProgressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPlay() {
            super.onPlay();
            mProgressBar.setVisibility(View.GONE);

        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onBuffering(int percent) {
            super.onBuffering(percent);
            // 40 percent shows the view and 100 hides it; visibility is set only when it changes.
            int visibility = percent == 100 ? View.GONE : View.VISIBLE;
            if (mProgressBar.getVisibility() != visibility) {
                mProgressBar.setVisibility(visibility);
            }
        }

        @Override
        public void onComplete() {
            super.onComplete();
            AppLogger.e("PlayerMonitor onComplete");
            // Restarts with the last stream address on the existing player; with no address
            // stored, playback just ends.
            if (mRtmpUrl != null) {
                // 播放结束后重新开始播放
                AppLogger.e("PlayerMonitor restart");
                mProgressBar.setVisibility(View.VISIBLE);
                startPlay(mRtmpUrl);
            }
        }

        @Override
        public void onError(PlayerError error, int extra) {
            super.onError(error, extra);
            AppLogger.e("PlayerMonitor onError error = " + error + " /extra = " + extra);
            // A playback error shows a short system toast and makes no retry.
            Toast.makeText(LivingPlayerActivity.this, "播放失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onProgressUpdated(int msec_position, int second_buffer) {
            super.onProgressUpdated(msec_position, second_buffer);
        }

        @Override
        public void onStop() {
            super.onStop();
            AppLogger.e("PlayerMonitor onStop");
        }
    };

    /**
     * send comment to server
     *
     * @param v button clicked
     */
    @Override
    public void onClick(View v) {
        // Both buttons require mExamPlayerInfo from onGetExamPlayerInfo; without it they show the
        // in-layout login tip. Comment sends 0 and invite sends 1.
        if (v == null) {
            return;
        }
        if (v.equals(mCommitButton)) {
            if (mExamPlayerInfo != null) {
                if (mVarietyOttLive != null) {
                    mVarietyOttLive.sendMsg(0);
                }
            } else {
                toastShow("请登录！");
            }
        } else if (v.equals(mSendInviteButton)) {
            if (mExamPlayerInfo != null) {
                if (mVarietyOttLive != null) {
                    mVarietyOttLive.sendMsg(1);
                }
            } else {
                toastShow("请登录！");
            }
        }
    }

    //=======result of player=========

    @Override
    public void onGetExamPlayerInfo(ExamPlayerInfo result) {
        // A null result is stored as it is; showMyUserInfo then ignores it, and the buttons keep
        // asking the user to log in.
        mExamPlayerInfo = result;//获取个人信息
        showMyUserInfo(mExamPlayerInfo);
    }

    @Override
    public void onGetTreasureResult(ExamTreasureResult result) {
        // The dialog appears only when isWin is 1, with the result title as its text.
        if (result != null) {
            //答对了
            if (result.isWin == 1) {
                showWinnerSuccessDialog(result.title);
            }
        }
    }

    /**
     * Shows the winner views and the game-over overlay. When status is 1, it also shows the user's
     * own prize, converted from fen to yuan.
     */
    @Override
    public void onGetWinnerList(ExamWinnersBean result) {
        if (result != null) {
            AppLogger.e("getWinnerList onSuccess uid=" + result.uid + " bonus=" + result.bonus + "分 winNum" + result.winNum);
            //显示瓜分弹框以及参与人
            showWinnerUsers(result.users);
            // Reads mExamInitBean.game, which the 112 gate has already required to be non-null.
            showGameOverView(result.winNum, mExamInitBean.game.bonus);
            if (result.status == 1) {
                String bonus = ExamUtils.moneyExchangeFen2Yuan(result.bonus);
                String winBonus = "恭喜你获得" + bonus + "元";
                showWinnerSuccessDialog(winBonus);
            }
        }
    }

    @Override
    public void onShowTips(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            toastShow(tip);
        }
    }

    /**
     * Statuses 1 and 4 eliminate the user, and the local status becomes 2, so later answer dialogs
     * request no result. Statuses 2 and 5 revive the user and reload the player info to refresh
     * the card count. Status 6 only shows a tip, and other values are only logged.
     */
    @Override
    public void onGetQuestionResult(AnswerResultBean result) {
        if (result != null) {
            //显示晋级信息以及活动的信息.
            //1为答题错误,已淘汰,2为复活,4为未答,已淘汰,5为超时复活,6为晋级
            if (result.status == 1) {
                //淘汰
                toastShow("回答错误，已淘汰");
                setUserState(2);
            } else if (result.status == 4) {
                //淘汰
                toastShow("未答，已淘汰");
                setUserState(2);
            } else if (result.status == 2) {
                //复活
                toastShow("回答错误，已自动复活");
                mLivingPlayerPresenterImpl.checkPlayerInfo();
            } else if (result.status == 5) {
                //复活
                toastShow("未答，已自动复活");
                mLivingPlayerPresenterImpl.checkPlayerInfo();
            } else if (result.status == 6) {
                //晋级
                toastShow("错误，已晋级");
            }
            AppLogger.e("getQuestionResult result is null ts=" + result.ts + " /round=" + result.round + " /status=" + result.status + " /gameResult=" + result.gameResult);
        } else {
            AppLogger.e("getQuestionResult result is null");
        }
    }

    /**
     * Answer result fetched after a 117 broadcast. It is ignored when the stored answer round is
     * the same or later: with 5 stored, a result for round 4 is dropped.
     */
    @Override
    public void onGetResult4Resume(AnswerResultBean result) {
        if (result != null) {
            AppLogger.e("getRessultResume is onSuccess ts = " + result.ts + " status=" + result.status + " round=" + result.round);
            if (result.gameResult != null) {
                AppLogger.e("getRessultResume is onSuccess gameResult: examId= " + result.gameResult.examId + " right=" + result.gameResult.right + " round=" + result.gameResult.round);
                if ((mCurrentAnswerInfo != null) && (mCurrentAnswerInfo.round >= result.gameResult.round)) {
                    return;
                }

                mCurrentAnswerInfo = mLivingPlayerPresenterImpl.converterAnswerResultBean(111, result);
                // mCurrentAnswerInfo is replaced before the round check, so later 111 broadcasts
                // for this round count as duplicates even when no matching question is stored.
                int round = mCurrentAnswerInfo.round;
                // Unlike showDialog, this copies only the title and reuses the question's option
                // list as it is, without titlePic.
                if ((mCurrentQuestionInfo != null) && (mCurrentQuestionInfo.round == round)) {
                    //显示问题以及答案
                    mCurrentAnswerInfo.title = mCurrentQuestionInfo.title;
                    mCurrentAnswerInfo.answerArr = mCurrentQuestionInfo.answerArr;

                    // The choice passed is whatever mCurrentAnswer holds from earlier dialogs and
                    // clicks.
                    createDialog(LivingPlayerActivity.this, mCurrentAnswerInfo, getUserStatus(), mCurrentAnswer, null);
                    //获取晋级信息
                    mLivingPlayerPresenterImpl.getQuestionResult(mCurrentAnswerInfo.examId, String.valueOf(mCurrentAnswerInfo.round));
                }
            }
        }
    }

    @Override
    public void onGetCurrentQuestion(QuestionInfo result) {
        if (result != null) {
            //显示问题以及答案
            mCurrentQuestionInfo = mLivingPlayerPresenterImpl.converCashoutInfoBroadcast(110, result);
            showDialog(mCurrentQuestionInfo);
        }
    }

    @Override
    public void onAnswerItemClick(String examId, int pos) {
        //1,2,3,4
        mCurrentAnswer = pos + 1;//we need to set mychoiced
        mLivingPlayerPresenterImpl.postAnswerInfo(examId, mCurrentAnswer);
        AppLogger.e("mCurrentAnswer = " + mCurrentAnswer);
    }

    @Override
    public void onAnswerBack() {
        //退出直播页面
        AppLogger.e("dialog onBack ");

        // Any open exit dialog is dismissed before a new one is built, so only one stays on
        // screen.
        if (mExitDialog != null && mExitDialog.isShowing()) {
            mExitDialog.dismiss();
        }

        mExitDialog = new LiveExitDialog(this);
        mExitDialog.setCancelListen(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExitDialog.dismiss();
            }
        });
        mExitDialog.setOkListen(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExitDialog.dismiss();
                finish();
            }
        });

        mExitDialog.show();
    }

    /**
     * Static with a weak reference, so queued hide messages do not hold the activity; a message
     * arriving after the activity is gone does nothing.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<LivingPlayerActivity> mActivity;

        public MyHandler(LivingPlayerActivity activity) {
            mActivity = new WeakReference<LivingPlayerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity != null) {
                int msgId = msg.what;
                LivingPlayerActivity activity = mActivity.get();
                if (activity != null) {
                    switch (msgId) {
                        case MSG_HIDE_TOAST:
                            activity.toastHide();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    private void showDialog(AnswerInfoModel answerInfoModel) {
        // The exit dialog and the game-over overlay are cleared even when the model is null.
        if (mExitDialog != null && mExitDialog.isShowing()) {
            mExitDialog.dismiss();
        }
        hideGameOverView();

        if (answerInfoModel == null) {
            return;
        }

        if (answerInfoModel.acType == 110) {
            // Resetting to 0 marks that a question has been shown but not answered.
            mCurrentAnswer = 0;//no answer
            createDialog(LivingPlayerActivity.this, answerInfoModel, getUserStatus(), mCurrentAnswer, this);
        } else if (answerInfoModel.acType == 111) {
            int round = answerInfoModel.round;
            // Works on mCurrentAnswerInfo, which callers have just set to the passed model, and
            // shows it only when the stored question has the same round.
            if ((mCurrentQuestionInfo != null) && (mCurrentQuestionInfo.round == round)) {
                AppLogger.e("111111111111 showDialog");
                mCurrentAnswerInfo.title = mCurrentQuestionInfo.title;
                mCurrentAnswerInfo.titlePic = mCurrentQuestionInfo.titlePic;
                // Option text and pictures are copied by index only when both lists have the same
                // size; otherwise the answer keeps its own options.
                if (mCurrentAnswerInfo.answerArr != null && mCurrentQuestionInfo.answerArr != null && (mCurrentAnswerInfo.answerArr.size()) == (mCurrentQuestionInfo.answerArr.size())) {
                    for (int i = 0; i < mCurrentAnswerInfo.answerArr.size(); i++) {
                        mCurrentAnswerInfo.answerArr.get(i).content = mCurrentQuestionInfo.answerArr.get(i).content;
                        mCurrentAnswerInfo.answerArr.get(i).pic = mCurrentQuestionInfo.answerArr.get(i).pic;
                    }
                }
                int status = getUserStatus();
                // With -1, status 0 and right 2, the dialog shows 2 as the choice.
                if (mCurrentAnswer == -1 && status == 0 && mCurrentAnswerInfo != null) {
                    mCurrentAnswer = mCurrentAnswerInfo.right;//显示答案
                }
                createDialog(LivingPlayerActivity.this, mCurrentAnswerInfo, status, mCurrentAnswer, null);
                // Only a user still playing (status 0) asks for this round's promotion result;
                // eliminated (2) or logged-out (-1) users do not.
                if (status == 0) {
                    mLivingPlayerPresenterImpl.getQuestionResult(answerInfoModel.examId, String.valueOf(answerInfoModel.round));
                }
            } else {
                AppLogger.e("111111111111 ");
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back opens an exit dialog on key release and returns true, so the default back handling
        // never finishes the activity directly; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mExitDialog = new LiveExitDialog(this);
            mExitDialog.setCancelListen(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mExitDialog.dismiss();
                }
            });
            mExitDialog.setOkListen(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mExitDialog.dismiss();
                    finish();
                }
            });

            mExitDialog.show();
        } else {
            return super.onKeyUp(keyCode, event);
        }
        return true;
    }

    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer() {
            // Runs 60 seconds with 1-second ticks; only onFinish changes the screen.
            super(60 * 1000, 1000);
        }

        @Override
        public void onTick(long l) {
            int countSeconds = (int) (l / 1000);
        }

        @Override
        public void onFinish() {
            // Each recorded winner view is removed from the root layout and the list is cleared,
            // so the next game-over starts empty.
            if (mWinnerUserViewList != null && mWinnerUserViewList.size() > 0) {
                for (int i = 0; i < mWinnerUserViewList.size(); i++) {
                    mRootView.removeView(mWinnerUserViewList.get(i));
                }
                mWinnerUserViewList.clear();
            }
            hideGameOverView();
        }
    }
}
