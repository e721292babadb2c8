/*
 * The view side the apps presenter drives: a list of matching apps and a flag for the no-results
 * message.
 */
package torridex.windowstheme.windows8.ui.apps;

import java.util.List;

import torridex.windowstheme.windows8.data.model.App;
import torridex.windowstheme.windows8.ui.base.BaseView;

public interface AppsView extends BaseView {
    void displaySearchResult(List<App> results);

    void displayNoResult(boolean noResult);
}
