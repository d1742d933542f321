/*
 * Mutable holder for one grooming service's id and name, with two in-memory flags, selected and
 * already-updated, that both start false until set; it is Serializable but not Parcelable.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

import java.io.Serializable;

public class GroomerPackageServiceData implements Serializable {

    String id_gservice;
    String service_name;
    boolean isAlreadyUpdated;
    public boolean isAlreadyUpdated() {
        return isAlreadyUpdated;
    }

    public void setAlreadyUpdated(boolean alreadyUpdated) {
        isAlreadyUpdated = alreadyUpdated;
    }

    /**
     * An explicit false, the same as the default for a boolean field; isSelected reads it and
     * setSelected changes it.
     */
    boolean isSelected=false;

    public String getId_gservice() {
        return id_gservice;
    }

    public void setId_gservice(String id_gservice) {
        this.id_gservice = id_gservice;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
