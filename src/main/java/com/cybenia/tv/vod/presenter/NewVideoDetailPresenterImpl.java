/*
 * Loads and drives a video detail screen. initialize stores the id as an album id or a tvid, based
 * on the data type set earlier, and requests album info. A successful album response starts one Rx
 * chain: recommendations, then an optional super-theatre entry, then the cast list, then the
 * cast's other movies. Separate requests load commodities, like status and chase status, and user
 * actions post chase, cancel-chase and like. Results reach the view only while mDetailView is
 * non-null. onViewDestroy disposes the tracked subscriptions and drops the view.
 */
package com.cybenia.tv.vod.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.ActorMovies;
import com.cybenia.tv.vod.lib.model.AlbumChaseStatus;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.model.AlbumLikeStatus;
import com.cybenia.tv.vod.lib.model.CancelChasePlayModel;
import com.cybenia.tv.vod.lib.model.PersonalRecommendBean;
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo;
import com.cybenia.tv.vod.lib.model.PostLikeModel;
import com.cybenia.tv.vod.lib.model.SuperHouse;
import com.cybenia.tv.vod.lib.model.Ticket;
import com.cybenia.tv.vod.lib.model.VideoDetailFilmCommodities;
import com.cybenia.tv.vod.lib.model.VideoDetailPgcRecommend;
import com.cybenia.tv.vod.lib.model.VideoDetailPgcRelativeProducers;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.PostHelper;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.utils.SimpleDisposableObsever;
import com.cybenia.tv.vod.view.NewVideoDetailView;
import com.cybenia.tv.vod.videodetail.data.VideoDetailApiService;

import app.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * setDataType must be called before initialize, because initialize routes the id and picks the vrs
 * or pgc request by reading mDataType.
 */
public class NewVideoDetailPresenterImpl implements NewVideoDetailPresenter {

    public static final String TAG = NewVideoDetailPresenterImpl.class.getSimpleName();
    /**
     * TYPE_VIDEOS selects the vrs path everywhere in this class; any other value, including
     * TYPE_TRAILER and TYPE_ALL, takes the pgc path.
     */
    public static final int TYPE_VIDEOS = 0;
    public static final int TYPE_TRAILER = 1;
    public static final int TYPE_ALL = 2;
    /**
     * Defaults to 0 (TYPE_VIDEOS) when setDataType is never called.
     */
    private int mDataType;
    private int mPage = 1;
    private int mPageSize = 80;
    private Context context;
    private AlbumInfo mAlbumInfo;
    private LoginUserInformationHelper mHelper;
    private NewVideoDetailView mDetailView;
    /**
     * Only one of aid and tvid is set by initialize; on the pgc path aid is filled in later from
     * the album response, and the commodity URL sends both, so the unset one goes out as 0.
     */
    private int aid;
    private int tvid;
    /**
     * Used as the request size for both recommendation calls and for the pgc producer list.
     */
    private int DEFAULT_RECOMMEND_SIZE = 20;
    /**
     * Holds the observers of the load requests so onViewDestroy can dispose them together. The
     * chase, cancel-chase, like and ticket observers are not added, so clear() does not stop them;
     * their callbacks fall back on the mDetailView null checks.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    public NewVideoDetailPresenterImpl(NewVideoDetailView detailView) {
        mDetailView = new WeakReference<>(detailView).get();
    }

    @Override
    public void initialize(Context context, int vid) {
        // Kept for the partner number and string resources used later by the recommendation chain.
        this.context = context;
        mPageSize = 80;
        // The helper comes from the application context and supplies login state, passport, token
        // and VIP state to every request below.
        mHelper = LoginUserInformationHelper.getHelper(context.getApplicationContext());
        //vrs data uses the id as aid, pgc data uses it as tvid
        if (mDataType == TYPE_VIDEOS) {
            aid = vid;
        } else {
            tvid = vid;
        }

        loadAlbumInfoData();
        mDetailView.showLoading();
    }

    /**
     * Has no effect on an id already stored by initialize; call it first.
     */
    public void setDataType(int dataType) {
        mDataType = dataType;
    }

    /**
     * Reloads only commodities, leaving like and chase status untouched.
     */
    public void loadUserRelativeDataSimple() {
        loadCommodityData();
    }

    /**
     * Three independent requests with no ordering between them; like and chase send aid, so on the
     * pgc path they need the album response to have set aid first.
     */
    public void loadUserRelativeData() {
        loadCommodityData();
        loadLikeStatus();
        loadChaseStatus();
    }

    /**
     * Only the vrs path loads user data here, since aid is known from the start; the pgc path
     * leaves it to the caller once aid is set.
     */
    private void loadAlbumInfoData() {
        if (mDataType == TYPE_VIDEOS) {
            vrsAlbumDataRequest();
            loadUserRelativeData();
        } else {
            pgcAlbumDataRequest();
        }
    }

    //vrs data request
    private void vrsAlbumDataRequest() {

        // Create an Observer
        DisposableObserver<AlbumInfo> albumInfoDisposableObserver = new SimpleDisposableObsever<AlbumInfo>(AlbumInfo.class.getSimpleName()) {
            // A null response or non-zero status reports error code 1 and null data reports code
            // 2. On success mAlbumInfo is stored before loadRecommendData, because that chain
            // reads mAlbumInfo.data.
            @Override
            public void onNext(AlbumInfo response) {
                if (mDetailView != null) {
                    if ((response == null) || (response.status != 0)) {
                        mDetailView.onAlbumError(1);
                    } else {
                        if (response.data == null) {
                            mDetailView.onAlbumError(2);
                        } else {
                            mAlbumInfo = response;
                            mDetailView.addAlbumData(response);
                            loadRecommendData();
                        }
                    }
                }
            }

            // A transport failure is reported with the same code 1 as a non-zero status.
            @Override
            public void onError(Throwable e) {
                if (mDetailView != null) {
                    mDetailView.onAlbumError(1);
                }
            }
        };

        // Call exec
        NetworkApi.getDetailVrsAlbumData(aid,
                Util.getPartnerNo(context),
                mHelper.getIsLogin() ? mHelper.getLoginPassport() : "",
                mHelper.getIsLogin() ? "" : DeviceConstant.getInstance().getGID(),
                albumInfoDisposableObserver);

        // Store the reference
        compositeDisposable.add(albumInfoDisposableObserver);
    }

    /**
     * The pgc response is converted to AlbumInfo, so the view and the recommendation chain work
     * with one model type on both paths.
     */
    private void pgcAlbumDataRequest() {
        DisposableObserver<PgcAlbumInfo> pgcAlbumInfoDisposableObserver = new SimpleDisposableObsever<PgcAlbumInfo>(PgcAlbumInfo.class.getSimpleName()) {
            @Override
            public void onNext(PgcAlbumInfo response) {
                if (mDetailView != null) {
                    if (response == null || response.status != 0) {
                        mDetailView.onAlbumError(1);
                    } else {
                        if (response.data == null) {
                            mDetailView.onAlbumError(2);
                        } else {
                            AlbumInfo albumInfo = response.convertToAlbumInfo();
                            mAlbumInfo = albumInfo;
                            // Copies the album id into aid, so later aid-based calls (commodities,
                            // like, chase and the chase actions) use this album.
                            aid = albumInfo.data.id;
                            mDetailView.addAlbumData(albumInfo);
                            loadRecommendData();
                            // The producer list is keyed by the album's userId and is requested
                            // after the recommendation chain has started.
                            loadPgcRelativeProducers(albumInfo.data.userId);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mDetailView != null) {
                    mDetailView.onAlbumError(1);
                }
            }
        };
        ApiClient.subscribeDefault(new VideoDetailApiService().getPgcAlbumDataWithoutRequestPlayUrl(tvid), pgcAlbumInfoDisposableObserver);
        // Store the reference
        compositeDisposable.add(pgcAlbumInfoDisposableObserver);
    }

    private void loadPgcRelativeProducers(int producerId) {
        DisposableObserver<VideoDetailPgcRelativeProducers> pgcRelativeProducersDisposableObserver = new DisposableObserver<VideoDetailPgcRelativeProducers>() {
            @Override
            public void onNext(VideoDetailPgcRelativeProducers response) {
                if (mDetailView != null) {
                    List<VideoDetailPgcRelativeProducers.DataEntity> list = response.data;
                    int status = response.status;
                    if ((response == null) || list == null) {
                        mDetailView.onPgcProducerError();
                    } else {
                        // A non-zero status with a non-null list sends neither a list nor an error
                        // to the view.
                        if (status == 0) {
                            // A conversion failure is reported the same way as a failed request.
                            try {
                                List<AlbumInfo.DataEntity.ActorsEntity> coverLetters =
                                        response.convertToActors(list);
                                mDetailView.addPgcProducerList(coverLetters);
                            } catch (Exception e) {
                                mDetailView.onPgcProducerError();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mDetailView != null) {
                    mDetailView.onPgcProducerError();
                }
            }

            @Override
            public void onComplete() {

            }
        };

        // Requests up to DEFAULT_RECOMMEND_SIZE producers for this producer id.
        NetworkApi.getDetailPgcRelateProducersData(producerId,
                DEFAULT_RECOMMEND_SIZE,
                pgcRelativeProducersDisposableObserver);
        // Store the reference
        compositeDisposable.add(pgcRelativeProducersDisposableObserver);
    }

    /**
     * Each flatMap stage updates the view as a side effect and returns the observable for the next
     * stage: recommend request, then super house, then actor movies. Stages that have nothing to
     * fetch emit an empty model so the chain still reaches its end.
     */
    private void loadRecommendData() {

        // Forwards actor movies only when the result list is non-empty; an empty list shows
        // nothing and no error.
        DisposableObserver<ActorMovies> actorMoviesDisposableObserver = new SimpleDisposableObsever<ActorMovies>() {
            @Override
            public void onNext(ActorMovies actorMovies) {
                if (actorMovies.getResult() != null && actorMovies.getResult().size() > 0) {
                    if (mDetailView != null) {
                        mDetailView.addActorMovies(actorMovies);
                    }
                }
            }
        };

        //set recommend strategy:
        //vrs video uses vrs recommend
        //pgc video uses pgc recommend
        Observable.just(mDataType)
                .flatMap(new Function<Integer, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(final Integer type) throws Exception {
                        // The vrs recommendation uses aid and the partner number; the pgc
                        // recommendation uses tvid.
                        if (type == TYPE_VIDEOS) {
                            return NetworkApi.getVideoDetailVrsRecommend(aid,
                                    DEFAULT_RECOMMEND_SIZE,
                                    Util.getPartnerNo(context));
                        } else {
                            return NetworkApi.getVideoDetailPgcRecommend(tvid, DEFAULT_RECOMMEND_SIZE);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<SuperHouse>>() {
                    @Override
                    public ObservableSource<SuperHouse> apply(final Object result) throws Exception {
                        // A null result reports an error but does not end the chain; the
                        // super-house step below still runs.
                        if (result == null) {
                            if (mDetailView != null) {
                                mDetailView.onRecommendError();
                            }
                        }

                        if (result instanceof VideoDetailRecommend) {
                            if (mDetailView != null) {
                                if (((VideoDetailRecommend) result).data == null) {
                                    mDetailView.onRecommendError();
                                } else {
                                    mDetailView.addRecommendData((VideoDetailRecommend) result);
                                }
                            }
                        } else if (result instanceof VideoDetailPgcRecommend) {
                            if (mDetailView != null) {
                                if (((VideoDetailPgcRecommend) result).data == null) {
                                    mDetailView.onRecommendError();
                                } else {
                                    // A pgc recommendation with data but a non-zero status is
                                    // dropped without an error callback.
                                    if (((VideoDetailPgcRecommend) result).status == 0) {
                                        VideoDetailRecommend videoDetailRecommend =
                                                ((VideoDetailPgcRecommend) result).convertToVideoDetailRecommend();
                                        mDetailView.addRecommendData(videoDetailRecommend);
                                    }
                                }
                            }
                        }

                        //long video with a super theatre loads super house
                        if (isLongVideo() && mAlbumInfo.data.superTheatreId > 0) {
                            // Only a long-video category with a positive superTheatreId fetches a
                            // super house. Otherwise an empty SuperHouse keeps the chain going,
                            // and its null result is skipped in the next step.
                            return NetworkApi.getSuperHouse(mAlbumInfo.data.superTheatreId);
                        } else {
                            return Observable.just(new SuperHouse());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<SuperHouse, ObservableSource<ActorMovies>>() {
                    @Override
                    public ObservableSource<ActorMovies> apply(SuperHouse superHouse) throws Exception {
                        // With no view, this step skips the cast and emits an empty ActorMovies.
                        if (mDetailView != null) {
                            if (superHouse.result != null) {
                                mDetailView.addSuperHouse(superHouse);
                            }

                            //actor
                            if ((mAlbumInfo.data.actors != null) && (mAlbumInfo.data.actors.size() > 0)) {
                                // Directors are turned into ActorsEntity records with the director
                                // role string and placed before the actors. For example, 1
                                // director and 3 actors give a list of 4 with the director first.
                                List<AlbumInfo.DataEntity.ActorsEntity> actorsEntityList = new ArrayList<>();
                                if ((mAlbumInfo.data.directors != null) && (mAlbumInfo.data.directors.size() > 0)) {
                                    for (final PersonalRecommendBean.DataBean.DirectorsBean director : mAlbumInfo.data.directors) {
                                        AlbumInfo.DataEntity.ActorsEntity actor = new AlbumInfo.DataEntity.ActorsEntity();
                                        actor.id = director.getId();
                                        actor.name = director.getName();
                                        actor.imgURL = director.imgURL;
                                        actor.fanCount = director.fanCount;
                                        actor.role = context.getString(com.cybenia.tv.vod.R.string.director);
                                        actorsEntityList.add(actor);
                                    }
                                }
                                for (final AlbumInfo.DataEntity.ActorsEntity actor : mAlbumInfo.data.actors) {
                                    // contains relies on ActorsEntity equality, so an actor is
                                    // skipped only when it equals an entry already in the list.
                                    if (!actorsEntityList.contains(actor)) {
                                        actorsEntityList.add(actor);
                                    }
                                }
                                // The cast goes to the view before the actor-movies request is
                                // issued.
                                mDetailView.addActor(actorsEntityList);
                                //actor movies
                                return loadActorMovies();
                            }
                        }
                        // The filter below drops this placeholder when its result is null.
                        return Observable.just(new ActorMovies());
                    }
                })
                .filter(new Predicate<ActorMovies>() {
                    @Override
                    public boolean test(ActorMovies actorMovies) throws Exception {
                        return actorMovies.getResult() != null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(actorMoviesDisposableObserver);

        // Store the reference
        compositeDisposable.add(actorMoviesDisposableObserver);
    }

    /**
     * True for exactly six cateCode values; every other category skips the super-house request.
     */
    private boolean isLongVideo() {
        return (mAlbumInfo.data.cateCode == 100 ||
                mAlbumInfo.data.cateCode == 106 ||
                mAlbumInfo.data.cateCode == 101 ||
                mAlbumInfo.data.cateCode == 10001 ||
                mAlbumInfo.data.cateCode == 115 ||
                mAlbumInfo.data.cateCode == 107);
    }

    /**
     * Joins director ids and then actor ids with underscores, for example directors [7] and actors
     * [3, 9] give "7_3_9_", and the substring trims the final "_" to "7_3_9". The caller only
     * reaches this when actors is non-empty, so the builder is never empty at the trim.
     */
    private Observable<ActorMovies> loadActorMovies() {
        StringBuilder stringBuilder = new StringBuilder();
        if (mAlbumInfo.data.directors != null) {
            for (final PersonalRecommendBean.DataBean.DirectorsBean director : mAlbumInfo.data.directors) {
                stringBuilder.append(director.getId()).append("_");
            }
        }
        for (final AlbumInfo.DataEntity.ActorsEntity actor : mAlbumInfo.data.actors) {
            stringBuilder.append(actor.id).append("_");
        }

        return NetworkApi.getAllActorMovies(1,
                stringBuilder.substring(0, stringBuilder.length() - 1)
        );
    }

    /**
     * Sends both the passport and the device GID whatever the login state. A null response is
     * ignored, and request errors are silent, so the view keeps its current like state.
     */
    private void loadLikeStatus() {
        DisposableObserver<AlbumLikeStatus> likeStatusDisposableObserver = new DisposableObserver<AlbumLikeStatus>() {
            @Override
            public void onNext(AlbumLikeStatus response) {
                if (response == null) {
                    return;
                }
                if (mDetailView != null) {
                    mDetailView.updateLikeStatus(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        };

        ApiClient.subscribeDefault(new VideoDetailApiService().getAlbumLikeStatus(mHelper.getLoginPassport(),
                DeviceConstant.getInstance().getGID(),
                aid),
                likeStatusDisposableObserver);

        // Store the reference
        compositeDisposable.add(likeStatusDisposableObserver);
    }

    /**
     * Only logged-in users on the vrs path query the server. Every other case sets status 2
     * directly, and a failed query sets 0.
     */
    private void loadChaseStatus() {
        if (mHelper.getIsLogin() && mDataType == TYPE_VIDEOS) {
            SimpleDisposableObsever<AlbumChaseStatus> chaseStatusSimpleDisposableObsever = new SimpleDisposableObsever<AlbumChaseStatus>() {
                @Override
                public void onNext(AlbumChaseStatus response) {
                    if (response != null && mDetailView != null) {
                        mDetailView.updateChaseStatus(response.data);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (mDetailView != null) {
                        mDetailView.updateChaseStatus(0);
                    }
                }
            };
            ApiClient.subscribeDefault(new VideoDetailApiService().getAlbumChaseStatus(mHelper.getLoginPassport(), aid), chaseStatusSimpleDisposableObsever);
            // Store the reference
            compositeDisposable.add(chaseStatusSimpleDisposableObsever);
        } else {
            if (mDetailView != null) {
                mDetailView.updateChaseStatus(2);
            }
        }
    }

    /**
     * The commodity URL template is filled with aid then tvid; passport and token are appended
     * only when the user is logged in.
     */
    private void loadCommodityData() {
        StringBuffer commoditiesUrl = new StringBuffer();
        commoditiesUrl.append(String.format(UrlWrapper.getCommoditiesUrl(), aid, tvid));
        if (mHelper.getIsLogin()) {
            commoditiesUrl.append("&passport=" + mHelper.getLoginPassport());
            commoditiesUrl.append("&token=" + mHelper.getLoginToken());
        }

        DisposableObserver<VideoDetailFilmCommodities> commodityDisposable = new SimpleDisposableObsever<VideoDetailFilmCommodities>() {
            // A missing response or missing data is reported as a commodity error, like a failed
            // request.
            @Override
            public void onNext(VideoDetailFilmCommodities response) {
                if (mDetailView != null) {
                    if (response == null || response.data == null) {
                        mDetailView.onCommodityError();
                    } else {
                        mDetailView.addCommodityData(response);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mDetailView != null) {
                    mDetailView.onCommodityError();
                }
            }
        };

        NetworkApi.postVideoDetailFilmCommodities(commoditiesUrl.toString(), commodityDisposable);

        compositeDisposable.add(commodityDisposable);
    }

    //追剧
    public void postVideoDetailChase() {
        // Sends aid as a string. Success requires data.result to equal "SUCCESS"; any other reply
        // shows the failure toast. onComplete reports completion after either outcome of onNext,
        // but not after onError.
        NetworkApi.chasePlayItems(mHelper.getLoginPassport(), String.valueOf(aid),
                new DisposableObserver<CancelChasePlayModel>() {
                    @Override
                    public void onNext(CancelChasePlayModel value) {
                        if (mDetailView != null) {
                            if (value != null && value.data != null && !TextUtils.isEmpty(value.data.result) && value.data.result.equals("SUCCESS")) {
                                mDetailView.postVideoDetailChaseSuccess();
                            } else {
                                mDetailView.showToast("追剧失败！");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mDetailView != null) {
                            mDetailView.showToast("追剧失败！");
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mDetailView != null) {
                            mDetailView.postVideoDetailChaseCompleted();
                        }
                    }
                });
    }

    //取消追剧
    public void postVideoDetailCancleChase() {
        // Sends aid as an int here. It shares postVideoDetailChaseCompleted with the chase action,
        // so the view gets the same completion callback for both.
        NetworkApi.cancelChasePlayItems(mHelper.getLoginPassport(), aid,
                new DisposableObserver<CancelChasePlayModel>() {
                    @Override
                    public void onNext(CancelChasePlayModel value) {
                        if (mDetailView != null) {
                            if (value != null && value.data != null && !TextUtils.isEmpty(value.data.result) &&
                                    value.data.result.equals("SUCCESS")) {
                                mDetailView.postVideoDetailCancelChaseSuccess();
                                mDetailView.showToast("取消收藏成功！");
                            } else {
                                mDetailView.showToast("取消收藏失败！");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mDetailView != null) {
                            mDetailView.showToast("取消收藏失败！");
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mDetailView != null) {
                            mDetailView.postVideoDetailChaseCompleted();
                        }
                    }
                });
    }

    //点赞
    public void postVideoDetailLike() {
        // Identifies the user by passport when logged in and by device GID otherwise, matching the
        // vrs album request. Status 0 and 50001 both count as liked and set the like state to
        // true.
        NetworkApi.postVideoDetailLike(aid,
                mHelper.getIsLogin() ? mHelper.getLoginPassport() : "",
                mHelper.getIsLogin() ? "" : DeviceConstant.getInstance().getGID(),
                new DisposableObserver<PostLikeModel>() {
                    @Override
                    public void onNext(PostLikeModel value) {
                        if (mDetailView != null) {
                            if (value != null && (value.status == 0
                                    || value.status == 50001)) {
                                mDetailView.updateLikeStatus(true);
                                mDetailView.showToast("点赞成功！");
                            } else {
                                if (mDetailView != null) {
                                    mDetailView.showToast("点赞失败！");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mDetailView != null) {
                            // Transport errors get their own toast text, separate from the failure
                            // toast for a rejected like.
                            mDetailView.showToast("网络异常，请重试。");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only status 200 with non-null data stores a ticket number; any other status shows the
     * server's message as a toast.
     */
    private void getUserTicket() {
        NetworkApi.getVideoDetailUserTicket(mHelper.getLoginPassport(), mHelper.getLoginToken(), new DisposableObserver<Ticket>() {
            @Override
            public void onNext(final Ticket ticket) {
                if (ticket != null) {
                    final int status = ticket.status;
                    final String message = ticket.message;
                    final Ticket.TicketData data = ticket.data;

                    if (status == 200 && data != null) {
                        String strNumber = data.getNumber();
                        if (strNumber != null) {
                            strNumber = strNumber.trim();
                        }
                        // A missing number, or one that trims to the literal text "null", returns
                        // without storing or posting anything.
                        if (strNumber == null || strNumber.equals("null")) {
                            return;
                        }

                        // The trimmed string is parsed by Util.getTicketNumber and saved, and then
                        // the ticket event is posted.
                        mHelper.putUserTicketNumber(Util.getTicketNumber(strNumber));
                        PostHelper.postTicketEvent();
                    } else {
                        if (mDetailView != null) {
                            mDetailView.showToast(message);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.d("error = " + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public boolean isLogin() {
        return mHelper.getIsLogin();
    }

    public boolean isVip() {
        return mHelper.isVip();
    }

    /**
     * Returns an empty string when logged out, the same convention the album and like requests
     * use.
     */
    public String getPassport() {
        return mHelper.getIsLogin() ? mHelper.getLoginPassport() : "";
    }

    @Override
    public void onViewCreate() {

    }

    @Override
    public void onViewResume() {

    }

    @Override
    public void onViewDestroy() {
        AppLogger.d("onViewDestroy");
        // clear() disposes every tracked observer while leaving the composite usable. Nulling the
        // view afterwards turns any untracked callback that still arrives into a no-op.
        compositeDisposable.clear();
        mDetailView = null;
    }

    @Override
    public void setView(NewVideoDetailView view) {

    }

    @Override
    public void onLastItemViewed() {

    }

}
