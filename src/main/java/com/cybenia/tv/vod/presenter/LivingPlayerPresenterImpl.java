/*
 * Presenter for the live quiz player. It fetches exam, question, answer-result, treasure, winner
 * and player data through VarietyOttNet and hands each successful result to the attached
 * ILivePlayerView, while most failures are only logged. It also converts several server beans into
 * one AnswerInfoModel and lays out a fixed grid of 28 screen points from dimension resources.
 * Separately, it downloads and unzips a resource archive into the exam directory on a background
 * thread. Each callback that forwards a result checks the view for null, so onDestroy can detach
 * it while requests are in flight; onDestroy also clears the pending download.
 */
package com.cybenia.tv.vod.presenter;

import android.content.Context;
import android.graphics.Point;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.sohu.qianfan.qfhttp.http.QFRequestListener;
import com.sohu.qianfan.qfhttp.http.ResultBean;
import com.sohu.qianfanott.bean.AnswerResultBean;
import com.sohu.qianfanott.bean.CashoutInfoBroadcast;
import com.sohu.qianfanott.bean.ExamConf;
import com.sohu.qianfanott.bean.ExamInfo;
import com.sohu.qianfanott.bean.ExamPlayerInfo;
import com.sohu.qianfanott.bean.ExamPreInfo;
import com.sohu.qianfanott.bean.ExamTreasureResult;
import com.sohu.qianfanott.bean.ExamWinnersBean;
import com.sohu.qianfanott.bean.QuestionInfo;
import com.sohu.qianfanott.variety.VarietyOttNet;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.util.ZipUtil;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.model.AnswerInfoModel;
import com.cybenia.tv.vod.utils.DownloadUtil;
import com.cybenia.tv.vod.view.ILivePlayerView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Needs a Context at construction because the point grid and the exam directory are resolved in
 * the constructor; the only other state is the view and the download subscription.
 */
public class LivingPlayerPresenterImpl{

    /**
     * Receiver of results; it may be null before setILivePlayerView or after onDestroy, and every
     * forwarding callback tolerates that.
     */
    private ILivePlayerView mILivePlayerView;
    /**
     * Filled once by initLocationPoints with 28 points in row-major order: index = row * 7 +
     * column, with rows 0..3 and columns 0..6.
     */
    private List<Point> mLocationList= new ArrayList<>();
    /**
     * Fixed indices into mLocationList, read in this order by getSpecialPointList; all are below
     * 28, and there are eight of them, which caps how many special points can be requested.
     */
    private int [] mLocationNumber = new int[]{4,10,16,24,9,19,12,2};
    /**
     * Tracks only the current resource download; downloadPictureResource clears it before adding a
     * new one, so at most one download is held.
     */
    protected CompositeDisposable mDownloadCompositeDisposable = new CompositeDisposable();
    /**
     * Target directory for the archive and its unzipped contents; its files are removed before
     * each download.
     */
    private String mExamDir;

    /**
     * The grid is built first; the exam directory is created here so a later download can write
     * into it, and mkdirs does nothing if it already exists.
     */
    public LivingPlayerPresenterImpl(Context context){
        initLocationPoints(context);
        String downLoadPath = Util.getLivePlayExamDir(context);
        File file = new File(downLoadPath);
        file.mkdirs();
        mExamDir = Util.getLivePlayExamDir(context);
    }

    /**
     * Works on an io thread and delivers to the main thread: it removes the files under mExamDir,
     * waits ten seconds, downloads uri to resource.zip and unzips it in place. An empty or null
     * uri skips all of that but still emits, so the completion log appears either way. A failed
     * download skips only the unzip, and an exception thrown by the sleep, download or unzip
     * reaches onError.
     */
    public void downloadPictureResource(final String uri){
        // Disposes any earlier download first, so a new call supersedes an unfinished one and that
        // earlier result is never delivered.
        mDownloadCompositeDisposable.clear();
        Observable observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                if (!TextUtils.isEmpty(uri)){
                    // Only files are deleted; directories, including mExamDir itself, stay in
                    // place so the zip can be written there.
                    deleteFile(new File(mExamDir));
                    // Blocks this io thread for ten seconds between clearing and downloading.
                    Thread.sleep(10*1000);
                    String path = mExamDir + File.separator + "resource.zip";
                    // Downloads synchronously on the current io thread; the returned boolean gates
                    // the unzip.
                    boolean success = DownloadUtil.downloadFile(null, uri, path);
                    if (success){
                        // Extracts into the same directory the archive was saved to, so
                        // resource.zip stays next to its contents.
                        ZipUtil.upZipFile(path, mExamDir);
                    }
                }
                AppLogger.d("ehllo");
                // Emits exactly one item and never calls onComplete; the value is a fixed non-null
                // marker, so the observer's null check always passes.
                e.onNext("next");
            }
        });
        DisposableObserver<String> disposableObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                if (value != null){
                    AppLogger.e("download pic resource complete");
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("download pic resource error=" + e.toString());
            }

            @Override
            public void onComplete() {

            }
        };
        // onTerminateDetach drops the references between the chain and the observer once the chain
        // ends or is disposed.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onTerminateDetach().subscribe(disposableObserver);
        // Registered after subscribing, so clear() in the next call or in onDestroy disposes this
        // chain.
        mDownloadCompositeDisposable.add(disposableObserver);
    }

    public void setILivePlayerView(ILivePlayerView ILivePlayerView) {
        this.mILivePlayerView = ILivePlayerView;
    }

    /**
     * Recursive walk that descends into each directory and removes every regular file it finds,
     * leaving the directory tree itself.
     */
    private void deleteFile(File file) {
        if (file.isDirectory()) {
            File [] files = file.listFiles();
            for (int i  = 0 ; i < files.length ; i++){
                File f = files[i];
                deleteFile(f);
            }
        }else{
            if (file.exists()){
                file.delete();
            }
        }
    }
    /**
     * Builds 4 rows by 7 columns. Row r sits at y100 + y230 * r, and column i runs from 3 to 9 at
     * x250 + x150 * i, so the first column is already three x150 steps right of x250. Example:
     * index 10 is row 1 with i = 6, giving x = x250 + 6 * x150 and y = y100 + y230.
     */
    private void initLocationPoints(Context context) {
        int firstX = context.getResources().getDimensionPixelSize(R.dimen.x250);
        int firstY = context.getResources().getDimensionPixelSize(R.dimen.y100);
        for (int j = 0 ; j < 4 ; j++){
            // The local x is computed from the y dimensions and is stored in point.y below, while
            // the local y goes to point.x.
            int x = firstY + context.getResources().getDimensionPixelSize(R.dimen.y230) * j;
            for (int i = 3; i < 10 ; i++){
                int y = firstX + context.getResources().getDimensionPixelSize(R.dimen.x150) * i;
                Point point = new Point();
                point.x = y;
                point.y = x;
                mLocationList.add(point);
            }
        }
    }

    /**
     * Returns number points, each drawn independently from all 28 grid points, so repeats are
     * possible; zero or a negative number yields an empty list. The bound 28 matches the grid size
     * initLocationPoints produces.
     */
    public List<Point> getRandom(int number){
        Random random = new Random();
        List<Point> list = new ArrayList<Point>();
        for (int i = 0 ; i < number;i++){
            int data = random.nextInt(28);
            list.add(mLocationList.get(data));
        }
        return list;
    }

    /**
     * Maps the first number entries of mLocationNumber to grid points in their fixed order; number
     * must be at most 8, or indexing the array throws. Example: number 3 gives indices 4, 10 and
     * 16, which are row 0 column 4, row 1 column 3 and row 2 column 2.
     */
    public List<Point> getSpecialPointList(int number){
        List<Point> list = new ArrayList<Point>();
        for (int i = 0; i < number ; i++){
            int currentNumber = mLocationNumber[i];
            list.add(mLocationList.get(currentNumber));
        }
        return  list;
    }

    /**
     * Copies a cash-out broadcast field by field; a null broadcast yields a model holding only
     * default values, never null.
     */
    public AnswerInfoModel converCashoutInfoBroadcast(CashoutInfoBroadcast broadcast){
        AnswerInfoModel answerInfoModel = new AnswerInfoModel();
        if (broadcast != null){
            answerInfoModel.questionId = broadcast.questionId;
            answerInfoModel.round = broadcast.round;
            answerInfoModel.totalRound = broadcast.totalRound;
            answerInfoModel.countdown = broadcast.countdown;
            answerInfoModel.title = broadcast.title;
            answerInfoModel.titlePic = broadcast.titlePic;
            answerInfoModel.playerNum = broadcast.playerNum;
            answerInfoModel.answerArr = broadcast.answerArr;
            answerInfoModel.reliveNum = broadcast.reliveNum;
            answerInfoModel.right = broadcast.right;
            answerInfoModel.acType = broadcast.acType;
            answerInfoModel.examId = broadcast.examId;
        }
        return answerInfoModel;
    }

    /**
     * Maps a QuestionInfo and uses the caller's acType; playerNum, reliveNum and right are not set
     * here and keep their defaults. The cast narrows countdown to int.
     */
    public AnswerInfoModel converCashoutInfoBroadcast(int acType, QuestionInfo questionInfo){
        AnswerInfoModel answerInfoModel = new AnswerInfoModel();
        if (questionInfo != null){
            answerInfoModel.questionId = questionInfo.questionId;
            answerInfoModel.round = questionInfo.round;
            answerInfoModel.totalRound = questionInfo.totalRound;
            answerInfoModel.countdown = (int)questionInfo.countdown;
            answerInfoModel.title = questionInfo.title;
            answerInfoModel.titlePic = questionInfo.titlePic;
            answerInfoModel.answerArr = questionInfo.answerArr;
            answerInfoModel.acType = acType;
            answerInfoModel.examId = questionInfo.examId;
        }
        return answerInfoModel;
    }

    /**
     * Reads from the nested gameResult, so both the bean and gameResult must be non-null for any
     * field to be copied. countdown, title and titlePic keep their defaults, and playerNum is
     * converted to its string form.
     */
    public AnswerInfoModel converterAnswerResultBean(int acType, AnswerResultBean answerResultBean){
        AnswerInfoModel answerInfoModel = new AnswerInfoModel();
        if(answerResultBean!=null&&answerResultBean.gameResult!=null){
            answerInfoModel.questionId = answerResultBean.gameResult.questionId;
            answerInfoModel.round = answerResultBean.gameResult.round;
            answerInfoModel.totalRound = answerResultBean.gameResult.totalRound;
            answerInfoModel.playerNum = String.valueOf(answerResultBean.gameResult.playerNum);
            answerInfoModel.answerArr = answerResultBean.gameResult.answerArr;
            answerInfoModel.reliveNum = answerResultBean.gameResult.reliveNum;
            answerInfoModel.right = answerResultBean.gameResult.right;
            answerInfoModel.acType = acType;
            answerInfoModel.examId = answerResultBean.gameResult.examId;
        }
        return answerInfoModel;
    }

    /**
     * The question id, title, picture, answers and right value come from the nested question,
     * while round, totals, countdown, reliveNum and examId come from the ExamInfo itself. A
     * missing question leaves the whole model at its defaults, even if the ExamInfo has data.
     */
    public AnswerInfoModel convertExamInfo(ExamInfo examInfo, int acType) {
        AnswerInfoModel answerInfoModel = new AnswerInfoModel();
        if (examInfo != null&&examInfo.question != null){
            answerInfoModel.questionId = examInfo.question.id ;
            answerInfoModel.round = examInfo.currRound ;
            answerInfoModel.totalRound = examInfo.totalRound ;
            answerInfoModel.countdown = (int)examInfo.countdown ;
            answerInfoModel.title = examInfo.question.title ;
            answerInfoModel.titlePic = examInfo.question.titlePic ;
            answerInfoModel.playerNum = String.valueOf(examInfo.playerNum) ;
            answerInfoModel.answerArr = examInfo.question.answerArr ;
            answerInfoModel.reliveNum = examInfo.reliveNum ;
            answerInfoModel.right = examInfo.question.right ;
            answerInfoModel.acType = acType ;
            answerInfoModel.examId = examInfo.id ;
        }

        return answerInfoModel;
    }


    /**
     * Asks for the exam's current question; only a success reaches the view, through
     * onGetCurrentQuestion, and the remaining callbacks defer to the base listener.
     */
    public void getCurrentQuestion(String examId){
        VarietyOttNet.getCurrentQuestion(examId, new QFRequestListener<QuestionInfo>() {
            @Override
            public void onStart() {
                super.onStart();
                AppLogger.e("getCurrentQuestion is start");
            }

            @Override
            public void onResponse(@NonNull ResultBean<QuestionInfo> response) throws Exception {
                super.onResponse(response);
            }

            @Override
            public void onSuccess(@NonNull QuestionInfo data) throws Exception {
                super.onSuccess(data);
                if (mILivePlayerView != null){
                    mILivePlayerView.onGetCurrentQuestion(data);
                }
            }

            @Override
            public void onError(int errorCode, @NonNull String errMessage) throws Exception {
                super.onError(errorCode, errMessage);
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                super.onFail(throwable);
            }

            @Override
            public void onErrorOrFail() {
                super.onErrorOrFail();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                AppLogger.e("getCurrentQuestion is false");
            }
        });

    }

    /**
     * Fetches the answer result for one round; a success goes to onGetResult4Resume, and every
     * other outcome is only logged.
     */
    public void getResult4Resume(String examId, String round){
        VarietyOttNet.getResult4Resume(examId, round, new QFRequestListener<AnswerResultBean>(){
            @Override
            public void onStart() {
                super.onStart();
                AppLogger.e("getRessultResume is start");
            }

            @Override
            public void onResponse(@NonNull ResultBean<AnswerResultBean> response) throws Exception {
                super.onResponse(response);
            }

            @Override
            public void onSuccess(@NonNull AnswerResultBean data) throws Exception {
                super.onSuccess(data);
                if (mILivePlayerView != null){
                    mILivePlayerView.onGetResult4Resume(data);
                }
                AppLogger.e("getRessultResume is onSuccess");
            }

            @Override
            public void onError(int errorCode, @NonNull String errMessage) throws Exception {
                super.onError(errorCode, errMessage);
                AppLogger.e("getRessultResume is onError staus=" + errorCode + " errMsg=" + errMessage);
            }

           @Override
            public void onFail(@NonNull Throwable throwable) {
                super.onFail(throwable);
               if (throwable != null){
                   AppLogger.e("getRessultResume is onFail error=" + throwable.toString());
               }else{
                   AppLogger.e("getRessultResume is onFail error is null");
               }
            }

            @Override
            public void onErrorOrFail() {
                super.onErrorOrFail();
                AppLogger.e("getRessultResume is onErrorOrFail");
            }

            @Override
            public void onCancel() {
                super.onCancel();
                AppLogger.e("getRessultResume is onCancel");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                AppLogger.e("getRessultResume is onFinish");
            }
        });
    }

    /**
     * Requests the result for a round; a success goes to onGetQuestionResult, while errors and
     * failures are only logged.
     */
    public void getQuestionResult(String examId, String round){
        VarietyOttNet.getQuestionResult(examId, round, new QFRequestListener<AnswerResultBean>(){
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(@NonNull ResultBean<AnswerResultBean> response) throws Exception {
                super.onResponse(response);
            }

            @Override
            public void onSuccess(@NonNull AnswerResultBean data) throws Exception {
                super.onSuccess(data);
                if (mILivePlayerView != null){
                    mILivePlayerView.onGetQuestionResult(data);
                }
            }

            @Override
            public void onError(int errorCode, @NonNull String errMessage) throws Exception {
                super.onError(errorCode, errMessage);
                AppLogger.e("getQuestionResult onError errMsg=" + errMessage);
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                super.onFail(throwable);
                AppLogger.e("getQuestionResult onFail");
            }

            @Override
            public void onErrorOrFail() {
                super.onErrorOrFail();
                AppLogger.e("getQuestionResult onErrorOrFail");
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Only onSuccess is overridden, so errors, failures and cancellation fall to the base listener
     * with nothing logged here.
     */
    public void getTreasureResult(String examId){
        VarietyOttNet.queryTreasureResult(examId, new QFRequestListener<ExamTreasureResult>(){
            @Override
            public void onSuccess(@NonNull ExamTreasureResult data) throws Exception {
                super.onSuccess(data);
                if (mILivePlayerView != null){
                    mILivePlayerView.onGetTreasureResult(data);
                }
            }
        });
    }

    /**
     * A success hands the winners to onGetWinnerList; every other callback only logs.
     */
    public void getWinnerList(String examId){
        VarietyOttNet.requestWinList(examId,new QFRequestListener<ExamWinnersBean>(){
            @Override
            public void onStart() {
                super.onStart();
            }


            @Override
            public void onResponse(@NonNull ResultBean<ExamWinnersBean> response) throws Exception {
                super.onResponse(response);
            }

            @Override
            public void onSuccess(@NonNull ExamWinnersBean data) throws Exception {
                super.onSuccess(data);
                if (mILivePlayerView != null){
                    mILivePlayerView.onGetWinnerList(data);
                }
            }

            @Override
            public void onError(int errorCode, @NonNull String errMessage) throws Exception {
                super.onError(errorCode, errMessage);
                AppLogger.e("getWinnerList onError status=" + errorCode + " errMsg=" + errMessage);
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                super.onFail(throwable);
                if (throwable != null){
                    AppLogger.e("getWinnerList onFail " + throwable.toString());
                }else{
                    AppLogger.e("getWinnerList onFail error is null");
                }
            }

            @Override
            public void onErrorOrFail() {
                super.onErrorOrFail();
                AppLogger.e("getWinnerList onErrorOrFail");
            }

            @Override
            public void onCancel() {
                super.onCancel();
                AppLogger.e("getWinnerList onCancel");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                AppLogger.e("getWinnerList onFinish");
            }
        });
    }

    /**
     * Submits the chosen answer; nothing is passed to the view, so the outcome shows up only in
     * the log.
     */
    public void postAnswerInfo(String examId, int chooseId){
        VarietyOttNet.postAnswer(examId, chooseId, new QFRequestListener<String>(){
            @Override
            public void onSuccess(@NonNull String data) throws Exception {
                super.onSuccess(data);
                AppLogger.e("posAnswer success !!!");
            }

            @Override
            public void onError(int errorCode, @NonNull String errMessage) throws Exception {
                super.onError(errorCode, errMessage);
                AppLogger.e("posAnswer onError !!!" + errMessage);
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                super.onFail(throwable);
                if (throwable != null){
                    AppLogger.e("posAnswer onFail !!!" + throwable.toString());
                }else{
                    AppLogger.e("posAnswer onFail !!!");
                }
            }
        });
    }

    /**
     * Logging only: it records the pre-exam info and each configured exam, formats ts and
     * startTime through stampToDate, and never calls the view.
     */
    public void getPreInfo(){
        VarietyOttNet.getPreInfo(new QFRequestListener<ExamPreInfo>(){
            @Override
            public void onStart() {
                super.onStart();
                AppLogger.d("getPreInfo onStart");
            }

            @Override
            public void onResponse(@NonNull ResultBean<ExamPreInfo> response) throws Exception {
                super.onResponse(response);
                if (response != null){
                    AppLogger.d("getPreInfo onResponse " + response.toString());
                }else{
                    AppLogger.d("getPreInfo onResponse is null");
                }

            }

            @Override
            public void onSuccess(@NonNull ExamPreInfo data) throws Exception {
                super.onSuccess(data);
                if (data != null){
                    AppLogger.d("getPreInfo onSuccess ts=" + stampToDate(data.ts)
                            +" status=" + data.status + " roomid=" + data.roomid + " "
                            + "startTime=" + stampToDate(data.startTime) + " bonus="+data.bonus);
                    if (data.exams != null){
                        for(int i=0;i<data.exams.size() ;i++){
                            ExamConf examConf = data.exams.get(i);
                            AppLogger.d("getPreInfo exams: "+" id = " + examConf.id + " roomid="+examConf.roomid+" startTimeStr=" + examConf.startTimeStr
                                    + " startTime=" + stampToDate(examConf.startTime) + " bonus="+examConf.bonus + " num=" + examConf.num
                            +" status=" + examConf.status);
                        }
                    }
                }else{
                    AppLogger.d("getPreInfo onSuccess is null");
                }
            }

            @Override
            public void onError(int errorCode, @NonNull String errMessage) throws Exception {
                super.onError(errorCode, errMessage);
                AppLogger.d("getPreInfo status = " + errorCode + " /errMsg = " + errMessage);
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                super.onFail(throwable);
                if (throwable != null){
                    AppLogger.d("getPreInfo onFail " + throwable.toString());
                }else{
                    AppLogger.d("getPreInfo onFail is null");
                }
            }

            @Override
            public void onErrorOrFail() {
                super.onErrorOrFail();
                AppLogger.d("getPreInfo onErrorOrFail");
            }

            @Override
            public void onCancel() {
                super.onCancel();
                AppLogger.d("getPreInfo onCancel");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                AppLogger.d("getPreInfo onFinish");
            }
        });
    }

    /**
     * A success with non-null data goes to onGetExamPlayerInfo before the logging; other outcomes
     * are only logged.
     */
    public void checkPlayerInfo(){
        VarietyOttNet.checkPlayerInfo(new QFRequestListener<ExamPlayerInfo>(){
            @Override
            public void onStart() {
                super.onStart();
                AppLogger.d("checkPlayerInfo onStart");
            }

            @Override
            public void onResponse(@NonNull ResultBean<ExamPlayerInfo> response) throws Exception {
                super.onResponse(response);
                if (response != null){
                    AppLogger.d("checkPlayerInfo onResponse " + response.toString());
                }else{
                    AppLogger.d("checkPlayerInfo onResponse is null");
                }
            }

            @Override
            public void onSuccess(@NonNull ExamPlayerInfo data) throws Exception {
                super.onSuccess(data);
                if (data != null ){
                    if (mILivePlayerView != null){
                        mILivePlayerView.onGetExamPlayerInfo(data);
                    }
                    AppLogger.d("checkPlayerInfo onSuccess " + data.toString());
                    // bonus / 100L is long integer division, so the remainder is dropped: 1999
                    // logs as 19.
                    AppLogger.d("checkPlayerInfo onSuccess nickname = " + data.nickname + " bonus=" + (data.bonus)/100L + "元");
                }else{
                    AppLogger.d("checkPlayerInfo onSuccess is null");
                }

            }

            @Override
            public void onError(int errorCode, @NonNull String errMessage) throws Exception {
                super.onError(errorCode, errMessage);
                AppLogger.d("checkPlayerInfo onError");
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                super.onFail(throwable);
                AppLogger.d("checkPlayerInfo onFail");
            }

            @Override
            public void onErrorOrFail() {
                super.onErrorOrFail();
                AppLogger.d("checkPlayerInfo onErrorOrFail");
            }

            @Override
            public void onCancel() {
                super.onCancel();
                AppLogger.d("checkPlayerInfo onCancel");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                AppLogger.d("checkPlayerInfo onFinish");
            }
        });
    }

    /**
     * Treats s as milliseconds since the epoch and formats it in the device's default time zone;
     * for example, 0 gives 1970-01-01 00:00:00 when that zone is UTC. A new formatter is built per
     * call, so no SimpleDateFormat instance is shared between threads.
     */
    public static String stampToDate(long s){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(s);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * Detaching the view makes any later network callback a no-op, since each one checks for null;
     * clear() disposes the pending download and leaves the container reusable.
     */
    public void onDestroy() {
        mILivePlayerView = null;
        mDownloadCompositeDisposable.clear();
    }
}
