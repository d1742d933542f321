/*
 * Reuses the whole map picker and changes only what Done sends. It sends the sub-locality as area
 * instead of the type argument. City and area are null when the tap found no address, and the
 * address text then holds the coordinates.
 */
package com.telvavan.pawpular.ui.fragments.withFriend;

import com.telvavan.pawpular.util.NotificationCenter;

/**
 * Picks the area whose walks WithFriendFragment shows. The picked point goes out as address,
 * latitude, longitude, city and area through NotificationCenter.selectedAddressForWalk.
 */
public class MapAddressFragment extends MapFragment {

    @Override
    protected void sendAddress() {
        String city = pickedAddress != null ? pickedAddress.getLocality() : null;
        String area = pickedAddress != null ? pickedAddress.getSubLocality() : null;
        NotificationCenter.getInstance().postNotificationName(NotificationCenter.selectedAddressForWalk,
                addressText, pickedLatLng.latitude, pickedLatLng.longitude, city, area);
    }
}
