/*
 * Stand-in for the device's geocoder (android.location.Geocoder, the platform's geocoding
 * service; a plain stand-in, not the real service): a Robolectric shadow, registered for every run
 * in robolectric.properties, that answers the coordinates or the text looked up with the same
 * place the Google geocoding stand-in answers (Google.at, Google.named), as one Address.
 * The framework's blocking forms wait on these listener forms, so both kinds are answered.
 */
package standin;

import android.location.Address;
import android.location.Geocoder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.Locale;

@Implements(Geocoder.class)
public class DeviceGeocoder {

    @Implementation
    protected static boolean isPresent() {
        // Always true, whereas the real Geocoder reports whether a geocoding backend exists.
        return true;
    }

    @Implementation
    protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
        // Ignores maxResults; the real class returns at most that many, possibly none.
        listener.onGeocode(Collections.singletonList(address(Google.at(new double[]{latitude, longitude}))));
    }

    @Implementation
    protected void getFromLocationName(String locationName, int maxResults, double lowerLeftLatitude, double lowerLeftLongitude,
            double upperRightLatitude, double upperRightLongitude, Geocoder.GeocodeListener listener) {
        // The bounding box is ignored too, unlike the real class.
        listener.onGeocode(Collections.singletonList(address(Google.named(locationName))));
    }

    /** The geocoding result as an Address: its formatted address as line 0, its parts from the components. */
    private static Address address(JsonObject place) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, place.get("formatted_address").getAsString());
        for (JsonElement element : place.getAsJsonArray("address_components")) {
            JsonObject component = element.getAsJsonObject();
            String name = component.get("long_name").getAsString();
            switch (component.getAsJsonArray("types").get(0).getAsString()) {
                case "street_number":
                    address.setSubThoroughfare(name);
                    break;
                case "route":
                    address.setThoroughfare(name);
                    break;
                case "locality":
                    address.setLocality(name);
                    break;
                case "administrative_area_level_1":
                    address.setAdminArea(name);
                    break;
                case "postal_code":
                    address.setPostalCode(name);
                    break;
                case "country":
                    address.setCountryName(name);
                    address.setCountryCode(component.get("short_name").getAsString());
                    break;
                default:
                    break;
            }
        }
        JsonObject location = place.getAsJsonObject("geometry").getAsJsonObject("location");
        address.setLatitude(location.get("lat").getAsDouble());
        address.setLongitude(location.get("lng").getAsDouble());
        return address;
    }
}
