/*
 * Keeps an ordered list of ItemContact entries for a widget and serializes it under arrContact.
 * Contacts are appended one at a time or replaced as a whole. subList then cuts the list down
 * according to the value of getSizeView inherited from the base class.
 */
package com.dranelio.launcherios.apple.itemapp.widget;

import com.google.gson.annotations.SerializedName;
import com.dranelio.launcherios.apple.item.ItemContact;
import com.dranelio.launcherios.apple.itemapp.ItemWidget;

import java.util.ArrayList;

public class ItemWidgetContact extends ItemWidget {

    @SerializedName("arrContact")
    private final ArrayList<ItemContact> arrContact = new ArrayList<>();

    public ItemWidgetContact(int spanX, int spanY, String label) {
        super(System.currentTimeMillis(), spanX, spanY, label);
    }

    public void addItemContact(ItemContact itemContact) {
        arrContact.add(itemContact);
    }

    public ItemContact getOneContact() {
        // Returns null rather than throwing when the list is empty; otherwise it returns the first
        // contact.
        if(arrContact.size() == 0) return null;
        return arrContact.get(0);
    }

    public ArrayList<ItemContact> getArrContact() {
        // Returns the live list, so edits made by the caller change this widget's contacts
        // directly.
        return arrContact;
    }

    public void updateList(ArrayList<ItemContact> listUpdate) {
        // Clears and then copies, so the list ends up equal to listUpdate in the same order; a
        // null listUpdate makes addAll throw.
        arrContact.clear();
        arrContact.addAll(listUpdate);
    }

    // Trims the contact list to what the current widget size can show
    public void subList() {
        // Size 4 keeps only the first contact and leaves an empty list alone. Size 8 keeps at most
        // the first four: six contacts become entries 0 to 3, and two stay two. Any other size
        // leaves the list unchanged.
        if(getSizeView() == 4) {
            if(arrContact.size() <= 0) return;
            ItemContact first = arrContact.get(0);
            arrContact.clear();
            arrContact.add(first);
        }
        else if(getSizeView() == 8) {
            ArrayList<ItemContact> list = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                if(i < arrContact.size()) {
                    list.add(arrContact.get(i));
                }
            }
            arrContact.clear();
            arrContact.addAll(list);
        }
    }
}
