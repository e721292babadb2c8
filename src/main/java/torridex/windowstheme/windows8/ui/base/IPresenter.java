package torridex.windowstheme.windows8.ui.base;

/**
 * Basic presenter class
 */
public interface IPresenter<V extends BaseView> {
    /**
     * Handle presenter when view attached
     */
    void onAttach(V view);

    /**
     * Handle some event presenter when dettach view
     */
    void onDetach();
}
