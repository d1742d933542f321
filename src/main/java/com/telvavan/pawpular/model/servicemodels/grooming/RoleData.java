/*
 * One selectable role: id, name and description are read-only, and selected, false until set, is
 * the only state callers change.
 */
package com.telvavan.pawpular.model.servicemodels.grooming;

/**
 * A business role a team member can be given, with the selected flag of the picker.
 */
public class RoleData {

    private String id;
    private String roleName;
    private String roleDescription;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleDescription() {
        return roleDescription;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
