/*
 * Base for data layers that builds a shared Gson and supplies the RxJava pieces a request pipeline
 * combines. A Flowable or Observable of Result is composed with a common transformer, which
 * subscribes on the io scheduler, turns any upstream error into a Result carrying the throwable,
 * applies the view's lifecycle transformer and delivers on the main thread. The stream is then
 * subscribed with the matching observer, which forwards each event to a presenter's OnResult.
 * Because errors are converted, presenters see failures as onNext calls rather than onError.
 */
package com.xh.basic_core.base;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.xh.repository.net.Result;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

public class BaseModel {
    /**
     * Configured by provideGson in the constructor and shared by subclasses for parsing.
     */
    protected final Gson mGson;

    public BaseModel() {
        mGson = provideGson();
    }

    /**
     * Adapts a presenter's OnResult to a reactive-streams subscriber, with the three callbacks
     * mapped one to one.
     */
    protected <T> FlowableSubscriber<Result<T>> getObserver(final BasePresenter.OnResult<T> onResult) {
        FlowableSubscriber<Result<T>> subscriber = new FlowableSubscriber<Result<T>>() {
            @Override
            public void onSubscribe(Subscription s) {
                // Requests 100 items up front and never more, so a source emitting beyond 100
                // Results is held back after the hundredth.
                s.request(100);
            }

            @Override
            public void onNext(Result<T> tResult) {
                onResult.onNext(tResult);
            }

            @Override
            public void onError(Throwable t) {
                onResult.onError(t);
            }

            @Override
            public void onComplete() {
                onResult.onCompleted();
            }

        };
        return subscriber;
    }

    protected <T> FlowableTransformer<Result<T>, Result<T>> getCommonTransformer(final LifecycleTransformer<Result<T>> lifecycleTransformer) {
        return new FlowableTransformer<Result<T>, Result<T>>() {
            @Override
            public Publisher<Result<T>> apply(Flowable<Result<T>> upstream) {
                // Order matters here. subscribeOn puts the request on an io thread, the error
                // branch turns a thrown exception into a Result, the lifecycle transformer then
                // limits emissions to the view's lifecycle, and observeOn delivers on the main
                // thread.
                return upstream
                        .subscribeOn(Schedulers.io())
                        .onErrorResumeNext(new Function<Throwable, Publisher<? extends Result<T>>>() {
                            @Override
                            public Publisher<? extends Result<T>> apply(Throwable throwable) throws Exception {
                                // Example: an IOException during the call reaches the subscriber's
                                // onNext as new Result(exception), so onError is not called for
                                // it.
                                return Flowable.just(new Result<T>(throwable)).observeOn(AndroidSchedulers.mainThread());
                            }
                        })
                        .compose(lifecycleTransformer)
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    protected <T> ObservableTransformer<Result<T>, Result<T>> getObservableCommonTransformer(final LifecycleTransformer<Result<T>> lifecycleTransformer) {
        return new ObservableTransformer<Result<T>, Result<T>>() {
            @Override
            public ObservableSource<Result<T>> apply(Observable<Result<T>> upstream) {
                // Same pipeline as getCommonTransformer, for Observable sources.
                return upstream
                        .subscribeOn(Schedulers.io())
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Result<T>>>() {
                            @Override
                            public ObservableSource<? extends Result<T>> apply(Throwable throwable) throws Exception {
                                return Observable.just(new Result<T>(throwable)).observeOn(AndroidSchedulers.mainThread());
                            }
                        })
                        .compose(lifecycleTransformer)
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Observable counterpart of getObserver; it keeps nothing from onSubscribe, so this observer
     * cannot dispose the stream itself.
     */
    protected <T> Observer<Result<T>> getObservableSubscribeObserver(final BasePresenter.OnResult<T> onResult) {
        Observer<Result<T>> subscriber = new Observer<Result<T>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Result<T> tResult) {
                onResult.onNext(tResult);
            }

            @Override
            public void onError(Throwable t) {
                onResult.onError(t);
            }

            @Override
            public void onComplete() {
                onResult.onCompleted();
            }
        };
        return subscriber;
    }

    Gson provideGson() {

        return new GsonBuilder()
                .registerTypeAdapterFactory(new TypeAdapterFactory() {
                    @Override
                    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

                        Class<T> rawType = (Class<T>) type.getRawType();
                        // Example: with this adapter, {"name":null} reads into a String field as
                        // "" instead of null.
                        if (rawType == String.class) {
                            return (TypeAdapter<T>) new StringNullTypeAdapter();
                        }
                        return null;  // this factory only handles 'String'
                    }
                })
                .addDeserializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Only fields annotated @Expose(deserialize = false) are skipped on
                        // reading; fields without @Expose are still read.
                        final Expose expose = f.getAnnotation(Expose.class);
                        return expose != null && !expose.deserialize();
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Likewise, only @Expose(serialize = false) skips a field on writing.
                        final Expose expose = f.getAnnotation(Expose.class);
                        return expose != null && !expose.serialize();
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .serializeNulls() // 序列化时保留值为 null 的字段
                .create();
    }

    /**
     * Reads JSON null as an empty string but writes a null String as JSON null, so a round trip
     * through this Gson turns null into "".
     */
    public static class StringNullTypeAdapter extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return "";
            }
            // nextString returns numbers as their string form and throws on objects or arrays.
            return in.nextString();
        }
    }

}
