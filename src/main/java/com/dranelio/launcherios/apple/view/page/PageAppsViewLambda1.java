/*
 * Singleton Comparator that casts both arguments to BaseView and delegates ordering to
 * PageAppsView.compareViews, for use wherever page views are sorted.
 */
package com.dranelio.launcherios.apple.view.page;

import com.dranelio.launcherios.apple.view.page.app.BaseView;

import java.util.Comparator;

public final class PageAppsViewLambda1 implements Comparator {
    public static final PageAppsViewLambda1 INSTANCE = new PageAppsViewLambda1();

    private PageAppsViewLambda1() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return PageAppsView.compareViews((BaseView) obj, (BaseView) obj2);
    }
}
