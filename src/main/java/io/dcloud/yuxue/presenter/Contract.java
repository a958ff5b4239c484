package io.dcloud.yuxue.presenter;

/**
 * What every presenter and every screen it reports to share: presenters start, screens hear of a
 * parsed answer or of a failure.
 */
public interface Contract {

    interface BasePresenter {
        void start();
    }

    interface BaseView {
        void onScuess(Object o);

        void onFaile(String error);
    }
}
