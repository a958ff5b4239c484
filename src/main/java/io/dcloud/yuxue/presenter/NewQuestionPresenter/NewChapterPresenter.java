/*
 * Fetches a chapter-practice list for ChapterPracticeActivity and returns the parsed
 * NewChapterBean to it. getData sends the caller's header and parameter maps to
 * RxJavaDataImp.getData with a fixed URL. Its observer reads the raw body, parses it with Gson and
 * calls onScuess; request or read failures go to onFaile. Each subscription's Disposable is added
 * to mCompositeDisposable, and stop clears that container and drops it, so the next getData starts
 * a fresh one.
 */
package io.dcloud.yuxue.presenter.NewQuestionPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.yuxue.activity.newdoexeces.ChapterPracticeActivity;
import io.dcloud.yuxue.bean.NewChapterBean;
import io.dcloud.yuxue.model.RxJavaDataImp;
import io.dcloud.yuxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class NewChapterPresenter implements Contract.BasePresenter {
    /**
     * Set once by the constructor. Every callback null-checks it, so a presenter built with null
     * only logs.
     */
    private final ChapterPracticeActivity chapterPracticeActivity;
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Null until the first request subscribes, and null again after stop.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void start() {

    }

    /**
     * Clearing disposes the Disposable of each pending request, which stops their callbacks from
     * reaching the activity. Setting the field to null lets a later onSubscribe build a new
     * container.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public NewChapterPresenter(ChapterPracticeActivity chapterPracticeActivity) {
        this.chapterPracticeActivity = chapterPracticeActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * The head and params maps go through to RxJavaDataImp.getData unchanged; the response arrives
     * as raw text and is parsed here.
     */
    public void getData(Map<String, Object> head, Map<String, Object> params) {
        rxJavaDataImp.getData("https://api.lesson.example/newtopic/t_s_typeReList", head,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A container is made only when none is held, so stop reaches every request under
                // way.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body can be read only once; an IOException while reading is printed and
                    // reported through onFaile.
                    String string = responseBody.string();
                    Gson gson = new Gson();
                    NewChapterBean newChapterBean = gson.fromJson(string, NewChapterBean.class);
                    if (chapterPracticeActivity !=null){
                        chapterPracticeActivity.onScuess(newChapterBean);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // This calls the observer's own onError, so a failed read is logged and
                    // reported to the activity the same way as a failed request.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage can return null; the concatenation then logs "null==========" instead
                // of throwing.
                Log.i("error", e.getMessage() + "==========");
                if (chapterPracticeActivity !=null){
                    chapterPracticeActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
