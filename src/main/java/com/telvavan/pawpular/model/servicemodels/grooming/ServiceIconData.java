/*
 * Pairs a field name with an int named drawable; the constructor sets both and the setters can
 * replace them. Being Serializable, both values survive Java serialization as stored.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

import java.io.Serializable;

public class ServiceIconData implements Serializable {
    private String fieldName;
    private int drawable;

    public ServiceIconData(String fieldName, int drawable) {
        this.fieldName = fieldName;
        this.drawable = drawable;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
