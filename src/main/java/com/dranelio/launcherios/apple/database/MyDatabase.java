/*
 * Persists the launcher's home-screen layout as Gson JSON strings in one private SharedPreferences
 * file and reads it back. The put methods start a new background thread that walks the live views,
 * turns each slot into an ItemDataSave record through make, makeApp and makeFolder, and writes
 * keys for each page. The get methods parse those keys on the calling thread and return null when
 * a key is empty. decodeApp and decodeFolder rebuild live items by matching saved package and
 * class names against a list of installed apps, using up each match from that list. Because writes
 * are asynchronous, a get call made right after a put may still return the previous value.
 */
package com.dranelio.launcherios.apple.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dranelio.launcherios.apple.database.item.ItemDataApp;
import com.dranelio.launcherios.apple.database.item.ItemDataFolder;
import com.dranelio.launcherios.apple.database.item.ItemDataSave;
import com.dranelio.launcherios.apple.database.item.ItemLibrary;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.itemapp.ItemFolder;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetAnalog;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetBattery;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetCalendar;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetClock;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetColorClock;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetContact;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetCountdown;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetDayCounter;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetPhoto;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetSystem;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetWeather;
import com.dranelio.launcherios.apple.view.bottom.ViewAppsBot;
import com.dranelio.launcherios.apple.view.page.PageAppsView;
import com.dranelio.launcherios.apple.view.page.PageView;
import com.dranelio.launcherios.apple.view.page.app.BaseView;
import com.dranelio.launcherios.apple.view.page.app.ViewApp;
import com.dranelio.launcherios.apple.view.page.app.ViewWidget;

import java.util.ArrayList;

public class MyDatabase {

    /**
     * Every key used by this class lives in this one private file named "Prefe", and each write
     * takes a fresh editor.
     */
    private static SharedPreferences getShare(Context context) {
        return context.getSharedPreferences("Prefe", Context.MODE_PRIVATE);
    }

    /**
     * Stores only the package, class name and category of each app, under all_category. The list
     * is read on the new thread after this method returns, so changes the caller makes in the
     * meantime may be included.
     */
    public static void putAllCategory(Context context, ArrayList<ItemApplication> arrApp) {
        new Thread(() -> {
            ArrayList<ItemLibrary> arrLibrary = new ArrayList<>();
            for (ItemApplication itemApplication : arrApp) {
                arrLibrary.add(new ItemLibrary(itemApplication));
            }
            getShare(context).edit().putString("all_category", new Gson().toJson(arrLibrary)).apply();
        }).start();
    }

    /**
     * Returns null rather than an empty list when nothing has been stored, so callers must check
     * for null; an empty stored list comes back as an empty ArrayList.
     */
    public static ArrayList<ItemLibrary> getAllCategory(Context context) {
        String json = getShare(context).getString("all_category", "");
        if (!json.isEmpty()) {
            return new Gson().fromJson(json, new TypeToken<ArrayList<ItemLibrary>>() {
            }.getType());
        } else return null;
    }

    /**
     * An empty list returns at once without writing, so whatever page_widget held before stays in
     * place; otherwise each widget becomes one ItemDataSave record through make.
     */
    public static void putPageWidget(Context context, ArrayList<ViewWidget> arrWidget) {
        if (arrWidget.size() == 0) return;
        new Thread(() -> {
            ArrayList<ItemDataSave> arrSave = new ArrayList<>();
            for (ViewWidget widget : arrWidget) {
                arrSave.add(make(widget));
            }
            getShare(context).edit().putString("page_widget", new Gson().toJson(arrSave)).apply();
        }).start();
    }

    /**
     * Follows the same rule: a missing or blanked key gives null, not an empty list.
     */
    public static ArrayList<ItemDataSave> getArrWidget(Context context) {
        String json = getShare(context).getString("page_widget", "");
        if (!json.isEmpty()) {
            return new Gson().fromJson(json, new TypeToken<ArrayList<ItemDataSave>>() {
            }.getType());
        } else return null;
    }

    /**
     * Saves each PageAppsView under two keys, page_N holding its slot records and matrix_N holding
     * its grid from getMatrixApp, then saves the dock under view_bot. A null arrPage or a null
     * viewAppsBot skips that half.
     */
    public static void putPageApps(Context context, ArrayList<PageView> arrPage, ViewAppsBot viewAppsBot) {
        new Thread(() -> {
            if (arrPage != null) {
                // pos counts only app pages, so other pages are left out of the numbering. For
                // [other page, apps page, apps page] the two apps pages are written as page_0 and
                // page_1.
                int pos = -1;
                for (int i = 0; i < arrPage.size(); i++) {
                    if (arrPage.get(i) instanceof PageAppsView) {
                        pos++;
                        ArrayList<ItemDataSave> arrSave = new ArrayList<>();
                        for (BaseView baseView : ((PageAppsView) arrPage.get(i)).getArrLauncher()) {
                            // A widget view is recognised only after its item has failed both the
                            // app check and the folder check; a view matching none of the three is
                            // left out of the save.
                            if (baseView.getApps() instanceof ItemApplication) {
                                ItemDataSave save = new ItemDataSave();
                                save.x = baseView.getTranX();
                                save.y = baseView.getTranY();
                                save.itemDataApp = makeApp((ItemApplication) baseView.getApps());
                                arrSave.add(save);
                            } else if (baseView.getApps() instanceof ItemFolder) {
                                arrSave.add(makeFolder((ViewApp) baseView));
                            } else if (baseView instanceof ViewWidget) {
                                arrSave.add(make((ViewWidget) baseView));
                            }
                        }
                        // The matrix entry and the page entry are written with separate apply
                        // calls, so they are not committed as one unit.
                        getShare(context).edit().putString("matrix_" + pos, new Gson().toJson(((PageAppsView) arrPage.get(i)).getMatrixApp())).apply();
                        getShare(context).edit().putString("page_" + pos, new Gson().toJson(arrSave)).apply();
                    }
                }
                // Pre-increment turns the last index into a count: with two app pages pos goes
                // from 1 to 2, so all_page becomes 2; with no app pages it goes from -1 to 0.
                getShare(context).edit().putInt("all_page", ++pos).apply();
                for (int i = pos; i < 100; i++) {
                    if (!(getShare(context).getString("page_" + pos, "").isEmpty())) {
                        getShare(context).edit().putString("page_" + i, "").apply();
                        getShare(context).edit().putString("matrix_" + i, "").apply();
                    } else break;
                }
            }
            // The dock keeps only apps and folders; widgets placed in it are not saved.
            if (viewAppsBot != null) {
                ArrayList<ItemDataSave> arrSave = new ArrayList<>();
                for (BaseView baseView : viewAppsBot.getArrLauncher()) {
                    if (baseView.getApps() instanceof ItemApplication) {
                        ItemDataSave save = new ItemDataSave();
                        save.x = baseView.getTranX();
                        save.y = baseView.getTranY();
                        save.itemDataApp = makeApp((ItemApplication) baseView.getApps());
                        arrSave.add(save);
                    } else if (baseView.getApps() instanceof ItemFolder) {
                        arrSave.add(makeFolder((ViewApp) baseView));
                    }
                }
                getShare(context).edit().putString("view_bot", new Gson().toJson(arrSave)).apply();
            }
        }).start();
    }

    /**
     * Returns -1 when no layout was ever saved or after clearCache, which lets callers tell that
     * case apart from a saved layout with zero pages.
     */
    public static int getAllPage(Context context) {
        return getShare(context).getInt("all_page", -1);
    }

    /**
     * page is the app-page index that putPageApps wrote, not a position among all pages; a missing
     * or blanked entry yields null.
     */
    public static int[][] getMatrix(Context context, int page) {
        String json = getShare(context).getString("matrix_" + page, "");
        if (!json.isEmpty()) {
            return new Gson().fromJson(json, new TypeToken<int[][]>() {
            }.getType());
        } else return null;
    }

    public static ArrayList<ItemDataSave> getPage(Context context, int page) {
        String json = getShare(context).getString("page_" + page, "");
        if (!json.isEmpty()) {
            return new Gson().fromJson(json, new TypeToken<ArrayList<ItemDataSave>>() {
            }.getType());
        } else return null;
    }

    public static ArrayList<ItemDataSave> getBot(Context context) {
        String json = getShare(context).getString("view_bot", "");
        if (!json.isEmpty()) {
            return new Gson().fromJson(json, new TypeToken<ArrayList<ItemDataSave>>() {
            }.getType());
        } else return null;
    }

    /**
     * Unlike the put methods, runs on the calling thread. It blanks keys rather than removing
     * them, which the getters treat as missing, and covers page and matrix slots 0 to 99;
     * all_category is left untouched.
     */
    public static void clearCache(Context context) {
        getShare(context).edit().putInt("all_page", -1).apply();
        getShare(context).edit().putString("page_widget", "").apply();
        getShare(context).edit().putString("view_bot", "").apply();
        for (int i = 0; i < 100; i++) {
            getShare(context).edit().putString("page_" + i, "").apply();
            getShare(context).edit().putString("matrix_" + i, "").apply();
        }
    }

    /**
     * Records the view's translation as the position and stores the widget object itself in the
     * one field that matches its type. The first instanceof match wins, and an unknown type leaves
     * every widget field null while still returning a record with x and y.
     */
    private static ItemDataSave make(ViewWidget viewWidget) {
        ItemDataSave save = new ItemDataSave();
        save.x = viewWidget.getTranX();
        save.y = viewWidget.getTranY();
        if (viewWidget.getApps() instanceof ItemWidgetBattery) {
            save.itemWidgetBattery = (ItemWidgetBattery) viewWidget.getApps();
        } else if (viewWidget.getApps() instanceof ItemWidgetCalendar) {
            save.itemWidgetCalendar = (ItemWidgetCalendar) viewWidget.getApps();
        } else if (viewWidget.getApps() instanceof ItemWidgetClock) {
            save.itemWidgetClock = (ItemWidgetClock) viewWidget.getApps();
        } else if (viewWidget.getApps() instanceof ItemWidgetColorClock) {
            save.itemWidgetColorClock = (ItemWidgetColorClock) viewWidget.getApps();
        } else if (viewWidget.getApps() instanceof ItemWidgetPhoto) {
            save.itemWidgetPhoto = (ItemWidgetPhoto) viewWidget.getApps();
        } else if (viewWidget.getApps() instanceof ItemWidgetSystem) {
            save.itemWidgetSystem = (ItemWidgetSystem) viewWidget.getApps();
        } else if (viewWidget.getApps() instanceof ItemWidgetContact) {
            save.itemWidgetContact = (ItemWidgetContact) viewWidget.getApps();
        } else if (viewWidget.getApps() instanceof ItemWidgetWeather) {
            save.itemWidgetWeather = (ItemWidgetWeather) viewWidget.getApps();
        } else if (viewWidget.getApps() instanceof ItemWidgetCountdown) {
            save.itemWidgetCountdown = (ItemWidgetCountdown) viewWidget.getApps();
        } else if (viewWidget.getApps() instanceof ItemWidgetDayCounter) {
            save.itemWidgetDayCounter = (ItemWidgetDayCounter) viewWidget.getApps();
        } else if (viewWidget.getApps() instanceof ItemWidgetAnalog) {
            save.itemWidgetAnalog = (ItemWidgetAnalog) viewWidget.getApps();
        }
        return save;
    }

    /**
     * Takes the label from getLabelChange, not getLabel; decodeApp later sets the live label
     * separately, copied from the installed app.
     */
    private static ItemDataApp makeApp(ItemApplication app) {
        ItemDataApp dataApp = new ItemDataApp();
        dataApp.label = app.getLabelChange();
        dataApp.pkg = app.getPkg();
        dataApp.pathIcon = app.getPathIcon();
        dataApp.className = app.getClassName();
        dataApp.appIconChange = app.getAppIconChange();
        return dataApp;
    }

    /**
     * Writes a folder record with each contained app flattened by makeApp. If the view holds no
     * folder it falls back to an app record instead, which requires the item to be an
     * ItemApplication or the cast fails.
     */
    private static ItemDataSave makeFolder(ViewApp viewApp) {
        ItemDataSave save = new ItemDataSave();
        save.x = viewApp.getTranX();
        save.y = viewApp.getTranY();
        ItemDataFolder folder;
        if (viewApp.getApps() instanceof ItemFolder) {
            ItemFolder dataFolder = (ItemFolder) viewApp.getApps();
            folder = new ItemDataFolder();
            folder.label = dataFolder.getLabel();
            ArrayList<ItemDataApp> arrApp = new ArrayList<>();
            for (ItemApplication app : dataFolder.getContents()) {
                ItemDataApp dataApp = makeApp(app);
                arrApp.add(dataApp);
            }
            folder.arrApp = arrApp;
            save.itemDataFolder = folder;
        } else {
            save.itemDataApp = makeApp((ItemApplication) viewApp.getApps());
        }
        return save;
    }

    /**
     * Matches on both package and class name. On a hit it copies icon, system flag, user handle,
     * image, label and category from the installed entry, then removes that entry from arrApp, so
     * each installed app is restored at most once and a second saved copy returns null. The
     * removal inside the loop is followed at once by a return, so iteration never continues over
     * the changed list. When nothing matches, for example an uninstalled app, it returns null.
     */
    public static ItemApplication decodeApp(ItemDataApp dataApp, ArrayList<ItemApplication> arrApp) {
        ItemApplication app = new ItemApplication(dataApp);
        for (ItemApplication itemApplication : arrApp) {
            if (itemApplication.getPkg().equals(app.getPkg()) && itemApplication.getClassName().equals(app.getClassName())) {
                app.setIcon(itemApplication.getIconApp());
                app.setSystem(itemApplication.isSystem());
                app.setUserHandle(itemApplication.getUserHandle());
                app.setImage(itemApplication.getImage());
                app.setLabel(itemApplication.getLabel());
                app.setCategory(itemApplication.getCategory());
                arrApp.remove(itemApplication);
                return app;
            }
        }
        return null;
    }

    /**
     * Drops saved apps that no longer match, and returns null instead of an empty folder when none
     * are left. It shares the using-up of arrApp with decodeApp, so apps claimed here are no
     * longer available to later calls.
     */
    public static ItemFolder decodeFolder(ItemDataFolder dataFolder, ArrayList<ItemApplication> arrApp) {
        ItemFolder folder = new ItemFolder(dataFolder.label);
        for (ItemDataApp dataApp : dataFolder.arrApp) {
            ItemApplication app = decodeApp(dataApp, arrApp);
            if (app != null) folder.add(app);
        }
        if (folder.getContents().size() == 0) {
            return null;
        } else return folder;
    }
}
