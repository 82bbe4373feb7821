/*
 * Folder item holding an ordered list of applications, with lookups that match by package and
 * class name and act on the first match only.
 */
package com.dranelio.launcherios.apple.itemapp;

import java.util.ArrayList;

public class ItemFolder extends BaseItem {

    private final ArrayList<ItemApplication> contents = new ArrayList<>();

    public ItemFolder(String label) {
        super(ITEM_TYPE_USER_FOLDER, label);
    }

    public ItemFolder(ItemApplication itemApplication, String label) {
        super(ITEM_TYPE_USER_FOLDER, label);
        contents.add(itemApplication);
    }

    public ArrayList<ItemApplication> getContents() {
        return contents;
    }

    /**
     * A null className matches any entry of the package. Returning right after remove also ends
     * the for-each, which would otherwise throw ConcurrentModificationException on its next step.
     */
    public boolean removeApp(String pkg, String className) {
        for (ItemApplication application : contents) {
            if (className != null) {
                if (application.getPkg().equals(pkg) && application.getClassName().equals(className)) {
                    contents.remove(application);
                    return true;
                }
            } else {
                if (application.getPkg().equals(pkg)) {
                    contents.remove(application);
                    return true;
                }
            }
        }
        return false;
    }

    public void add(ItemApplication itemApplication) {
        contents.add(itemApplication);
    }

    /**
     * Replaces the contents rather than appending; since clear runs first, passing this folder's
     * own list empties it.
     */
    public void add(ArrayList<ItemApplication> contentArray) {
        contents.clear();
        contents.addAll(contentArray);
    }


    /**
     * Matches by reference, since neither ItemApplication nor BaseItem overrides equals.
     */
    public void remove(ItemApplication itemApplication) {
        contents.remove(itemApplication);
    }

    public void changeLabel(String pkg, String className, String label) {
        for (ItemApplication application : contents) {
            if (application.getPkg().equals(pkg) && application.getClassName().equals(className)) {
                application.setLabelChange(label);
                break;
            }
        }

    }

    /**
     * The image argument is stored as appIconChange: 0 lets getIcon use the new path, while
     * APP_CLOCK or APP_CALENDAR take precedence over it. Returns false when no entry matches.
     */
    public boolean changePathIcon(int image, String pkg, String className, String path) {
        for (ItemApplication application : contents) {
            if (application.getPkg().equals(pkg) && application.getClassName().equals(className)) {
                application.setPathIcon(path);
                application.setAppIconChange(image);
                return true;
            }
        }
        return false;
    }
}
